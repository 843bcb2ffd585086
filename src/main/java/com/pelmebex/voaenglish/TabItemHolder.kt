/*
 * Binds one tag row and handles its click. If no type 0 tab in the list is subscribed yet, a click
 * subscribes every tab in the list. It then moves the row whose publisherName equals the title
 * string to the end and redraws the outer list. Otherwise, a subscribed parent tab posts a
 * SelectTabEvent and closes the hosting activity, while an unsubscribed one opens
 * SubscribeTemporaryActivity.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelmebex.voaenglish.main.base.R
import org.greenrobot.eventbus.EventBus

class TabItemHolder(val mItemView: ViewGroup, val tabListBeanItem: TabListBeanItem, val list: MutableList<TabListBeanItem>?, val adapter: SubscribeAdapter) : KtDataBindingViewHolder(mItemView){
    var tv: TextView? = mItemView.findViewById<TextView>(R.id.item_tab_tv)
    var root: View? = mItemView.findViewById<View>(R.id.root)
    fun bind(data: SecondaryTabListBeanItem?, position: Int) {
        tv?.apply {
            // A null item shows empty text.
            text = data?.tagName ?: ""
        }

        root?.apply {
            root?.setOnClickListener {

                // True only while no type 0 tab in the list is stored, so this branch runs on the
                // first subscription.
                if (TabDataManager.getInstance().isNoSubscribe(list)) { //首个
                    // The "推荐栏目" title row (its text is its publisherName) is found here.
                    var index = 0
                    list?.forEachIndexed { i, tabListBeanItem ->
                        tabListBeanItem.isSubcribe = true
                        // Names already stored are skipped. Each new name rewrites the whole
                        // stored list.
                        TabDataManager.getInstance().addSubscribe(tabListBeanItem.name)
                        if ("推荐栏目".equals(tabListBeanItem.publisherName)) {
                            index = i
                        }
                    }

                    // Moves that title to the end of the list; a null list makes the !! throw.
                    list?.add(list?.removeAt(index)!!)

                    // The outer adapter is redrawn because every item's isSubcribe and the row
                    // order changed.
                    adapter.notifyDataSetChanged()
                } else {
                    if (TabDataManager.getInstance().isSubscribe(tabListBeanItem.name)) {
                        // The event carries the row position plus one, so row 0 sends 1. The cast
                        // assumes the text view's context is an Activity.
                        EventBus.getDefault().post(SelectTabEvent(position + 1, tabListBeanItem))
                        (tv?.context as Activity).finish()
                    } else {
                        SubscribeTemporaryActivity.newInstance(mItemView.context,tabListBeanItem, position + 1)
                    }

                }
            }
        }
    }

}
