/*
 * Shows NetVoaUserInfo.VipBean plans as selectable price cards inflated from
 * item_vip_production_info. Each holder gets its bean, the whole list and the adapter, so a tap on
 * one card can clear the others and refresh the list.
 */
package com.pelmebex.voaenglish.mine.frame.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVipProductionInfoBinding
import com.valtalia.net.model.NetVoaUserInfo

class VipProductionAdapter(var mData: List<NetVoaUserInfo.VipBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding =  DataBindingUtil.inflate<ItemVipProductionInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_vip_production_info,
            parent,
            false
        )
        val view = dataBinding.root
        return VipProductionViewHolder(view,dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VipProductionViewHolder).bindview(mData[position],mData,this)
    }

    override fun getItemCount(): Int {
        return mData.size
    }


}
