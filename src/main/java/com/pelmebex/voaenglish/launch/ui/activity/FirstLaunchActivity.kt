package com.pelmebex.voaenglish.launch.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ActivityFirstLaunchBinding
import com.pelmebex.voaenglish.launch.frame.presenter.FirstLauncPresenter
import com.pelmebex.voaenglish.launch.frame.view.FirstLauncView

/**
 * The launcher. On the first run it shows the user agreement and the privacy policy, and goes on
 * to the splash (LaunchActivity) once the user agrees. On later runs it asks for the storage
 * permission, if it is missing, and goes straight on.
 */
class FirstLaunchActivity : MvpBaseActivity<FirstLauncView, FirstLauncPresenter, ActivityFirstLaunchBinding>(),
    View.OnClickListener {

    /**
     * Used both for the permission request and for the return from the system settings.
     */
    val REQUEST_CODE_LAUNCH = ProjectParameters.REQUEST_CODE_LAUNCH

    var permissionsREAD = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    var dialog: Dialog? = null
    var cancelDialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_first_launch
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission check runs only after the user has agreed once.
        mvpView.initView()
        // "isFirst" is stored once the user has agreed.
        if (SharedPreferencesHelper.getInstance(this).getBoolValue("isFirst")) {
            mvpView.checkPermissions()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_ok -> mvpView.processOk()
            R.id.tv_cancel -> mvpView.processCancel()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LAUNCH) {
            // The presenter answers with two flags, checked in order. The first leads on to
            // firstLaunch, the second to showPermissionPerpetual, and otherwise the permission is
            // explained again.
            val result = presenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
            if (result[0]) {
                mvpView.firstLaunch()
            } else if (result[1]) {
                mvpView.showPermissionPerpetual(requestCode)
            } else {
                mvpView.showPermission(permissions.toList(), requestCode)
            }
        }
    }

    /**
     * Back from the system's permission settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LAUNCH) {
            // The user may have changed the permission in settings, so it is checked again from
            // the start.
            mvpView.checkPermissions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so no dialog is left attached to the destroyed window.
        dialog?.dismiss()
        cancelDialog?.dismiss()
    }
}
