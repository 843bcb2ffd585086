/*
 * Base presenter that fetches the publisher tab list from the VOA API, caches it locally and falls
 * back when the request gives nothing usable. checkTabList sends the request bound to the activity
 * and hands exactly one TabListBean to the view's onGetTabList. On failure, or on a missing or
 * empty result, it passes the cached or built-in list instead. fliterData narrows a list to the
 * entries TabDataManager reports as subscribed. The most recent request Event is kept in the event
 * field.
 */
package com.pelmebex.voaenglish.main.frame.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.google.android.gms.common.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.IVoaSpecialEnglishView
import com.pelmebex.voaenglish.TabDataManager
import com.pelmebex.voaenglish.TabListBean
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic

abstract class VoaSpecialEnglishBasePresenter<V : IVoaSpecialEnglishView?> : BasePresenter<V>() {
    var event: Event<BaseInfo<String>>? = null


    /**
     * 检查是否更新列表
     */
    fun checkTabList(activity: Activity?, view: IVoaSpecialEnglishView) {
        // With no activity there is nothing to bind the request to, so the view is never called.
        if (activity == null) return
        val map = HashMap<String, String>()
        map["app"] = "androidvoa"
        map["subtags"] = "1"
        event = Logic.create(map).action { params, callback ->
            ApiRequest.serviceWB(VoaApi::class.java) { voaApi: VoaApi -> voaApi.appPublisherInfo(params) }
                    .subscribe(activity, callback)
        }.event().setFailureCallback { state: Int, message: String? -> view.onGetTabList(getDefaultTabList(activity)) }
                .setSuccessCallback { info: BaseInfo<String>? ->
                    var bean: TabListBean? = null
                    if (info?.data != null) {
                        bean = Gson().fromJson(info.data, TabListBean::class.java)
                    }

                    // The cache is replaced only by a non-empty list; it is deleted before the
                    // insert, so one cached copy is kept.
                    if (bean != null && !bean.isEmpty()) {
                        DbUtil.delTabListBean(activity)
                        DbUtil.insertTabListBean(activity, Gson().toJson(bean))
                        view.onGetTabList(bean)
                    } else {
                        view.onGetTabList(getDefaultTabList(activity))
                    }
                }.start()

    }

    /**
     * 只保留已订阅的条目，没有订阅时返回原数据
     */
    fun fliterData(data: TabListBean): TabListBean {
        val bean = TabListBean()
        for (item in data) {
            if (TabDataManager.getInstance().isSubscribe(item.name)) {
                bean.add(item)
            }
        }
        // Example: when none of three entries is subscribed, the filtered bean is empty and the
        // original data object itself is returned.
        return if (CollectionUtils.isEmpty(bean)) data else bean
    }

    /**
     * 获取保存到本地的内容，没有时返回默认列表
     */
    private fun getDefaultTabList(mActivity: Context?): TabListBean {
        var bean: TabListBean? = null
        val data = DbUtil.getTabListBean(mActivity)
        // A parse failure is reported to Crashlytics and leaves bean null, so the method falls
        // through to the built-in list.
        if (!TextUtils.isEmpty(data)) {
            try {
                bean = Gson().fromJson(data, TabListBean::class.java)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
        }
        // The fallback is a literal JSON array with a single entry, used when nothing is cached or
        // the cached text could not be parsed.
        return bean
                ?: Gson().fromJson("[{\"publisherName\":\"BBC\",\"description\":\"每日最新BBC英语听力\",\"name\":\"6minuteenglish\",\"icon\":\"http://cdn.example/c540cd5d3358f706d534.png\"}]\n", TabListBean::class.java)
    }

}
