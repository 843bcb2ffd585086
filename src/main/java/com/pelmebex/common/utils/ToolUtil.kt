/*
 * Reads the app's own package install times to tell whether this is a fresh install and whether it
 * was installed before a given time.
 */
package com.pelmebex.common.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

object ToolUtil {

    @Throws(PackageManager.NameNotFoundException::class)
    fun checkIsFirstInstall(instance: Application): Boolean {
        val packageInfo =
            instance.packageManager.getPackageInfo(instance.packageName, 0)
        // Equal times mean there has been no update since installing.
        return packageInfo.firstInstallTime == packageInfo.lastUpdateTime//true：第一次安装， false：不是
    }

    fun checkIsFirstInstallBeforeTheTime(instance: Context, time: String): Boolean {
        val packageInfo =
            instance.packageManager.getPackageInfo(instance.packageName, 0)
        val firstInstallTime = packageInfo.firstInstallTime
        return firstInstallTime < DateTimeUtil.dateToStamp(time)
    }
}
