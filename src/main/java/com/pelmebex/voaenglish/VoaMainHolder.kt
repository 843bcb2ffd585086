/*
 * Fills the first page by swapping the fragment supplied by ProjectParameters.mainCompose into the
 * R.id.ifRoom container on every bind; position and data are not read.
 */
package com.pelmebex.voaenglish

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.R

class VoaMainHolder(item: View, activity: FragmentActivity) : RecyclerView.ViewHolder(item) {
    val mActivity: FragmentActivity = activity
    fun bindData(position: Int, data: TabListBeanItem) {
        // Throws NullPointerException when mainCompose or the fragment it returns is null.
        val mainFragment = ProjectParameters.mainCompose?.getVoaSpecialEnglishFragment()!!
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state.
        mActivity.supportFragmentManager.beginTransaction()
            .replace(
                R.id.ifRoom,
                mainFragment,
                "VoaSpecialEnglishFragment"
            )
            .commitAllowingStateLoss()
    }


}
