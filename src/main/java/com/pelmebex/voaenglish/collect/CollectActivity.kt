/*
 * Gives the favourites screen its layout, activity_collect, and once the base onCreate has run,
 * has its CollectView first set up its views and then load the data.
 */
package com.pelmebex.voaenglish.collect

import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityCollectBinding

/**
 * The favourites screen: the articles favourited in the player, in one list.
 */
class CollectActivity : MvpBaseActivity<CollectView, CollectPresenter, ActivityCollectBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_collect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpView.initView()
        mvpView.setData()
    }
}
