/*
 * Open RecyclerView adapter base that inflates the one data binding layout, layoutId, for every
 * row and flushes that binding on each bind; this class sets no binding variables itself.
 */
package com.valtalia.lib_base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView的Adapter基类。
 */
open class KtDataBindingAdapter<T>
/**
 * 构造方法。
 *
 * @param context 上下文
 */
(context: Context, var layoutId: Int) : KtBaseRvAdapter<T>(context) {
    var viewClickListener: OnAdapterViewClickListener<T>? = null
    fun setOnViewClickListener(listener: OnAdapterViewClickListener<T>) {
        viewClickListener = listener
    }

    init {
        mContext = context
    }

    /**
     * viewType is ignored, so every row uses layoutId as it is when the holder is created; the
     * binding is stored on the holder so onBindViewHolder can reach it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, parent, false)
        val view = dataBinding.root
        val holder =
            KtDataBindingViewHolder(view)
        holder.setBinding(dataBinding)
        return holder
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
            // Runs pending binding changes now instead of on the next frame, so the row shows its
            // data before it is laid out.
            holder.getBinding()?.executePendingBindings()
        }
    }


    interface OnAdapterViewClickListener<T> {
        /**
         * 子项的单击事件
         *
         * @param v       子项的View
         * @param program 子项的数据包
         */
        fun onViewClick(v: View?, program: T)
    }
}
