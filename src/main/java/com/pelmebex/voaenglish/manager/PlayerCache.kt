/*
 * Lazily creates one shared Media3 SimpleCache in the app's cache directory and keeps returning
 * it; least-recently-used eviction caps it at 100 MB.
 */
package com.pelmebex.voaenglish.manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@SuppressLint("UnsafeOptInUsageError")
object PlayerCache {
    private var simpleCache: SimpleCache? = null

    // 100MB cache
    private const val MAX_CACHE_SIZE: Long = 100*1024 * 1024

    /**
     * The first call builds the cache with that call's context; later calls return the same
     * instance and ignore their context.
     */
    fun getInstance(context: Context): SimpleCache {
        if (simpleCache == null) {
            val cacheDir = File(context.cacheDir, "exo_cache")
            // Once the total size passes MAX_CACHE_SIZE (100*1024*1024 = 104,857,600 bytes), the
            // least recently used spans are dropped.
            val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE)
            val databaseProvider = StandaloneDatabaseProvider(context)
            simpleCache = SimpleCache(cacheDir, evictor, databaseProvider)
        }
        // Non-null here, because the branch above assigned it if it was null.
        return simpleCache!!
    }
}
