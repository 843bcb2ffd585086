/*
 * Shows the VIP screen and completes WeChat payment: onCreate builds the view, asks the presenter
 * for user data and subscribes to WechatPayObservable, update turns each pay result into an order
 * status query or a failure message, and onDestroy unsubscribes and cancels the presenter. The
 * companion keeps a one-shot first-time-free flag in shared preferences.
 */
package com.pelmebex.voaenglish.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.application.VoaApplication
import com.pelmebex.voaenglish.databinding.ActivityVipBinding
import com.pelmebex.voaenglish.mine.frame.presenter.VipPresenter
import com.pelmebex.voaenglish.mine.frame.view.VipView
import com.pelmebex.voaenglish.wxapi.WechatPayObservable
import java.util.Observable
import java.util.Observer

class VipActivity : MvpBaseActivity<VipView, VipPresenter, ActivityVipBinding>(), Observer {

    /**
     * Passed unchanged to queryOrderStatus on a pay success, so it must be set before that result
     * arrives.
     */
    var payOrderId: String = ""

    companion object {

        fun newInstance(context: Context) {
            val intent = Intent()
            intent.setClass(context, VipActivity()::class.java)
            context.startActivity(intent)
        }



        /**
         * 是否首次免费，首次读取后在本地记为 false
         */
         var firstTimeFree: Boolean? = null
            get() {
                // Loaded once per process and cached in the field; a stored true is returned but
                // replaced by false in preferences, so a fresh install reads true now and false in
                // later processes.
                if (field == null) {
                    firstTimeFree = SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
                        .getBoolean(
                            "firstTimeFree", // default true
                            true
                        )
                    if (firstTimeFree == true) {
                        SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
                            .setValue(
                                "firstTimeFree",
                                false
                            )
                    }
                }
                return field
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatPayObservable.getInstance().addObserver(this)
        mvpView.initView()
        presenter.getUserData(this)

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        WechatPayObservable.getInstance().deleteObserver(this)
        presenter.cancel()
    }


    override fun update(o: Observable?, arg: Any?) {
        if (o is WechatPayObservable) {
            // arg must be a non-null Int, with 0 meaning success; any other type makes the cast
            // throw.
            if (arg as Int == 0){
                presenter.queryOrderStatus(this,payOrderId)
            }else{
                mvpView.showMessage("支付失败")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }


}
