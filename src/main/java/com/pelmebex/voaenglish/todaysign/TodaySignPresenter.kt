/*
 * Presenter bound to TodaySignView; its initData method has an empty body.
 */
package com.pelmebex.voaenglish.todaysign

import com.pelmebex.common.base.BasePresenter

class TodaySignPresenter : BasePresenter<TodaySignView>() {
    fun initData() {
    }
}
