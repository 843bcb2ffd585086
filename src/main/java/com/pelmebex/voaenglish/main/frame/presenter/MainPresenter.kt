/*
 * Runs the main screen's countdown timer, its runtime permission checks and an app-version
 * request, reporting each outcome to the attached MainView. resume, stop and destory do nothing
 * until startTimer has created timerUtil. checkPermissions comes before the platform permission
 * dialog, and onRequestPermissionsResult turns its results into two flags. updateVersion keeps its
 * request in event so that cancel can stop it later, and every view callback is skipped while no
 * view is attached.
 */
package com.pelmebex.voaenglish.main.frame.presenter

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.TimerWaitUtil
import com.pelmebex.voaenglish.main.frame.view.MainView
import com.pelmebex.voaenglish.main.ui.activity.MainActivity
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic

class MainPresenter : BasePresenter<MainView>() {
    var timerUtil: TimerWaitUtil? = null
    var event: Event<BaseInfo<String>>? = null
    fun startTimer(startTime: Long) {
        // Each call replaces timerUtil, so later resume, stop and destory act only on the newest
        // timer.
        timerUtil = TimerWaitUtil()
        val util = timerUtil!!
        util.setTotalTime(startTime)
        util.setIntervalTime(100)
        util.setTimerLiener(object : TimerWaitUtil.TimeListener {
            override fun onFinish() {
                if (view != null) {
                    view.finishTimer()
                }
            }

            override fun onInterval(time: Long) {
                if (view != null) {
                    view.onInterval(time)
                }
            }

        })
        util.start()
    }

    fun resume() {
        if (timerUtil != null) {
            timerUtil!!.resume()
        }
    }

    fun stop() {
        if (timerUtil != null) {
            timerUtil!!.pause()
        }
    }

    /**
     * Tears the timer down in a fixed order: pause, then cancel, then release.
     */
    fun destory() {
        if (timerUtil != null) {
            timerUtil!!.pause()
            timerUtil!!.cancel()
            timerUtil!!.release()
        }
    }

    fun checkPermissions(activity: Activity?, permissions: Array<String>, requestCode: Int): Boolean {
        // Below API 23, permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        val listNeedsPermissions = ArrayList<String>()
        var isNeedShowRationale = false
        //查看是否有没被授予的权限
        for (permission in permissions) {
            // Blank entries are skipped rather than checked.
            if (TextUtils.isEmpty(permission)) {
                continue
            }
            if (ActivityCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                listNeedsPermissions.add(permission)
                // A single permission that needs a rationale sends the whole missing list to the
                // view instead of straight to the system dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    isNeedShowRationale = true
                }
            }
        }

        // Returns true only when nothing is missing; both request paths return false, so the
        // caller must wait for the outcome.
        if (listNeedsPermissions.size != 0) {
            if (isNeedShowRationale) {
                if (view != null) {
                    view.showPermission(listNeedsPermissions, requestCode)

                }
                return false
            } else {
                // Sizing the array to the list gives the exact String array that
                // requestPermissions expects.
                ActivityCompat.requestPermissions(activity!!, listNeedsPermissions.toArray(arrayOfNulls<String>(listNeedsPermissions.size)),
                    requestCode)
                return false
            }
        } else {
            //权限都已经被授予，无需再开启权限窗体
            return true
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity?,  requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): BooleanArray {
        var hasAllGranted = true
        var isNeedShowRequestDialog = false

        for (i in grantResults.indices) {
            val permission = permissions[i]

            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                hasAllGranted = false
                // A denial with no rationale to show marks a permission that cannot simply be
                // requested again; one such denial sets the second flag.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)) {
                    isNeedShowRequestDialog = true
                }
            }
        }

        // Index 0 means all were granted, and index 1 means a dialog is needed. For example,
        // results [GRANTED, DENIED] with no rationale on the second give [false, true].
        return booleanArrayOf(hasAllGranted, isNeedShowRequestDialog)
    }


    fun updateVersion(mainActivity: MainActivity) {
        // The empty map is only the action's input; the action ignores data and subscribes the
        // version request against mainActivity, passing results to callback.
        event = Logic.create<HashMap<String, String>>(hashMapOf())
            .action { data, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) { it.appVersionInfo() }.subscribe(mainActivity, callback)
            }
            .event()
            .setFailureCallback {state, message ->
                if (view != null) {
                    view.showMessage(message!!)
                }
            }
            .setSuccessCallback { result->
                if (view != null) {
                    view.updateVersion(result)
                }
            }
            .start()
    }

    fun cancel() {
        // Cancels only the most recent version request, and does nothing if updateVersion was
        // never called.
        if (null != event) event!!.cencel()
    }
}
