/*
 * Gives login presenters shared WeChat sign-in and sign-out steps. weixinLogin sends an auth
 * request through the WeChat OpenSDK, or shows a message when the app is missing or unsupported.
 * unLogin clears the session through UserManger, shows a toast, and calls the subclass's
 * setLoginView with null so the screen shows the logged-out state.
 */
package com.pelmebex.voaenglish.login

import android.app.Activity
import android.content.Context
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DoublePressed
import com.pelmebex.voaenglish.manager.UserManger
import com.pelmebex.voaenglish.util.Util
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valtalia.base.frame.mosby.delegate.MvpView
import com.valtalia.database.dao.VoaUserInfo

abstract class BaseLoginPresenter<V : MvpView?> : BasePresenter<V>() {
    fun weixinLogin(mActivity: Activity) {
        // When DoublePressed.onDoublePressed(false, 500) reports a repeat press, the call returns
        // without sending anything.
        if (DoublePressed.onDoublePressed(false, 500)) {
            return
        }
        if (Util.isWXAppInstalledAndSupported(mActivity)) {
            val req = SendAuth.Req()
            // The scope asks for user info, and the state field carries this app's package name.
            req.scope = "snsapi_userinfo"
            req.state = AppUtil.getAppPackageName(mActivity)
            val wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true)
            wxapi.registerApp("YOUR_WX_APP_ID")
            wxapi.sendReq(req)
        } else {
            showMessage("您未安装该第三方应用，无法获取用户信息！", mActivity)
        }
    }

    /**
     * 设置登录界面
     * @param userInfo
     */
    abstract fun setLoginView(userInfo: VoaUserInfo?)
    /**
     * Logs out first, then toasts, then calls setLoginView(null) so the subclass redraws for no
     * user.
     */
    fun unLogin(context: Context) {
        UserManger.loginout(context)
        AlertUtil.showDeftToast(context, "注销成功")
        setLoginView(null)
    }
}
