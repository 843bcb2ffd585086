/*
 * Drives one list that mixes header rows and subscription rows. Each item's type picks the view
 * holder. ItemViewHolder reorders the same itemList and calls back into this adapter to refresh.
 */
package com.pelmebex.voaenglish.main.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.valtalia.lib_base.adapter.KtAdapter

class SubscribeAdapter(mContext: Context) : KtAdapter<TabListBeanItem>(mContext) {

    /**
     * View types are the item's type plus one, so type 1 items map to TITLE_TYPE and type 0 items
     * to ITEM_TYPE.
     */
    val TITLE_TYPE = 2
    val ITEM_TYPE = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TITLE_TYPE -> {
                val binding: ViewDataBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_subcribe_title, parent, false)
                return TitleViewHolder(binding.root).setBinding(binding)
            }
            ITEM_TYPE -> {
                val binding: ViewDataBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_subcribe_item, parent, false)
                // The holder gets the itemList reference current at creation, plus this adapter,
                // which it uses for reordering and notifyDataSetChanged.
                return ItemViewHolder(binding.root, itemList, this).setBinding(binding)
            }
            else -> {
                val binding: ViewDataBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_subcribe_title, parent, false)
                return TitleViewHolder(binding.root).setBinding(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is TitleViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is ItemViewHolder) {
            holder.bind(getItem(position), this)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item yields ITEM_TYPE + 1 = 2 and so is rendered as a header; type 0 gives 1
        // (item) and type 1 gives 2 (header).
        return (getItem(position)?.type ?: ITEM_TYPE) + 1
    }
}
