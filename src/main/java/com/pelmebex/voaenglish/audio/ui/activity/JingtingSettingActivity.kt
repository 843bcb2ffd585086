/*
 * Opens a settings screen for the listening feature. onCreate lets the view build the layout, and
 * the view and presenter do the rest of the work. Back goes straight to finish(), and onClick has
 * no handlers.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.presenter.JingTingSettingPresenter
import com.pelmebex.voaenglish.audio.frame.view.JingtingSettingView
import com.pelmebex.voaenglish.databinding.ActivityJingtingSettingBinding

class JingtingSettingActivity : MvpBaseActivity<JingtingSettingView, JingTingSettingPresenter, ActivityJingtingSettingBinding>(), View.OnClickListener {
    companion object {
        /**
         * Uses a plain startActivity, so no result comes back to the caller.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, JingtingSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * initView must run after super.onCreate so that the view and layout from the base class
     * already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpView.initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jingting_setting
    }

    override fun onClick(v: View?) {

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back simply closes the screen with no confirmation.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        super.finish()
    }
}
