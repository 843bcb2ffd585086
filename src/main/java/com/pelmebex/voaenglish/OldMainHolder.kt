/*
 * Holder that wraps a VoaSpecialEnglishListView and passes each bind and refresh call on to it.
 */
package com.pelmebex.voaenglish

import android.view.View
import android.view.ViewGroup
import com.pelmebex.voaenglish.main.base.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class OldMainHolder(itemView: View) : KtDataBindingViewHolder(itemView) {

    /**
     * itemView must be a ViewGroup that holds a SmartRefreshLayout with id refreshLayout, or
     * construction fails at the casts.
     */
    private val mView: VoaSpecialEnglishListView = VoaSpecialEnglishListView(
        itemView as ViewGroup,
        itemView.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout
    )

    fun bindData(position: Int, data: TabListBeanItem) {
        mView.bindData(position, data)
    }

    fun bindData(position: Int, data: TabListBeanItem?, dataS: SecondaryTabListBeanItem) {
        mView.bindData(position, data, dataS)
    }

    fun refresh(isRefresh: Boolean) {
        mView.refresh(isRefresh)
    }

}
