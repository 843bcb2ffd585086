/*
 * Persists a whole list of VoaInfo items as one Gson JSON string under the "voaInfos" preference
 * key; setVoaInfo overwrites the stored list and getVoaInfos parses it back.
 */
package com.pelmebex.voaenglish.model

import com.google.gson.Gson
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.application.VoaApplication
import com.pelmebex.voaenglish.audio.frame.model.VoaInfoList
import com.valtalia.net.model.VoaInfo

class FavoriteModel{
    fun getVoaInfos(): Collection<VoaInfo> {
        val json = SharedPreferencesHelper.getInstance(
            VoaApplication.getAppContext()
        ).getValue("voaInfos")
        return if (json != null) {
            Gson().fromJson(json, VoaInfoList::class.java)
        } else {
            // With no key stored yet this gives an empty list rather than null.
            listOf()
        }
    }

    fun setVoaInfo(infos: ArrayList<VoaInfo>) {
        SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
            .setValue("voaInfos", Gson().toJson(infos))
    }

}
