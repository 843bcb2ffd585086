/*
 * Backs the listening settings screen, keeping difficulty, speed and repeat choices as indices
 * into label arrays. It restores and saves these choices through shared preferences, using the
 * same keys the listening presenter reads, and posts the selected labels on the default EventBus.
 * saveData and initData need an attached view for its activity.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.JingTingSettingDiffEvent
import com.pelmebex.voaenglish.JingTingSettingEvent
import com.pelmebex.voaenglish.audio.frame.view.JingtingSettingView

import org.greenrobot.eventbus.EventBus

class JingTingSettingPresenter : BasePresenter<JingtingSettingView>() {


    var difficultyList: Array<String> = arrayOf("容易", "困难")
    var difficultyPosition: Int = 0 //容易 困难


    var speedList: Array<String> = arrayOf("0.6x", "0.8x", "1.0x", "1.2x", "1.4x", "1.6x", "1.8x", "2.0x")
    var speedPosition: Int = 2

    var circulationList: Array<String> = arrayOf("1次", "2次", "3次", "4次", "5次", "无限循环")
    var circulationPosition: Int = 2


    fun postEvent() {
        EventBus.getDefault().post(JingTingSettingEvent(difficultyList[difficultyPosition], speedList[speedPosition], circulationList[circulationPosition]))
    }


    fun saveData() {
        SharedPreferencesHelper.getInstance(view!!.mActivity).setValue("difficultyPosition", difficultyPosition)
        SharedPreferencesHelper.getInstance(view!!.mActivity).setValue("speedPosition", speedPosition)
        SharedPreferencesHelper.getInstance(view!!.mActivity).setValue("circulationPosition", circulationPosition)
    }


    fun initData() {
        // These defaults match the listening presenter's reads, so both screens start from the
        // same choices when nothing is saved.
        difficultyPosition = SharedPreferencesHelper.getInstance(view!!.mActivity).getIntValue("difficultyPosition", 0)
        speedPosition = SharedPreferencesHelper.getInstance(view!!.mActivity).getIntValue("speedPosition", 2)
        circulationPosition = SharedPreferencesHelper.getInstance(view!!.mActivity).getIntValue("circulationPosition", 0)
    }

    fun postDiffEvent() {
        // Posts only the difficulty label, apart from the full settings event.
        EventBus.getDefault().post(JingTingSettingDiffEvent(difficultyList[difficultyPosition]))
    }

}
