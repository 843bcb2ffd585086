/*
 * Lets ProcessManager seek, stop playback, or start another VoaInfo on the player.
 */
package com.pelmebex.voaenglish.audio.ui.service

import com.valtalia.net.model.VoaInfo

interface PlayerOperateListener {
    fun seekTo(progress: Long)
    fun stopPlay()
    fun playNewInfo(audioCallBack: AudioPlayService.AudioCallBack?, info: VoaInfo?)
}
