/*
 * Loads the list of publisher tabs for the view from a remote publisher-info request and passes it
 * to the view. The app key sent with the request depends on the build channel. A non-empty result
 * is cached in the database. On failure, on empty data or on an empty list, the view gets the
 * cached copy, or a built-in single-tab list if there is none. For the lecture package,
 * checkTabList first calls getEnglishNews and inserts the tab it returns before caching and
 * delivering. Both request methods store their request in the shared event field, so the nested
 * call replaces the outer reference.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.android.gms.common.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic

abstract class VoaSpecialEnglishBasePresenter<V : IVoaSpecialEnglishView> : BasePresenter<V>() {

    /**
     * Holds the most recently started request from checkTabList or getEnglishNews; each call
     * overwrites it.
     */
    var event: Event<BaseInfo<String>>? = null

    fun checkTabList(activity: Activity, view: IVoaSpecialEnglishView) {
        val map = HashMap<String, String>()
        // Any channel not listed here, including an unexpected one, falls through to the
        // androidvoaspecial key.
        when (ProjectParameters.CHANNEL_NAME) {
            "huawei" -> map["app"] = "androidvoa"
            "six" -> map["app"] = "androidsixminenglish1"
            "lecture" -> map["app"] = "androidted"
            "voastandard" -> map["app"] = "androidvoastandard"
            else -> map["app"] = "androidvoaspecial"
        }
        map["subtags"] = "1"

        // Nothing is sent until start() at the end of the chain; the failure callback ignores the
        // error and code and shows the fallback list.
        event = Logic.create(map)
                .action { params, callback ->
                    ApiRequest.serviceWB(VoaApi::class.java) {
                        appPublisherInfo(params)
                    }.subscribe(activity, callback)

                }
                .event()
                .setFailureCallback { t, code -> view.onGetTabList(getDefaultTabList(activity)) }
                .setSuccessCallback { baseInfo ->
                    if (baseInfo?.data == null) {
                        view.onGetTabList(getDefaultTabList(activity))
                        return@setSuccessCallback
                    }
                    // data is a JSON array string; TabListBean is iterated and indexed like a
                    // list.
                    val tabList = Gson().fromJson(baseInfo.data, TabListBean::class.java)
                    // An empty list is not cached, so a previously saved non-empty list stays
                    // available to getDefaultTabList.
                    if (tabList == null || tabList.isEmpty()) {
                        view.onGetTabList(getDefaultTabList(activity))
                    } else {
                        // The view is updated only inside getEnglishNews's callback; when that
                        // request fails the callback receives null and the server list is
                        // delivered unchanged.
                        if (activity.packageName == "com.pelmebex.lecture") {
                            getEnglishNews(activity) {
                                if (it != null) {
                                    // Index 1 puts the extra tab right after the first server tab;
                                    // the list is known to be non-empty here.
                                    tabList.add(1, it)
                                }
                                // The old cached copy is removed and the new one written before
                                // the view is updated, so later fallbacks see this list.
                                DbUtil.delTabListBean(activity)
                                DbUtil.insertTabListBean(activity, Gson().toJson(tabList))
                                view.onGetTabList(tabList)
                            }
                        } else {
                            DbUtil.delTabListBean(activity)
                            DbUtil.insertTabListBean(activity, Gson().toJson(tabList))
                            view.onGetTabList(tabList)
                        }
                    }

                }
                .start()

    }

    fun getEnglishNews(activity: Activity, callBack: (TabListBeanItem?) -> Unit) {
        val map = HashMap<String, String>()
        map["app"] = "ted1"

        event = Logic.create(map)
                .action { params, callback ->
                    ApiRequest.serviceWB(VoaApi::class.java) {
                        appPublisherInfoV2(params)
                    }.subscribe(activity, callback)
                }
                .event()
                .setFailureCallback { _, _ -> callBack(null) }
                .setSuccessCallback { baseInfo ->
                    val data = baseInfo?.data
                    if (data == null) {
                        callBack(null)
                        return@setSuccessCallback
                    }
                    // Each element is an object holding a publisherInfo array; e.g.
                    // [{publisherInfo:[a,b]},{publisherInfo:[c]}] flattens to [a,b,c].
                    val list: MutableList<Map<String, Any>> = Gson().fromJson(data, MutableList::class.java) as MutableList<Map<String, Any>>
                    val p: MutableList<Any?> = mutableListOf()
                    list.forEach {
                        val data1 = it["publisherInfo"]
                        p.addAll(data1 as List<*>)
                    }
                    // Serializing the flattened maps and parsing them again turns them into typed
                    // TabListBeanItem objects.
                    val jsonStr = Gson().toJson(p)
                    val tabList = Gson().fromJson(jsonStr, TabListBean::class.java)
                    // Yields the first item named englishnews, or null when none matches.
                    callBack(tabList.filter { it -> it.name == "englishnews" }.firstOrNull())
                }
                .start()


    }


    fun getDefaultTabList(context: Context): TabListBean {
        var list: TabListBean? = null
        //获取在数据库中的tab列表
        val jsonStr = DbUtil.getTabListBean(context)
        // A cache that fails to parse is reported to Crashlytics and treated as absent.
        if (!jsonStr.isNullOrEmpty()) {
            try {
                list = Gson().fromJson(jsonStr, TabListBean::class.java)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
        }

        // A parsed cache is returned as is; checkTabList never stores an empty list.
        if (list != null) {
            return list
        }
        when (ProjectParameters.CHANNEL_NAME) {
            "huawei", "six", "voastandard" -> return Gson().fromJson<TabListBean>("""[{"publisherName":"BBC","description":"每日最新BBC英语听力","name":"6minuteenglish","icon":"http://cdn.example/c540cd5d3358f706d534.png"}]
""", TabListBean::class.java)
            else -> return Gson().fromJson<TabListBean>("""[
    {
        "publisherName":"VOA慢速",
        "description":"每日最新BBC英语听力",
        "name":"voaspecial",
        "icon":"http://cdn.example/c540cd5d3358f706d534.png"
    }
]""", TabListBean::class.java)
        }
    }


    /**
     * Keeps subscribed tabs in their original order, e.g. [a,b,c] with only b subscribed gives
     * [b]; with none subscribed, the same input instance is returned, not a copy.
     */
    fun filterData(subList: TabListBean): TabListBean {
        val tabs = TabListBean()
        for (tab in subList) {
            if (TabDataManager.getInstance().isSubscribe(tab.name)) {
                tabs.add(tab)
            }
        }

        //没有订阅的项目时返回原列表
        return if (CollectionUtils.isEmpty(tabs)) {
            subList
        } else {
            tabs
        }
    }

}
