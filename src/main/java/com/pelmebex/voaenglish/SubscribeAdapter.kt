/*
 * Renders a flat list of TabListBeanItem rows in two layouts, section titles and subscribable
 * entries, choosing the layout from each item's type field. Entry holders also receive the backing
 * list and the adapter itself.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R

class SubscribeAdapter(mContext: Context) : KtAdapter<TabListBeanItem>(mContext) {
    val TITLE_TYPE = 2
    val ITEM_TYPE = 1
    /**
     * Any view type other than 1 or 2 falls through to the title layout at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TITLE_TYPE) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_subcribe_title, parent, false)
            val view = binding.root
            return TitleViewHolder(view).setBinding(binding)
        }else if (viewType == ITEM_TYPE) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_subcribe_item, parent, false)
            val view = binding.root
            // Item holders receive the whole itemList and this adapter along with the binding.
            return ItemViewHolder(view, itemList, this).setBinding(binding)
        }
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_subcribe_title, parent, false)
        val view = binding.root
        return TitleViewHolder(view).setBinding(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when(holder) {
            is TitleViewHolder -> holder.bind(getItem(position))
            is ItemViewHolder -> holder.bind(getItem(position), this)
        }
    }

    /**
     * The view type is the item's type plus 1. Header rows built with type 1 give 2 (TITLE_TYPE),
     * type 0 gives 1 (ITEM_TYPE), and a null item counts as type 1, so it gets the title layout.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position)?.type ?: 1) + 1
    }
}
