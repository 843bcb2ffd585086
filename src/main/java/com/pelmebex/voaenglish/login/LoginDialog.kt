/*
 * Shows the login screen full-screen and closes it once login finishes. onCreate builds the
 * content from LoginView, whose close button dismisses the dialog, and subscribes to the WeChat
 * login observable and to EventBus; dismiss undoes both subscriptions. A failed WeChat result only
 * raises a toast, while an UpdateUserEvent from any login path dismisses the dialog and then runs
 * afterLoginHandle.
 */
package com.pelmebex.voaenglish.login

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.voaenglish.WeChatInfo
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.wxapi.WechatLoginObservable
import com.valtalia.base.utils.AlertUtil
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginDialog(val mActivity: Activity,val afterLoginHandle:()->Unit) : Dialog(mActivity, R.style.FullScreenDialogStyle),Observer {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LoginView(mActivity){dismiss()}.getDialogView(mActivity))
        WechatLoginObservable.getInstance().addObserver(this)
        EventBus.getDefault().register(this)
    }

    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
        WechatLoginObservable.getInstance().deleteObserver(this)
    }

    override fun update(o: Observable?, arg: Any?) {
        // A WeChatInfo result does nothing here, because the dialog closes on the later
        // UpdateUserEvent instead; any other argument, null included, counts as a failure.
        if(o is WechatLoginObservable) when (arg) {
            is WeChatInfo -> {
            }
            else -> {
                AlertUtil.showFailedToast(mActivity,"登录失败，请重试")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserEvent(event: UpdateUserEvent){
        dismiss()
        afterLoginHandle()
    }
}
