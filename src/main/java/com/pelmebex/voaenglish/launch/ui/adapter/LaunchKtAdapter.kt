/*
 * Feeds a RecyclerView of launch-guide images: each item is a nullable Int that Glide loads into
 * the row's image view, and every created row shares the one click listener given to the
 * constructor. onCreateViewHolder inflates item_launch_img through data binding and stores that
 * binding on the holder, and onBindViewHolder reads it back to reach the image view.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelmebex.common.base.adapter.DataBindingViewHolder
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ItemLaunchImgBinding

/**
 * 引导页适配器
 */
class LaunchKtAdapter(context: Context, val onClick: View.OnClickListener) : KtAdapter<Int?>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = DataBindingUtil.inflate<ItemLaunchImgBinding>(
            LayoutInflater.from(mContext),
            R.layout.item_launch_img,
            parent,
            false
        )
        inflate.onClick = onClick
        val dataBindingViewHolder = DataBindingViewHolder<Int?>(inflate.root)
        dataBindingViewHolder.setBinding(inflate)
        return dataBindingViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mData = getItem(position)
        // The cast relies on onCreateViewHolder having stored an ItemLaunchImgBinding on every
        // holder; the !! below throws if a holder carries none.
        val binding = (holder as DataBindingViewHolder<*>).binding as ItemLaunchImgBinding?
        Glide.with(mContext)
            .load(mData)
            .into(binding!!.image)
    }
}
