package com.pelmebex.voaenglish.launch.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.just.agentweb.AgentWeb
import com.pelmebex.common.R
import com.pelmebex.common.databinding.ActivityWebBinding
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.wu.common.module.frame.presenter.WebViewPresenter
import com.wu.common.module.frame.view.WebViewView

/**
 * Shows a web page (agreements, privacy policy, dictionary look-ups) under a top bar with its
 * title. The page and the title come as the extras "extra_url" and "extra_title".
 */
class WebViewActivity : MvpBaseActivity<WebViewView, WebViewPresenter, ActivityWebBinding>() {

    companion object {
        fun newInstance(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            // The activity reads these extra keys in onCreate; both must stay the same in the two
            // places.
            intent.putExtra("extra_url", url)
            intent.putExtra("extra_title", title)
            context.startActivity(intent)
        }
    }

    var mAgentWeb: AgentWeb? = null
    var path = ""
    var title_2 = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, not null.
        path = intent.getStringExtra("extra_url") ?: ""
        // The title shown in the top bar.
        title_2 = intent.getStringExtra("extra_title") ?: ""
        mvpView.initView()
    }
}
