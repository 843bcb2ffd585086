/*
 * Screen that shows the subscription list; its view and presenter types plug into the MVP base
 * activity, and newInstance opens it from a given context.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivitySubscribeBinding

class SubscribeActivity : MvpBaseActivity<SubscribeView, SubscribePresenter, ActivitySubscribeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_subscribe
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this)
        // Hands the MVP view to the layout as its click handler before the view fills in its
        // contents.
        binding.setOnClick(mvpView)
        mvpView.initView()
    }

    companion object {
        /**
         * Only starts the activity; it passes no extras and returns nothing.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, SubscribeActivity::class.java))
        }
    }
}
