/*
 * Lists description rows in a RecyclerView. Each VipDesBean in mData becomes one item inflated
 * from layout_vip_des through data binding, and VipDesViewHolder fills in its image and text.
 */
package com.pelmebex.voaenglish.mine.frame.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutVipDesBinding

/**
 * mData is read on every bind and count, so after replacing it the adapter must be notified before
 * the screen shows the change.
 */
class VipDesAdapter(var mData:List<VipDesBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataBinding =  DataBindingUtil.inflate<LayoutVipDesBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_vip_des,
            parent,
            false
        )
        val view = dataBinding.root
        return VipDesViewHolder(view,dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VipDesViewHolder).bindview(mData[position])
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
