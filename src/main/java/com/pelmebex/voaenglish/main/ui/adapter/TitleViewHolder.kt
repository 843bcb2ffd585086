/*
 * Renders a section header row by showing the item's publisherName; a null item sets the text to
 * null.
 */
package com.pelmebex.voaenglish.main.ui.adapter

import android.view.View
import com.pelmebex.voaenglish.databinding.ItemSubcribeTitleBinding
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.valtalia.lib_base.adapter.KtDataBindingViewHolder

class TitleViewHolder(itemView: View): KtDataBindingViewHolder(itemView) {

    fun bind(data: TabListBeanItem?) {
        (binding as ItemSubcribeTitleBinding).subscribeTv.text = data?.publisherName
    }
}
