package com.pelmebex.common.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionChecker {

    /**
     * True when every permission is granted. Otherwise it asks for the missing ones with
     * requestCode (after showing rationaleRes first when the system says an explanation is due)
     * and returns false; the answer arrives in the activity's onRequestPermissionsResult.
     */
    @JvmStatic
    fun checkPermissions(activity: Activity, permissions: Array<String>, requestCode: Int, @StringRes rationaleRes: Int): Boolean {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (missing.isEmpty()) {
            return true
        }
        // A true result means the user refused before without choosing never to be asked again, so
        // the reason is shown first. Choosing cancel requests nothing, and the method has already
        // returned false.
        if (missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            AlertDialog.Builder(activity)
                .setMessage(rationaleRes)
                .setPositiveButton("确定") { _, _ -> ActivityCompat.requestPermissions(activity, missing, requestCode) }
                .setNegativeButton("取消", null)
                .show()
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode)
        }
        return false
    }

    /**
     * Returns [all granted, some denied for good (the system will not ask again)]. When
     * showSettingDialog is set and a permission is denied for good, a dialog with msgRes offers
     * the app's settings page.
     */
    @JvmStatic
    fun onRequestPermissionsResult(
        activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray,
        showSettingDialog: Boolean, @StringRes msgRes: Int
    ): BooleanArray {
        var granted = true
        var neverAsk = false
        // An empty grantResults leaves granted true and neverAsk false.
        grantResults.forEachIndexed { index, result ->
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false
                // After a refusal, a false result here means the system will no longer show the
                // request dialog for this permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                    neverAsk = true
                }
            }
        }
        if (!granted && neverAsk && showSettingDialog) {
            AlertDialog.Builder(activity)
                .setMessage(msgRes)
                .setPositiveButton("去设置") { _, _ -> settingPermissionActivity(activity, requestCode) }
                .setNegativeButton("取消", null)
                .show()
        }
        // Index 0 means all granted; index 1 means some denied for good.
        return booleanArrayOf(granted, neverAsk)
    }

    /**
     * Opens this app's system settings page, where permissions can be granted by hand.
     */
    @JvmStatic
    fun settingPermissionActivity(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        // requestCode comes back in onActivityResult when the user leaves settings. Permissions
        // must be checked again then.
        activity.startActivityForResult(intent, requestCode)
    }
}
