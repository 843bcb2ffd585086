/*
 * Keeps one process-wide list of favorited VoaInfo items that is loaded once from FavoriteModel
 * when the single instance is created. Every add or remove writes the whole list back through
 * FavoriteModel.setVoaInfo and raises isChanged. The three list methods are @Synchronized on the
 * instance, so their check-then-write steps do not interleave with each other.
 */
package com.pelmebex.voaenglish.manager

import com.pelmebex.voaenglish.model.FavoriteModel
import com.valtalia.net.model.VoaInfo

class FavoriteManager private constructor() {

    private val mModel = FavoriteModel()

    val infos by lazy { ArrayList<VoaInfo>() }

    /**
     * Starts true and is only ever set to true here, so clearing it is up to callers.
     */
    var isChanged = true

    init {
        val data = mModel.getVoaInfos()
        // A null result from the model leaves the list empty.
        data?.let { infos.addAll(it) }
    }

    @Synchronized
    fun isFavorited(info: VoaInfo?): Boolean {
        // Matching follows VoaInfo's equality through ArrayList.contains, so a null argument only
        // matches a stored null.
        return infos.contains(info)
    }

    @Synchronized
    fun addFavorited(info: VoaInfo) {
        // A duplicate is ignored and causes no write and no change flag.
        if (!infos.contains(info)) {
            infos.add(info)
            mModel.setVoaInfo(infos)
            isChanged = true
        }
    }

    @Synchronized
    fun removeFavorited(info: VoaInfo) {
        // Removing an item that is not in the list still rewrites the list and raises isChanged.
        infos.remove(info)
        mModel.setVoaInfo(infos)
        isChanged = true
    }

    companion object {
        val instance = FavoriteMangerHolder.holder
    }


    private object FavoriteMangerHolder {
        val holder = FavoriteManager()
    }
}
