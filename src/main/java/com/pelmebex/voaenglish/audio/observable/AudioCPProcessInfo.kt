package com.pelmebex.voaenglish.audio.observable

/**
 * 音频进度信息
 */
class AudioCPProcessInfo(curTime: Long, percentage: Float) {

}
