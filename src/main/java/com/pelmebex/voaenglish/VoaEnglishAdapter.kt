/*
 * Base adapter for VoaInfo lists that takes each row's view type from the item's own type field.
 * It then passes binding to the data-binding holder, together with the item, the context and the
 * click listener.
 */
package com.pelmebex.voaenglish

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.net.model.VoaInfo

abstract class VoaEnglishAdapter(mContext: Context) : KtAdapter<VoaInfo>(mContext) {
    override fun getItemViewType(position: Int): Int {
        val list = itemList
        // A null list or a null entry at this position yields view type 0.
        return if (list != null && list[position] != null) {
            list[position]!!.type
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Subclasses must create KtDataBindingViewHolder instances, or this cast throws
        // ClassCastException.
        val dataBindingViewHolder = holder as KtDataBindingViewHolder
        val item = getItem(position)
        if (item != null) {
            dataBindingViewHolder.onBind(item, mContext, viewClickListener)
        }
    }
}
