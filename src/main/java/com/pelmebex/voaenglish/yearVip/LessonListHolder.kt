/*
 * Row holder for a nested RecyclerView of lessons, backed by a YearVipAdapter created in the
 * constructor. setLessonData marks the first entry as a trial item, if that entry is not null,
 * then hands the list to the adapter and redraws it.
 */
package com.pelmebex.voaenglish.yearVip

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.TabListBeanItem
import com.valtalia.net.model.VoaInfo

class LessonListHolder : RecyclerView.ViewHolder {
    val item : View
    val rv : RecyclerView
    val mActivity: FragmentActivity

    constructor(item: View, rv: RecyclerView, mActivity: FragmentActivity) : super(item) {
        this.item = item
        this.rv = rv
        this.mActivity = mActivity

        item.requestFocus()
        rv.setHasFixedSize(true)
        rv.setItemAnimator(null)
        rv.isDrawingCacheEnabled = true

        rv.adapter = YearVipAdapter(rv.context,rv)
    }


    fun setLessonData(datas: MutableList<VoaInfo?>?) {
        // The cast expects the adapter set in the constructor to still be in place; any other
        // adapter throws ClassCastException here.
        var adapter = rv.adapter as YearVipAdapter
        datas?.firstOrNull()?.isTry = true
        adapter.setItemList(datas)
        adapter.notifyDataSetChanged()
    }

    fun bindData(position: Int, data: TabListBeanItem) {

    }
}
