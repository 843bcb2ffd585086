/*
 * Wraps each secondary row in a VoaSpecialEnglishListView built over the row's root view, and
 * passes binding and visibility calls straight through to it.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBeanItem
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.frame.view.VoaSpecialEnglishListView
import com.valtalia.lib_base.adapter.KtDataBindingViewHolder

class OldMainHolder(itemView: View) : KtDataBindingViewHolder(itemView) {
    /**
     * The cast needs the inflated row root to be a ViewGroup; the list view is built once per
     * holder and kept for later binds.
     */
    var mView: VoaSpecialEnglishListView = VoaSpecialEnglishListView(itemView as ViewGroup)
    fun bindData(position: Int, data: TabListBeanItem) {
        mView.bindData(position, data)
    }

    fun bindData(position: Int, data: SecondaryTabListBeanItem, dataT: TabListBeanItem?) {
        mView.bindData(position, data, dataT)
    }

    fun refresh(visible: Boolean) {
        mView.refresh(visible)
    }
}
