/*
 * Loads pages of VoaInfo articles for one tab and hands them to the view. getData picks the
 * first-tab path when isFirstTab is set; there the "favorite" tab shows FavoriteManager's list and
 * any other tab goes to the network path. The network path sends the shared map with a skip offset
 * and advances skip by limit after each non-empty page. Offline, only the first page is served,
 * from the database copy. cleanIndicatePoint resets the paging counters, and onResume reloads
 * favorites when FavoriteManager marks them changed.
 */
package com.pelmebex.voaenglish.main.frame.presenter

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBeanItem
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.main.frame.view.VoaSpecialEnglishListView
import com.pelmebex.voaenglish.manager.FavoriteManager
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.logic.callback.FailureCallback
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.util.NetworkUtil
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class VoaSpecialEnglishListPresenter : BasePresenter<VoaSpecialEnglishListView>() {

    /**
     * Replaced on each network request; cancel() cancels whichever one is current.
     */
    var event: Event<BaseInfo<String>>? = null
    var eventUser: Event<BaseInfo<String>>? = null
    var position = 0
    var tabData: TabListBeanItem? = null
    var tabSecondaryData: SecondaryTabListBeanItem? = null
    /**
     * Offset sent as "skip": 0 on the first page, then 10, 20 and so on.
     */
    var skip = 0
    /**
     * Chooses both the route in getData and which counter isFirstData checks.
     */
    var isFirstTab = true

    /**
     * Kept as a string because it goes into the map, and parsed with toInt to advance skip.
     */
    val limit = "10"
    /**
     * Reused across requests, so every key set by an earlier call is sent again unless
     * overwritten.
     */
    var map = HashMap<String, String>()
    /**
     * -1 marks the first page in first-tab mode; here it is only ever reset, and the maxId
     * parameters of getData and getFirstTabData shadow it.
     */
    var maxId = -1

    init {
        map.put("limit", "10")
        map.put("platform", "android")
    }

    /**
     * 清空指标
     */
    fun cleanIndicatePoint() {
        maxId = -1
        skip = 0
    }

    /**
     * For example, with isFirstTab false and skip 10 this returns false, so offline loading shows
     * the network message instead of database data.
     */
    fun isFirstData(): Boolean {
        return if (isFirstTab) {
            maxId == -1
        } else {
            skip == 0
        }
    }

    fun getSecondTabData(context: Context) {
        // A null tab name or tag id is sent as an empty string rather than leaving the key unset.
        map.put("publisher", if (tabData?.name == null) "" else tabData?.name!!)
        map.put("limit", limit)
        map.put("syncText", "1")
        map.put("skip", skip.toString())
        map.put("tagId", if (tabSecondaryData?.tagId == null) "" else tabSecondaryData?.tagId!!)
        if (NetworkUtil.isConnected(context)) {
            event = Logic.create<HashMap<String, String>, BaseInfo<String>>(map)
                    .action(
                            object : Logic.Action<HashMap<String, String>, BaseInfo<String>> {
                                override fun action(request: HashMap<String, String>, callback: DataCallback<BaseInfo<String>>): Disposable {
                                    return ApiRequest.serviceWB(VoaApi::class.java) { it.getVoaInfoList(request) }.subscribe(context, callback)
                                }
                            })
                    .event()
                    .setFailureCallback(
                            FailureCallback { _, msg -> view?.showMessage(msg) })
                    .setSuccessCallback { info: BaseInfo<String>? ->
                        val tempStr = info?.data
                        if (tempStr != null) {
                            // An empty string means no more items: loading ends and skip stays
                            // where it was. Null data calls nothing on the view.
                            if (!TextUtils.isEmpty(tempStr)) {
                                val onGetTabList = Gson().fromJson(tempStr, Array<VoaInfo>::class.java)?.toMutableList()
                                view?.setData(onGetTabList, if (tabSecondaryData?.tagId == null) "" else tabSecondaryData?.tagId!!)
                                // Advances only after a page was handed over, e.g. 0 to 10.
                                skip += limit.toInt()
                            } else {
                                view?.finishLoad()
                            }
                        }
                    }
                    .start()
        } else {
            // Offline, the first page is read from the database; later pages get null data plus
            // the no-network message.
            if (isFirstData()) {
                getDbData(context, if (tabSecondaryData?.tagId == null) "" else tabSecondaryData?.tagId!!)
            } else {
                view?.setData(null, "")
                view?.showMessage("暂时无法连接网络，请检查网络设置")
            }
        }
    }

    fun getFirstTabData(context: Context, maxId: Int) {
        val userFavoriteName = VOAF
        // Favorites are not paged: only maxId -1 shows the whole list, and any later page just
        // ends loading.
        if (userFavoriteName == tabData?.name) {
            if (maxId == -1) {
                view?.setData(FavoriteManager.getInstance().infos, userFavoriteName)
            } else {
                view?.finishLoad()
            }
        } else {
            getSecondTabData(context)
        }
    }

    /**
     * If parsing fails the list stays empty, yet the view still gets it along with the no-network
     * message.
     */
    private fun getDbData(context: Context, voaType: String) {
        var dbInfos = ArrayList<VoaInfo>()
        var gson = Gson()
        var userListType = object : TypeToken<List<VoaInfo>>() {}.type
        try {
            dbInfos.addAll(gson.fromJson<List<VoaInfo>>(DbUtil.getVoaInfoListBean(context, voaType), userListType))
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            exception.printStackTrace()
        }
        view?.setData(dbInfos, voaType)
        view?.showMessage("暂时无法连接网络，请检查网络设置")
    }


    /**
     * 加载数据
     */
    fun getData(context: Context, maxId: Int) {
        if (isFirstTab) {
            getFirstTabData(context, maxId)
        } else {
            getSecondTabData(context)
        }
    }

    /**
     * 取消所有请求
     */
    fun cancel() {
        event?.cencel()
        eventUser?.cencel()
    }


    /**
     * Called on ON_RESUME once the presenter is registered as a lifecycle observer. Clearing
     * isChanged stops the next resume from reloading an unchanged list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val userFavoriteName =VOAF
        if (userFavoriteName == tabData?.name && FavoriteManager.getInstance().isChanged) {
            cleanIndicatePoint()
            view?.setData(FavoriteManager.getInstance().infos, userFavoriteName)
            FavoriteManager.getInstance().isChanged = false
        }
    }

    companion object {
        /**
         * Tab name that sends first-tab loading to the local favorites list instead of the
         * network.
         */
        val VOAF = "favorite"
    }

}
