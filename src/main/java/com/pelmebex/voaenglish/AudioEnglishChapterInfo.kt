/*
 * Holds one line of bilingual audio text as a Serializable value, with its timing, playback and
 * recording progress, and display toggles.
 */
package com.pelmebex.voaenglish

import java.io.Serializable

/**
 * Serializing an instance includes words, so Word must be serializable too.
 */
class AudioEnglishChapterInfo(
    var start: String,
    var end: String,
    var chinese: String,
    var english: String, var audioPlayPath: String, var originalEnglish: String?,var startTime:Double,var endTime:Double,
    var isPlay: Boolean = false, var isShowChinese: Boolean = true
    , var isShowEnglish: Boolean = true, var isShowAudioProcess: Boolean = false
    , var playProcess: Float = 0f,var playAnim:Boolean=true,var updateProcess:Boolean=false,
    var recordFs: Float = -1f,var recordVolume: Int = 0,var updateVolume:Boolean=false,var isEvaluating:Boolean = false,
    var words: List<Word> = emptyList()
) : Serializable {

}
