/*
 * Hosts the daily sign-in screen on the MVP base activity, which supplies mvpView and binding
 * typed to TodaySignView, TodaySignPresenter and ActivityTodaySignBinding. onCreate sets up the
 * view and logs an analytics event each time the screen is created. onPause saves the read-word
 * count through SignInManager, so the count is persisted whenever the screen leaves the
 * foreground.
 */
package com.pelmebex.voaenglish.todaysign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.databinding.ActivityTodaySignBinding

class TodaySignActivity : MvpBaseActivity<TodaySignView, TodaySignPresenter, ActivityTodaySignBinding>(),
    View.OnClickListener {

    companion object {
        fun newInstance(context: Activity) {
            val intent = Intent(context, TodaySignActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpView.initView()
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.VALUE, "listen_attendance_view_appear")
        // The event name is also stored as the event's VALUE parameter.
        FirebaseAnalytics.getInstance(mvpView.mActivity).logEvent("listen_attendance_view_appear",bundle)
    }

    override fun onPause() {
        super.onPause()
        SignInManager.getInstance().saveReadWordCount()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
    }

    /**
     * Registered as a click listener, but every click is ignored.
     */
    override fun onClick(v: View?) {

    }

    override fun getLayoutId(): Int {
       return R.layout.activity_today_sign
    }
}
