/*
 * Abstract RecyclerView adapter base over KtBaseRvAdapter that treats a null itemList as empty,
 * flushes data binding on each bind and removes single rows with the matching change notices.
 */
package com.valtalia.lib_base.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class KtAdapter<T>(context: Context) : KtBaseRvAdapter<T>(context) {
    var viewClickListener: OnAdapterViewClickListener<T>? = null
    fun setOnViewClickListener(listener: OnAdapterViewClickListener<T>) {
        viewClickListener = listener
    }

    init {
        mContext = context
    }


    override fun getItemCount(): Int {
        return if (itemList != null) {
            itemList!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KtDataBindingViewHolder) {
            holder.getBinding()?.executePendingBindings()
        }
    }

    open fun removeItem(position: Int) {
        // itemList must be non-null and position within 0 until size, or this throws.
        itemList!!.removeAt(position)

        notifyItemRemoved(position)
        // Rows after the removed one shift up and are rebound with new positions; with 5 items,
        // removing position 1 leaves 4 and rebinds positions 1 to 3.
        notifyItemRangeChanged(position, itemList!!.size - position)
    }


    interface OnAdapterViewClickListener<T> {
        fun onViewClick(v: View?, program: T)
    }
}
