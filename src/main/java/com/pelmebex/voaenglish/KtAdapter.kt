/*
 * Abstract RecyclerView adapter base that stores an optional view-click callback and counts rows
 * from itemList. On bind it flushes pending data bindings, and removeItem drops a row and
 * refreshes the rows after it.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class KtAdapter<T>(context: Context) : KtBaseRvAdapter<T>(context) {
    var viewClickListener: OnAdapterViewClickListener<T>? = null
        /**
         * Both accessors are renamed to viewClickListener. This keeps them from clashing on the
         * JVM with the explicit getViewClickListener and setViewClickListener functions below.
         */
        @JvmName("viewClickListener") get
        @JvmName("viewClickListener") set

    init {
        mContext = context
        setMContext(context)
    }

    fun setOnViewClickListener(listener: OnAdapterViewClickListener<T>) {
        viewClickListener = listener
    }

    fun setViewClickListener(listener: OnAdapterViewClickListener<T>?) {
        viewClickListener = listener
    }

    fun getViewClickListener(): OnAdapterViewClickListener<T>? = viewClickListener

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder =
            holder as? KtDataBindingViewHolder
        // executePendingBindings applies changed binding variables now rather than on the next
        // frame, so the row shows its data at once. Holders of other types are skipped.
        viewHolder?.binding?.executePendingBindings()
    }

    fun removeItem(position: Int) {
        itemList!!.removeAt(position)
        // Rows after the removed one are then rebound to their shifted positions: removing
        // position 1 of five items rebinds positions 1 to 3. A null list or an out-of-range
        // position throws.
        notifyItemRemoved(position)
        //数据集合发生变化，刷新列表
        notifyItemRangeChanged(position, itemList!!.size - position)
    }

    interface OnAdapterViewClickListener<T> {
        fun onViewClick(v: View, item: T)
    }
}
