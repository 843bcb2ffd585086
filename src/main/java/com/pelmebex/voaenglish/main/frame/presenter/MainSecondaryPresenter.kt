/*
 * Fetches the secondary tab list for one publisher, turns the JSON string in the response into a
 * SecondaryTabListBean and passes it to the view. A non-empty result is also saved as a raw string
 * in shared preferences. On request failure, null data or an empty list, getDefaultTabList
 * supplies the list instead. It tries that saved string first, then a fixed JSON list chosen by
 * build flavor. Each outcome of getData ends in exactly one onGetTabList call.
 */
package com.pelmebex.voaenglish.main.frame.presenter

import android.content.Context
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.BuildConfig
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBean
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.frame.view.MainSecondaryView
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.logic.callback.FailureCallback
import io.reactivex.disposables.Disposable
import java.util.HashMap

class MainSecondaryPresenter : BasePresenter<MainSecondaryView>() {
    /**
     * Holds the event built by the latest getData call; each call replaces it.
     */
    var event: Event<BaseInfo<String>>? = null
    var itemDatas: SecondaryTabListBean? = null
    var tabData: TabListBeanItem? = null
    /**
     * Sends the tab's name as the "publisher" parameter; the result reaches the view only through
     * the callbacks below.
     */
    fun getData(data: TabListBeanItem, context: Context) {
        val request = java.util.HashMap<String, String>()
        request["publisher"] = data.name
        event = Logic.create<HashMap<String, String>, BaseInfo<String>>(request)
                .action(
                        object : Logic.Action<HashMap<String, String>, BaseInfo<String>> {
                            override fun action(request: HashMap<String, String>, callback: DataCallback<BaseInfo<String>>): Disposable {
                                // Runs getPublisherTabs with the request map and returns the
                                // subscription's Disposable to Logic.
                                return ApiRequest.serviceWB(VoaApi::class.java) { it.getPublisherTabs(request) }.subscribe(context, callback)
                            }
                        })
                .event()
                .setFailureCallback(object : FailureCallback {
                    override fun onFailure(state: Int, message: String) {
                        // State and message are ignored; a failed request still shows a list,
                        // taken from cache or the built-in defaults.
                        view.onGetTabList(getDefaultTabList())
                    }

                })
                .setSuccessCallback {
                    val tempStr = it?.data
                    if (tempStr != null) {
                        val onGetTabList = Gson().fromJson(tempStr, SecondaryTabListBean::class.java)
                        if (onGetTabList != null && !onGetTabList.isEmpty()) {
                            // Only non-empty lists are cached, under the same key that
                            // getDefaultTabList reads, so a later failure shows the last good
                            // list.
                            SharedPreferencesHelper.instance.setValue("getSecondaryTabsString", tempStr)
                            view.onGetTabList(onGetTabList )
                        } else {
                            view.onGetTabList( getDefaultTabList())
                        }
                    } else {
                        view.onGetTabList( getDefaultTabList())
                    }


                }
                .start()
    }

    /**
     * 获取默认列表
     */
    private fun getDefaultTabList(): SecondaryTabListBean {
        // Cache first, then the built-in list for the flavor; the method never returns null.
        var defaultTabList: SecondaryTabListBean? = null
        val cacheTabList = SharedPreferencesHelper.instance.getValue("getSecondaryTabsString")
        // An empty or missing cached string skips parsing and goes straight to the built-in lists.
        if (!TextUtils.isEmpty(cacheTabList)) {
            try {
                defaultTabList = Gson().fromJson(cacheTabList, SecondaryTabListBean::class.java)
            } catch (e: Exception) {
                // A bad cached string is reported and then ignored, so the built-in list is used.
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }

        }
        if (defaultTabList != null) {
            return defaultTabList
        }
        // These three flavors get one fixed tab list; every other flavor gets the list below.
        if (BuildConfig.FLAVOR == "huawei" || BuildConfig.FLAVOR == "six" || BuildConfig.FLAVOR == "voastandard") {
            return Gson().fromJson("[{\"tagId\":\"60fe79b123353c0ba5417060\",\"tagName\":\"六分钟英语\"},{\"tagId\":\"60fe7c7634bfda01e0ecd1c8\",\"tagName\":\"随身英语\"},{\"tagId\":\"60fe7ae823353c0ba54172c1\",\"tagName\":\"地道英语\"},{\"tagId\":\"60fe7d4a34bfda01e0ecd303\",\"tagName\":\"News\"},{\"tagId\":\"60fe7d3a23353c0ba5417763\",\"tagName\":\"英语大破解\"},{\"tagId\":\"6100dd3823353c0ba54aa100\",\"tagName\":\"一分钟英语\"}]", SecondaryTabListBean::class.java)
        }
        return Gson().fromJson("[{\"tagId\":\"60d06011a06dc908f02665be\",\"tagName\":\"News\"},{\"tagId\":\"60d06018f4aeaa0de5a5b590\",\"tagName\":\"自我缇升\"},{\"tagId\":\"60d05ff8f4aeaa0de5a5b56d\",\"tagName\":\"心理学\"},{\"tagId\":\"60e44ea13c029d61323beaae\",\"tagName\":\"健康\"},{\"tagId\":\"60e3084d98db5c2d235c392a\",\"tagName\":\"科技\"}]", SecondaryTabListBean::class.java)
    }

}
