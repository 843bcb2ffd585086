/*
 * Shows the daily sign-in screen. onCreate initializes the view and logs an analytics event when
 * the screen appears. onPause asks SignInManager to save the read word count. Back only finishes
 * the screen, and the click handler does nothing.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.presenter.TodaySignPresenter
import com.pelmebex.voaenglish.audio.frame.view.TodaySignView
import com.pelmebex.voaenglish.databinding.ActivityTodaySignBinding
import com.pelmebex.voaenglish.manager.SignInManager

class TodaySignActivity:MvpBaseActivity<TodaySignView,TodaySignPresenter,ActivityTodaySignBinding>(),View.OnClickListener{


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpView.initView()

        val bundle = Bundle()
        // The event name is also stored as the VALUE parameter, so the same string is sent twice.
        bundle.putString(FirebaseAnalytics.Param.VALUE,"listen_attendance_view_appear")
        FirebaseAnalytics.getInstance(mvpView.mActivity).logEvent("listen_attendance_view_appear",bundle)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only on exit, so the count is saved whenever another screen or
        // app takes focus.
        SignInManager.getInstance().saveReadWordCount()
    }

    override fun onClick(v: View?) {
    }

    override fun getLayoutId(): Int =R.layout.activity_today_sign

    /**
     * Skips super and just finishes, so back behaves the same as any other close.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun newInstance(context: Activity) {
            context.startActivity(Intent(context,TodaySignActivity::class.java))
        }
    }

}
