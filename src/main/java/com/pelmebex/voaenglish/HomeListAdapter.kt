/*
 * Adapter that inflates each row through data binding and hands the row's item to the holder's
 * onBind, together with the context and the shared click listener. Every holder it creates is a
 * KtDataBindingViewHolder carrying its binding, and onBindViewHolder depends on that when it casts
 * the holder back.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBinding

class HomeListAdapter(mContext: Context) : VoaEnglishAdapter(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemVoaEnglishBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                com.pelmebex.voaenglish.main.R.layout.item_voa_english,
                parent,
                false
            )
        return KtDataBindingViewHolder(binding.root).apply {
            setBinding(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as KtDataBindingViewHolder).apply {
            val itemData = getItem(position)
            // A position whose item is null gets no onBind call, so the row is not refreshed for
            // that position.
            itemData?.let {
                onBind(itemData, mContext, viewClickListener)
            }
        }
    }
}
