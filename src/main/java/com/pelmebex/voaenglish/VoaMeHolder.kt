/*
 * Builds the personal page once per holder. Its initializer titles the top bar, colors it
 * according to the light or dark theme flag, and places MenuFragment into R.id.fragment_me.
 */
package com.pelmebex.voaenglish

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.R
import com.qmuiteam.qmui.widget.QMUITopBar

class VoaMeHolder( item: View,  activity: FragmentActivity) : RecyclerView.ViewHolder(item) {
    val mActivity: FragmentActivity = activity

    init {
        // The inflated layout must contain R.id.includeToolbar and R.id.fragment_me, or the
        // initializer fails.
        val topBar =
            item.findViewById<QMUITopBar>(R.id.includeToolbar)
        topBar.setTitle("我的")
        if (MvpBaseActivity.isLight) {
            topBar.setBackgroundColor(item.resources.getColor(R.color.colorPrimary))
        } else {
            topBar.setBackgroundColor(item.resources.getColor(R.color.black))
        }
        mActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_me, MenuFragment.newInstance(), "MenuFragment")
            .commitAllowingStateLoss()
    }


    /**
     * Empty because all setup happens at creation, so rebinding changes nothing.
     */
    fun bindData(position: Int, data: TabListBeanItem) {

    }
}
