/*
 * Wraps one lesson list item, which is a title image, an English chapter line, a video URL or
 * original info, tagged by itemType. Each constructor fills only its own field, and itemType is
 * stored as given without being checked against it. Font sizes depend on a text-size mode read
 * from shared preferences.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import java.io.Serializable

class AudioInfo : Serializable {

    var itemType = 0
    var audioTitleImgInfo: AudioTitleImgInfo? = null
    var audioEnglishChapterInfo: AudioEnglishChapterInfo? = null
    var originalInfo: OriginalInfoData? = null
    var videoUrl: String? = null

    constructor(
        itemType: Int,
        audioTitleImgInfo: AudioTitleImgInfo?,
        audioEnglishChapterInfo: AudioEnglishChapterInfo?
    ) {
        this.itemType = itemType
        this.audioTitleImgInfo = audioTitleImgInfo
        this.audioEnglishChapterInfo = audioEnglishChapterInfo
    }

    constructor(itemType: Int, videoUrl: String?) {
        this.itemType = itemType
        this.videoUrl = videoUrl
    }

    constructor(itemType: Int, originalInfo: OriginalInfoData?) {
        this.itemType = itemType
        this.originalInfo = originalInfo
    }

    fun getEngSize(): Float {
        // Any mode other than 中, 大 or 特大, including 小, gets 16f. At each level Chinese text is 2f
        // below English, as in getChiSize.
        return when (textSizeMode) {
            "中" -> {
                18f
            }
            "大" -> {
                20f
            }
            "特大" -> {
                22f
            }
            else -> {
                16f
            }
        }
    }

    fun getChiSize(): Float {
        return when (textSizeMode) {
            "中" -> {
                16f
            }
            "大" -> {
                18f
            }
            "特大" -> {
                20f
            }
            else -> {
                14f
            }
        }
    }

    companion object {
        const val TYPE_TITLE_IMG = 1
        const val TYPE_ENGLISH_CHAPTER = 2
        const val TYPE_VIDEO = 3
        const val TYPE_ORIGINAL_INFO = 4

        /**
         * 小、中、大、特大
         */
        var textSizeMode: String =
            SharedPreferencesHelper.getInstance(AppUtil.appContext).getValue("textsize")
    }
}
