/*
 * Acts as the view for MainActivity. It places the main fragment, handles the version check result
 * and sends timer and permission callbacks back to the activity. updateVersion parses the server
 * JSON and chooses between showing the install dialog and calling doUpload, which starts
 * DownAPKService only when no copy of it is running.
 */
package com.pelmebex.voaenglish

import android.content.Intent
import android.text.TextUtils

import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.update.DownAPKService
import com.pelmebex.common.update.UpdateStateObservable
import com.pelmebex.common.update.VersionInfo
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.main.R
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.util.SignUtil

class MainView(val mActivity: MainActivity) : BaseMvpView {

    override fun initView() {
        // mainCompose must be set before initView, or the !! throws; the fragment is committed
        // even if state was already saved.
        val voaEnglishFragment = ProjectParameters.mainCompose!!.getVoaEnglishFragment()
        mActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, voaEnglishFragment, "VoaSpecialEnglishFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Returns without acting on empty or non-JSON data, or on a missing downloadUrl. If
     * DownAPKService is not running and chencAPKFile is true, the install dialog is shown.
     * Otherwise a download starts only for a newer version.
     */
    fun updateVersion(it: BaseInfo<String>) {
        if (!TextUtils.isEmpty(it.data)) {
            val nowVersionCode: Int = AppUtil.getVersionCode(mActivity)
            if (SignUtil.isGoodJson(it.data)) {
                val versionInfo = Gson().fromJson(it.data, VersionInfo::class.java)
                val mVersion =
                    SharedPreferencesHelper.getInstance(mActivity).getIntValue("VERSION_NOT_CHENK_UPLOAD")
                if (versionInfo != null && !TextUtils.isEmpty(versionInfo.downloadUrl)) {
                    if (!AppUtil.isServiceRunning(mActivity, DownAPKService::class.java.name) && AppUtil.chencAPKFile(
                            mActivity,
                            versionInfo.downloadUrl
                        )
                    ) {
                        if (mVersion != versionInfo.version) {
                            DownloadDialogActivity.start(mActivity, versionInfo, "install", false)
                        }
                    } else {
                        // Example: the installed versionCode is 12 and the server reports 13, the
                        // service is idle and chencAPKFile is false, so doUpload runs; a server
                        // version of 12 does nothing.
                        if (versionInfo.version > nowVersionCode) {
                            doUpload(versionInfo.downloadUrl)
                        }
                    }
                }
            }
        }
    }

    fun doUpload(downUrl: String?) {
        if (mActivity.isFinishing) {
            return
        }
        // Returns early while a download service is already running, so repeated calls cannot
        // start a second one.
        if (AppUtil.isServiceRunning(mActivity, DownAPKService::class.java.name)) {
            return
        }
        val startService = Intent(mActivity, DownAPKService::class.java)
        startService.putExtra("downUrl", downUrl)
        MangoUtils.startService(mActivity, startService)
        // State 1 is published only after the service has been started.
        UpdateStateObservable.getInstance().updateChangeState(1)
    }

    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

    fun checkPermissions() {
        mActivity.presenter.checkPermissions(mActivity, mActivity.permissionsREAD, ProjectParameters.REQUEST_CODE_LAUNCH)
    }

    fun showPermission(needList: List<String>, requestCode: Int) {
    }

    fun showPermissionPerpetual(requestCode: Int) {
    }

    fun finishTimer() {
        // Skips navigation once the activity is finishing.
        if (!mActivity.isFinishing) {
            startActivity()
        }
    }

    fun onInterval(time: Long) {
        val seconds = (time + 1000) / 1000
    }

    fun startActivity() {
        MainActivity.newInstance(mActivity)
    }
}
