/*
 * List view holder for a subscribe title row; it shows the item's publisherName, or empty text
 * when the item is null.
 */
package com.pelmebex.voaenglish

import android.view.View
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeTitleBinding

class TitleViewHolder(itemView: View) : KtDataBindingViewHolder(itemView) {
    fun bind(data: TabListBeanItem?) {
        (binding as ItemSubcribeTitleBinding).subscribeTv.text = data?.publisherName
    }
}
