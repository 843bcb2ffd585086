/*
 * Saves the favorites list as JSON under the key "voaInfos" and reads it back. Each access of
 * voaInfos parses the stored value again.
 */
package com.pelmebex.voaenglish

import com.google.gson.Gson
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.valtalia.net.model.VoaInfo

import java.util.ArrayList

class FavoriteModel {


    val voaInfos: Collection<VoaInfo>?
         get() {
            // ProjectParameters.appContext must be set first, or !! throws.
            val spf: SharedPreferencesHelper = SharedPreferencesHelper.getInstance(ProjectParameters.appContext!!)
            val json: String? = spf.getValue("voaInfos")
            // When nothing is stored yet, this returns an empty list, not null.
            return if (json != null) {
                Gson().fromJson(json, VoaInfoList::class.java)
            } else emptyList()
        }

    fun setVoaInfo(infos: ArrayList<VoaInfo>) {
        val spf: SharedPreferencesHelper = SharedPreferencesHelper.getInstance(ProjectParameters.appContext!!)
        spf.setValue("voaInfos", Gson().toJson(infos))
    }
}
