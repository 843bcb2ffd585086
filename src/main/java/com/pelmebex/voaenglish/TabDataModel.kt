/*
 * Persists the subscribed tab names as a JSON array under the "TabData" preference key, using Gson
 * in both directions. Reading returns an empty list when nothing is stored. It returns null when
 * the stored text is not valid JSON for a string list, after reporting the error to Crashlytics.
 * Otherwise it returns the parsed list.
 */
package com.pelmebex.voaenglish

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.pelmebex.common.utils.SharedPreferencesHelper

class TabDataModel {
    val strings: Collection<String>?
        get() {
            val s = SharedPreferencesHelper.getInstance(ProjectParameters.appContext)
                .getValue("TabData")
            if (s != null) {
                // The anonymous TypeToken keeps the generic argument, so Gson builds strings
                // rather than untyped elements.
                val type = object : TypeToken<ArrayList<String>>() {}.type
                try {
                    return Gson().fromJson<ArrayList<String>>(s, type)
                } catch (e: JsonSyntaxException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    e.printStackTrace()
                    return null
                }
            }
            return emptyList()
        }

    /**
     * Replaces the whole stored value; there is no merge with earlier data.
     */
    fun setString(infos: ArrayList<String>) {
        SharedPreferencesHelper.getInstance(ProjectParameters.appContext)
            .setValue("TabData", Gson().toJson(infos))
    }
}
