/*
 * Loads the secondary tabs for a publisher and hands them to the view, falling back first to the
 * last cached list and then to a built-in list. A successful, non-empty reply is cached in
 * SharedPreferences under getSecondaryTabsString, and getDefaultTabList reads that cache on later
 * fallbacks.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback

import io.reactivex.disposables.Disposable

class MainSecondaryPresenter : BasePresenter<MainSecondaryView>() {


    fun getData(data: TabListBeanItem, context: Context) {
        val map = HashMap<String, String>()
        map["publisher"] = data.name

        // The request sends only the publisher name. A failure, a null reply and an empty parsed
        // list all end in getDefaultTabList.
        event = Logic.create(map).action(object : Logic.Action<HashMap<String, String>, BaseInfo<String>> {
            override fun action(t: HashMap<String, String>, callback: DataCallback<BaseInfo<String>>): Disposable {
                return ApiRequest.serviceWB(VoaApi::class.java) { api -> api.getPublisherTabs(t) }.subscribe(context, callback)
            }
        }).event().setFailureCallback { state, message ->
            view?.let {

            }
            view?.onGetTabList(getDefaultTabList())
        }.setSuccessCallback { info ->
                info?.let {
                    // If the reply exists but its data is null, neither branch runs and the view
                    // receives no list.
                    it.data?.let {
                        val itemList = Gson().fromJson(it, SecondaryTabListBean::class.java)
                        if (null != itemList && !itemList.isEmpty()) {
                            SharedPreferencesHelper.instance.setValue("getSecondaryTabsString", it)
                            view?.onGetTabList(itemList)
                        }else{
                            view?.onGetTabList(getDefaultTabList())
                        }
                    }
                }?: let{
                    view?.onGetTabList(getDefaultTabList())
                }

        }.start()

    }

    /**
     * Tries the cached JSON first; a parse error is sent to Crashlytics and the code falls
     * through. Without a usable cache, the list comes from a JSON constant chosen by
     * ProjectParameters.CHANNEL_NAME: one constant for the four named channels and another for
     * every other value.
     */
    private fun getDefaultTabList(): SecondaryTabListBean {
        val tabString = SharedPreferencesHelper.instance.getValue("getSecondaryTabsString")
        var itemList:SecondaryTabListBean? = null

        if (!TextUtils.isEmpty(tabString)) { //解析数据
            try {
                itemList = Gson().fromJson(tabString, SecondaryTabListBean::class.java)

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
        }

        // A cached string that parses to a list is returned as is, even when that list is empty.
        if(null!=itemList){
            return itemList
        }

        val defaultTabsCodeString = when (ProjectParameters.CHANNEL_NAME) {
            "huawei", "six", "lecture", "voastandard" -> {
                "[{\"tagId\":\"60fe79b123353c0ba5417060\",\"tagName\":\"六分钟英语\"},{\"tagId\":\"60fe7c7634bfda01e0ecd1c8\",\"tagName\":\"随身英语\"},{\"tagId\":\"60fe7ae823353c0ba54172c1\",\"tagName\":\"地道英语\"},{\"tagId\":\"60fe7d4a34bfda01e0ecd303\",\"tagName\":\"News\"},{\"tagId\":\"60fe7d3a23353c0ba5417763\",\"tagName\":\"英语大破解\"},{\"tagId\":\"6100dd3823353c0ba54aa100\",\"tagName\":\"一分钟英语\"}]"
            }
            else -> {
                "[{\"tagId\":\"60d06011a06dc908f02665be\",\"tagName\":\"News\"},{\"tagId\":\"60d06018f4aeaa0de5a5b590\",\"tagName\":\"自我缇升\"},{\"tagId\":\"60d05ff8f4aeaa0de5a5b56d\",\"tagName\":\"心理学\"},{\"tagId\":\"60e44ea13c029d61323beaae\",\"tagName\":\"健康\"},{\"tagId\":\"60e3084d98db5c2d235c392a\",\"tagName\":\"科技\"}]"
            }
        }
        return Gson().fromJson(
            defaultTabsCodeString
            , SecondaryTabListBean::class.java)
    }

    /**
     * Holds the request last built by getData; each call replaces it.
     */
    var event: Event<BaseInfo<String>>? = null
    var itemDatas: SecondaryTabListBean? = null

    var tabData:TabListBeanItem? = null
}
