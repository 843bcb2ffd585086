/*
 * Shows one tag label and decides what a tap on it does. If TabDataManager reports nothing in the
 * outer list as subscribed, the tap subscribes every row and refreshes the outer adapter instead
 * of opening anything. Otherwise, a subscribed parent row posts a SelectTabEvent and finishes the
 * current Activity, and an unsubscribed one opens SubscribeTemporaryActivity.
 */
package com.pelmebex.voaenglish.main.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.SubscribeTemporaryActivity
import com.pelmebex.voaenglish.event.SelectTabEvent
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBeanItem
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.manager.TabDataManager
import com.valtalia.lib_base.adapter.KtDataBindingViewHolder
import org.greenrobot.eventbus.EventBus

class TabItemHolder(val mItemView: ViewGroup,  val tabListBeanItem: TabListBeanItem,  val list: MutableList<TabListBeanItem>?, val adapter: SubscribeAdapter): KtDataBindingViewHolder(mItemView) {
    var tv: TextView? = null
    var root: View? = null

    /**
     * Views are looked up once per holder, so bind only sets the text and the listener.
     */
    init {
        tv = mItemView.findViewById(R.id.item_tab_tv)
        root = mItemView.findViewById(R.id.root)

    }

    fun bind(data: SecondaryTabListBeanItem?, position: Int) {
        tv?.text = data?.tagName?: ""
        root?.setOnClickListener {
            if (TabDataManager.getInstance().isNoSubscribe(list)) {
                var removeIndex = 0
                // Inside this loop tabListBeanItem is the lambda parameter shadowing the field, so
                // every row in the list is marked and recorded.
                list?.forEachIndexed { index, tabListBeanItem ->
                    tabListBeanItem.isSubcribe = true
                    TabDataManager.getInstance().addSubscribe(tabListBeanItem.name)
                    if ("推荐栏目".equals(tabListBeanItem.name)) {
                        removeIndex = index
                    }
                }
                // The row whose name equals the literal is moved to the end; if none matches,
                // removeIndex stays 0 and the first row is moved instead.
                var recommendTab = list?.removeAt(removeIndex)
                list?.add(recommendTab!!)
                adapter.notifyDataSetChanged()
                return@setOnClickListener //未订阅，用于分发订阅
            }
            if (TabDataManager.getInstance().isSubscribe(tabListBeanItem.name)) {
                // Tab numbers are 1-based here, so position 0 is sent as 1; the following cast
                // assumes the view's context is an Activity.
                EventBus.getDefault().post(SelectTabEvent(position + 1, tabListBeanItem))
                (tv?.context as Activity).finish()
            } else {
                SubscribeTemporaryActivity.newInstance(mItemView.context, tabListBeanItem, position + 1)
            }

        }

    }




}
