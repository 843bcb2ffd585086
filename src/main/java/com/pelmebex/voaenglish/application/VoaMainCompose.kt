/*
 * Maps each MainCompose request to one of this app's concrete fragments, adapters or activity
 * launches, and keeps no state of its own; VoaApplication installs it in
 * ProjectParameters.mainCompose, through which the lower layers reach it. The fragment checks cast
 * safely, so any fragment other than VoaSpecialEnglishFragment gets the neutral answer. The long
 * gotoAudioActivity overload packs its loose fields into a VoaMediaSumInfo and then takes the same
 * AudioActivity launch as the short one.
 */
package com.pelmebex.voaenglish.application

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.pelmebex.voaenglish.HomeListAdapter
import com.pelmebex.voaenglish.MainCompose
import com.pelmebex.voaenglish.VoaEnglishAdapter
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.audio.ui.activity.AudioCpActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingActivity
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.pelmebex.voaenglish.main.ui.fragment.VoaEnglishFragment
import com.pelmebex.voaenglish.main.ui.fragment.VoaSpecialEnglishFragment
import com.pelmebex.voaenglish.todaysign.TodaySignActivity
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo

/**
 * The app's screens as the lower layers reach them through ProjectParameters.mainCompose.
 */
class VoaMainCompose : MainCompose {

    /**
     * The home fragment's side menu (the "common" channel has one) is open.
     */
    override fun isMenuShowing(mFragment: Fragment?): Boolean {
        // The safe cast gives null for any other fragment or for null, and so does a missing menu;
        // comparing with true turns every null into false.
        return (mFragment as? VoaSpecialEnglishFragment)?.menu?.isMenuShowing == true
    }

    /**
     * Does nothing for a null fragment or any other fragment type.
     */
    override fun onBack(mFragment: Fragment?) {
        (mFragment as? VoaSpecialEnglishFragment)?.onBack()
    }

    /**
     * Each call builds a new fragment; no instance is reused.
     */
    override fun getVoaEnglishFragment(): Fragment {
        return VoaEnglishFragment.newInstance()
    }

    override fun getVoaSpecialEnglishFragment(): Fragment {
        return VoaSpecialEnglishFragment.newInstance()
    }

    /**
     * VoaSpecialEnglishListView gets its list adapter here, so every list it shows uses
     * HomeListAdapter rows.
     */
    override fun getVoaEnglishAdapter(mActivity: Activity): VoaEnglishAdapter {
        return HomeListAdapter(mActivity)
    }

    override fun gotoWeb(context: Context, url: String, title: String) {
        WebViewActivity.newInstance(context, url, title)
    }

    override fun gotoAudioActivity(context: Context, info: VoaMediaSumInfo, taskMode: Int) {
        AudioActivity.newInstance(context, info, taskMode)
    }

    override fun gotoAudioActivity(
        context: Context, title: String, audioImg: String, audioImgThum: String, audioPath: String,
        text: String, info: VoaInfo?, isRecover: Boolean, recoverPosition: Int, taskMode: Int
    ) {
        // The restore values travel inside VoaMediaSumInfo; the article list passes false and 0,
        // so playback starts fresh.
        val mediaSumInfo = VoaMediaSumInfo(title, audioImg, audioImgThum, audioPath, text, info, isRecover, recoverPosition)
        AudioActivity.newInstance(context, mediaSumInfo, taskMode)
    }

    override fun gotoAudioCpActivity(
        context: Activity, title: String, audioImg: String, audioImgThum: String, audioPath: String, text: String
    ) {
        AudioCpActivity.newInstance(context, title, audioImg, audioImgThum, audioPath, text)
    }

    override fun gotoJingTingActivity(mActivity: Activity, requestCodeJingting: Int, english: String, title: String, itemCount: Int) {
        JingtingActivity.newInstance(mActivity, requestCodeJingting, english, title, itemCount)
    }

    override fun gotoTodaySign(act: Activity) {
        TodaySignActivity.newInstance(act)
    }
}
