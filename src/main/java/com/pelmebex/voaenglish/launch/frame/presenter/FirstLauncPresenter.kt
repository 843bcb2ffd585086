/*
 * Decides whether the first-launch screen can go ahead based on runtime permissions, and
 * classifies the system's answer to a permission request. It returns true only when nothing is
 * missing. When an explanation is due, it hands the missing permissions to the attached view
 * instead of asking the system.
 */
package com.pelmebex.voaenglish.launch.frame.presenter

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.launch.frame.view.FirstLauncView

class FirstLauncPresenter : BasePresenter<FirstLauncView>() {

    fun checkPermissions(activity: Activity?, permissions: Array<String>,requestCode:Int): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // isShow becomes true if the system wants a rationale shown for at least one missing
        // permission.
        var isShow = false
        val needList: MutableList<String> = ArrayList()
        for (p in permissions) {
            if(TextUtils.isEmpty(p)){
                continue
            }
            // Empty entries are skipped. Every other entry needs activity to be non-null.
            if (ActivityCompat.checkSelfPermission(activity!!, p) != PackageManager.PERMISSION_GRANTED) {
                needList.add(p)
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    isShow = true
                }
            }
        }
        if (needList.size == 0) {
            return true
        }
        // If any missing permission needs a rationale, none are requested. The view explains them,
        // and that only happens while a view is attached.
        if (isShow) {
            if(view!=null)
                view!!.showPermission(needList,requestCode)
            return false
        }
        ActivityCompat.requestPermissions(activity!!, needList.toTypedArray(), requestCode)
        return false

    }
    /**
     * Returns [isSuccess, isShowPerpetual]. For example, one grant plus one denial that still
     * allows a rationale gives [false, false].
     */
    fun onRequestPermissionsResult(activity: Activity?,requestCode: Int,
                            permissions: Array<String>, grantResults: IntArray):BooleanArray {
        var isSuccess        = true
        var isShowPerpetual = false
        // permissions must be at least as long as grantResults, because both are indexed together.
        for (i in grantResults.indices) {
            val permission = permissions[i]
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // A denial with no rationale allowed is counted as permanent. That sets both
                // flags.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) {
                    isShowPerpetual = true
                    isSuccess = false
                }else{
                    isSuccess = false
                }
            }
        }
        return  booleanArrayOf(isSuccess,isShowPerpetual)
    }
}
