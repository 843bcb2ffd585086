/*
 * Drives the article playback screen: it holds the current media info, derives playback data and
 * subtitle chapters from it, and passes the results of word translation, PDF export and video
 * download to the attached view. voaMediaSumInfo is the shared source that mCurNotifyData,
 * getTitle and getPdf all read, so it should be set before they are used. The PDF request is kept
 * in a field so cancel() can stop it. checkPermissions asks for runtime permissions, and the
 * activity shows any dialogs it needs; onRequestPermissionsResult reads the outcome.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AndroidQUtil
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.BaseAudioPresenter
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.Word
import com.pelmebex.voaenglish.application.VoaApplication
import com.pelmebex.voaenglish.audio.frame.view.AudioView
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.download.DownloadPresenter
import com.pelmebex.voaenglish.manager.TranslateHelper
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.model.VoaMediaSumInfo

import java.io.File
import java.util.ArrayList
import java.util.UUID

import unnamed.DownloadUtil

class AudioPresenter : BaseAudioPresenter<AudioView>() {
    /**
     * Holds the pending PDF request so cancel() can stop it.
     */
    var eventPdf: Event<BaseInfo<String>>? = null

    var voaMediaSumInfo: VoaMediaSumInfo? = null

    // Built lazily from the current media info on first access
    var mCurNotifyData: AudioPlayInfo? = null
    get() {
        // Cached after the first build, so later changes to voaMediaSumInfo are not reflected
        // until the field is set back to null. Uses the view's activity when one is attached,
        // otherwise the application context.
        if(null==field){
            val context=view?.mActivity ?:VoaApplication.appContext
            field=AudioPlayInfo.create(
                    context//上下文
                    ,voaMediaSumInfo?.voaInfo//语音实体
                    ,AudioPlayService.getListChapter(VoaApplication.appContext,voaMediaSumInfo?.voaInfo?.data?.text,voaMediaSumInfo?.voaInfo?.data?.title))
        }
        return field
    }
    var event: Event<BaseInfo<String>>? = null
    private val mTranslateHelper = TranslateHelper()
    /**
     * getData replaces this list with a new one rather than filling it in place, so earlier
     * references keep the old list.
     */
    var mListChapter: ArrayList<AudioEnglishChapterInfo> = ArrayList()


    /**
     * A null or empty title yields a fresh random UUID on every call, so successive calls differ
     * in that case; getPdf calls this several times.
     */
    fun getTitle():String{
        return if(TextUtils.isEmpty(voaMediaSumInfo?.title)){
            UUID.randomUUID().toString()
        }else
            voaMediaSumInfo?.title!!
    }

    /**
     * Null or empty text leaves mListChapter and the view untouched. Each line is parsed by
     * AudioPlayService with its index and the stored language, and key!! throws if no language
     * value is stored.
     */
    fun getData(context: AudioActivity, text: String?,title:String?) {
        if (TextUtils.isEmpty(text))
            return
        // Lines are split only on CRLF, so text that uses bare LF arrives as a single line.
        val listStr = text!!.split("\r\n")
        val listAudioData = ArrayList<AudioEnglishChapterInfo>()
        val key = SharedPreferencesHelper.getInstance(context).getValue("language")
        listStr.forEachIndexed { index, s ->
            AudioPlayService.parseAudioEnglishChapterInfo(s,context.gson,index,key!!,context,listAudioData,title)
        }
        mListChapter=listAudioData
        view?.processChapter(listAudioData)
    }

    /**
     * The first callback receives an error message and the second the result. The error path does
     * nothing once the view is detached.
     */
    fun translate(context: Context,word: Word){
        mTranslateHelper.translate(context,word.word,{ i, s ->
            if(null==view)
                return@translate
            view?.showMessage(s!!)
        }){info->
            view?.processTranslate(info, word)
        }

    }

    fun getPdf(context: Context){
        val map = hashMapOf<String, Any>()
        map["title"]=getTitle()
        // Null text is sent as an empty string.
        map["content"] = voaMediaSumInfo?.text?:""
        // True for any language value other than 英文 (English), including when none is stored.
        map["shallKeepChinese"] = "英文" != SharedPreferencesHelper.getInstance(context).getValue("language")
        map["app"] = AppUtil.getAppPackageName(context)
        // From Android Q the file goes under the app-specific external files directory; earlier
        // versions use the shared external storage root.
        val pdfPath=if(AndroidQUtil.isAndroidQ()){
            context.getExternalFilesDir("")?.path+File.separator+ "voaenglish"
        }else{
            Environment.getExternalStorageDirectory().path + File.separator + "voaenglish"
        }

        // The response is saved in pdfPath under the title plus .pdf. Both outcomes clear the
        // loading state, and data reaches the view only when it is non-null.
        eventPdf = Logic.create(map)
                .action { _, listener ->
                    ApiRequest.serviceFile(VoaApi::class.java, pdfPath,getTitle()+".pdf") {
                        getPdf(map)
                    }.subscribe(context, listener)
                }.event()
                .setFailureCallback { _, msg ->
                    view?.setLoading(false)
                    view?.showMessage(msg!!)
                }
                .setSuccessCallback { t->
                    view?.setLoading(false)
                    val data = t?.data
                    if (data != null) {
                       view?.showPdfDialog(data,getTitle())
                    }
                }
                .start()
    }

    /**
     * Either event may be null, and a null one is skipped.
     */
    fun cancel() {
        event?.cencel()
        eventPdf?.cencel()
    }

    /**
     * Returns true only when the device is below API 23 or every non-empty permission is already
     * granted. Otherwise it starts a request or shows a dialog and returns false, and the system
     * reports the grant outcome to the activity later.
     */
    fun checkPermissions(activity: AudioActivity?, permissions: Array<String>, requestCode: Int): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        var isNotRemind = false
        val permissionList = arrayListOf<String>()
        // Empty strings are skipped. Example: with [A, B], where A is granted and B is denied with
        // no rationale, permissionList becomes [B] and isNotRemind stays false, so B is requested
        // and false is returned.
        permissions.forEach { p ->
            if (!TextUtils.isEmpty(p)) {
                when (ActivityCompat.checkSelfPermission(activity!!, p)) {
                    PackageManager.PERMISSION_GRANTED -> {
                    }
                    else -> {
                        //没有授权的权限放入集合中
                        permissionList.add(p)

                        // If the system would show a rationale for even one ungranted permission,
                        // the whole set goes to showPermissionPerpetual instead of being
                        // requested.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                            isNotRemind = true
                        }
                    }
                }
            }
        }
        if (permissionList.size != 0) {
            if (isNotRemind) {
                activity?.showPermissionPerpetual(requestCode)
            } else {
                // On these two brands an explanatory two-button dialog appears first, and only its
                // right button requests the permissions. The dialog is stored on the activity.
                if("HUAWEI".equals(Build.BRAND, ignoreCase = true)||"HONOR".equals(Build.BRAND, ignoreCase = true)){
                    if (activity != null) {
                        activity?.dialog = AlertDialogUtils.showTwoButtonDialog(activity
                                , "取消", "授权"
                                , "该权限是用于该App内的音频/视频缓存，提升应用使用流畅度。"
                                , "", R.color.color_dialog_btn, R.color.color_ffa300
                                , object : AlertDialogUtils.DialogTwoListener {
                            override fun onClickLeft(dialog: Dialog?) {
                                dialog?.dismiss()
                            }
                            override fun onClickRight(dialog: Dialog?) {
                                dialog?.dismiss()
                                activity?.beforePermission{
                                    ActivityCompat.requestPermissions(activity
                                            , permissionList.toTypedArray(), requestCode)
                                }
                            }
                        })
                    }
                    return false
                }
                // Other devices request the permissions straight away, after the activity's
                // beforePermission step.
                if (activity != null) {
                    activity?.beforePermission{
                        ActivityCompat.requestPermissions(activity
                                , permissionList.toTypedArray(), requestCode)
                    }
                }
                return false
            }
            return false
        } else {
            return true
        }
    }

    fun downloadMedia(act: Activity,voaMediaSumInfo: VoaMediaSumInfo?){
        // The check uses the name that DownloadPresenter.getMd5Name gives the current video URL,
        // which is the same name the download below is saved under.
        if (DownloadUtil(act).isFileDownloaded(DownloadPresenter.getMd5Name(mCurNotifyData?.videoUrl))) {
            AlertUtil.showSuccessToast(act, "视频已下载")
            return
        }
        // The URL comes from mCurNotifyData, which is built from the field voaMediaSumInfo, while
        // the list entry added and updated here is the parameter.
        voaMediaSumInfo?.downloadUrl=mCurNotifyData?.videoUrl
        DownloadPresenter.addDownloadList(act,voaMediaSumInfo)
        AlertUtil.showSuccessToast(act, "已加入下载列表")
        DownloadUtil(act).startDownload(mCurNotifyData?.videoUrl, DownloadPresenter.getMd5Name(mCurNotifyData?.videoUrl), { progress ->
        }) { downloadResult ->
            if (downloadResult is DownloadUtil.DownloadResult.Success) {
                // Only a successful result stamps the download time and rewrites the stored entry;
                // any other result leaves the entry as it was added.
                voaMediaSumInfo?.downloadTime= DateTimeUtil.getCurrentDayTime()
                DownloadPresenter.replaceDownloadList(act,voaMediaSumInfo)
                AlertUtil.showSuccessToast(act, "下载已完成")
            }
        }
    }

    /**
     * Returns [allGranted, permanentlyDenied]. The first is false if any permission was denied.
     * The second is true if a denied permission has no rationale, which is how Android reports a
     * denial with "don't ask again". Empty results give [true, false].
     */
    fun onRequestPermissionsResult(activity: Activity?,requestCode: Int, permissions: Array<out String>, grantResults: IntArray): BooleanArray {
        var flag = true
        var isNotRemind = false
        for ((index, grant) in grantResults.withIndex()) {
            // Assumes permissions and grantResults share the same indices.
            val p = permissions[index]
            when (grant) {
                PackageManager.PERMISSION_DENIED -> {
                    flag = false
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, p)) {
                        isNotRemind = true
                    }
                }
            }
        }
        return booleanArrayOf(flag,isNotRemind)
    }

}
