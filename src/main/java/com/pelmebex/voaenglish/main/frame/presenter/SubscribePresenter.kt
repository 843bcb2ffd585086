/*
 * Turns a flat tab list into a sectioned list for the subscribe screen. It holds a header row, the
 * subscribed tabs, a second header row, then the remaining tabs, each group in input order.
 */
package com.pelmebex.voaenglish.main.frame.presenter

import android.content.Context
import com.pelmebex.voaenglish.main.entity.TabListBean
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.frame.view.SubscribeView
import com.pelmebex.voaenglish.manager.TabDataManager

class SubscribePresenter : VoaSpecialEnglishBasePresenter<SubscribeView>() {
    fun getData() {
    }

    fun relistData(data: TabListBean, context: Context): List<TabListBeanItem> {
        // Numbers the caller's items in place from 1, so the third tab gets index 3, whichever
        // section it ends up in.
        data.forEachIndexed { index, tempData -> tempData.index = index + 1 }
        val resutData = TabListBean()

        val subscribeData = TabListBean()
        val unSubscribeData = TabListBean()
        // Header rows are ordinary items with empty strings, so the returned list mixes headers
        // and tabs.
        val item = TabListBeanItem("", "", "", "已订阅栏目", 1)
        resutData.add(item)
        data.forEach { tempData ->
            if (TabDataManager.getInstance().isSubscribe(tempData.name)) {
                // Only ever set to true here; unsubscribed items keep whatever flag they already
                // had.
                tempData.isSubcribe = true
                subscribeData.add(tempData)
            } else {
                unSubscribeData.add(tempData)
            }
        }
        resutData.addAll(subscribeData)

        val itemRecommend = TabListBeanItem("", "", "", "推荐栏目", 1)
        resutData.add(itemRecommend)
        resutData.addAll(unSubscribeData)
        return resutData
    }

}
