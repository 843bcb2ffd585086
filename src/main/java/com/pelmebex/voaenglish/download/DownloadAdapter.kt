/*
 * Binds each saved download item to a data-bound row. The base KtAdapter holds the items and the
 * click listener, and each holder gets both when bound.
 */
package com.pelmebex.voaenglish.download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBinding
import com.valtalia.net.model.VoaMediaSumInfo

class DownloadAdapter(mContext: Context) : KtAdapter<VoaMediaSumInfo>(mContext){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<ItemDownloadBinding>(LayoutInflater.from(mContext), R.layout.item_download, parent, false)
        // The holder keeps the binding so onBind can update the row without another inflate.
        return DownloadViewHolder(binding.root).apply { setBinding(binding) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binding runs first; this override then binds the item.
        super.onBindViewHolder(holder, position)
        val player = holder as DownloadViewHolder
        val item = getItem(position)
        // A null item binds nothing to the holder.
        if (item != null) {
            player.onBind(item, mContext, viewClickListener)
        }
    }

}
