/*
 * One start call on a nullable context and media item, returning Boolean.
 */
package com.pelmebex.voaenglish.collect

import android.content.Context

import com.valtalia.net.model.VoaMediaSumInfo

interface CollectorStarter {
    fun start(context: Context?, voaMediaSumInfo: VoaMediaSumInfo?): Boolean
}
