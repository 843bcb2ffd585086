/*
 * Contract for playing a VoaInfo with a callback, stopping, and seeking.
 */
package com.pelmebex.voaenglish.service

import com.valtalia.net.model.VoaInfo

interface PlayerOperateListener {
    fun playNewInfo(audioCallBack: AudioPlayService.AudioCallBack,info: VoaInfo)
    fun stopPlay()
    fun seekTo(progress:Long)
}
