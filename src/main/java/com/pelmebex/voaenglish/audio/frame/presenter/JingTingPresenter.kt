/*
 * Keeps the listening screen's difficulty, speed and repeat choices as indices into fixed label
 * arrays, loads them from shared preferences and posts the chosen labels on the default EventBus.
 * It also fetches word translations for the view and limits listening by a play count and a shared
 * flag. initData needs an attached view, since it reads the view's activity.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import android.content.Context

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.JingTingSettingEvent
import com.pelmebex.voaenglish.audio.frame.view.JingtingView
import com.pelmebex.voaenglish.manager.TranslateHelper
import com.valtalia.net.BaseInfo

import org.greenrobot.eventbus.EventBus

class JingTingPresenter : BasePresenter<JingtingView>() {


    var shared = false

    var english = ""
    var sNumber = 1


    var mTranslateHelper = TranslateHelper()

    var difficultyList: Array<String> = arrayOf("容易", "困难")
    var difficultyPosition: Int = 0 //容易 困难


    var speedList: Array<String> = arrayOf("0.6x", "0.8x", "1.0x", "1.2x", "1.4x", "1.6x", "1.8x", "2.0x")
    var speedPosition: Int = 2


    var circulationList: Array<String> = arrayOf("1次", "2次", "3次", "4次", "5次", "无限循环")
    var circulationPosition: Int = 2

    fun initData() {
        difficultyPosition = SharedPreferencesHelper.getInstance(view!!.mActivity).getIntValue("difficultyPosition", 0)
        speedPosition = SharedPreferencesHelper.getInstance(view!!.mActivity).getIntValue("speedPosition", 2)
        // The repeat index falls back to 0 here, not to the field's initial 2. Each stored index
        // must stay within its array, or the post below throws.
        circulationPosition = SharedPreferencesHelper.getInstance(view!!.mActivity).getIntValue("circulationPosition", 0)
        EventBus.getDefault().post(JingTingSettingEvent(difficultyList[difficultyPosition], speedList[speedPosition], circulationList[circulationPosition]))
    }


    //显示释义
    fun translate(context: Context, word: String) {
        // Both callbacks check view again because a reply can arrive after the view is detached.
        // msg is asserted non-null.
        mTranslateHelper.translate(context, word, { progress, msg ->
            if (view != null) {
                view!!.showMessage(msg!!)
            }
        }, { resultInfo: BaseInfo<String> ->
            if (view != null) {
                view!!.processTranslate(resultInfo)
            }
        })
    }


    //静听次数限制
    fun check(): Boolean {
        return sNumber < 5
    }

    fun getResultCode(): Int {
        // Returns -1 only when the screen has not been shared and sNumber has reached 5. For
        // example, sNumber 5 with shared false gives -1, and with shared true gives 0.
        return if (shared == false && sNumber >= 5) {
            -1
        } else {
            0
        }
    }

}
