/*
 * Connects a play-list screen to AudioPlayService and keeps its PlayListView in step with what the
 * service is playing. As a lifecycle observer it registers for EventBus on create and binds to the
 * service on the first resume. On later resumes it re-attaches itself as the service callback, and
 * on destroy it unregisters and unbinds. updateView is the shared refresh path, called from the
 * connection, from service callbacks and from the view's handlers. When the service holds no
 * current item, updateView restores one from JSON cached in SharedPreferences. curPosition is the
 * active sentence index, exposed through getCurChapter and setCurChapter.
 */
package com.pelmebex.voaenglish.playlist

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelmebex.common.OnBackgroundEvent
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.DownloadGEvent
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayListMvpView(val mActivity: Activity) : BaseMvpView, AudioPlayService.AudioCallBack, LifecycleObserver {

    /**
     * Set only by the service connection and cleared on destroy; every use is a safe call, so
     * calls made before binding skip the service.
     */
    var mBindService: AudioPlayService? = null
    var mHasBoundService: Boolean = false
    lateinit var mServiceConnection: ServiceConnection

    var curPosition = 0
    /**
     * Must be assigned through initView(view) before the first updateView, which reads it without
     * a check and would throw on an unset lateinit.
     */
    lateinit var playView: PlayListView

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    override fun initView() {
    }

    fun initView(view: PlayListView) {
        playView = view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        AppUtil.safeUnregisterEventBus(this)
        // The connection exists only once a resume has run initConnection. The check stops
        // unbindService from reading an uninitialized lateinit, which would throw.
        if (::mServiceConnection.isInitialized) {
            mActivity.unbindService(mServiceConnection)
        }
        mBindService = null
        mHasBoundService = false
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

        // The first resume binds to the service. Later resumes reuse the bound service, register
        // this object as its callback again and redraw at once.
        if (mBindService == null) {
            initConnection()
        } else {
            mBindService?.setCallBack(this)
            updateView()
        }
    }

    private fun initConnection() {
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                // The binder is cast to the service's own binder type. The callback is set before
                // the service reference is stored, and curPosition is copied from the service's
                // current chapter, falling back to 0.
                val playAudioBinder = iBinder as AudioPlayService.PlayAudioBinder
                playAudioBinder.setCallBack(this@PlayListMvpView)
                mBindService = playAudioBinder.getService()
                mHasBoundService = true
                curPosition = mBindService?.mCurChapter ?: 0

                updateView()
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                mHasBoundService = false
            }
        }
        mActivity.bindService(Intent(mActivity, AudioPlayService::class.java), mServiceConnection,
                Context.BIND_AUTO_CREATE)
    }

    private fun updateView() {

        var notifyData:AudioPlayInfo? = null
        // With no current item in the service, the cached one is restored and written into the
        // service. Its stored curChapter counts from one, so 3 becomes index 2 and a missing value
        // becomes 0.
        if (mBindService?.mCurNotifyData != null)
            notifyData = mBindService?.mCurNotifyData
        else {
            notifyData = checkNeedRecover(mActivity)
            //保证后面调用service的方法时 不为空
            mBindService?.mCurNotifyData = notifyData
            curPosition = (notifyData?.info?.curChapter ?: 1) - 1
        }

        // The first handler reads the service's item again at click time, since it may have
        // changed since this render, then opens the audio screen for it at curPosition. On the
        // lecture channel it stops playback first. The second handler simply runs updateView
        // again.
        playView.setData(notifyData, mBindService, View.OnClickListener {

            if (ProjectParameters.CHANNEL_NAME == "lecture") {
                mBindService?.stopPlay()
            }

            if (mBindService?.mCurNotifyData != null)
                notifyData = mBindService?.mCurNotifyData

            notifyData?.let {
                ProjectParameters.mainCompose?.gotoAudioActivity(mActivity,
                        VoaMediaSumInfo(it.title, it.img, it.img, it.playPath,
                                it.chapterText, it.info, true, curPosition), it.info?.taskMode ?: 0)
            }
        }, {
            updateView()
        })
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onStopPlay(event: StopPlayEvent) {

        // Runs on a background thread. Playback stops unless the event carries data and matches
        // the item the service already holds.
        if (event.info.data != null && AudioPlayInfo.equals(event.info, mBindService?.mCurNotifyData)) {
            // 事件对应的就是当前播放内容，不停止
        } else {
            mBindService?.stopPlay()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackgroundEvent(event: OnBackgroundEvent) {
        mBindService?.checkNotification()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadGEvent(event: DownloadGEvent) {
        // Only mobile-data download events act. A stored "true" under Agree4GDownload starts the
        // download directly. Otherwise a dialog asks, and on confirm it starts the download and
        // stores consent, so later events skip the dialog.
        if (event.is4G) {
            if ("true" == SharedPreferencesHelper.getInstance(mActivity)
                            .getValue("Agree4GDownload")) {
                mBindService?.startDownload(null)
            } else {
                AlertDialogUtils.show4GTipDialog(mActivity, DialogInterface.OnClickListener { dialog, which ->
                    mBindService?.startDownload(null)
                    SharedPreferencesHelper.getInstance(mActivity)
                            .setValue("Agree4GDownload", "true")
                    dialog.dismiss()
                }, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            }
        }
    }


    override fun updateAudioPlayState(isPlay: Boolean, playPath: String?) {
        updateView()
    }

    override fun changeJz(jZPosition: Int) {
    }

    override fun resetMediaTime(curPosition: Long, durPosition: Long) {
    }

    override fun bufferingUpdate(persent: Int) {
    }

    override fun onCompletion(mp: MediaPlayer) {
    }

    /**
     * When playback starts, jumps to the sentence at curPosition, so the audio picks up at the
     * remembered chapter.
     */
    override fun onStartPlay() {
        super.onStartPlay()

        changeChapter(curPosition)
    }

    override fun playPath(playPath: String?) {
    }

    override fun onLoading(loading: Boolean) {
    }

    override fun changePlayItem(notifyData: AudioPlayInfo?) {
    }

    override fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean) {
    }

    override fun jingtingFinish() {
        super.jingtingFinish()
    }



     /**
      * The missing-list case turns the bound into 0, so an absent or empty chapter list does
      * nothing. With five chapters and curPosition 2 the test passes, and the chapter found
      * supplies the sentence start and end stored in AudioInitUtil and the seek target.
      */
     fun changeChapter(position: Int) {
        if (mBindService?.mCurNotifyData?.getListChapter()?.size
                ?: 0 > curPosition && curPosition >= 0) {
            curPosition = position // 更新当前播放句子

            val listChapter: List<AudioEnglishChapterInfo>? = mBindService?.mCurNotifyData?.getListChapter()
            val chapter =  listChapter?.get(curPosition)
            if (chapter != null) {
                AudioInitUtil.singleSentenceStartTime = chapter.startTime.toLong()
                AudioInitUtil.singleSentenceEndTime = chapter.endTime.toLong()
                mBindService?.seekTo(chapter.startTime.toLong())
            }
        }
    }

    override fun getCurChapter(): Int {
        return curPosition
    }

    override fun setCurChapter(pos: Int) {
        curPosition = pos
    }

    /**
     * A new item restarts at the first sentence, redraws the view, then asks the service to check
     * playback.
     */
    override fun setNewInfo(curNotifyData: AudioPlayInfo) {
        super.setNewInfo(curNotifyData)

        curPosition = 0
        updateView()
        mBindService?.toCheckPlay()
    }


     /**
      * Returns null when no current item is cached. Otherwise any cached list is parsed with a
      * TypeToken, which keeps its generic element type, and stored in AudioPlayService.voainfos.
      * The AudioPlayInfo is then built with chapters parsed from the item's text.
      */
     fun checkNeedRecover(mActivity: Activity): AudioPlayInfo? {
        var mNotifyData: AudioPlayInfo? = null
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(mActivity)
                        .getValue(ProjectParameters.DATA_CACHE_KEY))) {
            val voaData = Gson().fromJson(SharedPreferencesHelper.getInstance(mActivity)
                    .getValue(ProjectParameters.DATA_CACHE_KEY), VoaInfo::class.java)
            if (voaData != null) {

                if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(mActivity)
                                .getValue(ProjectParameters.DATA_LIST_CACHE_KEY))) {
                    val voas = Gson().fromJson<List<VoaInfo>>(
                            SharedPreferencesHelper.getInstance(mActivity)
                                    .getValue(ProjectParameters.DATA_LIST_CACHE_KEY),
                            object : TypeToken<List<VoaInfo>>() {

                            }.type)
                    AudioPlayService.voainfos = voas
                }
                mNotifyData = AudioPlayInfo.create(mActivity, voaData,
                        AudioPlayService.getListChapter(mActivity, voaData?.getData()?.getText(), voaData?.getData()?.getTitle()))
            }
        }
        return mNotifyData

    }

}
