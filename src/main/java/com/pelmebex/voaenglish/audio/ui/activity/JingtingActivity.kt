/*
 * Runs a listening session screen whose text, title and size are handed over through companion
 * fields, not Intent extras. onCreate passes that text to the presenter before the view is built,
 * then logs a Firebase view event. Every way out goes through finish(). There the presenter
 * decides whether to show a warning dialog or to close at once. On closing it posts
 * ServiceEvent(2) and returns the presenter's result code to the caller. onPause saves the read
 * word count each time the screen leaves the foreground.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.ServiceEvent
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.audio.frame.presenter.JingTingPresenter
import com.pelmebex.voaenglish.audio.frame.view.JingtingView
import com.pelmebex.voaenglish.databinding.ActivityJingtingBinding
import org.greenrobot.eventbus.EventBus

class JingtingActivity : MvpBaseActivity<JingtingView, JingTingPresenter, ActivityJingtingBinding>(), View.OnClickListener {

    companion object {
        /**
         * Written only by newInstance and read in onCreate, so newInstance must run before the
         * activity is created; each call overwrites the previous values.
         */
        private var english = ""
        private var title = ""
        var size = 5
        /**
         * Stores the arguments in the companion fields, then starts the screen for a result so the
         * caller receives the code that finish() sets.
         */
        fun newInstance(context: Activity, requestCode: Int, data: String, title: String, size: Int) {
            this.title = title
            this.size = size
            english = data
            val intent = Intent(context, JingtingActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.english = english
        mvpView.initView()
        val bundle = Bundle()
        bundle.putString("value", "listen_attendance_view_appear")
        FirebaseAnalytics.getInstance(mvpView.mActivity).logEvent("listen_attendance_view_appear", bundle)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jingting
    }

    override fun onClick(v: View?) {

    }

    /**
     * Routes the back key through the overridden finish() so the presenter's check also applies to
     * it.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Sets a true flag under the title plus "TJ", e.g. title "Lesson 1" gives the key "Lesson
     * 1TJ".
     */
    fun saveMask() {
        SharedPreferencesHelper.getInstance(this).setValue(Companion.title + "TJ", true)
    }

    /**
     * When presenter.check() is true, the screen only closes if the user picks the negative dialog
     * button; otherwise it closes immediately.
     */
    override fun finish() {
        if (presenter.check()) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("完成五个句子才能打卡哦")
            builder.setMessage("每天进步一点点，坚持带来大改变")
            builder.setCancelable(false)
            builder.setPositiveButton("坚持学习") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            builder.setNegativeButton("放弃习惯") { dialog: DialogInterface, _: Int ->
                EventBus.getDefault().post(ServiceEvent(2))
                setResult(presenter.getResultCode())
                dialog.dismiss()
                // super@ is needed because a plain finish() inside the lambda would re-enter this
                // override and show the dialog again.
                super@JingtingActivity.finish()
            }
            val create = builder.create()
            create.show()
        } else {
            // Same closing steps as the negative button: notify by event, set the result, then
            // close.
            EventBus.getDefault().post(ServiceEvent(2))
            setResult(presenter.getResultCode())
            super.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        SignInManager.getInstance().saveReadWordCount()
    }
}
