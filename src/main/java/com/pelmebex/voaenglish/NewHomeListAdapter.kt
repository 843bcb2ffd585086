/*
 * Home list adapter that inflates item_voa_english rows with data binding. After the parent
 * adapter's own binding step, it hands each row's drawing to its holder.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBinding

class NewHomeListAdapter(mContext: Context) :
    VoaEnglishAdapter(mContext) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemVoaEnglishBinding>(
            LayoutInflater.from(mContext), R.layout.item_voa_english, parent, false
        )
        // The binding is stored on the holder so that onBind can fill it later.
        val itemViewHolder = KtDataBindingViewHolder.create(binding.root)
        itemViewHolder.setBinding(binding)
        return itemViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds because this adapter's onCreateViewHolder builds every holder as
        // KtDataBindingViewHolder. A row whose item is null is left unbound.
        val voaEnglishHolder = holder as KtDataBindingViewHolder
        val dataBean = getItem(position)
        dataBean?.run {
            voaEnglishHolder.onBind(dataBean, mContext, viewClickListener)
        }
    }
}
