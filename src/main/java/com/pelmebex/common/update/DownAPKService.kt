/*
 * onStartCommand goes foreground, reads the extras and starts a plain thread that runs download.
 * download reports back through OnDownloadListener on that worker thread. Toasts and stopping are
 * posted to mainHandler so they run on the main thread. Each start is stopped with its own
 * startId, so a later start keeps the service alive.
 */
package com.pelmebex.common.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the new version's APK from the "downUrl" extra, showing the progress in a
 * notification, and saves its path under "download_file_path_<url>". With "install" set (and
 * "isHideInstall" not) the system installer opens when the download is done.
 */
class DownAPKService : Service() {

    companion object {
        private const val CHANNEL_ID = "app_update"
        /**
         * One id for every update notification, so startForeground and each progress notify
         * replace the same entry.
         */
        private const val NOTIFICATION_ID = 0x4150
    }

    /**
     * Listener callbacks arrive on the download thread; this handler moves UI and service-stopping
     * work onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Goes foreground first, even when the URL turns out to be missing and the service stops
        // straight away.
        startForeground(NOTIFICATION_ID, notification(0))
        val downUrl = intent?.getStringExtra("downUrl")
        val install = intent?.getBooleanExtra("install", false) ?: false
        // A null intent gives a null URL and false flags, which ends in the empty-URL stop below.
        val isHideInstall = intent?.getBooleanExtra("isHideInstall", false) ?: false
        if (downUrl.isNullOrEmpty()) {
            // stopSelf(startId) stops the service only if no later start has arrived since this
            // one.
            stopSelf(startId)
            return START_NOT_STICKY
        }
        // The download runs off the main thread because network calls there are refused.
        Thread {
            download(downUrl, object : OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    SharedPreferencesHelper.getInstance(this@DownAPKService)
                        .setValue("download_file_path_$downUrl", file.absolutePath, true)
                    if (install && !isHideInstall) {
                        install(file)
                    }
                    finish(startId)
                }

                override fun onDownloading(progress: Int) {
                    // Reposts the foreground notification under the same id with the new
                    // percentage.
                    getSystemService(NotificationManager::class.java)
                        .notify(NOTIFICATION_ID, notification(progress))
                }

                override fun onDownloadFailed(msg: String) {
                    // Toasts must be shown from the main thread, hence the post.
                    mainHandler.post { AlertUtil.showFailedToast(this@DownAPKService, msg) }
                    finish(startId)
                }
            })
        }.start()
        // With START_NOT_STICKY, a killed process does not bring the service back to retry the
        // download.
        return START_NOT_STICKY
    }

    /**
     * Saves url to the app's download folder, reporting whole-percent progress as it goes.
     */
    private fun download(url: String, listener: OnDownloadListener) {
        // Uses internal storage when the external files folder is unavailable, that is when it is
        // null.
        val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: filesDir
        // Fixed name, so each download overwrites the previous update.apk.
        val file = File(dir, "update.apk")
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Any status other than 200 fails, with the code in the message, before the file is
            // opened.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                listener.onDownloadFailed("下载失败：" + connection.responseCode)
                return
            }
            // This is -1 when the server sends no length.
            val total = connection.contentLengthLong
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var lastProgress = -1
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        done += count
                        // Long arithmetic avoids overflow before dividing. Example: 4,096,000 of
                        // 8,192,000 bytes gives 50. With no known length the value stays 0.
                        val progress = if (total > 0) (done * 100 / total).toInt() else 0
                        // Reports only changes, so thousands of 8 KB reads produce at most 101
                        // callbacks when the length is known.
                        if (progress != lastProgress) {
                            lastProgress = progress
                            listener.onDownloading(progress)
                        }
                    }
                }
            }
            // Reached only after use has closed both streams, so the file is complete when handed
            // on.
            listener.onDownloadSuccess(file)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, such as a failed connection or write, ends in the generic failure
            // message.
            listener.onDownloadFailed("下载失败，请稍后再试")
        }
    }

    private fun install(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        // A FileProvider with authority "<package>.fileprovider" whose paths cover the download
        // folder must be declared, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    private fun finish(startId: Int) {
        mainHandler.post {
            // Passing true also removes the progress notification.
            stopForeground(true)
            stopSelf(startId)
        }
    }

    private fun notification(progress: Int): android.app.Notification {
        val manager = getSystemService(NotificationManager::class.java)
        // Channels exist only from Android 8 (O); creating one that already exists does not reset
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW)
            )
        }
        // setOnlyAlertOnce keeps repeated progress updates silent; max 100 matches the percentages
        // that download reports.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("正在下载新版本")
            .setProgress(100, progress, false)
            .setOnlyAlertOnce(true)
            .build()
    }
}
