/*
 * Shows the main page by placing a new VoaSpecialEnglishFragment into the ifRoom container through
 * the activity's fragment manager each time the row is bound.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.ui.fragment.VoaSpecialEnglishFragment

class VoaMainHolder(itemView: View, val mActivity: FragmentActivity) :
    RecyclerView.ViewHolder(itemView) {
    fun bindData(position: Int, data: TabListBeanItem) {
        val fragment = VoaSpecialEnglishFragment.newInstance()
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state.
        mActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.ifRoom, fragment, "VoaSpecialEnglishFragment").commitAllowingStateLoss()
    }
}
