/*
 * Fills one plan card and makes the cards behave as a single selection, with the selected flag
 * stored in each VipBean.
 */
package com.pelmebex.voaenglish.mine.frame.view

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.databinding.ItemVipProductionInfoBinding
import com.valtalia.net.model.NetVoaUserInfo

class VipProductionViewHolder(itemView:View,val dataBinding:ItemVipProductionInfoBinding) : RecyclerView.ViewHolder(itemView) {

    fun bindview(data: NetVoaUserInfo.VipBean, mData: List<NetVoaUserInfo.VipBean>, adapter: VipProductionAdapter) {

        dataBinding.vipProdTitle.text = data.name
        dataBinding.tvPrice.text = String.format("%.2f",data.promotionPrice)
        if (data.type == "yearVip"){
            dataBinding.tvDay.text = "/年"
        }
        // The struck-through origin price shows only when it differs from the promotion price and
        // is above zero. For example, 98 against 68 shows ¥98.00.
        if (data.promotionPrice != data.originPrice && data.originPrice > 0) {
            dataBinding.tvOriginPrice.paintFlags = dataBinding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            dataBinding.tvOriginPrice.text = "¥" + String.format("%.2f",data.originPrice)
            dataBinding.tvOriginPrice.visibility = View.VISIBLE
        }
        dataBinding.vipPriceLl.isSelected = data.selected
        dataBinding.vipPriceLl.setOnClickListener {
            // Clearing every bean before toggling keeps at most one plan selected, and tapping the
            // card that is already selected unselects it.
            mData.forEach { it.selected = false }
            it.isSelected = !it.isSelected
            data.selected = it.isSelected
            // A full refresh rebinds every card so its isSelected matches its bean.
            adapter.notifyDataSetChanged()
        }
    }

}
