/*
 * Drives a RecyclerView in which a row's view type equals its position: position 0 hosts the main
 * fragment in a bare FrameLayout, position 1 the paid page and position 2 the personal page.
 * setData copies a TabListBean into the adapter's own list and refreshes every row, and
 * getItemCount follows that list's size. Each holder installs its fragment through the activity's
 * fragment manager, so the holders need the FragmentActivity passed in here.
 */
package com.pelmebex.voaenglish

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.pelmebex.voaenglish.main.R

class VoaMainAdapter(activity: FragmentActivity) : RecyclerView.Adapter<ViewHolder>() {
    val mActivity: FragmentActivity = activity
    /**
     * Owned copy; setData refills it instead of keeping the caller's list.
     */
    private var mData: TabListBean = TabListBean()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Types above 2 fall back to VoaMeHolder inflated from layout_main_list.
        return when (viewType) {
            0 -> {
                var view = FrameLayout(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                );
                // VoaMainHolder replaces the fragment in R.id.ifRoom, so this container must carry
                // that id.
                view.id = R.id.ifRoom
                VoaMainHolder(view, mActivity)
            }
            1 -> VoaPaidHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_paid, parent, false),
                activity = mActivity
            )
            2 -> VoaMeHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_me, parent, false),
                activity = mActivity
            )
            else -> VoaMeHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_main_list, parent, false), activity = mActivity
            )
        }
    }


    override fun getItemCount(): Int = mData.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts match the holders because view type equals position; positions 3 and up bind
        // nothing.
        when (position) {
            0 -> (holder as VoaMainHolder).let {
                it.bindData(
                    position,
                    mData[position]
                )
            }
            1 -> (holder as VoaPaidHolder).let {
                it.bindData(
                    position,
                    mData[position]
                )
            }
            2 -> (holder as VoaMeHolder).let {
                it.bindData(
                    position,
                    mData[position]
                )
            }
            else -> {
            }
        }
    }

    /**
     * Clears first and then copies, so the adapter shows exactly data's items; returns this for
     * chaining.
     */
    fun setData(data: TabListBean): VoaMainAdapter {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
        return this

    }

    /**
     * For example, position 4 gets view type 4 and so the fallback holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
