/*
 * Settings screen whose set-up and clicks are handled by its MVP view. onCreate hands that view to
 * the layout binding as its click handler, then calls initView.
 */
package com.pelmebex.voaenglish.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivitySettingBinding

/**
 * 设置: colour mode, privacy policy and user agreement pages, log out; SettingView handles the
 * clicks.
 */
class SettingActivity : MvpBaseActivity<SettingView, SettingPresenter, ActivitySettingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    companion object {
        /**
         * Starts the screen from the given activity with no extras.
         */
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's onClick variable receives the view, so the layout's click bindings call
        // into it.
        binding.onClick = mvpView
        mvpView.initView()
    }
}
