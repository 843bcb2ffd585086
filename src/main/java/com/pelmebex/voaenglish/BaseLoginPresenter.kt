/*
 * Starts WeChat authorization and handles logout for presenters; subclasses implement setLoginView
 * to show the logged-in state, and receive null after logout. weixinLogin returns early on a
 * repeated tap or an existing login. Otherwise it sends an authorization request, whose response
 * arrives asynchronously through the WeChat SDK rather than as a return value.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DoublePressed
import com.pelmebex.common.utils.UserManger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valtalia.base.frame.mosby.delegate.MvpView
import com.valtalia.database.dao.VoaUserInfo

abstract class BaseLoginPresenter<V : MvpView> : BasePresenter<V>() {

    fun weixinLogin(mActivity: Activity) {
        // Drops the call when DoublePressed reports a repeat within the 500L window, so fast taps
        // do not send duplicate requests.
        if (DoublePressed.onDoublePressed(false, 500L)) {
            return
        }

        val context: Context = mActivity
        if (UserManger.isLogined(context)) {
            return
        }
        if (Util.isWXAppInstalledAndSupported(context)) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The state is the app's package name; WeChat echoes it back with the response.
            req.state = AppUtil.getAppPackageName(context)

            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, ProjectParameters.APP_WECHAT_KEY, true)
            // The app must be registered with its key before sendReq is called.
            iwxapi.registerApp(ProjectParameters.APP_WECHAT_KEY)
            iwxapi.sendReq(req)
        } else {
            showMessage("您未安装该第三方应用，无法获取用户信息！", context)
        }
    }


    fun unLogin(context: Context) {
        UserManger.loginOut(context)
        AlertUtil.showDeftToast(context, "注销成功")
        // Passing null lets the subclass reset its UI to logged-out.
        setLoginView(null)
    }


    abstract fun setLoginView(userInfo: VoaUserInfo?)
}
