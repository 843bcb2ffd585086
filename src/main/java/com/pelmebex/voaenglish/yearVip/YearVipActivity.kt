/*
 * Runs the year-VIP screen: it connects its view (mvpView) and presenter, applies lesson counts
 * that arrive over EventBus and reacts to WeChat payment results through java.util.Observer.
 * onCreate initialises the view and data, then registers with EventBus and WechatPayObservable,
 * and onDestroy removes both and cancels the presenter's requests. A result of 0 runs the success
 * handling and then asks for the order status and user data again. This happens for the screen's
 * own presenter and, when the purchase dialog is showing, for the dialog's presenter too.
 */
package com.pelmebex.voaenglish.yearVip

import android.os.Bundle

import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityYearVipBinding
import com.pelmebex.voaenglish.wxapi.WechatPayObservable

import java.util.Observable
import java.util.Observer

import org.greenrobot.eventbus.Subscribe

class YearVipActivity: MvpBaseActivity<YearVipView, YearVipPresenter, ActivityYearVipBinding>(), Observer {


    override fun getLayoutId() = R.layout.activity_year_vip
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpView.initView()
        mvpView.initData()

        AppUtil.safeRegisterEventBus(this)
        WechatPayObservable.getInstance().addObserver(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in onCreate, so that a destroyed activity no longer
        // receives payment results or events.
        WechatPayObservable.getInstance().deleteObserver(this)
        AppUtil.safeUnregisterEventBus(this)
        presenter.cancel()
    }


    fun gotoSecondSubject() {
    }

    @Subscribe
    fun onLessonNumberEvent(event: LessonNumberEvent) {
        // Lesson-number events are posted for every subject, so only those tagged with this view's
        // mName are applied; an event with null data is dropped.
        if(event.mName==mvpView.mName){
            val data = event.data ?: return
            mvpView.setLessonNumberData(data)
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatPayObservable) {
            // The paying flag is cleared for both success and failure, before the result is
            // checked.
            mvpView.paying = false
            val result = arg as Int
            if (result == 0) {
                BaseBuyPresenter.handlePaySuccess(mvpView.lastClickType, this)

                presenter.queryOrderStatus(this, presenter.payOrderId)
                presenter.getUserData(this)
                // An open purchase dialog has its own presenter and order id, so its status is
                // queried separately; a null order id is passed as an empty string.
                if (mvpView.buyDitchTitleDialog != null) {
                    if (mvpView.buyDitchTitleDialog?.isShowing == true) {
                        mvpView.buyDitchTitleDialog?.presenter?.queryOrderStatus(
                            this,
                            mvpView.buyDitchTitleDialog?.presenter?.payOrderId ?: ""
                        )
                        mvpView.buyDitchTitleDialog?.presenter?.getUserData(this)
                    }
                }
            } else {
                mvpView.showMessage("支付失败")
            }
        }
    }

    companion object
}
