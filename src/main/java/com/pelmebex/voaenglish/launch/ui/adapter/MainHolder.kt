/*
 * Wraps a layout_main_list binding in a MainSecondaryView, forwarding item data and tab-selection
 * events to it; the view's context must be a MainActivity or the cast in mView throws.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.MainSecondaryView
import com.pelmebex.voaenglish.SelectTabEvent
import com.pelmebex.voaenglish.TabListBeanItem
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBinding

class MainHolder(dataBinding: LayoutMainListBinding) : KtDataBindingViewHolder(dataBinding) {
    var lastPosition = -1
    var mView: MainSecondaryView = MainSecondaryView(dataBinding.root.context as MainActivity, dataBinding)
    /**
     * Binding the same position twice in a row is skipped, so mView only sees an item when the
     * holder moves to a new position; lastPosition starts at -1, so the first bind always passes.
     */
    fun bindData(position: Int, data: TabListBeanItem) {
        if (lastPosition != position) {
            lastPosition = position
            mView.bindData(position, data)
        }
    }

    fun setCurrentItem(event: SelectTabEvent) {
        mView.setPosition(event.position)
    }
}
