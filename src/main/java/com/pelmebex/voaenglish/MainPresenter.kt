/*
 * Runs a countdown timer, runtime permission checks and an app version request for the main
 * screen, and reports each result to the attached view, which may be null. resume, stop and
 * destory do nothing until startTimer has run. updateVersion keeps its request in event so that
 * cancel can stop it later.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.TimerWaitUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.logic.callback.FailureCallback

import io.reactivex.disposables.Disposable

class MainPresenter : BasePresenter<MainView>() {


    var timerUtil: TimerWaitUtil? = null
    /**
     * Each call builds a fresh TimerWaitUtil and stores it in timerUtil. Ticks go to
     * view.onInterval and the end of the countdown goes to view.finishTimer.
     */
    fun startTimer(startTime: Long) {
        timerUtil = TimerWaitUtil()
        timerUtil!!.totalTime = startTime
        timerUtil!!.setIntervalTime(100)
        timerUtil!!.timerLiener = object : TimerWaitUtil.TimeListener {
            override fun onInterval(date: Long) {
                view?.onInterval(date)
            }

            override fun onFinish() {
                view?.finishTimer()
            }
        }
        timerUtil!!.start()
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
     * Pauses, cancels and releases the timer in that order, but leaves timerUtil set.
     */
    fun destory() {
        if (timerUtil != null) {
            timerUtil!!.pause()
            timerUtil!!.cancel()
            timerUtil!!.release()
        }

    }




    /**
     * Returns true only when nothing needs requesting: below Android 6.0, or when every non-empty
     * permission is already granted. For example, with one denied permission whose rationale flag
     * is false, it calls requestPermissions for that one permission and returns false. If any
     * denied permission needs a rationale, the view shows its own prompt instead.
     */
    fun checkPermissions(activity: Activity?, permissions: Array<String>, requestCode: Int): Boolean {
        var result = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return result
        }
        var showPermission = false
        val permissionList = ArrayList<String>()
        for (permission in permissions) {
            if (TextUtils.isEmpty(permission)) {
                continue
            }
            // This is the only place activity is dereferenced in the loop, so a null activity
            // throws only when a non-empty permission is checked.
            if (ActivityCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission)
                //判断是否需要解释
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showPermission = true
                }
            }

        }
        if (permissionList.size != 0) {
            //动态申请权限
            if (showPermission) {
                view?.showPermission(permissionList,requestCode)
            } else {
                ActivityCompat.requestPermissions(activity!!, permissionList.toTypedArray(), requestCode)
            }
            result = false
        }
        return result
    }

    /**
     * Returns [allGranted, neverAsk]. allGranted becomes false on any denial. neverAsk becomes
     * true when a denied permission no longer asks for a rationale, which Android reports after
     * the user has declined further prompts. An empty result array gives [true, false].
     */
    fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<String>, grantResults: IntArray): BooleanArray {
        var shouleNeverShow = false
        var showPermission = true
        grantResults.forEachIndexed { index, grantResult ->
            val s = permissions[index]
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                showPermission = false
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, s)) {
                    shouleNeverShow = true
                }
            }
        }

        return booleanArrayOf(showPermission,shouleNeverShow)
    }


    /**
     * 更新版本
     */
    var event: Event<BaseInfo<String>>? = null

    /**
     * Sends an empty parameter map to appVersionInfo. Failure messages go to view.showMessage and
     * the response goes to view.updateVersion.
     */
    fun updateVersion(mainActivity: MainActivity) {
            event = Logic.create(HashMap<String, String>()).action(object : Logic.Action<HashMap<String,String>, BaseInfo<String>> {
                override fun action(t: HashMap<String, String>, callback: DataCallback<BaseInfo<String>>): Disposable {
                    return ApiRequest.serviceWB(VoaApi::class.java) { api -> api.appVersionInfo() }.subscribe(mainActivity, callback)
                }
            })
                    .event()
                    .setFailureCallback(object : FailureCallback{
                        override fun onFailure(state: Int, message: String?) {
                            view?.showMessage(message!!)
                        }
                    })
                    .setSuccessCallback {
                        view?.updateVersion(it!!)
                    }.start()
    }

    public fun cancel() {
        event?.cencel()
    }



}
