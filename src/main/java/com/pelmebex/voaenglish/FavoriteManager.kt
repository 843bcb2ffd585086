/*
 * Keeps one shared in-memory list of favorite VoaInfo items, loaded once from FavoriteModel when
 * first created. Synchronized add and remove write the whole list back to storage and set
 * isChanged.
 */
package com.pelmebex.voaenglish

import com.valtalia.net.model.VoaInfo

import java.util.ArrayList

class FavoriteManager private constructor() {
    private val mModel: FavoriteModel = FavoriteModel()

    val infos: ArrayList<VoaInfo> = arrayListOf()

    /**
     * Starts true, and each add or remove sets it true again; nothing in this class clears it.
     */
    var isChanged: Boolean = true

    init {
        val voaInfos = mModel.voaInfos
        if (voaInfos != null) {
            infos.addAll(voaInfos)
        }
    }

    @Synchronized
    fun isFavorited(info: VoaInfo?): Boolean {
        // Matching uses VoaInfo.equals.
        return infos.contains(info)
    }

    @Synchronized
    fun addFavorited(info: VoaInfo) {
        // Adding a duplicate does nothing and skips the write.
        if (!infos.contains(info)) {
            infos.add(info)
            mModel.setVoaInfo(infos)
            isChanged = true
        }
    }

    @Synchronized
    fun removeFavorited(info: VoaInfo) {
        // Writes back even when info was not in the list.
        infos.remove(info)
        mModel.setVoaInfo(infos)
        isChanged = true
    }

    companion object {
        fun getInstance(): FavoriteManager = FavoriteMangerHolder.holder
    }

    /**
     * The holder object is initialized on the first getInstance call, which creates the single
     * instance lazily.
     */
    private object FavoriteMangerHolder {
        val holder = FavoriteManager()
    }
}
