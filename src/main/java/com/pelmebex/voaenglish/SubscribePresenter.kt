/*
 * Prepares subscription screen data by reordering tab entries into a subscribed section and a
 * recommended section.
 */
package com.pelmebex.voaenglish

import android.content.Context

class SubscribePresenter : VoaSpecialEnglishBasePresenter<SubscribeView>() {

    /**
     * Numbers items from 1 in their incoming order, then returns a header, the subscribed items
     * with isSubcribe set, a second header and the remaining items. For A, B, C with only B
     * subscribed, the result is header, B(2), header, A(1), C(3). Header rows use type 1, which
     * the adapter shows as titles.
     */
    fun relistData(data: TabListBean, context: Context): List<TabListBeanItem> {
        for ((index1, item1) in data.withIndex()) {
            item1.index = index1 + 1
        }
        val newList = TabListBean()
        val subcribeList = TabListBean()
        val unSubcribeList = TabListBean()
        newList.add(TabListBeanItem("", "", "", "已订阅栏目", 1))
        for (item in data) {
            if (TabDataManager.getInstance().isSubscribe(item.name)) {
                item.isSubcribe = true
                subcribeList.add(item)
            } else {
                unSubcribeList.add(item)
            }
        }
        newList.addAll(subcribeList)
        newList.add(TabListBeanItem("", "", "", "推荐栏目", 1))
        newList.addAll(unSubcribeList)
        return newList
    }

    fun getData() {
    }
}
