/*
 * Saves and restores a list of strings as Gson JSON under the "TabData" preference key, with
 * setString replacing the whole stored list each time.
 */
package com.pelmebex.voaenglish.model

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.application.VoaApplication

class TabDataModel {
    /**
     * Returns an empty list when nothing is stored, the parsed list normally, and null when the
     * stored JSON cannot be parsed, so callers must handle null.
     */
    fun getStrings():Collection<String>?{
        val json = SharedPreferencesHelper.getInstance(
            VoaApplication.getAppContext()
        ).getValue("TabData")
        if (json != null) {
            val type = object : TypeToken<ArrayList<String>>() {}.type
            var result: Collection<String>? = null
            try {
                result = Gson().fromJson(json, type)
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is reported to Crashlytics and sent right away instead of
                // crashing the caller.
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
            return result
        } else {
            return listOf()
        }
    }

    fun setString(infos: ArrayList<String>) {
        SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
            .setValue("TabData", Gson().toJson(infos))
    }
}
