/*
 * Builds the me page once, when the holder is created: it colors the top bar by theme and places a
 * MenuFragment into fragment_me.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.ui.fragment.MenuFragment
import com.qmuiteam.qmui.widget.QMUITopBar

class VoaMeHolder(itemView: View, val mActivity: FragmentActivity) :
    RecyclerView.ViewHolder(itemView) {
    init {
        val includeToolbar = itemView.findViewById<QMUITopBar>(R.id.includeToolbar)
        // When MvpBaseActivity.isLight is set the bar uses color_00B31E; otherwise it is black.
        if (MvpBaseActivity.isLight) {
            includeToolbar.setBackgroundColor(itemView.resources.getColor(R.color.color_00B31E))
        } else {
            includeToolbar.setBackgroundColor(itemView.resources.getColor(R.color.black))
        }
        // The fragment is placed here rather than on bind, so it is set up once per holder and
        // bindData has nothing to do.
        mActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_me, MenuFragment.newInstance(), "MenuFragment")
            .commitAllowingStateLoss()
    }

    fun bindData(
        position: Int, data: TabListBeanItem
    ) {
    }
}
