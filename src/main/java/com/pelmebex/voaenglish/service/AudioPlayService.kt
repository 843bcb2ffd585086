/*
 * Runs audio-article playback as an Android service that is both bound, through PlayAudioBinder,
 * and started, through onStartCommand intents, with one ExoPlayer behind a foreground media
 * notification and a media session. A play request flows from setData or a control action into
 * showNotification and toCheckPlay, then into setDataSource, which plays a local copy or triggers
 * a download. Once the player is prepared, the READY state calls onPrepared, which calls
 * startPlay. The ExoPlayer listener turns player states into the MediaPlayer-style callbacks this
 * class implements, passing a null player. The flags isFirst, isPlayerPrepared, isPlayerError and
 * the pauseBy* markers are shared by these paths, and player calls are posted to the main thread
 * through Rx workers. The service also tracks daily and monthly listening time in shared
 * preferences, supports sentence and article navigation, and runs a sleep countdown.
 */
package com.pelmebex.voaenglish.service

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.AudioPlayUtil
import com.pelmebex.voaenglish.DownloadGEvent
import com.pelmebex.voaenglish.DownloadProgressEvent
import com.pelmebex.voaenglish.ProcessManager
import com.pelmebex.voaenglish.TimerDownListener
import com.pelmebex.voaenglish.Util
import com.valtalia.base.utils.AlertUtil
import com.valtalia.base.utils.FileUtils
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo
import com.valtalia.net.util.MangoNetUtils
import com.valtalia.net.util.NetworkUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import java.util.Observer
import java.util.Timer
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The MediaPlayer listener interfaces are satisfied by hand: every callback here is invoked from
 * the ExoPlayer listener in initMedia with a null player argument, so their player parameters are
 * never used.
 */
class AudioPlayService : Service(), MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, Observer, PlayerOperateListener {

    /***
     * Media播放器
     */
    var mMediaPlayer: ExoPlayer? = null
        set(value) {
            // Releases the previous player before the field is replaced, so assigning a new
            // ExoPlayer (or null) never leaves the old one holding decoders and audio resources.
            field?.release()
            field = value
        }

    /**
     * Receives the player, this service and the callback in startTimer, and is the second holder
     * of the callback; setCallBack and onUnbind update it together with mAudioCallBack.
     */
    var pManager: ProcessManager = ProcessManager()
    /***
     * 是否准备完成
     */
    var isPlayerPrepared: Boolean = false
    /**
     * 是否播放出错
     */
    private var isPlayerError: Boolean = false
    /**
     * 是否处于播放状态的标记位
     */
    private var isPlaying: Boolean = false
    /**
     * Holds a mode string read from shared preferences or set by updateMode; onStartCommand
     * compares it with "顺序" and onSeekComplete with "单句".
     */
    var mode: String? = null
    var totalTime: Int = 0
    private var timer: Timer? = null
    /**
     * Playback position captured on the first error only; onPrepared seeks back to it after
     * reload, and a fresh source or finished download sets it to 0.
     */
    private var retrySeekToPosition: Long = 0
    /**
     * A pending seek in milliseconds, where -1 means none; checkToSeek consumes it once and resets
     * it to -1.
     */
    private var seekPosition: Long = -1
    /**
     * 当前播放位置
     */
    private var mCurPlayPosition: Int = 0
    val curPlayPosition: Int
        get() = mCurPlayPosition
    /**
     * The item being played or shown; most playback paths return early or skip callbacks when it
     * is null.
     */
    var mCurNotifyData: AudioPlayInfo? = null
    private  var mNotifyDataList: ArrayList<AudioPlayInfo>? = null
    var mAudioCallBack: AudioCallBack? = null
    private var mMediaSessionManager: AudioPlayMediaSessionManager? = null
    private var mNotificationBuilder: Notification.Builder? = null
    private var mRemoteViews: RemoteViews? = null
    private var mRemoteBigViews: RemoteViews? = null
    private var mNotification: Notification? = null
    private var isXiaoMiPhone: Boolean = false
    private var mBitmap: Bitmap? = null
    /**
     * True until the first READY after a source is loaded; setDataSource and reload set it back so
     * the next READY counts as preparation.
     */
    private var isFirst = true
    /**
     * One-based sentence number, matching getCurChapter from the callback, so sentence n starts at
     * listChapter[n - 1].
     */
    var mCurChapter = 0

    /**
     * Returns null when nothing is loaded; otherwise packs the current item and the current list
     * position into a Serializable extra for the "com.voa.audioactivity" action.
     */
    private fun getJumpIntent(): Intent? {
        if (mCurNotifyData == null) {
            return null
        }
        val intent = Intent()
        intent.action = "com.voa.audioactivity"
        mCurNotifyData?.let {
            val title: String = it.title
            val actor: String? = it.img
            val albumName: String? = it.img
            val playPath: String = it.playPath
            val chapterText: String = it.chapterText
            val info = it.info
            val videoProgress = mCurPlayPosition
            val voaMediaSumInfo =
                VoaMediaSumInfo(title, actor, albumName, playPath, chapterText, info, true, videoProgress)
            intent.putExtra("VoaMediaSumInfo", voaMediaSumInfo as Serializable)
        }
        return intent
    }

    /**
     * 广播接受者
     */
    private lateinit var mServiceBroadcastReceiver: ServiceBroadcastReceiver
    /**
     * 是否因为接电话而中断
     */
    private var pauseByCalling = false
    /**
     * 是否因失去焦点而中断
     */
    private var pauseByLoseAudioFocus = false
    /**
     * 是否因失去网络而中断
     */
    private var pauseByNet = false
    private var timeDisposable: Disposable? = null
    private var mMediaPlayingFlag = false

