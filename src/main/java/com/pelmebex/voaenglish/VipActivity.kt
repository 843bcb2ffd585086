/*
 * Hosts the VIP purchase screen and listens to WechatPayObservable from onCreate until onDestroy,
 * so payment results reach it only while it exists. The view is set up first, and then the
 * presenter loads user data. A result of 0 runs the success handling, then reloads user data and
 * queries the last order. Any other result shows a failure message.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityVipBinding
import com.pelmebex.voaenglish.mine.frame.presenter.VipPresenter
import com.pelmebex.voaenglish.wxapi.WechatPayObservable
import java.util.Observable
import java.util.Observer

class VipActivity : MvpBaseActivity<VipView, VipPresenter, ActivityVipBinding>(), Observer {
    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatPayObservable.getInstance().addObserver(this)
        mvpView.initView()
        presenter.getUserData(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        WechatPayObservable.getInstance().deleteObserver(this)
        presenter.cancel()
    }

    /**
     * isPaying is cleared here so the buy button works again before its 4.5 s timeout. A non-Int
     * arg would throw on the cast.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatPayObservable) {
            mvpView.isPaying = false
            if ((arg as Int) == 0) {
                BaseBuyPresenter.handlePaySuccess(mvpView.lastClickType, this)
                presenter.getUserData(this)
                presenter.queryOrderStatus(this, presenter.payOrderId)
            } else {
                mvpView.showMessage("支付失败")
            }
        }
    }

    companion object {
        fun newInstance(context: Context) {
            val intent = Intent()
            intent.setClass(context, VipActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Reads the stored flag once per process, defaulting to true. When it is true, false is
         * written back, so only the first process ever sees true. The cached field then keeps
         * returning true for the rest of that process.
         */
        var firstTimeFree: Boolean? = null
            get() {
                if (field == null) {
                    field = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getBoolean("firstTimeFree", true)
                    if (field == true)
                        SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("firstTimeFree", false)
                }
                return field
            }
    }
}
