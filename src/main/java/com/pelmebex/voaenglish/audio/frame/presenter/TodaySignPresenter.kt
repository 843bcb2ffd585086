/*
 * Presenter for the daily sign-in screen; initData, called from the view, is empty.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.audio.frame.view.TodaySignView

class TodaySignPresenter : BasePresenter<TodaySignView>() {

    fun initData() {

    }
}
