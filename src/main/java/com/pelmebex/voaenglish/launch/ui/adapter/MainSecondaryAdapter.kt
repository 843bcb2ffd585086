/*
 * Feeds a RecyclerView with secondary tab entries, inflating each row from
 * layout_main_secondary_list into an OldMainHolder. setData copies the given list into the
 * adapter's own list and redraws every row. Binding picks one of two holder overloads from the
 * row's tagId, and attach and detach events reach the holder as a visibility flag.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBean
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBeanItem
import com.pelmebex.voaenglish.main.entity.TabListBeanItem

class MainSecondaryAdapter(val tabData: TabListBeanItem?) :
    RecyclerView.Adapter<OldMainHolder>() {
    /**
     * The adapter owns this list; setData empties and refills it instead of swapping the
     * reference, so the count matches the last setData call.
     */
    var mData: SecondaryTabListBean

    init {
        mData = SecondaryTabListBean()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OldMainHolder {
        return OldMainHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_main_secondary_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Attach passes true and detach passes false to refresh, so the row view learns when it is on
     * screen.
     */
    override fun onViewAttachedToWindow(holder: OldMainHolder) {
        super.onViewAttachedToWindow(holder)
        holder.refresh(true)
    }

    override fun onViewDetachedFromWindow(holder: OldMainHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.refresh(false)
    }

    override fun onBindViewHolder(holder: OldMainHolder, position: Int) {
        // A row whose tagId is exactly "all" is bound from the parent tab alone; any other row
        // gets its own item plus the parent tab.
        if ("all" == mData[position].tagId) {
            holder.bindData(position, tabData!!)
        } else {
            holder.bindData(position, mData[position], tabData)
        }
    }

    fun setData(data: SecondaryTabListBean) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
