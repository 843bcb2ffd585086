/*
 * Holds the favorite VoaInfo list, loaded once from FavoriteModel, and writes the whole list back
 * through the model after each add or remove. A single shared instance keeps this list and the
 * isChanged flag for all callers.
 */
package com.pelmebex.voaenglish.manager

import com.pelmebex.voaenglish.model.FavoriteModel
import com.valtalia.net.model.VoaInfo

class FavoriteManger private constructor() {
    private val mModel = FavoriteModel()
    val infos = ArrayList<VoaInfo>()
    var isChanged = true

    init {
        val voaInfos = mModel.getVoaInfos()
        if (voaInfos != null) {
            this.infos.addAll(voaInfos)
        }
    }

    @Synchronized
    fun isFavorited(info: VoaInfo?): Boolean {
        return infos.contains(info)
    }

    @Synchronized
    fun addFavorited(info: VoaInfo) {
        // Duplicates are skipped, so the model is written only when the list grows.
        if (!infos.contains(info)) {
            infos.add(info)
            mModel.setVoaInfo(infos)
            isChanged = true
        }
    }

    @Synchronized
    fun removeFavorited(info: VoaInfo) {
        // The model is rewritten and isChanged set even when the item was not in the list.
        infos.remove(info)
        mModel.setVoaInfo(infos)
        isChanged = true
    }

    companion object {

        val instance: FavoriteManger = FavoriteMangerHolder.holder
    }

    private object FavoriteMangerHolder {
        val holder = FavoriteManger()
    }
}
