/*
 * Shows the secondary tabs for one tab item. It copies incoming data into its own list and picks a
 * bind call based on each entry's tagId.
 */
package com.pelmebex.voaenglish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.base.R

class MainSecondaryAdapter(var tabData: TabListBeanItem?, val background:Int? = null) : RecyclerView.Adapter<OldMainHolder>() {
    private var mData: SecondaryTabListBean = SecondaryTabListBean()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OldMainHolder {
        //LayoutInflater.from指定写法
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_main_secondary_list, parent, false)
        // Uses the background resource passed in, or color_f2f2f2 when none was given.
        background?.let {
            //设置背景
            view.setBackgroundResource(it)
        } ?: let{
            view.setBackgroundResource(R.color.color_f2f2f2)
        }

        return OldMainHolder(view)
    }


    override fun onViewAttachedToWindow(holder: OldMainHolder) {
        super.onViewAttachedToWindow(holder)
        // refresh(true) runs on every attach, so a recycled holder refreshes again each time it
        // scrolls back into view.
        holder.refresh(true)
    }

    override fun onViewDetachedFromWindow(holder: OldMainHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: OldMainHolder, position: Int) {

        // Nothing is bound while tabData is null. Entries tagged all or ditchSubtitle are bound
        // without their own entry; every other entry is passed along as well.
        tabData?.let{
            if ("all" == mData[position].tagId) {
                holder.bindData(position, it)
            } else if ("ditchSubtitle" == mData[position].tagId) {
                holder.bindData(position, it)
            } else {
                holder.bindData(position, it,mData[position])
            }
        }


    }

    public fun setData(data: SecondaryTabListBean) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()

    }


}
