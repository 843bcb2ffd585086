/*
 * Connects the main screen's playlist panel to the background audio service. As a lifecycle
 * observer it registers for event-bus events on create, binds the service on the first resume, and
 * unbinds on destroy. Whenever the play state or data source changes, updateView pushes the
 * service's current AudioPlayInfo into PlayListView. When the service holds none, updateView uses
 * one rebuilt from JSON cached in shared preferences. curPosition holds the zero-based chapter
 * index shared by the service callbacks, the chapter seek and the AudioActivity launch.
 */
package com.pelmebex.voaenglish.main.frame.view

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
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.DownloadGEvent
import com.pelmebex.voaenglish.MainActivity
import com.pelmebex.voaenglish.application.VoaApplication
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.main.ui.PlayListView
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo

class PlayListMvpView(val mActivity: MainActivity) : BaseMvpView, AudioPlayService.AudioCallBack,
    LifecycleObserver {

    /**
     * initView(view) must run before the first updateView (on a later resume or on service
     * connect); otherwise reading this lateinit throws.
     */
    lateinit var playView: PlayListView
    var mBindService: AudioPlayService? = null
    /**
     * Set on connect and cleared on disconnect; onResume decides whether to bind by checking
     * mBindService, not this flag.
     */
    var mHasBoundService: Boolean = false
    lateinit var mServiceConnection: ServiceConnection
    /**
     * Zero-based chapter index into mCurNotifyData.listChapter.
     */
    var curPosition: Int = 0

    override fun initView() {

    }

    fun initView(view: PlayListView) {
        playView = view
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppUtil.safeRegisterEventBus(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        AppUtil.safeUnregisterEventBus(this)
        // The connection only exists after initConnection has run on a resume, so without this
        // check a destroy with no prior resume would throw on the lateinit access.
        if (::mServiceConnection.isInitialized) {
            mActivity.unbindService(mServiceConnection)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The first resume binds the service; later resumes re-attach this object as the service
        // callback and refresh the panel.
        if (mBindService == null) {
            initConnection()
        } else {
            mBindService?.setCallBack(this)
            updateView()
        }
    }

    private fun initConnection() {
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                val audioBinder = binder as AudioPlayService.PlayAudioBinder
                audioBinder.setCallBack(this@PlayListMvpView)
                mBindService = audioBinder.service
                mHasBoundService = true
                // Takes the service's chapter, or 0 when the service reports none.
                curPosition = mBindService?.mCurChapter ?: 0
                updateView()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                mHasBoundService = false
            }
        }
        val startIntent = Intent(mActivity, AudioPlayService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; onServiceConnected arrives later, so the
        // panel is filled only then.
        mActivity.bindService(startIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun updateView() {

        var notifyData: AudioPlayInfo? = null
        if (mBindService?.mCurNotifyData != null) {
            notifyData = mBindService?.mCurNotifyData
        } else {
            // 服务中没有数据时，从本地缓存恢复
            notifyData = checkNeedRecover(mActivity)
            // Stores the recovered data in the service, so the next updateView takes the first
            // branch instead of reading preferences again.
            mBindService?.mCurNotifyData = notifyData
            // curChapter is treated as one-based: a curChapter of 3 gives curPosition 2, and
            // missing info gives 1 - 1 = 0.
            curPosition = (notifyData?.info?.curChapter ?: 1) - 1
        }
        playView.setData(notifyData, mBindService, View.OnClickListener {
            // The data is read again at click time, because the service may have switched items
            // since setData was called.
            if (mBindService?.mCurNotifyData != null) {
                notifyData = mBindService?.mCurNotifyData
            }
            notifyData?.let {
                AudioActivity.newInstance(
                    mActivity,
                    VoaMediaSumInfo(
                        it.title,
                        it.img,
                        it.img,
                        it.playPath,
                        it.chapterText,
                        it.info, true, curPosition
                    )
                )
            }
        }, {
            // This second callback lets the view request a fresh redraw through the same path.
            updateView()
        })
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.ASYNC)
    fun onStopPlay(event: StopPlayEvent) {
        // Playback stops unless the event carries data equal to the service's current item; this
        // handler runs on a background thread.
        if (event.info.data != null && AudioPlayInfo.equals(event.info, mBindService?.mCurNotifyData)) {
        } else {
            mBindService?.stopPlay()
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onBackgroundEvent(event: OnBackgroundEvent) {
        // Runs on the main thread whenever the app reports going to the background.
        mBindService?.checkNotification()
    }

    override fun onLoading(loading: Boolean) {
    }

    override fun resetMediaTime(curPosition: Long, durPosition: Long) {
    }

    override fun bufferingUpdate(persent: Int) {
    }

    override fun onCompletion(mp: MediaPlayer) {
    }

    /**
     * 反馈状态
     */
    override fun updateAudioPlayState(isPlay: Boolean, playPath: String?) {
        updateView()
    }

    override fun onStartPlay() {
        super.onStartPlay()
        // When playback starts, it seeks to the remembered chapter.
        changeChapter(curPosition)
    }

    /**
     * 改变数据源。
     */
    override fun setNewInfo(curNotifyData: AudioPlayInfo) {
        super.setNewInfo(curNotifyData)
        // A new source always starts from chapter 0, before the panel is refreshed and the service
        // checks whether to play.
        curPosition = 0
        // 更新界面
        updateView()
        mBindService?.toCheckPlay()
    }

    override fun playPath(playPath: String?) {
    }

    /**
     * 接收 DownloadGEvent，4G 网络下需用户同意后才开始下载
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.ASYNC)
    fun onDownloadGEvent(event: DownloadGEvent) {
        // Only 4G events are handled; any other event is ignored here.
        if (event.is4G) {
            // Consent is stored as the string "true"; once given, later 4G downloads start without
            // asking.
            if (SharedPreferencesHelper.getInstance(mActivity)
                    .getValue("Agree4GDownload") == "true"
            ) {
                mBindService?.startDownload(null)
            } else {
                // The handler runs off the main thread, so the dialog must be posted to the UI
                // thread.
                mActivity.runOnUiThread {
                AlertDialogUtils.show4GTipDialog(mActivity, DialogInterface.OnClickListener { di, _ ->
                    mBindService?.startDownload(null)
                    // Only the confirm button starts the download and saves consent; cancel just
                    // closes the dialog.
                    SharedPreferencesHelper.getInstance(mActivity).setValue("Agree4GDownload", "true")
                    di.dismiss()
                }, DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                })
                }
            }
        }
    }

    override fun jingtingFinish() {
        super.jingtingFinish()
    }

    override fun changePlayItem(notifyData: AudioPlayInfo?) {

    }

    override fun changeJz(jZPosition: Int) {
    }

    override fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean) {
    }

    override fun getCurChapter(): Int {
        return curPosition
    }

    override fun setCurChapter(pos: Int) {
        curPosition = pos
    }

    /**
     * 切换章节
     * @param position
     */
    fun changeChapter(position: Int) {
        // The Elvis operator binds tighter than >, so a null list counts as size 0 and nothing
        // happens. With 5 chapters, positions 0 to 4 pass and 5 is rejected.
        if (mBindService?.mCurNotifyData?.listChapter?.size ?: 0 > position && position >= 0) {
            curPosition = position
            val chapterInfo = mBindService?.mCurNotifyData?.listChapter?.get(curPosition)
            if (chapterInfo != null) {
                // Sets the global sentence window to this chapter's start and end times before
                // seeking playback to its start.
                AudioInitUtil.singleSentenceStartTime = chapterInfo.startTime.toLong()
                AudioInitUtil.singleSentenceEndTime = chapterInfo.endTime.toLong()
                mBindService?.seekTo(chapterInfo.startTime.toLong())
            }
        }
    }

    fun checkNeedRecover(mActivity: MainActivity): AudioPlayInfo? {
        // Restores the last item from its cached JSON; a missing or empty value returns null.
        val json = SharedPreferencesHelper.getInstance(mActivity).getValue(MainView.DATA_CACHE_KEY)
        if (!TextUtils.isEmpty(json)) {
            val info = Gson().fromJson<VoaInfo>(json, VoaInfo::class.java)
            if (info != null) {
                val jsonL =
                    SharedPreferencesHelper.getInstance(mActivity).getValue(MainView.DATA_LIST_CACHE_KEY)
                if (!TextUtils.isEmpty(jsonL)) {
                    val type = object : TypeToken<MutableList<VoaInfo>>() {

                    }.type
                    // Replaces the service's static item list only when a cached list exists;
                    // otherwise the previous list is kept.
                    AudioPlayService.voainfos = Gson().fromJson<List<VoaInfo>>(jsonL, type)
                }
                // Rebuilds the chapter list from the cached text and title, then wraps it with the
                // item into a new AudioPlayInfo.
                val listSentences = AudioPlayService.getListChapter(
                    VoaApplication.appContext,
                    info.data?.text,
                    info.data?.title
                )
                return AudioPlayInfo.create(mActivity, info, listSentences)
            }
        }
        return null
    }
}
