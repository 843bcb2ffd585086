/*
 * Hosts the invite screen. onCreate sets a white status bar, wires the layout's click handler to
 * the view, and then lets the view fill in the invite count and button state. newInstance starts
 * the screen from any activity.
 */
package com.pelmebex.voaenglish.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityShareInviteBinding

class ShareInviteActivity :
    MvpBaseActivity<ShareInviteView, ShareInvitePresenter, ActivityShareInviteBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_share_invite


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setBarColor(window, resources.getColor(com.pelmebex.common.R.color.color_white))
        StatusBarUtil.setStatusBarWrite(this)
        // Buttons in the layout route their taps through this binding variable to
        // ShareInviteView.onClick.
        binding.onClick = mvpView
        mvpView.initView()
    }



    companion object {
        fun newInstance(context: Activity) {
            context.startActivity(Intent(context, ShareInviteActivity::class.java))
        }
    }
}
