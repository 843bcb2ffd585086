/*
 * Declares the hooks the main screen uses to get its two list fragments and its list adapter, and
 * to open web pages, the audio players, the listening screen and the sign-in screen. Implementers
 * must supply every member except the three that have default bodies.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo

/**
 * Navigation and fragment hooks for the main screen. isMenuShowing returns false, and
 * gotoDitchSubtitleActivity and onBack do nothing, unless an implementer overrides them.
 */
interface MainCompose {



    public fun isMenuShowing(mFragment: Fragment?):Boolean{
        return false
    }

    public fun getVoaEnglishFragment(): Fragment

    public fun getVoaSpecialEnglishFragment(): Fragment

    public fun getVoaEnglishAdapter(mActivity: Activity): VoaEnglishAdapter

    public fun gotoWeb(context: Context, url: String, title: String)

    public fun gotoDitchSubtitleActivity() {}

    /**
     * taskMode defaults to 0 in both audio overloads, so callers may leave it out. This overload
     * takes a whole VoaMediaSumInfo, while the next one takes each field separately.
     */
    public fun gotoAudioActivity(context: Context, info: VoaMediaSumInfo,taskMode: Int = 0)

    public fun gotoAudioActivity(context: Context, title: String, audioImg: String, audioImgThum: String, audioPath: String, text: String, info: VoaInfo?, isRecover: Boolean, recoverPosition: Int,taskMode: Int = 0)

    public fun gotoAudioCpActivity(context: Activity, title: String, audioImg: String, audioImgThum: String, audioPath: String, text: String)

    public fun gotoJingTingActivity(mActivity: Activity, requestCodeJingting: Int, english: String, title: String, itemCount: Int)

    public fun gotoTodaySign(act: Activity)

    public fun onBack(mFragment: Fragment?){}

}
