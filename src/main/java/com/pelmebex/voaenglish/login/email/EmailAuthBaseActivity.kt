/*
 * Shared base for e-mail login screens: it validates input, stores a LeanCloud user locally and
 * then fetches that user's privileges from the server. handleLeanCloudLogin writes the user with
 * DbUtil and posts InsertUserEvent, then syncUserPrivilege reads the stored user back, signs a
 * request and saves any VIP data returned. Success and failure both hide loading, post
 * UpdateUserEvent and call onFinished, so listeners such as the login dialog close either way.
 */
package com.pelmebex.voaenglish.login.email

import android.text.TextUtils
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import cn.leancloud.AVUser
import com.google.gson.Gson
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.UpdateUserEvent
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.NetVoaUserInfo
import com.valtalia.net.util.MangoNetUtils
import org.greenrobot.eventbus.EventBus

abstract class EmailAuthBaseActivity : AppCompatActivity() {
    protected var loadingDialog: LoadingDialog? = null
    /**
     * Holds the in-flight privilege request so that onDestroy can cancel it.
     */
    protected var privilegeEvent: Event<BaseInfo<String>>? = null

    protected fun showLoading(show: Boolean) {
        if (show) {
            // Created lazily and reused, so repeated calls show the same dialog.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /** Shows what is missing or wrong in the e-mail and password; true when both will do. */
    protected fun checkInput(email: String, password: String): Boolean {
        if (TextUtils.isEmpty(email)) {
            AlertUtil.showFailedToast(this, "请填写邮箱")
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AlertUtil.showFailedToast(this, "请填写正确的邮箱")
            return false
        }
        // Length is checked after the caller's trim: "abcd" fails and "abcde" passes.
        if (TextUtils.isEmpty(password) || password.length < 5) {
            AlertUtil.showFailedToast(this, "请填写至少5位的密码")
            return false
        }
        return true
    }

    protected fun handleLeanCloudLogin(
        user: AVUser,
        fallbackEmail: String,
        successMessage: String = "登录成功",
        onFinished: () -> Unit,
    ) {
        val name = user.getString("displayName") ?: user.getString("email") ?: fallbackEmail
        val avatar = user.getString("profileImageUrl") ?: ""
        val token = user.sessionToken ?: ""
        // A name that is present but blank, such as an empty displayName, is replaced by the
        // e-mail the user typed.
        val userName = if (name.isNullOrBlank()) fallbackEmail else name
        val userInfo = DbUtil.insertUser(this, userName, avatar, token, user.objectId)
        EventBus.getDefault().post(InsertUserEvent(userInfo))
        syncUserPrivilege(successMessage,onFinished)
    }

    private fun syncUserPrivilege(successMessage: String, onFinished: () -> Unit) {
        val userInfo = DbUtil.getUserInfo(this)
        // If no local user can be read back, login is reported as failed and onFinished still runs
        // so the caller is not left waiting.
        if (userInfo == null) {
            showLoading(false)
            AlertUtil.showFailedToast(this, "登录失败，请稍后再试")
            onFinished()
            return
        }

        val timestamp = System.currentTimeMillis()
        // The request is signed with an MD5 of the open id and timestamp wrapped in fixed markers;
        // for open id u1 at timestamp 1000 the hashed text is mango--u11000--mango.
        val token = "mango--${userInfo.userOpenId}${timestamp}--mango"
        val postMap = HashMap<String, String>()
        postMap["userid"] = userInfo.userOpenId
        postMap["timestamp"] = timestamp.toString()
        postMap["token"] = MangoNetUtils.md5(token)
        postMap["app"] = AppUtil.getAppPackageName(this)

        privilegeEvent = Logic.create(postMap)
            .action { data, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) {
                    it.userPrivilege(data as Map<String, String>)
                }.subscribe(this@EmailAuthBaseActivity, callback)
            }
            .event()
            .setSuccessCallback {
                // The payload arrives as a JSON string in the data field and is parsed into
                // NetVoaUserInfo; VIP data is stored only when both levels are non-null.
                val netUserInfo =
                    Gson().fromJson(it?.data, NetVoaUserInfo::class.java)
                netUserInfo?.let { data ->
                    data.data?.let { user ->
                        DbUtil.updateVipInfo(
                            this@EmailAuthBaseActivity,
                            user.userId,
                            user.isIsFirstTime,
                            user.isYearVip,
                            user.serverTime,
                            user.vipEndDate
                        )
                    }
                }
                showLoading(false)
                AlertUtil.showDeftToast(this@EmailAuthBaseActivity, successMessage)
                EventBus.getDefault().post(UpdateUserEvent())
                onFinished()
            }
            .setFailureCallback { _, msg ->
                showLoading(false)
                msg?.let { AlertUtil.showFailedToast(this@EmailAuthBaseActivity, it) }
                // Posted even on failure, because the user is already stored locally and the
                // sign-in itself succeeded.
                EventBus.getDefault().post(UpdateUserEvent())
                onFinished()
            }
            .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        privilegeEvent?.cencel()
        showLoading(false)
    }
}
