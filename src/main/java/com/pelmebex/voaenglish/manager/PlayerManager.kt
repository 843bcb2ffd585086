/*
 * Holds one app-wide ExoPlayer that reads all media through the shared PlayerCache, so data
 * already stored is served from disk and the rest comes from the upstream source and is stored as
 * it is read. The player is built the first time player is accessed, so
 * ProjectParameters.appContext must be set before then. currentItemId is a free slot where callers
 * record what is playing.
 */
package com.pelmebex.voaenglish.manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.pelmebex.voaenglish.ProjectParameters

@SuppressLint("UnsafeOptInUsageError")
object PlayerManager {

    var currentItemId: String? = null

    val player: ExoPlayer by lazy {
        // If appContext is still null, this throws and the lazy block runs again on the next
        // access.
        val context = ProjectParameters.appContext!!

        // FLAG_IGNORE_CACHE_ON_ERROR makes a request read from upstream instead of failing when
        // reading the cache hits an error.
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(PlayerCache.getInstance(context)) // your global cache
            .setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(context) // handles default networking
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // Every media item given to the player resolves through this cached data source.
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

        ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
    }
}
