/*
 * Builds the collect screen: it styles the status bar and top bar, adds a back button that
 * finishes the activity, and creates the list view over the activity's refresh layout. initView
 * must run before setData, because setData uses the list view that initView creates.
 */
package com.pelmebex.voaenglish.collect

import android.view.View
import android.view.ViewGroup

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.VoaSpecialEnglishListView
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityCollectBinding
import com.qmuiteam.qmui.widget.QMUITopBar

class CollectView : BaseMvpView {
    lateinit var mVoaSpecialEnglishListView: VoaSpecialEnglishListView
    val mActivity: CollectActivity

    constructor(mActivity: CollectActivity) : super() {
        this.mActivity = mActivity
    }

    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        // Assumes the activity's binding is an ActivityCollectBinding; any other type throws a
        // ClassCastException here.
        val toolBar = (mActivity.binding as ActivityCollectBinding).includeToolbar as QMUITopBar
        toolBar.setTitle("收藏").setTextColor(mActivity.resources.getColor(R.color.color_s))
        toolBar.setBackgroundColor(mActivity.resources.getColor(R.color.white))

        toolBar.addLeftImageButton(
            R.drawable.back, R.id.qmui_topbar_item_left_back
        ).setOnClickListener { v: View? -> mActivity.finish() }

        mVoaSpecialEnglishListView =
            VoaSpecialEnglishListView(mActivity.binding.root as ViewGroup, (mActivity.binding as ActivityCollectBinding).collectList.refreshLayout)
    }

    fun setData() {
        // Binds the list at position 0 to a tab item with ProjectParameters.VOAF and the collect
        // title, then refreshes it.
        mVoaSpecialEnglishListView.bindData(
            0,
            TabListBeanItem("", "", ProjectParameters.VOAF, "收藏")
        )
        mVoaSpecialEnglishListView.refresh(true)
    }


}
