/*
 * Feeds the tag grid inside one subscription row. Each tag cell gets the owning row's item, the
 * outer list and the outer adapter, so a tap can change subscriptions or open the tab.
 */
package com.pelmebex.voaenglish.main.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBeanItem
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.valtalia.lib_base.adapter.KtAdapter

class TabItemAdapter(mContext: Context, val tabListBeanItem: TabListBeanItem, val list: MutableList<TabListBeanItem>?, val adapter: SubscribeAdapter) : KtAdapter<SecondaryTabListBeanItem>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.item_tab, parent, false)
        // The cast relies on item_tab's root being a ViewGroup, which TabItemHolder takes as its
        // constructor argument.
        return TabItemHolder(view as ViewGroup, tabListBeanItem, list, adapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is TabItemHolder) {
            // The position is passed on because the click handler sends position + 1 as the tab
            // number.
            holder.bind(getItem(position), position)
        }
    }

}
