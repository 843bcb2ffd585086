package com.pelmebex.voaenglish.main.frame.presenter

import android.content.Context
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.voaenglish.VoaSpecialEnglishBasePresenter
import com.pelmebex.voaenglish.main.ui.fragment.VoaSpecialEnglishView
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.util.MangoNetUtils
import org.greenrobot.eventbus.EventBus

/**
 * Home page presenter: the tab list comes from the base presenter; after a login the user's
 * privileges are fetched for the view.
 */
class VoaSpecialEnglishPresenter : VoaSpecialEnglishBasePresenter<VoaSpecialEnglishView>() {

    /**
     * Holds the latest privilege request so cancel can stop it. Each getUserData call replaces it.
     */
    var eventUser: Event<BaseInfo<String>>? = null

    /**
     * Asks privilege/userPrivilege for the stored user and hands the answer to the view, then
     * posts UpdateUserEvent; with no stored user nothing is asked.
     */
    fun getUserData(context: Context) {
        // With no stored user, no request is made and the view is not called.
        val info = DbUtil.getUserInfo(context) ?: return
        val userId = info.userOpenId
        // One timestamp is sent as a parameter and also signed in the token, so both must come
        // from this value.
        val timestamp = System.currentTimeMillis()
        val params = HashMap<String, String>()
        params["userid"] = userId
        params["timestamp"] = timestamp.toString()
        // Token is the MD5 of userId and timestamp between fixed strings. Changing those strings
        // changes every token.
        params["token"] = MangoNetUtils.md5("mango--$userId$timestamp--mango")
        params["app"] = AppUtil.getAppPackageName(context)

        eventUser = Logic.create(params)
                .action { data, callback ->
                    ApiRequest.serviceWB(VoaApi::class.java) {
                        userPrivilege(data)
                    }.subscribe(context, callback)
                }
                .event()
                .setFailureCallback { _, msg -> view?.showMessage(msg ?: "") }
                .setSuccessCallback { baseInfo ->
                    view?.setUserData(baseInfo)
                    // the login dialog closes (and runs what waits for the login) on this event
                    EventBus.getDefault().post(UpdateUserEvent())
                }
                .start()
    }

    /**
     * Stops the base presenter's tab list request and the privilege request. Either may still be
     * null.
     */
    fun cancel() {
        event?.cencel()
        eventUser?.cencel()
    }
}
