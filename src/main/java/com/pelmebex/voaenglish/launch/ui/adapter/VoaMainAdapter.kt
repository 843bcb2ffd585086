/*
 * Drives a RecyclerView whose positions are fixed pages. getItemViewType returns the position
 * itself, so position 0 gets a full-size FrameLayout that hosts a fragment and position 1 gets the
 * me page. setData replaces the list contents and returns the adapter for chaining. Binding casts
 * the holder by position, so it relies on the view type matching the position.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.main.entity.TabListBean

class VoaMainAdapter(val mActivity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mData: TabListBean

    init {
        mData = TabListBean()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 or 1 falls through to a VoaMeHolder inflated from
        // layout_main_list.
        when (viewType) {
            0 -> {
                val view = FrameLayout(parent.context)
                view.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // The id R.id.ifRoom is the container that VoaMainHolder's fragment transaction
                // targets.
                view.id = R.id.ifRoom
                return VoaMainHolder(view, mActivity)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_me, parent, false)
                return VoaMeHolder(view, mActivity)
            }
        }
        return VoaMeHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_main_list, parent, false), mActivity
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past 1 are not bound at all.
        when (position) {
            0 -> {
                (holder as VoaMainHolder).bindData(position, mData[position])
            }
            1 -> {
                (holder as VoaMeHolder).bindData(position, mData[position])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setData(data: TabListBean): VoaMainAdapter {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
        return this
    }
}
