/*
 * Downloads a URL into a file in a media_downloads folder under the app's external downloads
 * directory, and can resume from bytes already saved there by sending a Range header.
 * startDownload runs the HTTP call and the write loop in an IO coroutine. It keeps that job in
 * downloadJob so cancelDownload can cancel it. Progress is posted on the main thread at most once
 * per second, and the final Success or Error goes to onComplete, also on the main thread. The
 * companion's getDownloadFile gives the same path to every lookup, delete and size method, so they
 * all see the file that startDownload writes.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadUtil(private val context: Context) {
    /**
     * One client is shared by every download started from this instance, with 30-second connect,
     * read and write limits.
     */
    private val client =
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).build()

    /**
     * Each startDownload call overwrites this, so cancelDownload reaches only the most recently
     * launched job.
     */
    private var downloadJob: Job? = null

    /**
     * speed holds the bytes received since the previous report, and reports are at least 1000 ms
     * apart.
     */
    data class DownloadProgress(
        val totalBytes: Long,
        val downloadedBytes: Long,
        val progress: Int,
        val speed: Long
    )

    sealed class DownloadResult {
        data class Success(val file: File) : DownloadResult()
        data class Error(val errorMsg: String, val exception: Exception? = null) : DownloadResult()
        data class Progress(val progress: DownloadProgress) : DownloadResult()
    }

    /**
     * When the URL is missing, onComplete runs at once on the caller's thread. Otherwise both
     * callbacks run later on the main thread.
     */
    fun startDownload(
        url: String?,
        fileName: String,
        onProgress: (DownloadProgress) -> Unit = {},
        onComplete: (DownloadResult) -> Unit
    ) {
        // isEmpty is true for both null and "", so url is non-null past this check and url!! below
        // cannot throw.
        if (TextUtils.isEmpty(url)) {
            onComplete(DownloadResult.Error("url is empty!!!"))
            return
        }
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val targetFile = getDownloadFile(context,fileName)
                // The size of any earlier partial file becomes the resume offset; with no file the
                // request has no Range header.
                val existingBytes = if (targetFile.exists()) targetFile.length() else 0L

                // Resume from the part already on disk
                val request = Request.Builder().url(url!!).apply {
                    if (existingBytes > 0) {
                        header("Range", "bytes=$existingBytes-")
                    }
                }.build()

                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw Exception("Download failed with code: ${response.code}")
                    // Only a 206 answer continues the stored part; any other success sends the whole file.
                    val startOffset = if (response.code == 206) existingBytes else 0L

                    val body = response.body ?: throw Exception("Empty response body")
                    // With no Content-Length header, totalBytes is 0 and the reported percentage
                    // stays 0.
                    val totalBytes = response.header("Content-Length")?.toLong() ?: 0L
                    val inputStream = body.byteStream()

                    val randomAccessFile = RandomAccessFile(targetFile, "rw")
                    // Truncating on a full (non-206) response drops stale bytes, so a short new
                    // body can't leave old data after its end.
                    if (startOffset > 0) {
                        randomAccessFile.seek(startOffset)
                    } else {
                        randomAccessFile.setLength(0)
                    }

                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    var totalDownloaded = startOffset
                    val startTime = System.currentTimeMillis()
                    var lastProgressUpdate = startTime
                    var lastDownloadedBytes = startOffset

                    // read returns -1 at end of stream; each pass writes exactly the bytesRead it
                    // got.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        randomAccessFile.write(buffer, 0, bytesRead)
                        totalDownloaded += bytesRead

                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastProgressUpdate >= 1000) {
                            // Bytes received since the previous progress update
                            val speed = totalDownloaded - lastDownloadedBytes
                            // For example, 500,000 of 2,000,000 bytes gives 500,000*100/2,000,000
                            // = 25. The multiply runs before the divide so integer division
                            // doesn't round to 0.
                            val progress = if (totalBytes > 0) (totalDownloaded * 100 / totalBytes).toInt() else 0
                            // The loop suspends until onProgress returns on the main thread, so a
                            // slow callback stalls reading.
                            withContext(Dispatchers.Main) {
                                onProgress.invoke(
                                    DownloadProgress(
                                        totalBytes, totalDownloaded, progress, speed
                                    )
                                )
                            }
                            lastProgressUpdate = currentTime
                            lastDownloadedBytes = totalDownloaded
                        }
                    }
                    randomAccessFile.close()
                    inputStream.close()

                    withContext(Dispatchers.Main) {
                        onComplete(DownloadResult.Success(targetFile))
                    }
                }
            } catch (e: Exception) {
                // Any exception in setup, the HTTP call or the write loop ends up here as a single
                // Error result that wraps the cause.
                withContext(Dispatchers.Main) {
                    onComplete(DownloadResult.Error("download $fileName something wrong!!", e))
                }
            }
        }
    }

    fun cancelDownload() {
        downloadJob?.cancel()
        downloadJob = null
    }

    companion object {
        @JvmStatic
        private fun getDownloadFile(context: Context,fileName: String):File{
            // The directory is created on demand; every helper below resolves names through this
            // same folder.
            val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "media_downloads")
            if (!dir.exists()) dir.mkdirs()
            val targetFile = File(dir, fileName)
            return targetFile
        }
        @JvmStatic
        fun getDownloadedFilePath(context: Context,fileName: String): String {
            val downloadFile = getDownloadFile(context, fileName)
            return if (downloadFile.exists()) {
                downloadFile.path
            } else {
                ""
            }
        }
    }

    /**
     * Returns false when the file is absent or when File.delete fails.
     */
    fun deleteFileByName(fileName: String): Boolean {
        val file = getDownloadFile(context, fileName)
        return if (file.exists()) {
            file.delete()
        } else false
    }

    /**
     * A partial file left by an interrupted download also counts as present.
     */
    fun isFileDownloaded(fileName: String): Boolean {
        val file = getDownloadFile(context, fileName)
        return file.exists()
    }

    /**
     * After an interruption, this size is the offset the next startDownload resumes from.
     */
    fun getDownloadedFileSize(fileName: String): Long {
        val file = getDownloadFile(context, fileName)
        return if (file.exists()) {
            file.length()
        } else 0L
    }

}
