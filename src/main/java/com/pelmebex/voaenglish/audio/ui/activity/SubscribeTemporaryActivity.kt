/*
 * Opens a screen for one TabListBeanItem, passing the item through a static companion field rather
 * than the intent, and passing the position and publisher name as extras. onCreate reads that
 * field. If it is null, the screen closes; otherwise the item goes to the view with index 0,
 * followed by the position. onDestroy clears the field unless the activity is only being
 * recreated.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ActSubscribeBinding
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.frame.presenter.MainSecondaryPresenter
import com.pelmebex.voaenglish.main.frame.view.MainSecondaryView

class SubscribeTemporaryActivity : MvpBaseActivity<MainSecondaryView, MainSecondaryPresenter, ActSubscribeBinding>() {



    companion object {
        /**
         * One slot shared by every instance. newInstance sets it before the start, and onCreate
         * reads it, so launching without newInstance leaves it null, which closes the screen.
         */
        private var data: TabListBeanItem? = null
        fun newInstance(context: Context, item:TabListBeanItem,position:Int) {
            data = item
            val intent = Intent()
            // Constructs a throwaway instance only to read its class for the intent.
            intent.setClass(context, SubscribeTemporaryActivity().javaClass)
            intent.putExtra("position", position)
            intent.putExtra("title", item.publisherName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(this)
        mvpView.setDataBinding(binding.subAct)
        // Falls back to an empty title when the extra is absent.
        binding.titleTv.text = intent?.getStringExtra("title") ?: ""
        // Also null after the process restarts, because static state starts empty in a new
        // process.
        if (data == null) {
            finish()
        }else{
            mvpView.bindData(0, data!!)
            // Defaults to 0 when the position extra is missing.
            mvpView.setPosition(intent?.getIntExtra("position", 0) ?: 0)
        }
    }

    override fun getLayoutId(): Int =R.layout.act_subscribe

    override fun createPresenter(): MainSecondaryPresenter {
        return MainSecondaryPresenter()
    }

    override fun createView(): MainSecondaryView {
        return MainSecondaryView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy, unless the screen is being recreated for a configuration change, so the static field does not hold the item after the screen is gone.
        if (!isChangingConfigurations) {
            data = null
        }
    }



}
