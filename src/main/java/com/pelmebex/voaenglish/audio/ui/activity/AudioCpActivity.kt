/*
 * Hosts the read-aloud screen for one audio item. It takes the title, images, audio URL and text
 * from the launching intent, sets up the speech evaluator, binds AudioPlayService and asks the
 * presenter for user data. The service reports back through the AudioCallBack methods, and
 * updateAudioPlayState and resetMediaTime turn those reports into view updates. Recording
 * permission goes through a consent dialog, then the system request, then the presenter's verdict.
 * Teardown runs in order: finish stops playback and returns RESULT_OK, and onDestroy leaves
 * EventBus, unbinds the service, destroys the evaluator and cancels the presenter.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics
import com.iflytek.cloud.Setting
import com.iflytek.cloud.SpeechEvaluator
import com.iflytek.cloud.SpeechUtility
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.PDialogManager
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.presenter.AudioCpPresenter
import com.pelmebex.voaenglish.audio.frame.view.AudioCpView
import com.pelmebex.voaenglish.databinding.ActivityAudioCpBinding
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.model.StopPlayEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioCpActivity : MvpBaseActivity<AudioCpView, AudioCpPresenter, ActivityAudioCpBinding>(),
        AudioPlayService.AudioCallBack {

    companion object {
        /**
         * Starts the screen for a result under REQUEST_CODE_CP. The extra keys here must match the
         * ones onCreate reads, and finish always answers RESULT_OK.
         */
        fun newInstance(context: Activity, title: String, audioImg: String,
                        audioImgThum: String, audioPath: String, text: String) {
            val intent = Intent()
            intent.setClass(context, AudioCpActivity().javaClass)
            intent.putExtra("title", title)
            intent.putExtra("audioImg", audioImg)
            intent.putExtra("audioImgThum", audioImgThum)
            intent.putExtra("audioPath", audioPath)
            intent.putExtra("text", text)
            context.startActivityForResult(intent, ProjectParameters.REQUEST_CODE_CP)
        }
    }

    var coverPhoto: String? = null
    var contentAudio: String? = null
    var curChapterPosition = 0
    var isAudioPlaying = false
    var isInitAudioPlay = false
    var title_2: String? = null
    var text: String? = null
    var audioImgThum: String? = null
    var dialog: Dialog? = null

    var startTime: Long = 0
    var stopTime: Long = 0
    /**
     * 音频服务相关
     */
    var mBindService: AudioPlayService? = null
    var mServiceConnection: ServiceConnection? = null
    var mHasBoundService = false
    /**
     * 评测相关
     */
    var mIse: SpeechEvaluator? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_cp
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        AppUtil.safeRegisterEventBus(this)
        // Clears the shared AudioInitUtil playback fields, which outlive this screen, so values
        // left by an earlier screen are not picked up here.
        AudioInitUtil.singleSentenceEndTime = -1L
        AudioInitUtil.singleSentenceStartTime = -1L
        AudioInitUtil.curPosition = 0
        //初始化数据
        title_2 = intent.getStringExtra("title")
        coverPhoto = intent.getStringExtra("audioImg")
        contentAudio = intent.getStringExtra("audioPath")
        audioImgThum = intent.getStringExtra("audioImgThum")
        text = intent.getStringExtra("text")
        //校验参数
        if (TextUtils.isEmpty(contentAudio) || contentAudio?.startsWith("http") == false) {
            mvpView.showMessage("AudioCpActivity 加载失败，请稍后再试")
            finish()
        }
        //评测初始化
        Setting.setLocationEnable(false)
        SpeechUtility.createUtility(this@AudioCpActivity, "appid=YOUR_IFLYTEK_APPID")
        // The evaluator is created once per screen and released in onDestroy.
        mIse = SpeechEvaluator.createEvaluator(this@AudioCpActivity, null)
        Setting.setLocationEnable(false)
        mvpView.initView()
        mvpView.checkPermission()
        bindService()
        presenter.getUserData(this)
        //打点
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.VALUE, "select_speech")
        FirebaseAnalytics.getInstance(this).logEvent("select_speech", bundle)
    }


    /**
     * 首次播放时初始化Adapter
     */
    override fun updateAudioPlayState(isPlay: Boolean, playPath: String?) {
        // Each report that playback has started tells the view to set up its adapter.
        // isInitAudioPlay is only ever set to true here, so once playback has started it stays
        // true for the life of the screen.
        if (isPlay) {
            isInitAudioPlay = true
            view?.processAdapterInit(isInitAudioPlay)
        }
        isAudioPlaying = isPlay
    }


    /**
     * 运行时权限校验
     */
    var permissionRecord = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Request code that onRequestPermissionsResult matches; results for any other code go only to
     * the superclass.
     */
    var REQUEST_CODE_RECORD = 10012


    /**
     * 同意并继续,弹框提示
     */
    fun beforePermission(cb: () -> Unit) {
        // Nothing is shown and cb never runs when PDialogManager refuses. Any earlier dialog is
        // dismissed first so only one stays open. Only the right-hand "同意并继续" button runs cb,
        // while the left one just shows a toast.
        if (PDialogManager.getInstance().isCanShow()) {
            dialog?.dismiss()
            val act = this
            dialog = AlertDialogUtils.showTwoButtonDialog(this, "不同意", "同意并继续", "为跟读开启麦克风权限吧", "方便你使用语音输入、语音跟读等功能进行口语练习。", R.color.colorPrimary, R.color.white, object : AlertDialogUtils.DialogTwoListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()
                    AlertUtil.showDeftToast(act, "无法获取存读取权限,App将无法录制音频")

                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()
                    cb()
                }
            })
        }
    }

    /**
     * 更新左右滑动Adapter时间变化
     */
    override fun resetMediaTime(curPosition: Long, durPosition: Long) {
        // Playback counts as finished once the reported position reaches stopTime. With stopTime
        // at 5000 ms, a report at 5200 clears isAudioPlaying and tells the view to stop, while a
        // report at 4800 only moves the progress. Reports that arrive while nothing is playing
        // change nothing.
        if (curPosition >= stopTime) {
            if (isAudioPlaying) {
                isAudioPlaying = false
                mvpView.processPlay()
                mvpView.upDateAudioPlaying(false)
            }
        } else {
            if (isAudioPlaying) {
                mvpView.processAudioProcess(curPosition, durPosition)
            }
        }
    }

    /**
     * Lets the service read and set the current chapter index kept by this screen.
     */
    override fun getCurChapter(): Int {
        return curChapterPosition
    }

    override fun setCurChapter(pos: Int) {
        curChapterPosition = pos
    }

    override fun finish() {
        // Every close stops playback and resets the shared position, and the caller always
        // receives RESULT_OK whatever the reason for closing.
        mBindService?.stopPlay()
        AudioInitUtil.curPosition = 0
        setResult(Activity.RESULT_OK)
        super.finish()
    }


    /****************************************服务相关操作**********************************************/
    /**
     * 绑定音频服务
     */
    fun bindService() {
        val intent = Intent(this@AudioCpActivity, AudioPlayService::class.java)
        bindService(intent, mServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    /**
     * 解绑定播放服务
     */
    protected fun unBindService() {
        // The connection is released only if the bound flag is set, but both references are
        // cleared in every case so the service is not reached after teardown.
        if (mHasBoundService) {
            mHasBoundService = false
            if (mServiceConnection != null) {
                unbindService(mServiceConnection!!)
            }
        }
        mBindService = null
        mServiceConnection = null
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_RECORD) {
            val zs = getPresenter().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
            // The presenter returns a flag pair: index 0 means granted, index 1 means permanently
            // refused, which leads to the settings prompt. A plain refusal asks again. Granted needs
            // nothing more: the sentences were loaded when the permission was asked.
            if (zs!![0]) {
            } else if (zs[1]) {
                mvpView.showPermissionPerpetual(requestCode)
            } else {
                mvpView.checkPermission()
            }
        }
    }


    /**
     * These service callbacks are taken and ignored; this screen follows playback only through
     * updateAudioPlayState and resetMediaTime.
     */
    override fun changePlayItem(notifyData: AudioPlayInfo?) {
    }


    override fun changeJz(jZPosition: Int) {
    }

    override fun playPath(playPath: String?) {
    }

    override fun onLoading(loading: Boolean) {
    }


    override fun onCompletion(mp: MediaPlayer) {
    }


    override fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean) {
    }

    override fun bufferingUpdate(persent: Int) {
    }

    /**
     * Runs on a background thread. Playback continues only when the event names an item with data
     * that matches the service's current item. Every other stop request, including one without
     * data, stops the bound service.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onStopPlay(event: StopPlayEvent) {
        if (event.info.data != null && AudioPlayInfo.equals(event.info, mBindService?.mCurNotifyData)) {
        } else {
            mBindService?.stopPlay()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // mBindService is null once unBindService has run, so a late onStopPlay call does nothing.
        AppUtil.safeUnregisterEventBus(this)
        unBindService()
        if (null != mIse) {
            // 退出时释放连接
            mIse!!.destroy()
            mIse = null
        }
        presenter.cancel()
    }
}
