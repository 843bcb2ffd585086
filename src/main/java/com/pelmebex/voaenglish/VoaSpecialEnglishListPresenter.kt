/*
 * Loads one tab's article list page by page and passes each page to the view. Paging uses a skip
 * offset that advances by limit. getData sends the first tab through getFirstTabData, which serves
 * favorites from memory; every other case builds the shared request map in getSecondTabData and
 * fetches a page. The first page is cached per tag or publisher, and if a first-page request
 * fails, the cached page is shown instead. cleanIndicatePoint resets the paging state when a
 * RefreshEvent arrives or the favorites change. EventBus registration follows the create and
 * destroy lifecycle callbacks.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.reflect.TypeToken
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.AppUtil
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.Subscribe

class VoaSpecialEnglishListPresenter : BasePresenter<VoaSpecialEnglishListView?>() {
    /**
     * Latest list request; cancel() stops it.
     */
    var event: Event<BaseInfo<String>>? = null
    var eventUser: Event<BaseInfo<String>>? = null
    /**
     * Set after an empty page or the one-shot favorites load; blocks further requests until
     * cleanIndicatePoint clears it.
     */
    var noMoreData = false

    var skip = 0
    var tabData: TabListBeanItem? = null
    var tabSecondaryData: SecondaryTabListBeanItem? = null
    var isFirstTab = true
    var position: Int = -1

    /**
     * Sent as the page size and also parsed to advance skip by 20 per page.
     */
    val limit = "20"
    /**
     * The same map is reused for every request, so keys put by earlier calls stay unless
     * overwritten.
     */
    var map: HashMap<String, String> = HashMap()

    /**
     * -1 marks that nothing has loaded yet on the first tab; reset by cleanIndicatePoint.
     */
    var maxId: Int = -1

    companion object {
        /**
         * Shared by all instances; an empty value means the filter is not sent.
         */
        var levelType: String = ""
        var accentType = ""
    }

    init {
        map["limit"] = limit
        map["platform"] = "android"
    }


    fun cleanIndicatePoint() {
        maxId = -1
        skip = 0
        noMoreData = false
    }

    /**
     * Decides whether a failed request may fall back to the cached first page: the first tab
     * checks maxId, other tabs check skip == 0.
     */
    val isFirstData: Boolean
        get() {
            if (isFirstTab) {
                return maxId == -1
            }
            return skip == 0
        }

    private fun getSecondTabData(context: Context) {
        // Only ends the view's loading state, without a request.
        if (noMoreData) {
            //是否没有更多数据了，防止不必要的网络请求
            val view: VoaSpecialEnglishListView? = view
            view?.finishLoad()
            return
        }
        map["publisher"] = tabData?.name ?: ""
        map["limit"] = limit
        map["syncText"] = "1"
        map["skip"] = skip.toString()
        // Sent as an empty string when there is no secondary tag.
        map["tagId"] = tabSecondaryData?.tagId ?: ""
        if (!TextUtils.isEmpty(levelType)) {
            map["level"] = levelType
        }
        if (!TextUtils.isEmpty(accentType)) {
            map["accent"] = accentType
        }

        event = Logic.create(map)
                .action { params, callback ->
                    ApiRequest.serviceWB(VoaApi::class.java) {
                        getVoaInfoList(params)
                    }.subscribe(context, callback)
                }
                .event()
                .setFailureCallback { t, code ->
                    if (isFirstData) {
                        // Uses the same key that the success path caches under, so the last stored
                        // first page is shown; later pages instead show a timeout message.
                        getDbData(context, tabSecondaryData?.tagId ?: tabData?.name ?: "")
                    } else {
                        val view: VoaSpecialEnglishListView? = view
                        view?.setData(null, "")
                        view?.showMessage("请求超时，请检查网络后重试")
                    }
                }
                .setSuccessCallback { baseInfo ->
                    if (baseInfo?.data == null) {
                        return@setSuccessCallback
                    }
                    //内容为空或带有status字段时视为错误返回
                    if (TextUtils.isEmpty(baseInfo.data) || baseInfo.data!!.contains("\"status\":")) {
                        Log.e("GetTabList", "ERROR!!! content:" + baseInfo.data)
                        view?.finishLoad()
                        return@setSuccessCallback
                    }
                    val list: MutableList<VoaInfo>? = Gson().fromJson(baseInfo.data, Array<VoaInfo>::class.java)?.toMutableList()
                    // The first page is kept per tag (per publisher on a page without a tag) for getDbData.
                    if (skip == 0) DbUtil.insertVoaInfoListBean(context, baseInfo.data, tabSecondaryData?.tagId ?: tabData?.name ?: "")
                    val view: VoaSpecialEnglishListView? = view
                    view?.setData(list, tabSecondaryData?.tagId ?: "")
                    // A null list is not treated as empty, so skip still advances; e.g. skip goes
                    // 0, 20, 40 over three non-empty pages.
                    if (list?.isEmpty() == true) {
                        //有时返回就是空，需要自己赋值给定是否有更多数据
                        noMoreData = true
                    } else {
                        skip += limit.toInt()
                    }

                }
                .start()
    }

    /**
     * For the favorites tab, maxId -1 delivers the whole in-memory list at once and sets
     * noMoreData; any other maxId only ends loading.
     */
    fun getFirstTabData(context: Context, maxId: Int) {
        if (ProjectParameters.VOAF == tabData?.name) {
            //收藏页
            if (maxId == -1) {
                noMoreData = true
                val view: VoaSpecialEnglishListView? = view
                view?.setData(FavoriteManager.getInstance().infos, ProjectParameters.VOAF)
                return
            } else {
                val view: VoaSpecialEnglishListView? = view
                view?.finishLoad()
                return
            }
        }
        getSecondTabData(context)
    }


    /**
     * Shows the cached page for the key; any read or parse failure is reported and leaves the list
     * empty, so the view still receives a list.
     */
    private fun getDbData(context: Context, tagId: String) {
        val list = mutableListOf<VoaInfo>()
        val gs = Gson()
        // The TypeToken keeps the generic element type that a plain class literal would lose.
        val type = object : TypeToken<List<VoaInfo>>() {}.type

        try {
            list.addAll(gs.fromJson<List<VoaInfo>>(DbUtil.getVoaInfoListBean(context, tagId), type))

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }

        val view: VoaSpecialEnglishListView? = view
        view?.setData(list, tagId)
    }

    /**
     * maxId only matters on the first tab.
     */
    fun getData(context: Context, maxId: Int) {
        if (isFirstTab) {
            getFirstTabData(context, maxId)
        } else {
            getSecondTabData(context)
        }
    }

    fun cancel() {
        if (event != null) {
            event!!.cencel()
        }
        if (eventUser != null) {
            eventUser!!.cencel()
        }
    }

    /**
     * Skipped when the view has no activity; otherwise paging is reset, so maxId is -1 and the
     * first page is reloaded.
     */
    @Subscribe
    fun onRefreshEvent(event: RefreshEvent) {
        view?.mActivity?.let {
            cleanIndicatePoint()
            getData(it, maxId)
        }
    }

    /**
     * Registering here and unregistering on destroy limits RefreshEvent delivery to the time
     * between these two callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Only the favorites tab reloads, and only when the favorites changed; clearing the flag
        // afterwards prevents a repeat on the next resume.
        if (ProjectParameters.VOAF == tabData?.name && FavoriteManager.getInstance().isChanged) {
            cleanIndicatePoint()
            val view: VoaSpecialEnglishListView? = view
            view?.setData(FavoriteManager.getInstance().infos, ProjectParameters.VOAF)
            FavoriteManager.getInstance().isChanged = false
        }

    }
}