    /**
     * On a permanent or transient focus loss, a playing item is paused and pauseByLoseAudioFocus
     * is set; ducking is ignored and playback continues.
     */
    private val mOnAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    if (isMediaPlaying()) {
                        pauseByLoseAudioFocus = true
                        stopPlay()
                        if (isXiaoMiPhone()) {
                            stopForeground(false)
                        }
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    if (isMediaPlaying()) {
                        pauseByLoseAudioFocus = true
                        stopPlay()
                        if (isXiaoMiPhone()) {
                            stopForeground(false)
                        }
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                }
                // Any kind of focus gain resumes only if this listener caused the pause, so a user
                // pause or a notification close is not undone by regaining focus.
                AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> if (pauseByLoseAudioFocus) {
                    startPlay()
                    pauseByLoseAudioFocus = false
                }
            }
        }
    }

    /**
     * The player and binder must exist before the receiver and EventBus registration, because a
     * broadcast or StopPlayEvent can call into mMediaPlayer right away.
     */
    override fun onCreate() {
        super.onCreate()
        mMediaSessionManager = AudioPlayMediaSessionManager(this)
        initMedia()
        registerReceiver()
        AppUtil.safeRegisterEventBus(this)
    }

    /**
     * 注册广播接受者
     */
    private fun registerReceiver(){
        // One receiver handles the notification's own close, retry and mobile-network actions,
        // plus the system network, noisy-audio, screen-on and phone-state broadcasts.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_CLOSE_NOTIFICATION)
        intentFilter.addAction(ACTION_MOBILE_NET_PLAY)
        intentFilter.addAction(ACTION_RETRY_PLAY)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // From Android Q on, registration uses ContextCompat with RECEIVER_NOT_EXPORTED; older
        // versions use the plain registerReceiver call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            mServiceBroadcastReceiver = ServiceBroadcastReceiver()
            ContextCompat.registerReceiver(this,
                mServiceBroadcastReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            mServiceBroadcastReceiver = ServiceBroadcastReceiver()
            registerReceiver(mServiceBroadcastReceiver, intentFilter)
        }
    }

    /**
     * 初始化播放器
     */
    private fun initMedia() {
        // The data list and binder are created here, so onBind returns a non-null binder only
        // after onCreate has run.
        mNotifyDataList = ArrayList()
        mPlayAudioBinder = PlayAudioBinder()
        mMediaPlayer = ExoPlayer.Builder(this).build()
        isFirst = true
        mMediaPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // While the first load is still buffering, the callback is sent a value of 100,
                // the same value on each such buffering state.
                if (state == Player.STATE_BUFFERING && isFirst) {
                    onBufferingUpdate(null, 100)
                }

                when (state) {
                    Player.STATE_IDLE -> {
                    }
                    Player.STATE_BUFFERING -> {
                    }
                    // isFirst is set to true in initMedia and whenever a source is loaded or
                    // reloaded. So only the first READY state after that counts as "prepared";
                    // every later READY, including the ones that follow a seek, goes through
                    // onSeekComplete.
                    Player.STATE_READY -> {
                        if (isFirst){
                            isFirst = false
                            onPrepared(null)
                        }else{
                            onSeekComplete(null)
                        }
                    }
                    Player.STATE_ENDED -> {
                        onCompletion(null)
                    }
                }
            }

            // Any playback exception becomes onError with zero codes; the flags set there steer
            // the next toCheckPlay into reload.
            override fun onPlayerError(error: PlaybackException) {
                onError(null, 0, 0)
            }
        })
        // The manufacturer is matched in lowercase with Locale.ENGLISH, so "Xiaomi" and "XIAOMI"
        // both set the flag.
        if (Build.MANUFACTURER.lowercase(Locale.ENGLISH).contains("xiaomi")) {
            isXiaoMiPhone = true
        }
    }

    /**
     * 设置播放倍速
     *
     * @param targetSpeed 倍速
     */
    fun setPlaySpeed(targetSpeed: Float): Boolean {
        // The speed is saved before the prepared check, so a speed chosen while loading still
        // applies later, because startPlay calls setOldSpeed.
        val sp = SharedPreferencesHelper.getInstance(this)
        sp.setValue("speed", targetSpeed)
        if (!isPlayerPrepared) {
            return false
        }
        // ExoPlayer must be used on the thread it was built on, which is the main thread here, so
        // the change is posted there; an equal speed is skipped.
        val worker = AndroidSchedulers.mainThread().createWorker()
        worker.schedule {//对Schedule的封装
            val currPlaybackParameters = mMediaPlayer!!.getPlaybackParameters()
            if (targetSpeed == currPlaybackParameters.speed) return@schedule
            mMediaPlayer!!.setPlaybackParameters(currPlaybackParameters.withSpeed(targetSpeed))
        }
        return true
    }

    private var mPlayAudioBinder: PlayAudioBinder? = null

    /**
     * Hands the service instance to a bound client, which then calls its public methods directly.
     */
    inner class PlayAudioBinder : Binder() {

        fun getService(): AudioPlayService {
            return this@AudioPlayService
        }

        /**
         * Both holders of the callback are updated together; if only mAudioCallBack were set,
         * ProcessManager would keep reporting to a previous client.
         */
        fun setCallBack(callBack: AudioCallBack?) {
            mAudioCallBack = callBack
            pManager.mAudioCallBack = callBack
        }

    }

    /**
     * 绑定服务
     */
    override fun onBind(intent: Intent): IBinder? {
        // Returns null if onCreate has not yet created the binder.
        return mPlayAudioBinder
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    /**
     * Drops the callback so a closed screen is not updated; returning true makes the system call
     * onRebind for later binds.
     */
    override fun onUnbind(intent: Intent): Boolean {
        mAudioCallBack = null
        pManager.mAudioCallBack = null
        return true
    }

    /**
     * Two actions are handled. "audioChannelName" carries a btnIndex from notification controls,
     * and "audioSetDataAction" carries a new playlist; other intents are ignored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
         intent?.let {
             // A missing btnIndex reads as 0, which matches no branch, so nothing happens; 4097
             // and 4104 both close the notification.
             if ("audioChannelName" == intent.action) {
                 val pressType: Int = intent.getIntExtra("btnIndex", 0)
                 when (pressType) {
                     4097 -> {
                         cancelNotification()
                     }
                     4098 -> {
                         clickPlay(false)
                     }
                     4099 -> {
                         val jumpIntent = getJumpIntent()
                         jumpIntent?.let { jumpInt ->
                             AudioPlayUtil.jumpActivity(applicationContext, jumpInt)
                         }
                     }
                     4100 -> {
                         mode = SharedPreferencesHelper.getInstance(this).getValue("mode")
                         //顺序模式切换上一篇，否则切换上一句
                         if ("顺序" == mode) {
                             playPreviousPiece()
                         } else {
                             playPreviousChapter()
                         }
                     }
                     4101 -> {
                         mode = SharedPreferencesHelper.getInstance(this).getValue("mode")
                         //顺序模式切换下一篇，否则切换下一句
                         if ("顺序" == mode) {
                             playNextPiece()
                         } else {
                             playNextChapter()
                         }
                     }
                     4102 -> {
                         seekAdd()
                     }
                     4103 -> {
                         seekLess()
                     }
                     4104 -> {
                         cancelNotification()
                     }
                     4105 -> {
                         clickPause()
                     }
                 }
             } else if ("audioSetDataAction" == intent.action) {
                 // A missing "seekPosition" extra reads as 0, so a pending seek to 0 is queued; an
                 // empty playlist leaves the current data untouched.
                 val playList: ArrayList<AudioPlayInfo> = intent.getSerializableExtra("audioPlayData") as ArrayList<AudioPlayInfo>
                 val curPlayPath: String? = intent.getStringExtra("audioCurPath")
                 seekPosition = intent.getLongExtra("seekPosition", 0L)
                 if (playList.size > 0) {
                     setData(playList, curPlayPath)
                 }
             }
         }
        // START_NOT_STICKY means the system does not restart the service after killing it, so a
        // fresh playlist intent is needed to play again.
        return START_NOT_STICKY
    }

    /***
     * 播放上一篇音频
     */
    private fun playPreviousPiece() {
        // This walks voainfos while remembering the last item that is not the current one, and
        // plays that item when it reaches the current one. With A, B, C and current B it plays A;
        // on the first item nothing is remembered, so the toast is shown instead.
        mAudioCallBack?.let { callBack ->
            var preMode = false
            var info: VoaInfo = VoaInfo()
            voainfos?.forEach {
                if (AudioPlayInfo.equals(it, mCurNotifyData)){
                    if (preMode) {
                        timer?.cancel()
                        stopPlay()
                        playNewInfo(callBack, info)
                        return
                    }
                } else {
                    info = it
                    preMode = true
                }
            }

            // The toast is posted to the main thread because this method can be reached from a
            // worker thread.
            val worker = AndroidSchedulers.mainThread().createWorker()
            worker.schedule {
                AlertUtil.showDeftToast(applicationContext, "已是当前频道第一篇文章")
            }
        }
    }

    /***
     * 播放下一篇音频
     */
    private fun playNextPiece() {
        // Plays the item right after the current one in voainfos; with A, B, C and current B it
        // plays C, and with current C the loop ends and the toast is shown.
        mAudioCallBack?.let { callBack ->
            var nextMode = false
            voainfos?.forEach {
                if (nextMode) {
                    timer?.cancel()
                    stopPlay()
                    playNewInfo(callBack, it)
                    return
                }

                if (AudioPlayInfo.equals(it, mCurNotifyData)) {
                    nextMode = true
                }
            }

            val worker = AndroidSchedulers.mainThread().createWorker()
            worker.schedule {
                AlertUtil.showDeftToast(applicationContext, "已是当前频道最后一篇文章")
            }
        }
    }

    /**
     * Every time reset also adds the time elapsed since the last reset to the listening-time
     * totals through recordUsedTimeData.
     */
    private fun resetMediaTime(audioCallBack: AudioCallBack?, curPosition: Long, durPosition: Long) {
        audioCallBack?.resetMediaTime(curPosition, durPosition)
        recordUsedTimeData()
    }

    /**
     * 加载并切换到新的音频
     */
    override fun playNewInfo(audioCallBack: AudioCallBack, info: VoaInfo) {
        // Resets the shared position and time display, builds the new item with its sentences
        // parsed from info.data.text, and marks the player unprepared. Clearing mNotification
        // makes checkNotification rebuild it for the new item; playback itself is not started
        // here.
        AudioInitUtil.curPosition = 0L
        resetMediaTime(audioCallBack, 0, 0)
        val notifyData = AudioPlayInfo.create(applicationContext, info,
            getListChapter(applicationContext, info.data.text, info.data.title))
        mCurNotifyData = notifyData
        isPlayerPrepared = false
        isPlayerError = false
        audioCallBack.setNewInfo(notifyData!!)
        mNotification = null
        checkNotification()
    }

    /***
     * 播放上一段音频
     */
    fun playPreviousChapter() {
        // Moves back one sentence: with getCurChapter() returning 3, newChapterNum is 2 and the
        // player seeks to listChapter[1].startTime; at sentence 1 or below nothing happens.
        mCurNotifyData?.let {
            var listChapter: List<AudioEnglishChapterInfo> = it.listChapter
            listChapter?.let {
                mAudioCallBack?.let {
                    val chapterNum: Int = it.getCurChapter()
                    var newChapterNum = 0
                    if (chapterNum > 1) {
                        newChapterNum = chapterNum - 1
                        seekTo(listChapter!!.get(newChapterNum - 1).startTime.toLong())
                        mCurChapter = newChapterNum
                        it.setCurChapter(mCurChapter)
                    }
                }
            }
        }
    }

    /**
     * 播放指定的数据
     *
     * @param playList    播放列表数据
     * @param curPlayPath 当前播放的路径
     */
    private fun setData(playList: ArrayList<AudioPlayInfo>?, curPlayPath: String?) {
        // Replaces the playlist and reads the mode, with "单篇" as the default. isNewData must be
        // computed before showNotification changes mCurNotifyData, because it compares the
        // incoming path with the current one.
        playList?.let {
            mNotifyDataList = playList
            mode = SharedPreferencesHelper.getInstance(this).getStringValue("mode", "单篇")
            val isNewData: Boolean = checkNewData(curPlayPath)
            // The index comes from indexOf on an AudioPlayInfo built from the path; -1 makes
            // getNotifyData return null, so showNotification then does nothing.
            mCurPlayPosition = playList.indexOf(AudioPlayInfo(curPlayPath))
            if (null == mNotification) {
                mNotifyDataList = playList
                initNotification()
            }
            showNotification(mCurPlayPosition, true, isNewData)
            initPlayPreviousOrNext()
            //延时500毫秒后开始播放
            Observable.timer(500, TimeUnit.MILLISECONDS).doOnNext {
                clickPlayStart(true)
            }.subscribe()
        }
    }

    /**
     * 15秒快退
     */
    private fun seekLess() {
        // Seeks 15 s back and clamps at 0: at 10,000 ms the target is -5,000, which becomes 0.
        if (mMediaPlayer != null) {
            var progress: Long = mMediaPlayer!!.getCurrentPosition() - SEEK_PER
            if (progress <= 0) {
                progress = 0
            }
            seekTo(progress)
        }
    }

    /**
     * 15秒快进
     */
    private fun seekAdd() {
        // Seeks 15 s forward and clamps at the duration: at 170,000 ms with a 180,000 ms item,
        // 185,000 becomes 180,000.
        if (mMediaPlayer != null) {
            var progress: Long = mMediaPlayer!!.getCurrentPosition() + SEEK_PER
            if (progress > mMediaPlayer!!.getDuration()) {
                progress = mMediaPlayer!!.getDuration().toLong()
            }
            seekTo(progress)
        }
    }

    /**
     * The target is also stored in AudioInitUtil.curPosition, so other code sees the new position
     * before the seek completes.
     */
    override fun seekTo(progress: Long) {
        AudioInitUtil.curPosition = progress
        mMediaPlayer!!.seekTo(progress)
    }

    /**
     * "1次" to "5次" set playCounts to 1 to 5; "评测" forces 1.0x without saving it, and any other
     * mode restores the saved speed.
     */
    fun updateMode(mode: String?) {
        this.mode = mode
        pManager.mMode = mode
        when (mode) {
            "1次" -> playCounts = 1
            "2次" -> playCounts = 2
            "3次" -> playCounts = 3
            "4次" -> playCounts = 4
            "5次" -> playCounts = 5
            "评测" -> {
                val worker = AndroidSchedulers.mainThread().createWorker()
                worker.schedule {
                    val currPlaybackParameters = mMediaPlayer!!.getPlaybackParameters()
                    mMediaPlayer!!.setPlaybackParameters(currPlaybackParameters.withSpeed(1.0f))
                }
            }
            else -> setOldSpeed()
        }
    }

    var playCounts = 0
    /**
     * A saved speed of 0 or below falls back to 1.0, so the stored speed is only used when
     * positive.
     */
    fun setOldSpeed() {
        val sp = SharedPreferencesHelper.getInstance(this)
        val speed: Float = sp.getFloat("speed")
        if (speed <= 0) {
            setPlaySpeed(1.0f)
        } else {
            setPlaySpeed(speed)
        }
    }

    /**
     * 开启计时
     */
    fun startTimer() {
        // Hands ProcessManager the current player, mode, callback and item; it must be called
        // again when any of these change, which startPlay does on every start.
        pManager.startTimer(applicationContext,
            mMediaPlayer!!, this, mode, this,
            mAudioCallBack, mCurNotifyData)
    }

    /**
     * 跳转完成后的状态处理
     */
    override fun onSeekComplete(iMediaPlayer: MediaPlayer?) {
        // Every READY after the first arrives here, including ones after rebuffering, and the
        // player is told to play each time.
        if (mCurNotifyData == null) return
        mMediaPlayer!!.play()
        mAudioCallBack?.let {
            //单句的跳转，需要计算跳转的时间是否在当前的分段之内
            if ("单句" == mode) {
                val listChapter: List<AudioEnglishChapterInfo> = mCurNotifyData!!.listChapter
                val sentenceCount: Int = listChapter.size
                for (i in 0 until sentenceCount) {
                    // Finds the first sentence whose end time exceeds the stored start: with ends
                    // of 4,000 and 9,000 ms and a start of 5,000, index 1 is sent to changeJz.
                    if (AudioInitUtil.singleSentenceStartTime.toDouble() < listChapter.get(i).endTime) {
                        resetMediaTime(mAudioCallBack, AudioInitUtil.singleSentenceStartTime, mMediaPlayer!!.getDuration())
                        mAudioCallBack?.changeJz(i)
                        break
                    }
                }
            } else {
                resetMediaTime(mAudioCallBack, mMediaPlayer!!.getCurrentPosition(), mMediaPlayer!!.getDuration())
            }
            mAudioCallBack?.updateAudioPlayState(mMediaPlayer!!.isPlaying(), mCurNotifyData!!.playPath)
        }
    }

    /**
     * 检查是否为新的数据
     *
     * @param curPlayPath 当前播放的路径
     */
    private fun checkNewData(curPlayPath: String?): Boolean {
        // Treats the request as new unless the current item's playPath equals the given path; with
        // no current item, any path, including null, counts as new.
        if (mCurNotifyData != null) {
            if (mCurNotifyData!!.playPath == curPlayPath) {
                return false
            }
        }
        return true
    }

    /**
     * 显示通知栏
     *
     * @param curPlayPosition 当前播放的位置
     * @param canPlay         是否直接播放
     * @param isNewData       是否为新的数据
     */
    private fun showNotification(curPlayPosition: Int, canPlay: Boolean, isNewData: Boolean) {
        // Does nothing when the position has no item. Otherwise it updates the notification text
        // and image, makes the item current and marks the player unprepared, so a later
        // toCheckPlay loads the source again.
        getNotifyData(curPlayPosition)?.let {
            updateNotificationData(it)
            getNotificationBitmap(it)
            mCurNotifyData = it
            mMediaSessionManager?.updateAudioMsg(it.title, it.actor,
                it.albumName, null, durProgress / 1000)
            isPlayerPrepared = false
            isPlayerError = false
            if (canPlay) {
                // The player is stopped only for new data; on the same data it keeps playing, and
                // toCheckPlay then takes its isPlaying branch and applies any pending seek.
                if (isNewData && mMediaPlayer!!.isPlaying()) {
                    mMediaPlayer!!.stop()
                }
                toCheckPlay()
            }
        }
    }

    /**
     * Listening-time totals in milliseconds for today and this month, and the whole-minute count
     * last written to preferences; lastResetMediaTime marks where the next interval starts.
     */
    var myTodayUseTime = 0L
    var myTodayMinute: Long = 0
    var myMonthUseTime = 0L
    var needCheck = true
    var lastResetMediaTime = System.currentTimeMillis()

    /**
     * Loads the totals only while today's total is 0, and restarts the interval clock first, so
     * time before the load is not counted.
     */
    fun getUsedTimeData() {
        if (myTodayUseTime == 0L) {
            lastResetMediaTime = System.currentTimeMillis()
            try {
                myTodayUseTime = SharedPreferencesHelper.getInstance(this).getLong(DateTimeUtil.getCurrentDayTime() + PRE_DAKA)
                myMonthUseTime = SharedPreferencesHelper.getInstance(this).getLong(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA)
            } catch (e: ClassCastException) {
                // 以Int保存的旧数据按Long读取会抛出ClassCastException，先转换再读取
                fixSpError(this)
                myTodayUseTime = SharedPreferencesHelper.getInstance(this).getLong(DateTimeUtil.getCurrentDayTime() + PRE_DAKA)
                myMonthUseTime = SharedPreferencesHelper.getInstance(this).getLong(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA)
            }
            myTodayMinute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime)
        }
    }

    /**
     * Synchronized because resets come from several threads. Preferences are written only when the
     * whole-minute count changes: today at 59,000 ms plus 2,000 ms gives 61,000, the minute goes
     * from 0 to 1, and both totals are saved.
     */
    @Synchronized
    fun recordUsedTimeData() {
        val currentTime = System.currentTimeMillis()
        myTodayUseTime += currentTime - lastResetMediaTime
        myMonthUseTime += currentTime - lastResetMediaTime
        lastResetMediaTime = currentTime
        if (myTodayMinute != TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime)) {
            myTodayMinute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime)
            SharedPreferencesHelper.getInstance(this).setValue(DateTimeUtil.getCurrentDayTime() + PRE_DAKA, myTodayUseTime)
            SharedPreferencesHelper.getInstance(this).setValue(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA, myMonthUseTime)
        }
    }

    /**
     * 检查是否可以开启播放
     */
    fun toCheckPlay() {
        // Chooses one step on the main thread. If the player is playing, it applies a pending
        // seek. If it is unprepared, it loads the source. After an error, it re-prepares.
        // Otherwise it starts playback.
        getUsedTimeData()
        val worker = AndroidSchedulers.mainThread().createWorker()
        worker.schedule {
            if (mMediaPlayer!!.isPlaying()) {
                checkToSeek()
                mAudioCallBack?.updateAudioPlayState(mMediaPlayer!!.isPlaying(), mCurNotifyData!!.playPath)
                isPlayerPrepared = true
                return@schedule
            }
            if (!isPlayerPrepared) {
                mAudioCallBack?.let {
                    resetMediaTime(it, 0, 0)
                }
                setDataSource()
                return@schedule
            }
            if (isPlayerError) {
                reload()
                return@schedule
            }
            startPlay()
        }

    }

    /**
     * 若有待跳转的位置则跳转过去
     */
    private fun checkToSeek() {
        // Runs at most once per queued position, because the value returns to -1 right after the
        // seek.
        if (seekPosition >= 0) {
            seekTo(seekPosition)
            seekPosition = -1
        }
    }

    /**
     * 设置播放资源
     */
    private fun setDataSource() {
        // Requests audio focus and shows loading before the source is chosen. An item without a
        // title returns with loading still shown and nothing prepared.
        isPlayerPrepared = false
        requestAudioFocus()
        mAudioCallBack?.onLoading(true)
        mCurNotifyData?.run {
            //若不存在title则直接退出
            if (TextUtils.isEmpty(title)) {
                return
            }
            //若存在本地文件，代表已下载，播放本地文件即可
            val singPath = getSingPath(this)
            // A local file only counts if it is longer than 10 bytes, so an empty or barely
            // started file leads to the download branch instead.
            if (FileUtils.isFileExists(singPath)
                && File(singPath).length() > 10) {
                try {
                    retrySeekToPosition = 0
                    isFirst = true
                    mMediaPlayer!!.setMediaItem(MediaItem.fromUri(singPath))
                    mMediaPlayer!!.setRepeatMode(Player.REPEAT_MODE_ONE)
                    mMediaPlayer!!.prepare()
                    // This sets the item's own playPath to the local file, so later path
                    // comparisons and callbacks see the local path.
                    playPath = singPath
                    this@AudioPlayService.totalTime = mMediaPlayer!!.getDuration().toInt()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    e.printStackTrace()
                }
            } else {
                //1.如果没网提示
                if (!NetworkUtil.isConnected(this@AudioPlayService)) {
                    EventBus.getDefault().post(DownloadGEvent())
                    return
                }
                //2.如果是wifi下载数据并开始播放
                if (NetworkUtil.isWifi(this@AudioPlayService)) {
                    startDownload(singPath)
                    return
                }
                //3.如果是流量询问是否下载并播放
                EventBus.getDefault().post(DownloadGEvent(true))
            }
        }
    }

    var taskId: Int = -1

    /**
     * 下载音频文件
     */
    fun startDownload(mSinglePath: String?) {
        // Posts a progress event of 0 before starting, then creates a task only if the downloader
        // knows no task for this URL and path, so repeated calls do not start duplicate downloads.
        if (!NetworkUtil.isConnected(this)) {
            EventBus.getDefault().post(DownloadGEvent())
            AlertUtil.showFailedToast(this, "下载失败，请检查网络")
            return
        }

        if (mCurNotifyData == null) {
            AlertUtil.showFailedToast(this, "下载失败,mCurNotifyData null")
            return
        }

        val playPath = mCurNotifyData!!.playPath
        if (TextUtils.isEmpty(playPath)) {
            AlertUtil.showFailedToast(this, "下载失败,playPath:$playPath")
            return
        }

        EventBus.getDefault().post(DownloadProgressEvent(true, 0f))

        var singlePath = mSinglePath
        if (TextUtils.isEmpty(singlePath)) {
            singlePath = getSingPath(mCurNotifyData!!)
        }

        if (FileDownloader.getImpl().getStatus(playPath, singlePath) == FileDownloadStatus.INVALID_STATUS) {
            taskId = FileDownloader.getImpl().create(playPath)
                .setWifiRequired(false)
                .setPath(singlePath)
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        val bundle = Bundle()
                        bundle.putString("value", "soFarBytes:$soFarBytes, totalBytes:$totalBytes")
                        FirebaseAnalytics.getInstance(this@AudioPlayService).logEvent("downloadPending", bundle)
                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        // Progress is posted as a percentage, like completion's 100f: 512 of
                        // 1024 bytes posts 50.
                        EventBus.getDefault().post(DownloadProgressEvent(false, soFarBytes.toFloat() / totalBytes * 100))
                    }

                    // When the download is complete, setDataSource runs again, finds the file and
                    // prepares it from position 0.
                    override fun completed(task: BaseDownloadTask) {
                        EventBus.getDefault().post(DownloadProgressEvent(false, 100f))

                        try {
                            retrySeekToPosition = 0
                            setDataSource()
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    }

                    // Failures are logged to analytics and shown as a toast with the task id; the
                    // loading state set by setDataSource is not cleared here.
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        val bundle = Bundle()
                        bundle.putString("value", e?.stackTraceToString())
                        bundle.putString("score", "BaseDownloadTask Throwable")
                        FirebaseAnalytics.getInstance(this@AudioPlayService).logEvent("downloadError", bundle)
                        AlertUtil.showFailedToast(this@AudioPlayService,"下载失败error, "+task?.id.toString())
                    }

                    override fun warn(task: BaseDownloadTask) {
                    }
                }).start()
        }
    }

    /**
     * Names the local file after the MD5 of the title inside the app's root path, creating the
     * directory first; two items with the same title share one file.
     */
    private fun getSingPath(mCurNotifyData: AudioPlayInfo): String {
        val md5 = MangoNetUtils.md5(mCurNotifyData.title)
        val rootPath = Util.getRootPath(this)
        FileUtils.createOrExistsDir(rootPath)
        return "$rootPath$md5.mp3"
    }

    /**
     * 停止播放
     */
    override fun stopPlay() {
        // On the main thread, saves the position and path to AudioInitUtil, then pauses rather
        // than stops, so the loaded source stays prepared for resuming.
        val worker = AndroidSchedulers.mainThread().createWorker()
        worker.schedule {
            AudioInitUtil.curPosition = mMediaPlayer!!.currentPosition
            if(mCurNotifyData != null){
                AudioInitUtil.curPlayPath = mCurNotifyData!!.getPlayPath()
            }else{
                AudioInitUtil.curPlayPath = ""
            }
            try{
                mMediaPlayer!!.pause()
                isPlaying = false
                onPlayState(false)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves the position and path and clears the callback and all download task data, but does not
     * pause or release the player.
     */
    fun destoryPlay() {
        AudioInitUtil.curPosition = mMediaPlayer!!.currentPosition
        if(mCurNotifyData != null){
            AudioInitUtil.curPlayPath = mCurNotifyData!!.getPlayPath()
        }else{
            AudioInitUtil.curPlayPath = ""
        }
        isPlaying = false
        onPlayState(false)
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        mAudioCallBack = null
        try {
            FileDownloader.getImpl().clearAllTaskData()
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
    }

    /**
     * 开始播放
     */
    private fun startPlay() {
        // Runs on the main thread. It applies the saved speed and plays if not playing, updates
        // state, path and ProcessManager, and ensures a notification exists.
        val worker = AndroidSchedulers.mainThread().createWorker()
        val runnable = Runnable { //对Schedule的封装
            setOldSpeed()
            if (!mMediaPlayer!!.isPlaying()) {
                mMediaPlayer!!.play()
            }
            onPlayState(true)
            if(mAudioCallBack != null && mCurNotifyData != null){
                if (!TextUtils.isEmpty(mCurNotifyData!!.getPlayPath())) {
                    mAudioCallBack?.playPath(mCurNotifyData!!.playPath)
                }
            }
            startTimer()
            mAudioCallBack?.onStartPlay()
            checkNotification()
        }
        worker.schedule(runnable)
    }

    fun startACheckThread() {
    }

    /**
     * 重新初始化数据
     */
    private fun reload() {
        // Re-prepares the same media item and sets isFirst again, so the next READY goes through
        // onPrepared, which seeks back to retrySeekToPosition.
        if (mMediaPlayer!!.isPlaying()) {
            return
        }
        mAudioCallBack?.onLoading(true)
        try {
            isFirst = true
            mMediaPlayer!!.prepare()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
    }

    /**
     * 请求音频焦点
     */
    private fun requestAudioFocus() {
        // Requests transient focus on the music stream; a refusal is only logged and playback
        // still goes ahead.
        val audioMgr = getSystemService(AUDIO_SERVICE)
        if (audioMgr != null && audioMgr is AudioManager) {
            val stat = audioMgr.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            if (stat != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.i(TAG, "request audio focus fail. $stat")
            }
        }
    }

    /**
     * 取消音频焦点
     */
    private fun abandonAudioFocus() {
        val audioMgr = getSystemService(AUDIO_SERVICE)
        if (audioMgr is AudioManager) {
            Log.i(TAG, "Abandon audio focus")
            audioMgr.abandonAudioFocus(mOnAudioFocusChangeListener)
        }
    }

    /**
     * 更新通知栏数据
     */
    private fun updateNotificationData(data: AudioPlayInfo) {
        // Skips the update until a notification exists; the update path depends on
        // isXiaoMiPhone(), using the builder in one case and both RemoteViews in the other.
        if (mNotification == null) {
            return
        }
        if (isXiaoMiPhone()) {
            if (mNotificationBuilder == null) {
                return
            }
            AudioPlayUtil.updateActionNotification(mNotification, data, mNotificationBuilder)
        } else {
            if (mRemoteViews == null || mRemoteBigViews == null) {
                return
            }
            AudioPlayUtil.updateNotification(applicationContext, mNotification, data, mRemoteViews, mRemoteBigViews)
        }
    }

    /**
     * 获取通知栏数据
     *
     * @param mCurPlayPosition 当前数据的list中的位置
     */
    private fun getNotifyData(mCurPlayPosition: Int): AudioPlayInfo? {
        // Returns null for any index outside the list, including -1 and the list size.
        if (hasCurItem(mCurPlayPosition)) {
            return mNotifyDataList!!.get(mCurPlayPosition)
        }
        return null
    }

    /**
     * Cancels any earlier countdown first. With time 3, the ticks leave 2, 1 and 0, and on the
     * third tick playback pauses and the countdown ends; time 0 or below only cancels.
     */
    fun setTimer(time: Long) {
        if (timeDisposable != null) {
            timeDisposable!!.dispose()
        }
        timeAlive = time
        if (time > 0) {
            timeDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    timeAlive--
                    timerDownListener?.onNewTime(timeAlive)
                    if (timeAlive <= 0) {
                        if (isPlaying) {
                            clickPlay(false)
                        }
                        timeDisposable!!.dispose()
                    }
                }
                .subscribe()
        }
    }

    /**
     * Releases the player, media session, timers, audio focus, receiver and EventBus subscription.
     */
    override fun onDestroy() {
        AppUtil.safeUnregisterEventBus(this)
        mMediaPlayer?.release()
        mMediaSessionManager?.release()
        // The bitmap usually comes from the image library's cache, so it is dropped, not recycled.
        mBitmap = null
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        // The player is released above, so its polling timer stops too.
        pManager.timer?.dispose()
        abandonAudioFocus()
        unregisterReceiver(mServiceBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * 创建通知栏
     */
    private fun createNotification(audioPlayInfo: AudioPlayInfo?) {
        // Creates the notification either from the builder or from a small and a large RemoteViews
        // layout, keeping both views so later state, text and image updates can change them.
        if (isXiaoMiPhone()) {
            mNotification = AudioPlayUtil.setXiaoMiContent(this, mNotificationBuilder, audioPlayInfo, AudioInitUtil.isAudioPlay)
        } else {
            val views = AudioPlayUtil.setDefaultRemoteViews(applicationContext, mNotificationBuilder, audioPlayInfo)
            mRemoteViews = views[0]
            mRemoteBigViews = views[1]
            mNotification = AudioPlayUtil.initNotification(applicationContext, mNotificationBuilder)
            AudioPlayUtil.setBigRemoteViews(mNotification, mRemoteBigViews)
        }
    }

    /**
     * Enables previous and next from the list bounds: at position 0 of 3 items, previous is off
     * and next is on; both the client and the notification are updated.
     */
    private fun initPlayPreviousOrNext() {
        val curPlayPosition: Int = mCurPlayPosition
        val canClickPrevious = hasCurItem(curPlayPosition - 1)
        val canClickNext = hasCurItem(curPlayPosition + 1)
        mAudioCallBack?.updatePlayPreviousOrNextState(canClickPrevious, canClickNext)
        updatePlayPreviousOrNext(canClickPrevious, canClickNext)
    }

    /**
     * 更新通知栏播放前后按钮
     *
     * @param canClickPrevious 是否可以点击上一条
     * @param canClickNext     是否可以点击下一条
     */
    private fun updatePlayPreviousOrNext(canClickPrevious: Boolean, canClickNext: Boolean) {
        if(isXiaoMiPhone()){
            mNotification = AudioPlayUtil.updateActionNotificationPlayPreviousOrNext(
                applicationContext, mNotification, canClickPrevious,
                canClickNext, mNotificationBuilder)
        } else {
            AudioPlayUtil.updateNotificationPlayPreviousOrNext(applicationContext,
                mNotification, canClickPrevious, canClickNext, mRemoteViews, mRemoteBigViews)
        }
    }

    /**
     * 初始化通知栏
     */
    private fun initNotification() {
        // The service becomes foreground with this notification; on Android Q and later, the
        // media-playback type is declared.
        val audioPlayInfo = getAudioPlayInfo(mCurPlayPosition)
        mNotificationBuilder = AudioPlayUtil.initNotificationBuilder(applicationContext)
        audioPlayInfo?.let {
            getNotificationBitmap(it)
        }
        if (mNotification == null) {
            createNotification(audioPlayInfo)
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            startForeground(getServiceId(), mNotification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(getServiceId(), mNotification);
        }
        notifyOtherPageNotificationState(true)
    }

    /**
     * 获取通知栏id
     */
    fun getServiceId():Int{
        return AudioPlayUtil.AUDIO_NOTIFY_ID
    }

    /***
     * 通知其他页面通知栏状态
     */
    private fun notifyOtherPageNotificationState(notificationShow: Boolean) {
        AudioInitUtil.isAudioNotificationShow = notificationShow
    }

    /**
     * 关闭通知栏
     */
    fun cancelNotification() {
        // Removes the notification and foreground state, releases focus and pauses. Clearing
        // pauseByLoseAudioFocus stops a later focus gain from restarting playback.
        AudioPlayUtil.cancelNotification(applicationContext)
        stopForeground(true)
        notifyOtherPageNotificationState(false)
        abandonAudioFocus()
        mNotification = null
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer!!.pause()
                onPlayState(false)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }
        }
        pauseByLoseAudioFocus = false
    }


    /**
     * 获取通知栏图片
     */
    private fun getNotificationBitmap(mNotifyData: AudioPlayInfo?) {
        // Items without an image get the placeholder right away; otherwise Glide loads the image
        // asynchronously, and if loading fails, no update happens.
        if (mNotifyData == null) {
            return
        }
        //先判断是否有图片，如果没有的话直接换一个
        val img: String? = mNotifyData.img
        if (TextUtils.isEmpty(img)) {
            updateNotificationBitmap(BitmapFactory.decodeResource(resources, R.drawable.detail_zhanwei))
            return
        }
        Glide.with(applicationContext)
            .asBitmap()
            .load(img)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    updateNotificationBitmap(resource)
                }
            })
    }

    /**
     * 更新通知栏图片
     */
    fun updateNotificationBitmap(bitmap: Bitmap?) {
        // Pushes the bitmap into the notification and also into the media session with the current
        // title and the duration in whole seconds.
        mBitmap = bitmap
        if (isXiaoMiPhone()) {
            AudioPlayUtil.updateActionNotificationBitmap(
                applicationContext, mNotification, mBitmap,
                mNotificationBuilder)
        } else {
            AudioPlayUtil.updateNotificationBitmap(applicationContext,
                mNotification, mBitmap, mRemoteViews, mRemoteBigViews)
        }
        val mediaSessionManager = mMediaSessionManager
        val notifyData = mCurNotifyData
        if (mediaSessionManager != null && notifyData != null) {
            val title = notifyData.title
            val actor = notifyData.actor
            val albumName = notifyData.albumName
            mediaSessionManager.updateAudioMsg(title, actor, albumName, bitmap, durProgress / 1000)
        }
    }

    /**
     * 电话状态监听，来电的时候停止播放，当挂断的时候恢复播放
     */
    private fun receivePhoneState() {
        // Ringing pauses a playing item and sets pauseByCalling; returning to idle resumes only if
        // the call caused the pause and nothing is playing, then clears the flag.
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        when (telephonyManager.getCallState()) {
            TelephonyManager.CALL_STATE_RINGING -> if (isMediaPlaying()) {
                pauseByCalling = true
                stopPlay()
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                if(pauseByCalling && !isMediaPlaying()){
                    startPlay()
                }
                pauseByCalling = false
            }
        }
    }

    /***
     * 播放状态
     */
    fun onPlayState(isPlay: Boolean) {
        // The single place that syncs play state to the media session, AudioInitUtil, the callback
        // and the notification; starting also clears the network and error flags.
        isPlaying = isPlay
        if (isPlay) {
            requestAudioFocus()
        }
        mMediaSessionManager?.updatePlaybackState(isPlay)
        AudioInitUtil.isAudioPlay = isPlay
        if (isPlay) {
            pauseByNet = false
            isPlayerError = false
        }
        mAudioCallBack?.updateAudioPlayState(isPlay, mCurNotifyData?.playPath ?: "")
        if(mCurNotifyData != null){
            AudioInitUtil.curPlayPath = mCurNotifyData!!.getPlayPath()
        }else{
            AudioInitUtil.curPlayPath = ""
        }
        if (mNotification != null) {
            if (isXiaoMiPhone()) {
                if (mNotificationBuilder == null) {
                    return
                }
                mNotification = AudioPlayUtil.updateActionNotificationPlayState(
                    applicationContext,
                    mNotification, isPlay, mNotificationBuilder
                )
            } else {
                if (mRemoteViews == null) {
                    return
                }
                AudioPlayUtil.updateNotificationPlayState(applicationContext,
                    mNotification, isPlay, mRemoteViews, mRemoteBigViews);
            }
        }
    }

    /**
     * Moves forward one sentence: with getCurChapter() returning 2 of 5, mCurChapter becomes 3 and
     * the player seeks to it[2].startTime; at the last sentence nothing happens.
     */
    fun playNextChapter() {
        mCurNotifyData?.let {
            it.listChapter?.let {
                mAudioCallBack?.apply {
                    val chapterNum: Int = this.getCurChapter()
                    if (chapterNum < it!!.size) {
                        mCurChapter = chapterNum + 1
                        seekTo(it[mCurChapter - 1].startTime.toLong())
                        this.setCurChapter(mCurChapter)
                    }
                }
            }
        }
    }

    /***
     * 播放下一段
     *
     * @param play  是否立即进行播放
     */
    fun clickNext(play: Boolean): Boolean {
        // With play set and a current item, the current position is replayed. Otherwise it
        // advances by one and returns false past the end. The new item is shown without starting
        // playback.
        if (play && mCurNotifyData != null) {
            playCurItem(mCurPlayPosition)
        } else {
            val curPlayPosition: Int = mCurPlayPosition + 1
            val notifyData: AudioPlayInfo? = getNotifyData(curPlayPosition)
            notifyData ?: return false
            mCurPlayPosition = curPlayPosition
            mCurNotifyData = notifyData
            mAudioCallBack?.let {
                resetMediaTime(it, 0, 0)
                it.onLoading(true)
                it.changePlayItem(notifyData)
            }
            if (isMediaPlaying()) {
                stopPlay()
            }
            showNotification(mCurPlayPosition, play, false)
            initPlayPreviousOrNext()
            isPass("clickNext")
            return true
        }
        return true
    }

    /**
     * 播放当前位置数据
     *
     * @param curPlayPosition 要播放的位置
     */
    private fun playCurItem(curPlayPosition: Int): Boolean {
        // Loads the item at the position as new data, creating the notification first if needed;
        // an out-of-range position returns false.
        if (hasCurItem(curPlayPosition)) {
            mCurPlayPosition = curPlayPosition
            if (null == mNotification) {
                initNotification()
            }
            showNotification(mCurPlayPosition, true, true)
            return true
        }
        return false
    }

    /**
     * 获取通知栏数据
     *
     * @param mCurPlayPosition 当前数据的list中的位置
     */
    private fun getAudioPlayInfo(mCurPlayPosition: Int): AudioPlayInfo? {
        if (hasCurItem(mCurPlayPosition)) {
            return mNotifyDataList!!.get(mCurPlayPosition)
        }
        return null
    }

    /***
     * 是否有当前位置的实例
     */
    private fun hasCurItem(curPlayPosition: Int): Boolean {
        // Valid positions run from 0 to size - 1: with 3 items, 0, 1 and 2 pass and -1 and 3 fail;
        // a null list fails every position.
        return mNotifyDataList != null &&
                curPlayPosition <= mNotifyDataList!!.size - 1 && curPlayPosition >= 0
    }

    /**
     * Both values fall back to 0 when no player exists.
     */
    val curProgress: Long
        /***
         * 当前播放位置
         */
        get() = mMediaPlayer?.currentPosition ?: 0L

    val durProgress: Long
        /***
         * 总时长
         */
        get() = mMediaPlayer?.duration ?: 0L


    /***
     * 播放点击事件
     */
    fun clickPlay(play: Boolean) {
        // Toggles on the combined playing check: if playing, it pauses, keeps the notification and
        // may leave foreground state; if not playing, it starts through clickPlayStart.
        if (isMediaPlaying()) {
            clickPlayStop()
            checkNotification()
            if(isXiaoMiPhone()){
                stopForeground(false)
            }
        } else {
            clickPlayStart(true)
        }
    }

    fun clickPause() {
        clickPlayStop()
        checkNotification()
        if(isXiaoMiPhone()){
            stopForeground(false)
        }
    }

    fun clickPlayStart(play: Boolean) {
        checkNotification()
        toCheckPlay()
    }

    /**
     * Builds the notification only when none exists and there is a current item, then fills its
     * text, navigation buttons and image.
     */
    fun checkNotification() {
        val notifyData = mCurNotifyData
        if (mNotification == null && notifyData != null) {
            initNotification()
            updateNotificationData(notifyData)
            initPlayPreviousOrNext()
            getNotificationBitmap(notifyData)
        }
    }

    /**
     * 停止播放
     */
    fun clickPlayStop() {
        // Clearing the focus flag makes a user pause final, so regaining audio focus does not
        // resume it.
        pauseByLoseAudioFocus = false
        stopPlay()
    }

    /**
     * 点击上一条
     */
    fun clickPrevious(play: Boolean) {
        // Moves back one item and, unlike clickNext, shows it with playback started; with play
        // set, or at position 0, no other item is chosen.
        if (play) {
            playCurItem(mCurPlayPosition)
            return
        }
        val curPlayPosition: Int = mCurPlayPosition
        val newPosition: Int = curPlayPosition - 1
        val notifyData: AudioPlayInfo? = getNotifyData(newPosition)
        notifyData ?: return
        mCurPlayPosition = newPosition
        mCurNotifyData = getNotifyData(newPosition)
        val curNotifyData: AudioPlayInfo? = mCurNotifyData
        mAudioCallBack?.let {
            curNotifyData?.let { data ->
                resetMediaTime(it, 0, 0)
                it.onLoading(true)
                it.changePlayItem(data)
            }
        }
        if (isMediaPlaying()) {
            stopPlay()
        }
        if (mCurNotifyData != null) {
            showNotification(mCurPlayPosition, true, true)
        }
        initPlayPreviousOrNext()
        isPass("clickPrevious")
    }

    fun isMediaPlaying(): Boolean {
        // Counts as playing if the player is playing or the isPlaying flag is set; an exception,
        // such as a null player, counts as not playing.
        return try {
            mMediaPlayer!!.isPlaying() || isPlaying
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            false
        }
    }

    fun setMediaPlaying(isMediaPlaying: Boolean) {
        mMediaPlayingFlag = isMediaPlaying
    }

    fun setCallBack(callBack: AudioCallBack?) {
        mAudioCallBack = callBack
        pManager.mAudioCallBack = callBack
    }

    /**
     * 其他音频开始播放时停止当前播放
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onStopPlay(event: StopPlayEvent) {
        // Runs on an EventBus background thread; an event for the current item is ignored, and any
        // other event pauses this one through the main-thread stopPlay.
        if (event.info.data != null && AudioPlayInfo.equals(event.info, mCurNotifyData)) {
            return
        }
        stopPlay()
    }

    private fun isPass(type: String) {
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, persent: Int) {
        mAudioCallBack?.bufferingUpdate(persent)
    }

    /***
     * 播放结束
     */
    override fun onCompletion(mp: MediaPlayer?) {
        // After an error, or with no playlist, the end of an item is ignored; otherwise
        // clickNext(false) moves to the next item.
        if (!isPlayerError && mNotifyDataList != null) {
            playModeOrder()
        }
    }

    private fun playModeOrder() {
        if (!clickNext(false)) {
            mNotifyDataList!!.size
        }
    }

    override fun onError(iMediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        // The first error records the position to return to; later errors keep it. No network also
        // sets pauseByNet. Returning false matches MediaPlayer's "not handled".
        if (!isPlayerError) {
            retrySeekToPosition = mMediaPlayer!!.currentPosition
        }
        isPlayerError = true
        if (!NetworkUtil.isConnectInternet(this)) {
            pauseByNet = true
        }
        return false
    }

    override fun onPrepared(iMediaPlayer: MediaPlayer?) {
        // Marks prepared and starts playback, then restores the error position and any pending
        // seek. Without a notification, playback is paused again.
        isPlayerPrepared = true
        startPlay()
        if (isPlayerError) {
            seekTo(retrySeekToPosition)
            isPlayerError = false
        }
        checkToSeek()
        if (mNotification != null) {
            if (NetworkUtil.isConnectInternet(this)) {
                onPlayState(true)
            }
        } else {
            stopPlay()
        }
        mAudioCallBack?.onLoading(false)
    }

    fun setLooping(isLooping: Boolean) {
        // Repeat-one replays the same item when it ends.
        mMediaPlayer!!.setRepeatMode(if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
    }

    /**
     * Implemented by the bound client. Members with bodies are optional, and the rest must be
     * supplied; chapter numbers here are one-based.
     */
    interface AudioCallBack {
        fun bufferingUpdate(persent: Int)
        fun changePlayItem(notifyData: AudioPlayInfo?)
        fun resetMediaTime(curPosition: Long, durPosition: Long)
        fun changeJz(jZPosition: Int)
        fun onCompletion(mp: MediaPlayer)
        fun updateAudioPlayState(isPlay: Boolean, playPath: String?)
        fun playPath(curPlayPaths: String?)
        fun onStartPlay() {}
        fun setNewInfo(curNotifyData: AudioPlayInfo) {}
        fun getCurChapter(): Int
        fun setCurChapter(pos: Int)
        fun jingtingFinish() {}
        fun onLoading(loading: Boolean)
        fun updatePlayPreviousOrNextState(
            canClickPrevious: Boolean,
            canClickNext: Boolean
        )
    }

    fun isXiaoMiPhone(): Boolean {
        return false
    }

    /**
     * Maps broadcasts to service actions; retry and mobile-network play both go through
     * clickPlayStart, and noisy audio pauses.
     */
    inner class ServiceBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_CLOSE_NOTIFICATION -> cancelNotification()
                ACTION_RETRY_PLAY -> clickPlayStart(false)
                Intent.ACTION_SCREEN_ON -> if (mNotification != null) {
                    AudioPlayUtil.notifyNotification(applicationContext, mNotification)
                }
                TelephonyManager.ACTION_PHONE_STATE_CHANGED -> receivePhoneState()
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                }
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> stopPlay()
                ACTION_MOBILE_NET_PLAY -> clickPlayStart(false)
            }
        }
    }

    /**
     * Holds static state shared across service instances and with other classes: the countdown,
     * its listener, and the article list used by the previous and next article actions.
     */
    companion object {
        private const val TAG = "AudioPlayService:"
        const val ACTION_CLOSE_NOTIFICATION = "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.closeNotification"
        const val ACTION_MOBILE_NET_PLAY = "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.canMobileNetPlay"
        const val ACTION_RETRY_PLAY = "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.retryPlay"
        const val PAY_TYPE_clickPlay = "clickPlay"
        const val PAY_TYPE_clickPrevious = "clickPrevious"
        const val PAY_TYPE_clickNext = "clickNext"
        const val PAY_TYPE_playItem = "clickPlayItem"
        const val PAY_TYPE_clickPlayStart = "clickPlayStart"
        const val SEEK_PER = 15000

        const val serviceName = "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService"

        /**
         * Receives the remaining seconds on each countdown tick from setTimer.
         */
        var timerDownListener: TimerDownListener? = null

        val TODAY_MT_LIMIT = 15L
        val TEN_MT = TimeUnit.MINUTES.toMillis(15)

        val PRE_DAKA = "PRE_DAKA"
        val SHOW = "SHOW"

        /**
         * The article list that playPreviousPiece and playNextPiece walk; if it is null, both
         * return without a toast.
         */
        var voainfos: List<VoaInfo>? = null
        /**
         * 获取句子信息
         *
         * @param text  句子信息的字符串文本
         * @param title 标题
         */
        fun getListChapter(
            context: Context, text: String?,
            title: String?
        ): ArrayList<AudioEnglishChapterInfo> {
            // Splits the text on "\r\n" and parses each line as one sentence in JSON; empty or
            // null text gives an empty list, and lines that fail to parse are skipped.
            if (TextUtils.isEmpty(text)) {
                return ArrayList()
            }
            val chapterList = text!!.split("\r\n")
            val listChapter = ArrayList<AudioEnglishChapterInfo>()
            val lan = SharedPreferencesHelper.getInstance(context).getValue("language")
            val gson = Gson()
            for ((index, chapter) in chapterList.withIndex()) {
                parseAudioEnglishChapterInfo(chapter, gson, index, lan!!, context, listChapter, title)
            }
            return listChapter
        }

        fun parseAudioEnglishChapterInfo(
            data: String, gson: Gson, index: Int, language: String,
            context: Context, listChapter: ArrayList<AudioEnglishChapterInfo>, title: String?
        ) {
            try {
                val info = gson.fromJson(data, AudioEnglishChapterInfo::class.java)
                info.endTime = info.end.split(":")[2].toDouble() * 1000 +
                        (info.end.split(":")[1].toInt() * 60 +
                                info.end.split(":")[0].toInt() * 60 * 60) * 1000
                info.startTime = info.start.split(":")[2].toDouble() * 1000 +
                        (info.start.split(":")[1].toInt() * 60 +
                                info.start.split(":")[0].toInt() * 60 * 60) * 1000
                if (index == 0) {
                    info.isPlay = true
                } else {
                    info.isPlay = false
                }
                // The saved language picks which text is shown; an empty value shows both, like
                // "中英文", and any other value leaves the parsed flags unchanged.
                when (language) {
                    "" -> {
                        info.isShowChinese = true
                        info.isShowEnglish = true
                    }
                    "中文" -> {
                        info.isShowChinese = true
                        info.isShowEnglish = false
                    }
                    "英文" -> {
                        info.isShowChinese = false
                        info.isShowEnglish = true
                    }
                    "中英文" -> {
                        info.isShowChinese = true
                        info.isShowEnglish = true
                    }
                }
                listChapter.add(info)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }
        }

        /**
         * Seconds left on the sleep countdown; -1 before any timer is set.
         */
        var timeAlive = -1L
        fun fixSpError(context: Context) {
            // Rewrites today's and this month's totals, read as Int with a default of 0, back as
            // Long, so the next getLong reads them without a ClassCastException.
            val todayUseTime = SharedPreferencesHelper.getInstance(context)
                .getIntValue(DateTimeUtil.getCurrentDayTime() + PRE_DAKA, 0).toLong()
            val monthUseTime = SharedPreferencesHelper.getInstance(context)
                .getIntValue(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA, 0).toLong()
            SharedPreferencesHelper.getInstance(context)
                .setValue(DateTimeUtil.getCurrentDayTime() + PRE_DAKA, todayUseTime)
            SharedPreferencesHelper.getInstance(context)
                .setValue(DateTimeUtil.getCurrentMonthTime() + PRE_DAKA, monthUseTime)
        }

    }

    override fun update(o: java.util.Observable?, arg: Any?) {
    }
}
