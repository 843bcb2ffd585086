/*
 * Shows a lecture PDF in the bound layout, downloading it first when no usable local copy exists.
 * initView stores the URL and title and calls downloadFile, which builds a path from an MD5 of the
 * URL. If that file exists and is longer than 10 bytes, it is rendered at once; otherwise
 * startDownloadCheck decides whether the network allows a download and startDownload runs it. The
 * FileDownloader listener drives the progress bar and, on completion, renders the PDF and asks the
 * listener to show the share button. showProgress, showError and showPdf switch between the same
 * three panels, and the reload button repeats the whole sequence.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.Util
import com.pelmebex.voaenglish.databinding.LayoutPdfViewBinding
import com.valtalia.base.utils.AlertUtil
import com.valtalia.base.utils.FileUtils
import com.valtalia.net.util.MangoNetUtils
import com.valtalia.net.util.NetworkUtil
import java.io.File

class ShowPdfView(val mActivity: Activity, val binding: LayoutPdfViewBinding, val listener: ShowPdfViewListener) :
    BaseMvpView {

    /**
     * Holds the id returned by the download task's start call; stays -1 until a download begins.
     */
    private var taskId = -1
    private var lectureUrl = ""
    var title = ""
    /**
     * Set by downloadFile on every attempt, so it always points at the file for the latest URL and
     * title.
     */
    var lecturePath = ""

    override fun initView(){}

    fun initView( lectureUrl: String,  title: String ){
        this.lectureUrl = lectureUrl
        this.title = title
        downloadFile(lectureUrl, title)
        binding.pdfDownloadProgressBar.strokeWidth = PixelsUtil.dp2px(10f)  //设置宽度
        // The reload button reuses the URL and title captured here, so it retries the same file.
        binding.btnReload.setOnClickListener {
            downloadFile(lectureUrl, title)
        }
    }

    private fun downloadFile(lectureUrl: String, title: String) {
        //检查文件是否存在
        lecturePath = getPdfPath(mActivity, lectureUrl, title)
        // A file of 10 bytes or fewer counts as missing, so an empty or cut-off leftover leads to
        // a fresh download instead of being rendered.
        if (FileUtils.isFileExists(lecturePath) && File(lecturePath).length() > 10) {
            listener.showShareBtn()
            showPdf(lecturePath)
        } else {
            startDownloadCheck(lecturePath, lectureUrl)
        }
    }

    private fun startDownloadCheck(lecturePath: String, lectureUrl: String) {
        try {
            if (!NetworkUtil.isConnected(mActivity)) {
                AlertUtil.showFailedToast(mActivity, "下载失败，请检查网络")
                showError()
                return
            }
            // Wi-Fi downloads start at once; on other networks, a stored "true" under
            // Agree4GDownload skips the dialog, and accepting the dialog saves that value.
            if (NetworkUtil.isWifi(mActivity)) {
                showProgress()
                startDownload(lecturePath, lectureUrl)
            } else {
                if (SharedPreferencesHelper.getInstance(mActivity).getValue("Agree4GDownload") == "true") {
                    showProgress()
                    startDownload(lecturePath, lectureUrl)
                } else {
                    AlertDialogUtils.show4GTipDialog(mActivity, { dialog, which ->
                        showProgress()
                        startDownload(lecturePath, lectureUrl)
                        SharedPreferencesHelper.getInstance(mActivity).setValue("Agree4GDownload", "true")
                        dialog.dismiss()
                    }, { dialog, which ->
                        showError()
                        dialog.dismiss()
                    })
                }
            }
        } catch (e: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            AlertUtil.showFailedToast(mActivity, "下载失败，请重试")
        }

    }

    private fun startDownload(lecturePath: String, lectureUrl: String) {
        // Connectivity is checked again because the dialog callback can reach this well after the
        // first check.
        if (!NetworkUtil.isConnected(mActivity)) {
            AlertUtil.showFailedToast(mActivity, "下载失败，请检查网络")
            showError()
            return
        }
        // With an empty URL nothing starts and the progress panel stays as it is.
        if (!TextUtils.isEmpty(lectureUrl)) {
            setProgress(0f)
            taskId = FileDownloader.getImpl().create(lectureUrl)
                .setWifiRequired(false)
                .setPath(lecturePath)
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        // Converts bytes to a percentage: 512 of 2048 bytes gives 25.0, shown as
                        // "25%".
                        setProgress(soFarBytes.toFloat() / totalBytes * 100)
                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun completed(task: BaseDownloadTask) {
                        setProgress(100f)
                        if (task != null) {
                            // This is the path passed to startDownload, which shadows the field of
                            // the same name.
                            lecturePath?.let {
                                listener.showShareBtn()
                                showPdf(it)
                            }
                        }
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        AlertUtil.showFailedToast(mActivity, "下载失败")
                        showError()
                    }

                    override fun warn(task: BaseDownloadTask) {

                    }

                })
                .start()
        }
    }


    fun getPdfPath(context: Context, lectureUrl: String, name: String): String {
        // The directory is keyed by the URL hash and the file is named by the title: title "Unit1"
        // gives that directory plus "Unit1.pdf", joined by plain concatenation.
        val rootPathPath = Util.getPdfRootPath(context, MangoNetUtils.md5(lectureUrl))
        FileUtils.createOrExistsDir(rootPathPath)
        return rootPathPath + name + ".pdf"
    }

    private fun showPdf(filePath: String) {
        binding.pdfDownloadProgressBar.visibility = View.GONE
        binding.progressLl.visibility = View.GONE
        binding.errorLl.visibility = View.GONE
        // Pages scroll vertically, with a 2 dp gap between them.
        binding.pdfView.fromFile(File(filePath))
            .swipeHorizontal(false)
            .spacing(PixelsUtil.dp2px(2f))
            .load()
    }

    private fun showError(){
        binding.pdfDownloadProgressBar.visibility = View.GONE
        binding.progressLl.visibility = View.GONE
        binding.errorLl.visibility = View.VISIBLE
    }

    private fun setProgress(progress: Float){
        binding.pdfDownloadProgressBar.setPercentage(progress)
        // The label truncates, so 99.7 shows as "99%".
        binding.progressTv.text = "${progress.toInt()}%"
    }

    private fun showProgress(){
        binding.pdfDownloadProgressBar.visibility = View.VISIBLE
        binding.progressLl.visibility = View.VISIBLE
        binding.errorLl.visibility = View.GONE
    }

     fun cancel() {
        // Only releases what pdfView holds; a running download is not stopped.
        binding.pdfView.recycle()
    }
}
