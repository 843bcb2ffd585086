/*
 * Hosts the UI side of MainActivity: it puts VoaEnglishFragment into the main container, turns a
 * server version response into either an install prompt for a finished download or a new APK
 * download, and shows toasts and permission dialogs. Each dialog is stored in the activity's
 * single dialog field, and any earlier dialog is dismissed first. Permission checks go back
 * through the activity's presenter, so this class holds no state of its own beyond the activity
 * reference.
 */
package com.pelmebex.voaenglish.main.frame.view

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.update.DownAPKService
import com.pelmebex.common.update.UpdateStateObservable
import com.pelmebex.common.update.VersionInfo
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.PermissionChecker
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.DownloadDialogActivity
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.PDialogManager
import com.pelmebex.voaenglish.ProjectParamers
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.main.ui.fragment.VoaEnglishFragment
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.util.SignUtil

class MainView(val mActivity: MainActivity) : BaseMvpView {

    override fun initView() {
        val fragment = VoaEnglishFragment.newInstance()
        // commitAllowingStateLoss keeps the transaction from throwing if initView runs after the
        // activity has saved its state.
        mActivity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment, fragment, "VoaSpecialEnglishFragment")
            .commitAllowingStateLoss()
    }


    /**
     * Goes one of two ways. If no DownAPKService is running and chencAPKFile accepts the download
     * URL, it shows the install screen. Otherwise it starts a download, but only when the server
     * version is newer: with installed code 5 and server version 6, doUpload runs, and with server
     * version 5 nothing happens.
     */
    fun updateVersion(it: BaseInfo<String>) {

        if (TextUtils.isEmpty(it.data))
            return

        val code = AppUtil.getVersionCode(mActivity)
        if (SignUtil.isGoodJson(it.data)) {
            val info = Gson().fromJson(it.data, VersionInfo::class.java)
            // An int version is stored under this key. When it equals info.version, the install
            // prompt for that version is skipped.
            val currentShow = SharedPreferencesHelper.getInstance(mActivity).getIntValue("VERSION_NOT_CHENK_UPLOAD")
            if (null != info && !TextUtils.isEmpty(info.downloadUrl)) {
                if (!AppUtil.isServiceRunning(mActivity, DownAPKService::class.java.name) && AppUtil.chencAPKFile(mActivity, info.downloadUrl)) {
                    if (currentShow != info.version) {
                        DownloadDialogActivity.start(mActivity, info, "install", false)
                    }
                } else if (info.version > code) {
                    doUpload(info.downloadUrl)
                }
            }
        }
    }


    /**执行下载
     * @param downUrl 下载地址
     */
    fun doUpload(downUrl: String?) {
        // A finishing activity must not start the service or push a state change.
        if (mActivity.isFinishing)
            return
        // The running check stops a second download from starting while one is still in progress.
        if (!AppUtil.isServiceRunning(mActivity, DownAPKService::class.java.name)) {
            val updateService = Intent(mActivity, DownAPKService::class.java)
            updateService.putExtra("downUrl", downUrl)  //开启服务之前放置路径
            MangoUtils.startService(mActivity, updateService)
            // Observers get state 1 only after the service start has been requested.
            UpdateStateObservable.getInstance().updateChangeState(1)
        }

    }


    /**
     * Null or empty messages show no toast.
     */
    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message))
            return
        AlertUtil.showDeftToast(mActivity, message)
    }

    fun checkPermissions() {
        // Uses the activity's read permission list and REQUEST_CODE_LAUNCH, so the result arrives
        // with the launch request code.
        mActivity.presenter.checkPermissions(mActivity, mActivity.getPermissionsREAD(), ProjectParamers.REQUEST_CODE_LAUNCH)
    }


    fun finishTimer() {
        // Skipping this once the activity is finishing avoids opening MainActivity from a closing
        // screen.
        if (!mActivity.isFinishing)
            startActivity()
    }

    fun startActivity() {
        MainActivity.newInstance(mActivity)
    }

    fun onInterval(time: Long) {
        val l = (time + 1000L) / 1000L
    }

    /**
     * 显示权限不足，提示语句
     */
    fun showPermissionPerpetual(requestCode: Int) {
        // PDialogManager decides globally whether dialogs may appear right now.
        if (!PDialogManager.getInstance().isCanShow)
            return
        // The previous dialog is dismissed before the field is overwritten, so no earlier dialog
        // is left on screen without a reference.
        if (mActivity.dialog != null) {
            mActivity.dialog?.dismiss()
        }
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(
            mActivity,
            "取消", "去设置",
            "你的手机没有授权软件权限,App将无法正常使用!", "",
            R.color.color_dialog_btn,
            R.color.color_ffa300,
            object : AlertDialogUtils.DialogTwoListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                    showMessage("无法获取存读取权限,App将无法正常使用")
                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()
                    // Opens the permission settings screen with requestCode so the return can be
                    // matched to this request.
                    PermissionChecker.settingPermissionActivity(mActivity, requestCode)
                }
            })
    }

    /**
     * 显示权限不足，提示语句
     */
    fun showPermission(needList: List<String>, requestCode: Int) {
        if (!PDialogManager.getInstance().isCanShow)
            return
        if (mActivity.dialog != null) {
            mActivity.dialog?.dismiss()
        }
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(
            mActivity, "取消", "我知道了",
            "你的手机没有授权软件权限,App将无法正常使用!", "",
            R.color.color_dialog_btn, R.color.color_ffa300,
            object : AlertDialogUtils.DialogTwoListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                    showMessage("无法获取存读取权限,App将无法正常使用")
                }

                override fun onClickRight(dialog: Dialog?) {
                    // Unlike showPermissionPerpetual, the right button here only closes the
                    // dialog.
                    dialog?.dismiss()
                }
            })
    }

    companion object {

        val DATA_CACHE_KEY = "AudioDataCache"
        val DATA_LIST_CACHE_KEY = "AudioListDataCache"
    }

}
