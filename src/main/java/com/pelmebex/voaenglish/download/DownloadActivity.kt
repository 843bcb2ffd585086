/*
 * Screen listing saved downloads, with its logic in DownloadView and DownloadPresenter.
 */
package com.pelmebex.voaenglish.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityDownloadBinding

class DownloadActivity : MvpBaseActivity<DownloadView, DownloadPresenter, ActivityDownloadBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_download
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this)
        // Routes layout click bindings to DownloadView.onClick; this is set before initView fills
        // the list.
        binding.onClick = getMvpView()
        getMvpView().initView()
    }

    companion object {
        /**
         * Entry point that opens this screen with a plain intent and no extras.
         */
        fun newInstance(context: Context){
            context.startActivity(Intent(context,DownloadActivity::class.java))
        }
    }
}
