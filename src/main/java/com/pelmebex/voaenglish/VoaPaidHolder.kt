/*
 * Sets up the paid page once per holder. It styles the top bar title and background from the theme
 * flag, then places a new LearningMenuFragment into R.id.fragment_paid; bindData adds nothing.
 */
package com.pelmebex.voaenglish

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.main.R
import com.qmuiteam.qmui.widget.QMUITopBar

class VoaPaidHolder(item: View,  activity: FragmentActivity) : RecyclerView.ViewHolder(item) {
    val mActivity: FragmentActivity = activity

    init {
        val topBar =
            item.findViewById<QMUITopBar>(R.id.includeToolbar)
        // setTitle returns the title TextView, which the styling below changes.
        val toolbarTextView = topBar.setTitle("年卡专享")
        toolbarTextView.setTextColor(Color.BLACK)
        // Typeface.create with a numeric weight exists only from API 28, so older devices keep the
        // default weight instead of 600.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            toolbarTextView.setTypeface(Typeface.create(Typeface.DEFAULT, 600, false))
        }
        // Light theme gives a black title on white; dark theme switches the title to white so it
        // stays readable on black.
        if (MvpBaseActivity.isLight) {
            topBar.setBackgroundColor(item.resources.getColor(R.color.white))
        } else {
            toolbarTextView.setTextColor(Color.WHITE)
            topBar.setBackgroundColor(item.resources.getColor(R.color.black))
        }

        // Done in init, so the fragment is replaced only when a holder is created, not on every
        // bind.
        mActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_paid, LearningMenuFragment(), "MenuFragmentPaid")
            .commitAllowingStateLoss()
    }

    fun bindData(position: Int, data: TabListBeanItem) {

    }

}
