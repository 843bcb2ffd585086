/*
 * Fetches subscriber and paid-lesson counts for the subject named by mName. Each request is a
 * Logic chain with mName as its key. The response's data string is parsed with Gson into the
 * matching response type, and the parsed data goes to the view. The lesson count is also posted on
 * EventBus, tagged with mName, where YearVipActivity picks it up. Failures are ignored, and both
 * events are kept so cancel can stop them.
 */
package com.pelmebex.voaenglish.yearVip

import android.content.Context

import com.google.gson.Gson
import com.pelmebex.common.base.BasePresenter
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic

import org.greenrobot.eventbus.EventBus

class YearVipIntroductionPresenter: BasePresenter<YearVipIntroductionView>() {

    var eventGetSubscribedUsers: Event<BaseInfo<String>>? = null
    var eventGetLessonNumber: Event<BaseInfo<String>>? = null

    var mName = ""

    fun getSubscribedUsers(context: Context) {
        // mName is read when the chain is built, so it must be set before this call.
        eventGetSubscribedUsers = Logic.create(mName)
            .action { key, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) {
                    it.getSubscribedUsers(key)
                }.subscribe(context, callback)
            }
            .event()
            .setFailureCallback { _, _ ->

            }
            .setSuccessCallback {

                if (it != null) {
                    // A null data string or a null Gson result ends the callback without touching
                    // the view.
                    val data = it.data ?: return@setSuccessCallback
                    val result = Gson().fromJson(data, SubscribedUsersResponse::class.java) ?: return@setSuccessCallback
                    view?.setSubscribedUsers(result.data)
                }
            }
            .start()
    }

    fun getLessonNumber(context: Context) {
        eventGetLessonNumber = Logic.create(mName)
            .action { key, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) {
                    it.getPaidPublishedCount(key)
                }.subscribe(context, callback)
            }
            .event()
            .setFailureCallback { _, _ ->

            }
            .setSuccessCallback {

                if (it != null) {
                    val data = it.data ?: return@setSuccessCallback
                    val result = Gson().fromJson(data, LessonNumberResponse::class.java) ?: return@setSuccessCallback
                    view?.setLessonNumber(result.data)
                    // The event carries mName so that listeners can ignore counts for other
                    // subjects.
                    EventBus.getDefault().post(LessonNumberEvent(result.data,mName))
                }
            }.start()
    }

    fun cancel() {
        // A request that was never started is null and is skipped by the safe call.
        eventGetSubscribedUsers?.cencel()
        eventGetLessonNumber?.cencel()
    }
}
