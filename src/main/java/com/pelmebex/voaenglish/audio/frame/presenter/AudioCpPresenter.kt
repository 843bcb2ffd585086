/*
 * Backs the AudioCpView screen. getData turns the activity's text, one JSON chapter per line, into
 * AudioEnglishChapterInfo items, each with millisecond times, a local audio path and the flags for
 * the current sentence, and passes them to the view. translate forwards a word to TranslateHelper
 * and sends both of its callbacks to the view. checkPermissions and onRequestPermissionsResult
 * handle runtime permissions. getUserData requests user privileges from the server and keeps the
 * running request in eventUser so that cancel can stop it.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.MediaHelper
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.BaseAudioPresenter
import com.pelmebex.voaenglish.audio.frame.view.AudioCpView
import com.pelmebex.voaenglish.audio.ui.activity.AudioCpActivity
import com.pelmebex.voaenglish.manager.SpeechEvaluationMgr
import com.pelmebex.voaenglish.manager.TranslateHelper
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.ApiRequest
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.logic.callback.FailureCallback
import com.valtalia.net.util.MangoNetUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

class AudioCpPresenter : BaseAudioPresenter<AudioCpView>() {

    /**
     * Holds the privilege request started by getUserData; cancel stops it, and a later getUserData
     * call replaces it.
     */
    var eventUser: Event<BaseInfo<String>>? = null
    var mTranslateHelper = TranslateHelper()
    /**
     * Matches any character that is not an ASCII letter or digit; getData strips such characters
     * when it builds audio file names.
     */
    val ext = "[^a-zA-Z0-9]"

    fun getData(activity: AudioCpActivity) {
        if (!TextUtils.isEmpty(activity.text)) {
            // Each non-blank line is parsed as one JSON AudioEnglishChapterInfo; isPlay stays true
            // until a line without a stored recordFs is found, and that line becomes the current
            // sentence.
            val lines = activity.text!!.split("\r\n")
            val audioList = java.util.ArrayList<AudioEnglishChapterInfo>()
            val gson: Gson = Gson()
            var isPlay = true
            var lastRecordId = 0
            var lastProcess = 0.0
            val rootPath = AudioCpView.getPath(view.mActivity)
            lines.forEachIndexed { index, line ->
                if (line.isBlank()) return@forEachIndexed
                val json = line
                run {
                    val audioEnglishChapterInfo: AudioEnglishChapterInfo = gson.fromJson(json, AudioEnglishChapterInfo::class.java)
                    var seconds = audioEnglishChapterInfo.end!!.split(":")
                    // start and end are h:m:s strings whose seconds part may carry a fraction; for
                    // example 00:01:02.5 gives 2.5 + 60 + 0 = 62.5 seconds, stored as 62500
                    // milliseconds.
                    audioEnglishChapterInfo.endTime = (seconds[2].toDouble() + seconds[1].toInt() * 60 + seconds[0].toInt() * 3600) * 1000
                    seconds = audioEnglishChapterInfo.start!!.split(":")
                    audioEnglishChapterInfo.startTime = seconds[2].toDouble() + seconds[1].toInt() * 60 + seconds[0].toInt() * 3600
                    audioEnglishChapterInfo.startTime = audioEnglishChapterInfo.startTime * 1000
                    audioEnglishChapterInfo.isPlay = false
                    audioEnglishChapterInfo.isShowChinese = true
                    audioEnglishChapterInfo.isShowEnglish = true
                    // This reads the value stored under title_2 plus the start string, or -1f when
                    // nothing is stored; -1f is what marks a sentence as the starting point below.
                    audioEnglishChapterInfo.recordFs =
                        SharedPreferencesHelper.getInstance(activity).getFloat(activity.title_2 + audioEnglishChapterInfo.start, -1f)
                    var pt = Pattern.compile(ext)
                    if (TextUtils.isEmpty(audioEnglishChapterInfo.english)) {
                        // A blank English text becomes one space, so the substring below takes
                        // zero characters instead of being called with an end index of -1.
                        audioEnglishChapterInfo.english = " "
                    }
                    var trim = ""
                    if (!TextUtils.isEmpty(audioEnglishChapterInfo.english)) {
                        // The file name is the first min(10, length - 1) characters of the English
                        // text plus the start string, with every non-alphanumeric character
                        // removed; for example, Hello, world again at 00:01:02.5 gives
                        // Hellowor0001025, and a text of length 10 or less loses its last
                        // character.
                        trim =
                            pt.matcher(
                                audioEnglishChapterInfo.english!!.substring(
                                    0,
                                    10.coerceAtMost(
                                        audioEnglishChapterInfo.english!!.length - 1
                                    )
                                ) + audioEnglishChapterInfo.start!!
                            )
                                .replaceAll("").trim()
                    }
                    audioEnglishChapterInfo.audioPlayPath = rootPath + "" + trim + "." + MediaHelper.AUDIO_FORMAT
                    // When SpeechEvaluationMgr returns a non-empty sentence for this text and
                    // title_2, that sentence replaces english and the unmodified text is kept in
                    // originalEnglish.
                    var tempEn = SpeechEvaluationMgr.getSpannedSentence(audioEnglishChapterInfo.english, activity.title_2)
                    if (!TextUtils.isEmpty(tempEn)) {
                        audioEnglishChapterInfo.originalEnglish = audioEnglishChapterInfo.english
                        audioEnglishChapterInfo.english = tempEn!!
                    }
                    // Only the first sentence without a stored recordFs gets the playing flags;
                    // lastRecordId, lastProcess (its start in milliseconds) and the activity's
                    // stopTime all come from it.
                    if (isPlay && audioEnglishChapterInfo.recordFs == -1f) {
                        audioEnglishChapterInfo.isShowAudioProcess = true
                        audioEnglishChapterInfo.playAnim = true
                        audioEnglishChapterInfo.isPlay = true
                        audioEnglishChapterInfo.updateVolume = false
                        isPlay = false
                        lastRecordId = index
                        lastProcess = audioEnglishChapterInfo.startTime
                        activity.stopTime = audioEnglishChapterInfo.endTime.toLong()
                    } else {
                        audioEnglishChapterInfo.updateVolume = false
                        audioEnglishChapterInfo.isShowAudioProcess = false
                    }
                    audioList.add(audioEnglishChapterInfo)
                }
            }
            // If every sentence had a stored value, the first item is made current instead, while
            // lastRecordId and lastProcess keep their initial zeros.
            if (isPlay && audioList.size > 0) {
                audioList[0].apply {
                    isShowAudioProcess = true
                    playAnim = true
                    this.isPlay = true
                    updateVolume = false
                    activity.stopTime = audioList[0].endTime.toLong()
                }
            }
            view?.processChapter(audioList, lastRecordId, lastProcess)
        }
    }

    fun translate(context: Context, word: String) {
        // The first callback's response is shown as a message; the second callback's value goes to
        // processTranslate.
        mTranslateHelper.translate(context, word, { j, resp ->
            run {
                view?.showMessage(resp!!)
            }
        }, {
            run {
                view?.processTranslate(it)
            }
        })
    }

    /**
     * 检查是否需要动态申请权限，当targetSdkVersion >= 23时，才可能需要运行是申请权限
     */
    fun checkPermissions(activity: Activity?, permissions: Array<String>, requestCode: Int): Boolean {
        // Below API 23 permissions are granted at install time, so nothing is checked.
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        val mPermissionList: MutableList<String> = ArrayList()
        var isShouldShowRequestPermission = false
        for (permission in permissions) {
            if (TextUtils.isEmpty(permission)) continue
            run {
                val isNeedRequest = ActivityCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED
                if (isNeedRequest) {
                    mPermissionList.add(permission)
                    val isShould = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                    isShouldShowRequestPermission = isShouldShowRequestPermission || isShould
                }
            }
        }
        // Returns false only when some missing permission needs a rationale, in which case the
        // view shows one. When permissions are missing without a rationale, the request is made
        // (only for an AudioCpActivity, through beforePermission) and true is returned before any
        // result arrives. With nothing missing it also returns true.
        if (mPermissionList.isNotEmpty()) { //有权限没有通过，需要申请
            return if (isShouldShowRequestPermission) {//如果没有通过，而且有权限经常被禁止
                view?.showPermission(mPermissionList, requestCode)
                false
            } else {
                //否则直接请求权限
                if (activity is AudioCpActivity) {
                    activity.beforePermission {
                        ActivityCompat.requestPermissions(activity, mPermissionList.toTypedArray(), requestCode)
                    }
                }
                true
            }
        }
        return true
    }

    fun onRequestPermissionsResult(
        activity: Activity?,
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray,
    ): BooleanArray {
        var isAllGranted = true
        var isCanAskAgain = false
        // The result pairs isAllGranted with a flag that turns true when any denied permission
        // reports no rationale to show; for example, one granted permission and one denied with no
        // rationale give [false, true].
        for (i in grantResults.indices) { //判断是否拒绝   拒绝后要怎么处理 以及取消再次提示的处理
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permissions[i]!!)) {
                    isAllGranted = false
                    isCanAskAgain = true
                }
            }
        }
        return booleanArrayOf(isAllGranted, isCanAskAgain)
    }

    fun getUserData(activity: Context) {
        val params: HashMap<String, String> = java.util.HashMap<String, String>()
        val info: VoaUserInfo? = DbUtil.getUserInfo(activity)
        if (info != null) {
            val userId = info!!.userOpenId
            val timestamp = System.currentTimeMillis()
            // The token is the MD5 of the user id and the current millisecond timestamp between
            // fixed mango-- and --mango markers, and the same timestamp is sent as its own
            // parameter.
            val token: String = MangoNetUtils.md5("mango--$userId$timestamp--mango")
            params.put("userid", userId)
            params.put("timestamp", timestamp.toString())
            params.put("token", token)
            params.put("app", AppUtil.getAppPackageName(activity))
            // Logic wraps the userPrivilege call into an Event; the failure callback shows its
            // text, and the success callback passes the response to the view and posts
            // UpdateUserEvent on the default EventBus.
            eventUser = Logic.create(params).action(object : Logic.Action<HashMap<String, String>, BaseInfo<String>> {
                override fun action(data: HashMap<String, String>, callback: DataCallback<BaseInfo<String>>): Disposable {
                    return ApiRequest.serviceWB(VoaApi::class.java) { api ->
                        api.userPrivilege(data)
                    }.subscribe(activity, callback)
                }
            }).event()
                .setFailureCallback({ state, text ->
                    run {
                        view?.showMessage(text!!)
                    }
                }).setSuccessCallback { response ->
                    view?.setUserData(response)
                    EventBus.getDefault().post(UpdateUserEvent())
                }.start()
        } else {
            // Without a stored user no request is made, only a short toast.
            Toast.makeText(activity, "请先登录，谢谢!", Toast.LENGTH_SHORT).show()
        }
    }


    fun cancel() {
        // Does nothing when getUserData never started a request.
        if (eventUser != null) {
            eventUser!!.cencel()
        }
    }
}
