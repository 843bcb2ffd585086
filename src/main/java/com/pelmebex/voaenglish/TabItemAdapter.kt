/*
 * Shows the secondary tags of one tab as item_tab rows held in TabItemHolder. Each holder receives
 * the parent tab, the full tab list and the outer SubscribeAdapter. This lets a click in this
 * nested list change subscriptions and redraw the outer list.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R

class TabItemAdapter(mContext: Context, val tabListBeanItem: TabListBeanItem, val list: MutableList<TabListBeanItem>?, val adapter: SubscribeAdapter) : KtAdapter<SecondaryTabListBeanItem>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TabItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tab, parent, false) as ViewGroup, tabListBeanItem, list, adapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first. Holders of any other type get nothing more.
        super.onBindViewHolder(holder, position)
        if (holder is TabItemHolder) {
            holder.bind(getItem(position), position)
        }
    }
}
