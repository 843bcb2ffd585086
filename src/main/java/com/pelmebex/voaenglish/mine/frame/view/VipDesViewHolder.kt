/*
 * Keeps the binding made by VipDesAdapter, so each bind sets the icon and text directly without
 * looking the views up again.
 */
package com.pelmebex.voaenglish.mine.frame.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.databinding.LayoutVipDesBinding

class VipDesViewHolder(val itemView:View,val dataBinding:LayoutVipDesBinding) : RecyclerView.ViewHolder(itemView) {

    fun bindview(data:VipDesBean) {
        dataBinding.vipDesIv.setImageResource(data.imageResId)
        dataBinding.vipDesTv.text = data.describe
    }
}
