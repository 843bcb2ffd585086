package com.pelmebex.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Calendar

object AppUtil {

    /**
     * The application context; the Application sets it when the process starts.
     */
    @JvmStatic
    lateinit var appContext: Context

    /**
     * Cached for the process, because the stored flag turns false on the first read.
     */
    private var firstStart: Boolean? = null

    @JvmStatic
    fun getAppPackageName(context: Context): String {
        return context.packageName
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(info).toInt()
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * Whether a service of this app with the given class name is running.
     */
    @JvmStatic
    fun isServiceRunning(context: Context, className: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since Android 8 this lists only this app's own services, which is all the check needs.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }

    /**
     * Whether the APK downloaded from url (its path is saved under "download_file_path_<url>") is
     * still there and newer than the installed version, i.e. ready to install.
     */
    @JvmStatic
    fun chencAPKFile(context: Context, url: String?): Boolean {
        // A null url gives the key "download_file_path_null"; DownAPKService never saves a path
        // for a null url.
        val path = SharedPreferencesHelper.getInstance(context).getValue("download_file_path_$url")
        if (path.isNullOrEmpty() || !File(path).isFile) {
            return false
        }
        // Null when the file is not a readable APK.
        val info = context.packageManager.getPackageArchiveInfo(path, 0) ?: return false
        // Only a strictly newer build counts; an equal version is already installed.
        return PackageInfoCompat.getLongVersionCode(info) > getVersionCode(context)
    }

    /**
     * True when every permission is granted; asks for nothing.
     */
    @JvmStatic
    fun checkPermissions(activity: Activity, permissions: Array<String>): Boolean {
        // An empty array gives true.
        return permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Shows msg, then after delay ms starts the app anew from its launcher screen, in a new
     * process.
     */
    @JvmStatic
    fun restart(activity: Activity, msg: String, delay: Long) {
        AlertUtil.showDeftToast(activity, msg)
        Handler(Looper.getMainLooper()).postDelayed({
            // The start request reaches the system before this process is killed.
            activity.startActivity(launchIntent(activity))
            // The new process rereads per-process values such as isLight.
            Process.killProcess(Process.myPid())
        }, delay)
    }

    /**
     * Like restart, but the new process comes back to this activity's screen, on top of the
     * launcher screen.
     */
    @JvmStatic
    fun restartForThis(activity: Activity, msg: String, delay: Int) {
        AlertUtil.showDeftToast(activity, msg)
        Handler(Looper.getMainLooper()).postDelayed({
            // startActivities puts the last intent on top, so this screen opens above the launcher
            // screen. CLEAR_TASK on the first intent empties the old stack.
            activity.startActivities(arrayOf(launchIntent(activity), Intent(activity, activity.javaClass)))
            Process.killProcess(Process.myPid())
        }, delay.toLong())
    }

    private fun launchIntent(context: Context): Intent {
        // !! throws if the app has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // CLEAR_TASK drops the old screens so the restart begins from a fresh stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }

    /**
     * Registers the subscriber on the default EventBus unless it already is.
     */
    @JvmStatic
    fun safeRegisterEventBus(subscriber: Any) {
        // EventBus.register throws for a subscriber that is already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun safeUnregisterEventBus(subscriber: Any) {
        // Unregistering an unknown subscriber only logs a warning; the check avoids it.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        AlertUtil.showDeftToast(context, "已复制到剪贴板")
    }

    /**
     * Opens this app's page in the app market.
     */
    @JvmStatic
    fun gotoMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AlertUtil.showDeftToast(context, "没有找到应用市场")
        }
    }

    /**
     * Opens the PDF at path in another app, through this app's file provider.
     */
    @JvmStatic
    fun openPdf(context: Context, path: String) {
        // path must lie in a folder the provider exposes, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AlertUtil.showDeftToast(context, "没有找到可以打开PDF的应用")
        }
    }

    /**
     * Lets the user send url to another app.
     */
    @JvmStatic
    fun shareUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        val chooser = Intent.createChooser(intent, "分享到")
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * The page shared when no other link is given: the invite page.
     */
    @JvmStatic
    fun getShareUrl(): String? {
        return "http://share.example/activity/voainvite"
    }

    /**
     * True throughout the first run of the app after it is installed, false in every later run.
     */
    @JvmStatic
    fun isFirstStart(): Boolean {
        if (firstStart == null) {
            // appContext must be set before the first call, or the lateinit read throws.
            val sp = SharedPreferencesHelper.getInstance(appContext)
            // Read and cleared together. The first call in the first run sees true and stores
            // false, and the cache keeps true for the rest of that run.
            firstStart = sp.getBoolean("isFirstStart", true)
            sp.setValue("isFirstStart", false)
        }
        return firstStart!!
    }

    /**
     * True within one month of the app's first install.
     */
    @JvmStatic
    fun isFreeOneMonth(): Boolean {
        // firstInstallTime is kept across updates but is reset by a reinstall.
        val firstInstall = appContext.packageManager.getPackageInfo(appContext.packageName, 0).firstInstallTime
        val end = Calendar.getInstance()
        end.timeInMillis = firstInstall
        // Adding a month clamps the day, so an install on the 31st ends on the last day of a
        // shorter month.
        end.add(Calendar.MONTH, 1)
        return System.currentTimeMillis() < end.timeInMillis
    }
}
