/*
 * Generic RecyclerView adapter that inflates every row from one data binding layout. It wraps each
 * row in a KtDataBindingViewHolder that keeps the binding, and on bind only flushes pending
 * bindings. Row count comes from itemList, and an optional click callback is stored for callers.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class KtDataBindingAdapter<T>(context: Context, @LayoutRes var layoutId: Int) :
    KtBaseRvAdapter<T>(context) {
    var viewClickListener: OnAdapterViewClickListener<T>? = null

    init {
        mContext = context
        setMContext(context)
    }

    fun setOnViewClickListener(listener: OnAdapterViewClickListener<T>) {
        viewClickListener = listener
    }

    /**
     * viewType is ignored, so every row uses layoutId, and changing layoutId affects only holders
     * created afterwards. The !! makes creation fail if inflate returns no binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding?>(
            LayoutInflater.from(mContext),
            layoutId, parent, false
        )
        val holder: KtDataBindingViewHolder = KtDataBindingViewHolder(
            binding!!.root
        )
        // The binding is stored on the holder so onBindViewHolder can reach it through
        // holder.binding.
        holder.setBinding(binding)
        return holder
    }

    /**
     * A null item list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return if (itemList != null) itemList!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder =
            holder as? KtDataBindingViewHolder
        viewHolder?.binding?.executePendingBindings()
    }

    /**
     * The callback receives the clicked view and that row's item.
     */
    interface OnAdapterViewClickListener<T> {
        fun onViewClick(v: View, program: T)
    }
}
