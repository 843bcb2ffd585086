/*
 * Builds a web page screen for WebViewActivity: initView styles the status bar and top bar with
 * the activity's title, then embeds an AgentWeb browser in the binding's web root, loads the
 * activity's path and stores the browser on the activity.
 */
package com.wu.common.module.frame.view

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.just.agentweb.AgentWeb
import com.pelmebex.common.databinding.ActivityWebBinding
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voa.R
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.valtalia.base.utils.AlertUtil

class WebViewView(var mActivity: WebViewActivity) : BaseMvpView {
    override fun initView() {
        initToolBar(mActivity.title_2)
        try {
            // The built AgentWeb fills its parent, since -1 for both layout params means match
            // parent.
            mActivity.mAgentWeb = AgentWeb.with(mActivity)
                //传入AgentWeb的父控件
                .setAgentWebParent((mActivity.binding as ActivityWebBinding).webRoot, RelativeLayout.LayoutParams(-1, -1) as ViewGroup.LayoutParams)
                //使用默认进度条
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(mActivity.path) //WebView载入该url地址的页面并显示。

        } catch (e: NullPointerException) {
            // A NullPointerException during setup closes the screen and shows a failure toast
            // rather than crashing.
            mActivity.finish()
            AlertUtil.showFailedToast(mActivity, "不小心出错了，请重试，谢谢")
        }

    }


    //设置顶部布局
    fun initToolBar(title: String) {
        StatusBarUtil.setStatusBarDarkMode(mActivity)
        StatusBarUtil.setColor(mActivity,mActivity.resources.getColor(R.color.color_2b2b2b),0)
        val includeToolbar = (mActivity.binding as ActivityWebBinding).includeToolbar
        includeToolbar.setTitle(title)
        includeToolbar.setBackgroundColor(mActivity.resources.getColor(R.color.color_2b2b2b))
        // The back arrow in the top bar closes the activity.
        includeToolbar.addLeftImageButton(R.drawable.ic_arrow_back_white_24dp, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { mActivity.finish() }
    }

}
