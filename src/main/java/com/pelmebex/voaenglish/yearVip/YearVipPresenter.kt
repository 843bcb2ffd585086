/*
 * Runs the network work for a purchase screen. It gives the base buy presenter this project's
 * WeChat key. It loads a publisher's lessons and hands them to the view, and it reports a user's
 * subscription to a publisher. Each request builds a parameter map and passes it through Logic
 * into a VoaApi call, subscribed with the caller's context. The lesson and upload events are kept
 * in fields so that cancel can stop them along with the base class work.
 */
package com.pelmebex.voaenglish.yearVip

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.ProjectParameters
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.VoaInfo
import java.util.Collections

class YearVipPresenter : BaseBuyPresenter<YearVipView>() {

    public override fun getAppWechatKey(): String {
        return ProjectParameters.APP_WECHAT_KEY
    }

    /**
     * Cancels the base purchase work first, then any lesson or upload request still held; a field
     * left null because its method never ran is skipped by the safe call.
     */
    public override fun cancel() {
        super.cancel()
        eventGetLessons?.cencel()
        eventUploadSubscriptionStatus?.cencel()
    }

    /**
     * Holds only the latest lesson request, since each getLessons call overwrites it, so cancel
     * reaches just the newest one.
     */
    var eventGetLessons: Event<BaseInfo<String?>>? = null
    fun getLessons(context: Context, subject: String) {
        val getVoaInfoListParams: MutableMap<String, String?> = java.util.HashMap()
        // Every query value is sent as a string; limit, syncText and isReverseOrder are fixed and
        // only publisher varies per call.
        getVoaInfoListParams["limit"] = (100).toString()
        getVoaInfoListParams["publisher"] = subject
        getVoaInfoListParams["syncText"] = (1).toString()
        getVoaInfoListParams["isReverseOrder"] = true.toString()
        eventGetLessons = Logic.create<Map<String, String?>>(getVoaInfoListParams)
            .action<BaseInfo<String?>> { parameterMap, dataCallback ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api ->
                    api.getLessons(
                        parameterMap
                    )
                }.subscribe(context, dataCallback)
            }
            .event()
            .setFailureCallback { errorCode, errorMsg -> }
            .setSuccessCallback { content ->
                if (content != null) {
                    val data = content.data
                    // The reply body is a JSON array string; a null or empty body leaves the view
                    // untouched.
                    if (data != null && !TextUtils.isEmpty(data)) {
                        val response =
                            Gson().fromJson<Array<VoaInfo>>(data, Array<VoaInfo>::class.java)
                        val voaInfoList = response.toMutableList()
                        // 第一项标题以 2 开头时交换前两项
                        val title = voaInfoList.firstOrNull()?.data?.title
                        // Example: titles [" 2 Words", "Intro"] become ["Intro", " 2 Words"],
                        // because the title is trimmed before the check; a one-item list is left
                        // as is since there is nothing to swap with.
                        if (title?.trim()?.startsWith('2') == true && voaInfoList.size > 1) {
                            Collections.swap(voaInfoList, 0, 1)
                        }
                        // If no view is attached, the safe call drops the list.
                        view?.setData(voaInfoList)
                    }
                }
            }
            .start()
    }

    /**
     * Requests publisher info for the fixed key "androidtedvip"; this event is not stored, so
     * cancel cannot stop it.
     */
    fun getContent(context: Context) {
        Logic.create<String>("androidtedvip")
            .action<BaseInfo<String?>> { parameterMap, dataCallback ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api ->
                    api.getPublisherInfo(
                        parameterMap
                    )
                }.subscribe(context, dataCallback)
            }
            .event()
            .setFailureCallback { errorCode, errorMsg -> }
            .setSuccessCallback { content ->
                if (content != null) {
                    val publisherInfo = content.data
                }
            }
            .start()
    }

    /**
     * 上传订阅状态
     */
    var eventUploadSubscriptionStatus: Event<BaseInfo<String?>>? = null
    /**
     * Sends no request when no user info or open id is stored; otherwise it posts the open id as
     * subscriberId with the publisher, and the reply body is not read.
     */
    fun uploadSubscriptionStatus(context: Context, subject: String) {
        val userInfo = UserManger.getUserInfo(context)
        val userOpenId = userInfo?.userOpenId ?: return
        val params: MutableMap<String, String?> = HashMap()
        params["subscriberId"] = userOpenId
        params["publisher"] = subject
        eventUploadSubscriptionStatus = Logic.create<Map<String, String?>>(params)
            .action<BaseInfo<String?>> { parameterMap, dataCallback ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api ->
                    api.uploadSubscriptionStatus(
                        parameterMap
                    )
                }.subscribe(context, dataCallback)
            }
            .event()
            .setFailureCallback { errorCode, errorMsg -> }
            .setSuccessCallback { content -> }
            .start()
    }
}
