/*
 * Shows one tab's content on a secondary screen that reuses MainSecondaryView and its presenter.
 * The tab item travels through a static field set by newInstance, while the title and start
 * position travel as intent extras. onCreate binds the item first and then applies the position.
 */
package com.pelmebex.voaenglish

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActSubscribeBinding

class SubscribeTemporaryActivity : MvpBaseActivity<MainSecondaryView, MainSecondaryPresenter, ActSubscribeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.act_subscribe
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this)

        // The view gets its binding here, before bindData runs a few lines below.
        mvpView.dataBinding = binding.subAct
        binding.setOnClick { finish() }
        val titleTv: TextView = binding.titleTv
        titleTv.text = intent?.getStringExtra("title") ?: ""

        // The item is absent when this process started the activity without newInstance setting
        // it, so the screen closes at once.
        if (data == null) {
            finish()
            return
        }
        mvpView.bindData(0, data!!)
        mvpView.setPosition(intent?.getIntExtra("position", 0) ?: 0)
    }

    override fun createPresenter(): MainSecondaryPresenter? {
        return MainSecondaryPresenter()
    }

    override fun createView(): MainSecondaryView? {
        return MainSecondaryView(this)
    }

    companion object {
        /**
         * Holds only the latest item; a second newInstance call before the screen reads the field
         * replaces the first item.
         */
        private var data: TabListBeanItem? = null
        fun newInstance(context: Context, item: TabListBeanItem, position: Int) {
            data = item
            val intent = Intent()
            intent.setClass(context, SubscribeTemporaryActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("title", item.publisherName)
            context.startActivity(intent)
        }
    }

    /**
     * A configuration change destroys the activity without finishing it, so the item survives for
     * the recreated instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clearing here when finishing drops the item passed by newInstance, so a later instance
        // cannot show stale data.
        if (isFinishing) data = null
    }
}
