/*
 * Shows the subscribe screen, which MainActivity opens on the first entry; it sets the status bar,
 * points the layout's onClick binding variable at SubscribeView so click handlers in the layout
 * call into it, then runs initView.
 */
package com.pelmebex.voaenglish.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ActivitySubscribeBinding
import com.pelmebex.voaenglish.main.frame.presenter.SubscribePresenter
import com.pelmebex.voaenglish.main.frame.view.SubscribeView

class SubscribeActivity :
    MvpBaseActivity<SubscribeView?, SubscribePresenter?, ActivitySubscribeBinding?>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this)
        // Set before initView so the binding has its click target when the view initializes.
        binding.onClick = mvpView


        mvpView.initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_subscribe
    }

    companion object {
        fun newInstance(context: Context) {
            val intent = Intent(context, SubscribeActivity().javaClass)
            context.startActivity(intent)
        }
    }
}
