/*
 * Hosts the light and dark mode settings screen: it supplies the activity_colormode layout, sets
 * the MVP view as the layout's click handler, and then lets that view set up the mode indicators.
 * newInstance starts it from another activity.
 */
package com.pelmebex.voaenglish.launch.ui.colormode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityColormodeBinding

/**
 * 切换模式
 */
class ColorModeActivity : MvpBaseActivity<ColorModeView, ColorModePresenter, ActivityColormodeBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_colormode
    }

    companion object {
        fun newInstance(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, ColorModeActivity()::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.onClick = mvpView
        mvpView.initView()
    }
}
