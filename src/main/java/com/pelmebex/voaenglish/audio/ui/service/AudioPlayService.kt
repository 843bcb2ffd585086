/*
 * Runs audio playback for article lessons as a bound and started Android service, with one
 * ExoPlayer behind a foreground notification and a media session. Commands arrive three ways:
 * through onStartCommand, which handles notification buttons and new playlists; through
 * ServiceBroadcastReceiver, which handles system and app broadcasts; and through direct calls from
 * a client that binds, gets PlayAudioBinder and registers an AudioCallBack for state updates. A
 * Player.Listener turns ExoPlayer states into the MediaPlayer-style callbacks onPrepared,
 * onSeekComplete, onCompletion and onError, so the rest of the class reacts to those. Audio plays
 * from a local file whose name comes from the item's title; a missing file is downloaded on Wi-Fi,
 * and otherwise an EventBus event is posted. Listening time is added up in memory and saved per
 * day and per month in shared preferences.
 */
package com.pelmebex.voaenglish.audio.ui.service

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.model.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.event.DownloadGEvent
import com.pelmebex.voaenglish.event.DownloadProgressEvent
import com.pelmebex.voaenglish.util.MangoUtils
import com.pelmebex.voaenglish.util.Util
import com.valtalia.base.utils.AlertUtil
import com.valtalia.base.utils.FileUtils
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.util.NetworkUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.Observer
import java.util.Timer
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * The MediaPlayer listener interfaces are kept as plain entry points: playerListener calls them
 * with a null MediaPlayer, so their parameters are never read.
 */
class AudioPlayService : Service(), MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnSeekCompleteListener, Observer, PlayerOperateListener {


    /**
     * True from each prepare until the first STATE_READY that follows, so the listener can tell
     * the onPrepared case from later READY states; setDataSource sets it back to true before every
     * prepare.
     */
    private var isFirst = true
    /**
     * Kept in a field so reload can attach the same listener to the new player it builds.
     */
    private var playerListener: Player.Listener? = null

    /**
     * Playlist given by setData; hasCurItem, getNotifyData and getAudioPlayInfo all bounds-check
     * indexes against it.
     */
    private var mNotifyDataList: ArrayList<AudioPlayInfo>? = null
    private var mPlayAudioBinder: PlayAudioBinder? = null

    /**
     * Created in initMedia during onCreate and replaced by reload; the receiver and all playback
     * paths assume it is already set.
     */
    lateinit var mMediaPlayer: ExoPlayer

    /**
     * Set only through onPlayState and destoryPlay; isMediaPlaying ORs it with the player's own
     * state, and the sleep timer reads it before pausing.
     */
    private var isPlaying = false

    /**
     * Set when a focus loss pauses playback, so a later focus gain resumes only in that case;
     * clickPlayStop and cancelNotification clear it so a pause by the user is not undone by
     * regained focus.
     */
    private var pauseByLoseAudioFocus = false
    private var pauseByCalling = false
    private var pauseByNet = false//是否是因为网络问题断掉的
    /**
     * Captured from the player at the first error of a run and used by onPrepared's seek while
     * isPlayerError is still set; setDataSource resets it to 0 before preparing a local file.
     */
    private var retrySeekToPosition = 0L

    /**
     * Cleared whenever a new item is selected; toCheckPlay uses it to choose between loading a
     * source and resuming the one already loaded.
     */
    var isPlayerPrepared = false
    var mCurNotifyData: AudioPlayInfo? = null//当前播放的数据

    private var isXiaoMiDevice = false//是否是小米手机

    private var timer: Timer? = null

    var mAudioCallBack: AudioCallBack? = null
    private var mBitmap: Bitmap? = null
    private var isBitmapOwned = false
    /**
     * Index of mCurNotifyData inside mNotifyDataList, used to enable or disable the previous and
     * next buttons.
     */
    private var mCurPlayPosition = 0//当前在通知栏的第几条
    private var mNotification: Notification? = null//通知栏
    private var mNotificationBuilder: Notification.Builder? = null//兼容高版本通知栏
    private var mRemoteViews: RemoteViews? = null
    private var mRemoteBigViews: RemoteViews? = null
    private var mServiceBroadcastReceiver: ServiceBroadcastReceiver? = null

    /**
     * Subscription of the sleep-timer countdown; setTimer disposes it before starting a new one.
     */
    private var timeDisposable: Disposable? = null

    /**
     * startTimer passes it the player, the mode and the callback; updateMode and setCallBack copy
     * the mode and the callback into it, and onDestroy disposes its timer.
     */
    val pManager = ProcessManager()

    companion object {
        const val PAY_TYPE_clickPlayStart = "clickPlayStart" //点击播放按钮
        const val PAY_TYPE_clickPlay = "clickPlay" //点击播放按钮
        const val PAY_TYPE_playItem = "clickPlayItem" //点击播放列表的某一项
        const val PAY_TYPE_clickPrevious = "clickPrevious" //点击上一个按钮
        const val PAY_TYPE_clickNext = "clickNext" //点击下一个按钮

        // Step in milliseconds for seekAdd and seekLess, so each press moves 15 seconds.
        const val SEEK_PER = 15000

        private const val TAG = "AudioPlayService:"

        // Custom broadcast actions, handled by ServiceBroadcastReceiver once onCreate has
        // registered it.
        const val ACTION_CLOSE_NOTIFICATION =
            "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.closeNotification"

        //手机网络下允许播放
        const val ACTION_MOBILE_NET_PLAY =
            "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.canMobileNetPlay"

        //网络情况良好下重新播放
        const val ACTION_RETRY_PLAY =
            "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService.retryPlay"

        const val serviceName = "com.wy.fgaproject.view.knowledge.ui.service.AudioPlayService"

        // Static listener that receives the remaining seconds on every tick of the setTimer
        // countdown.
        var timerDownListener: TimerDownListener? = null

        var timeAlive: Long = -1 //定时器剩余秒数,-1表示无任何的定时器设置

        // Static article list; playPreviousPiece and playNextPiece search it for the current item
        // through AudioPlayInfo.equals to find its neighbours.
        var voainfos: List<VoaInfo>? = null
        // Reads the day and month totals with getIntValue and writes them back as Long, so later
        // getLong reads in getUsedTimeData can succeed; the keys are the current day or month
        // string followed by AudioActivity.PRE_DAKA.
        fun fixSpError(context: Context) {
            val todayTimeUse = SharedPreferencesHelper.getInstance(context)
                .getIntValue(DateTimeUtil.getCurrentDayTime() + AudioActivity.PRE_DAKA, 0).toLong()
            val monthTimeUse = SharedPreferencesHelper.getInstance(context)
                .getIntValue(DateTimeUtil.getCurrentMonthTime() + AudioActivity.PRE_DAKA, 0)
                .toLong()
            SharedPreferencesHelper.getInstance(context)
                .setValue(DateTimeUtil.getCurrentDayTime() + AudioActivity.PRE_DAKA, todayTimeUse)
            SharedPreferencesHelper.getInstance(context)
                .setValue(DateTimeUtil.getCurrentMonthTime() + AudioActivity.PRE_DAKA, monthTimeUse)
        }
    }

    var totalTime = 0

    /**
     * Receives title, artist, album, artwork and duration in seconds from showNotification and
     * updateNotificationBitmap, and play state from onPlayState.
     */
    private var mMediaSessionManager: AudioPlayMediaSessionManager? = null

    /**
     * Returns null when no item is current; otherwise it builds an AudioActivity intent with the
     * item's title, path and text, and passes its img as both image extras.
     */
    private fun getJumpIntent(): Intent? {
        val mNotifyData = mCurNotifyData
        if (mNotifyData == null) {
            return null
        }
        val intent = Intent(applicationContext, AudioActivity::class.java)
        intent.putExtra("title", mCurNotifyData!!.title)
        intent.putExtra("audioImg", mCurNotifyData!!.img)
        intent.putExtra("audioImgThum", mCurNotifyData!!.img)
        intent.putExtra("audioPath", mCurNotifyData!!.playPath)
        intent.putExtra("text", mCurNotifyData!!.chapterText)
        return intent
    }

    /**
     * The player is created before the receiver is registered because the receiver's handlers use
     * the lateinit mMediaPlayer.
     */
    override fun onCreate() {
        super.onCreate()
        mMediaSessionManager = AudioPlayMediaSessionManager(this)
        initMedia()
        registerReceiver()
    }

    /**
     * One receiver listens for the custom actions together with connectivity, noisy audio,
     * screen-on and phone-state broadcasts, and onDestroy unregisters it.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_CLOSE_NOTIFICATION)
        filter.addAction(ACTION_MOBILE_NET_PLAY)
        filter.addAction(ACTION_RETRY_PLAY)
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction("android.intent.action.PHONE_STATE")
        mServiceBroadcastReceiver = ServiceBroadcastReceiver()
        registerReceiver(mServiceBroadcastReceiver, filter)
    }


    private fun initMedia() {
        mNotifyDataList = ArrayList()
        mPlayAudioBinder = PlayAudioBinder()
        mMediaPlayer = SimpleExoPlayer.Builder(this).build()

        isFirst = true
        playerListener = object : Player.Listener {

            // Only the first BUFFERING and READY after a prepare are treated as loading and
            // preparation; every later READY, whether it follows a seek or rebuffering, is sent to
            // onSeekComplete.
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_BUFFERING) {
                    if (isFirst) {
                        // Reports a fixed 100 to the callback while the first load is buffering,
                        // not an actual buffered percentage.
                        onBufferingUpdate(null, 100)
                    }

                }
                if (playbackState == Player.STATE_READY) {
                    if (isFirst) {
                        isFirst = false
                        onPrepared(null)
                    } else {
                        onSeekComplete(null)
                    }
                }
                // setDataSource sets REPEAT_MODE_ONE, and with that ExoPlayer loops the item
                // instead of reaching STATE_ENDED, so this branch runs only after
                // setLooping(false).
                if (playbackState == Player.STATE_ENDED) {
                    onCompletion(null)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Error codes do not matter here; onError only uses its call to record state.
                onError(null, 0, 0)
            }

        }
        mMediaPlayer.addListener(playerListener!!)


        // Lowercasing with Locale.ENGLISH keeps the match from depending on locale-specific case
        // rules.
        if (Build.MANUFACTURER.lowercase(Locale.ENGLISH).contains("xiaomi")) {
            isXiaoMiDevice = true
        }
    }


    /**
     * 保存并设置播放速度，播放器未准备好时只保存
     */
    fun setPlaySpeed(targetSpeed: Float): Boolean {
        // The speed is always saved so setOldSpeed can apply it later; it is applied to the player
        // only once the player is prepared, and the return value tells whether it was. The change
        // runs on the main thread, the thread that built the player, and is skipped when the speed
        // already matches.
        SharedPreferencesHelper.getInstance(this).setValue("speed", targetSpeed)
        if (!isPlayerPrepared) {
            return false
        }
        AndroidSchedulers.mainThread().createWorker()
            .schedule {
                val playbackParameters = mMediaPlayer.playbackParameters as PlaybackParameters
                if (targetSpeed != playbackParameters.speed) {
                    mMediaPlayer.playbackParameters = playbackParameters.withSpeed(targetSpeed)
                }
            }
        return true
    }

    override fun onBind(intent: Intent): IBinder? {
        // Returns the single binder created in initMedia, so every client gets the same service
        // instance.
        return mPlayAudioBinder
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Drops the callback so the service keeps no reference to a client that has left;
        // returning true asks the system to call onRebind on later binds.
        mAudioCallBack = null
        return true
    }


    /**
     * 处理Intent
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Handles two actions: "audioChannelName" carries a notification button index, and
        // "audioSetDataAction" carries a new playlist. START_NOT_STICKY means the system does not
        // recreate the service with a null intent after killing it.
        if (intent != null) {
            if ("audioChannelName" == intent.action) {
                // 通知栏按钮
                val btnIndex = intent.getIntExtra("btnIndex", 0)
                when (btnIndex) {
                    4098 -> clickPlay(false)
                    4097 -> cancelNotification()
                    4099 -> {
                        val momIntent = getJumpIntent()
                        if (momIntent != null) {
                            AudioPlayUtil.jumpActivity(applicationContext, momIntent)
                        }
                    }
                    4100 -> {

                        // The mode is read again on each press: in the "顺序" mode the button moves
                        // to another article, in any other mode it moves between chapters of the
                        // current article.
                        mode = SharedPreferencesHelper.getInstance(this).getValue("mode")
                        if (mode == "顺序") {
                            playPreviousPiece()
                        } else {
                            playPreviousChapter()
                        }

                    }
                    4101 -> {

                        mode = SharedPreferencesHelper.getInstance(this).getValue("mode")
                        if (mode == "顺序") {

                            playNextPiece()
                        } else {
                            playNextChapter()
                        }

                    }
                    4102 -> seekAdd()
                    4103 -> seekLess()
                    4104 -> cancelNotification()
                    else -> {}
                }
            } else if ("audioSetDataAction" == intent.action) {
                // Throws if the playlist extra is missing; an extra that is not an ArrayList fails
                // the cast as well.
                val playData: ArrayList<AudioPlayInfo> =
                    (intent.getSerializableExtra("audioPlayData")
                            ?: throw NullPointerException("null cannot be cast to non-null type java.util.ArrayList<com.pelmebex.voaenglish.audio.ui.service.AudioPlayInfo>")) as ArrayList<AudioPlayInfo>
                val curPlayPath = intent.getStringExtra("audioCurPath")

                // Kept until checkToSeek applies it after preparation; when the extra is absent it
                // defaults to 0, so playback starts from the beginning.
                val seekPosition = intent.getLongExtra("seekPosition", 0)
                this@AudioPlayService.seekPosition = seekPosition

                // An empty list is ignored and the current playback is left as it is.
                if (playData.size > 0) {
                    setData(playData, curPlayPath)
                }
            }
        }
        return START_NOT_STICKY
    }

    private fun playPreviousPiece() {
        var bo: Boolean = false
        // Nothing happens without a registered callback, because playNewInfo reports the new item
        // through it.
        mAudioCallBack?.apply {

            // Placeholder only; bo turns true at the same time info is assigned a real item, so
            // the placeholder is never played.
            var info: VoaInfo = VoaInfo()
            // Walks the list, keeping the last item seen before the current one; when the match
            // is reached and an earlier item exists, the remembered item is played.
            voainfos?.forEach { voaInfo ->
                if (AudioPlayInfo.equals(voaInfo, mCurNotifyData)) {
                    if (bo) {

                        // Cancels the timer and pauses before switching, so the old item does not
                        // keep playing while the new one loads.
                        timer?.cancel()
                        stopPlay()
                        playNewInfo(this, info)
                        // This non-local return leaves the whole method, so the "first article"
                        // toast below is shown only when no switch happened.
                        return
                    }
                } else {
                    info = voaInfo
                    bo = true
                }
            }
            // Reached only when no switch happened, meaning the current item is first or absent;
            // the toast is posted to the main thread.
            AndroidSchedulers.mainThread().createWorker().schedule {

                AlertUtil.showDeftToast(
                    applicationContext, "已是当前频道第一篇文章"
                )

            }


        }


    }

    /**
     * Whole minutes of today's total at the last save; recordUsedTimeData writes to preferences
     * only when this count changes.
     */
    var myTodayMinute = 0
    var myTodayUseTime = 0L
    var myMonthUseTime = 0L

    var needCheck = true
    /**
     * Wall-clock time of the last accumulation; getUsedTimeData sets it when the totals are
     * loaded, and each recordUsedTimeData moves it forward.
     */
    var lastResetMediaTime = 0L

    /**
     * 重置媒体时间
     */
    private fun resetMediaTime(
        mAudioCallBack: AudioCallBack?,
        curPosition: Long,
        durPosition: Long
    ) {
        // Every reset of the displayed time also adds to the listening totals, so seeks and item
        // changes count as points where elapsed time is recorded.
        mAudioCallBack?.resetMediaTime(curPosition, durPosition)

        recordUsedTimeData()
    }

    /**
     * Adds the time since the last call to both totals and saves them when the minute count
     * changes. For example, a total of 119,000 ms is minute 1; a call 2,000 ms later makes it
     * 121,000 ms, which is minute 2, so both values are saved. The method is synchronized on the
     * service, so simultaneous callers cannot lose an increment.
     */
    @Synchronized
    fun recordUsedTimeData() {
        val currentTimeMillis = System.currentTimeMillis()
        myTodayUseTime += (currentTimeMillis - lastResetMediaTime)
        myMonthUseTime += (currentTimeMillis - lastResetMediaTime)

        lastResetMediaTime = currentTimeMillis

        if (myTodayMinute != TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime).toInt()) {

            myTodayMinute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime).toInt()
            SharedPreferencesHelper.getInstance(this)
                .setValue(
                    DateTimeUtil.getCurrentDayTime() + AudioActivity.PRE_DAKA, myTodayUseTime
                )
            SharedPreferencesHelper.getInstance(this)
                .setValue(
                    DateTimeUtil.getCurrentMonthTime() + AudioActivity.PRE_DAKA, myMonthUseTime
                )
        }
    }

    var mCurChapter = 0
    /**
     * Builds the current item from a VoaInfo and clears the prepared and error flags, so the next
     * toCheckPlay loads its source. Setting mNotification to null makes checkNotification rebuild
     * the notification for the new item. This method does not start playback itself.
     */
    override fun playNewInfo(audioCallBack: AudioCallBack, info: VoaInfo) {
        AudioInitUtil.curPosition = 0
        resetMediaTime(audioCallBack, 0, 0)
        mCurNotifyData = AudioPlayInfo.create(applicationContext, info)
        isPlayerPrepared = false
        isPlayerError = false
        mCurNotifyData?.apply {
            audioCallBack.setNewInfo(this)
        }

        mNotification = null
        checkNotification()


    }

    /**
     * bo turns true on the current item, so the next item in the list is the one played; the toast
     * appears when the current item is last or not in the list.
     */
    private fun playNextPiece() {

        var bo: Boolean = false
        mAudioCallBack?.apply {

            voainfos?.forEach { voaInfo ->
                if (bo) {


                    timer?.cancel()
                    stopPlay()
                    playNewInfo(this, voaInfo)

                    return

                }

                if (AudioPlayInfo.equals(voaInfo, mCurNotifyData)) {
                    bo = true
                }

            }
            AndroidSchedulers.mainThread().createWorker().schedule {

                AlertUtil.showDeftToast(
                    applicationContext, "已是当前频道最后一篇文章"
                )

            }

        }


    }


    private fun seekToSentenceStart() {
        // Pausing first and saving the position lets the seek to the sentence start happen without
        // audio running past it.
        mMediaPlayer.pause()
        AudioInitUtil.curPosition = mMediaPlayer.currentPosition
        seekTo(AudioInitUtil.singleSentenceStartTime)

    }

    private fun isAtSentenceEnd(): Boolean {
        // Returns true within 50 ms of the sentence end: with an end of 12,000 it is true from
        // 11,950. It is always false when no end time is set (0 or less).
        return AudioInitUtil.singleSentenceEndTime > 0 && mMediaPlayer.currentPosition >= AudioInitUtil.singleSentenceEndTime - 50
    }

    var playCounts = 0
    private fun startTimer() {
        pManager.startTimer(
            applicationContext,
            mMediaPlayer,
            this,
            mode,
            this, mAudioCallBack, mCurNotifyData
        )
    }

    /**
     * Set by onError and cleared by onPlayState(true) or after onPrepared's recovery seek;
     * toCheckPlay rebuilds the player while it is set, and onCompletion ignores an end that
     * follows an error.
     */
    private var isPlayerError = false
    override fun onSeekComplete(iMediaPlayer: MediaPlayer?) {

        if (mCurNotifyData == null) {
            return
        }
        // Calls play because this path also follows rebuffering and seeks made while paused, so
        // any READY here resumes playback.
        mMediaPlayer.play()
        if (null != mAudioCallBack) {
            // In the "单句" mode the callback gets the first chapter whose endTime lies after the
            // sentence start: with chapters ending at 5,000 and 9,000 and a start of 6,000, the
            // index is 1.
            if ("单句" == mode) {
                for (i in 0 until mCurNotifyData!!.listChapter.size) {
                    if (AudioInitUtil.singleSentenceStartTime < mCurNotifyData!!.listChapter[i].endTime) {
                        resetMediaTime(
                            mAudioCallBack,
                            AudioInitUtil.singleSentenceStartTime,
                            mMediaPlayer.duration
                        )
                        mAudioCallBack?.changeJz(i)
                        break
                    }
                }
            } else {
                val currentPosition = mMediaPlayer.currentPosition
                resetMediaTime(mAudioCallBack, currentPosition, mMediaPlayer.duration)
            }
            mAudioCallBack?.updateAudioPlayState(mMediaPlayer.isPlaying, mCurNotifyData!!.playPath)
        }
    }

    private fun setData(playList: ArrayList<AudioPlayInfo>, curPlayPath: String?) {
        // The mode is read with the "单篇" default, and position 0 is always selected, so a new list
        // starts at its first item; curPlayPath is used only to decide whether the data is new.
        mNotifyDataList = playList
        mode = SharedPreferencesHelper.getInstance(this).getStringValue("mode", "单篇")
        var isNewData: Boolean = checkNewData(curPlayPath)

        mCurPlayPosition = 0
        // The notification is built only once; later lists reuse it and only its content changes.
        if (mNotification == null) {

            mNotifyDataList = playList
            initNotification()
        }
        showNotification(mCurPlayPosition, true, isNewData)
        initPlayPreviousOrNext()


        // About 500 ms after showNotification has started loading, playback is checked again
        // through clickPlayStart; the Rx timer runs on a background scheduler, and toCheckPlay
        // moves the work to the main thread.
        Observable.timer(500, TimeUnit.MILLISECONDS).doOnNext {
            clickPlayStart(true)

        }.subscribe()
    }

    /**
     * -1 means no seek is pending; checkToSeek applies a value of 0 or more once and then resets
     * it.
     */
    private var seekPosition: Long = -1

    /**
     * 是否是新的数据源
     */
    private fun checkNewData(curPlayPath: String?): Boolean {
        // True when nothing is current or the current item's playPath differs from the given path,
        // a null path included.
        return if (mCurNotifyData != null && mCurNotifyData!!.playPath == curPlayPath) {
            false
        } else true
    }


    var mode: String? = null
    var taskId = -1
    fun updateMode(newMode: String?) {

        // The mode is stored, and also passed to pManager, before the branches run. "评测" forces 1x
        // speed without saving it, and the "1次" to "5次" values only set playCounts; each of these
        // returns early. Every other value falls through to setOldSpeed, which applies the saved
        // speed again.
        mode = newMode
        pManager.mMode = newMode
        when (newMode) {
            "单句" -> {


            }
            "顺序" -> {


            }
            "暂停", "单篇", "视频" -> {

            }
            "评测" -> {
                AndroidSchedulers.mainThread().createWorker()
                    .schedule {
                        val playbackParameters =
                            mMediaPlayer.playbackParameters as PlaybackParameters
                        mMediaPlayer.playbackParameters = playbackParameters.withSpeed(1f)
                    }
                return
            }


            "1次" -> {
                playCounts = 1

                return
            }
            "2次" -> {
                playCounts = 2

                return
            }
            "3次" -> {
                playCounts = 3

                return
            }
            "4次" -> {
                playCounts = 4

                return
            }
            "5次" -> {
                playCounts = 5

                return
            }
            else -> {}
        }

        mode = newMode
        setOldSpeed()
    }

    /**
     * 重置列表的按钮
     */
    private fun initPlayPreviousOrNext() {
        //判断上一个下一个是否可以点击
        val canClickPrevious: Boolean = hasCurItem(mCurPlayPosition - 1)

        // Each button is enabled only when a neighbouring index exists: with three items at
        // position 0, previous is false and next is true.
        val canClickNext: Boolean = hasCurItem(mCurPlayPosition + 1)

        mAudioCallBack?.updatePlayPreviousOrNextState(canClickPrevious, canClickNext);

        updatePlayPreviousOrNext(canClickPrevious, canClickNext);

    }


    private fun updatePlayPreviousOrNext(
        canClickPrevious: Boolean,
        canClickNext: Boolean
    ) {

        // isXiaoMiPhone returns false, so the RemoteViews branch is the one that runs.
        if (isXiaoMiPhone()) {
            mNotification =
                AudioPlayUtil.updateActionNotificationPlayPreviousOrNext(
                    applicationContext,
                    mNotification,
                    canClickPrevious,
                    canClickNext,
                    mNotificationBuilder
                )

        } else {
            AudioPlayUtil.updateNotificationPlayPreviousOrNext(
                applicationContext, mNotification,
                canClickPrevious, canClickNext, mRemoteViews, mRemoteBigViews
            )

        }
    }


    private fun showNotification(curPlayPosition: Int, canPlay: Boolean, isNewData: Boolean) {

        // An index outside the list leaves everything unchanged, with no item change and no
        // playback.
        val notifyData = getNotifyData(curPlayPosition) ?: return


        updateNotificationData(notifyData)
        getNotificationBitmap(notifyData)

        mCurNotifyData = notifyData

        // The duration is the player's current value in milliseconds, divided to give seconds.
        mMediaSessionManager?.updateAudioMsg(
            mCurNotifyData!!.title,
            mCurNotifyData!!.actor,
            mCurNotifyData!!.albumName,
            null,
            getDurProgress() / 1000
        )

        // Clearing the flags makes toCheckPlay load the new item's source instead of resuming the
        // old one.
        isPlayerPrepared = false
        isPlayerError = false

        if (canPlay) {
            toCheckPlay()
        }

    }


    fun getUsedTimeData() {
        // Loads the saved totals only while today's total in memory is 0. If reading them as Long
        // throws ClassCastException, fixSpError rewrites the stored values and the read is tried
        // again.
        if (myTodayUseTime == 0L) {

            lastResetMediaTime = System.currentTimeMillis()


            try {
                myTodayUseTime = SharedPreferencesHelper.getInstance(
                    this
                ).getLong(
                    DateTimeUtil.getCurrentDayTime()
                            + AudioActivity.PRE_DAKA)
                myMonthUseTime = SharedPreferencesHelper.getInstance(
                    this
                ).getLong(
                    DateTimeUtil.getCurrentMonthTime()
                            + AudioActivity.PRE_DAKA)

            } catch (e: ClassCastException) {

                fixSpError(this)

                myTodayUseTime = SharedPreferencesHelper.getInstance(
                    this
                ).getLong(
                    DateTimeUtil.getCurrentDayTime()
                            + AudioActivity.PRE_DAKA
                )
                myMonthUseTime =
                    SharedPreferencesHelper.getInstance(
                        this
                    ).getLong(
                        DateTimeUtil.getCurrentMonthTime()
                                + AudioActivity.PRE_DAKA
                    )

            }

            // Setting the minute baseline from the loaded value stops recordUsedTimeData from
            // saving again right away.
            myTodayMinute = TimeUnit.MILLISECONDS.toMinutes(myTodayUseTime).toInt()
        }
    }

    fun toCheckPlay() {
        getUsedTimeData()

        // The decision runs on the main thread in this order: if playing, apply a pending seek and
        // report the state; if not prepared, load the source; after an error, rebuild the player;
        // otherwise resume.
        AndroidSchedulers.mainThread().createWorker()
            .schedule {

                if (mMediaPlayer.isPlaying) {
                    checkToSeek()
                    mAudioCallBack?.updateAudioPlayState(
                        mMediaPlayer.isPlaying,
                        mCurNotifyData!!.playPath
                    )

                    isPlayerPrepared = true
                } else if (!isPlayerPrepared) {
                    mAudioCallBack?.apply {
                        resetMediaTime(mAudioCallBack, 0, 0)
                    }
                    setDataSource()
                } else if (isPlayerError) {
                    reload()
                } else {
                    startPlay()
                }


            }
    }


    private fun setDataSource() {

        // Focus is requested and loading is shown before the item checks run. There is no source
        // without a title, because the local file name is derived from it.
        isPlayerPrepared = false
        requestAudioFocus()
        mAudioCallBack?.onLoading(true)
        if (mCurNotifyData == null) {
            return
        }
        if (TextUtils.isEmpty(mCurNotifyData!!.title)) {
            return
        }
        var singlePath = getSingPath(mCurNotifyData!!)
        // Files of 10 bytes or less are not treated as playable audio, so they take the download
        // path instead.
        if (FileUtils.isFileExists(singlePath) && File(singlePath).length() > 10) {
            try {
                retrySeekToPosition = 0
                mMediaPlayer.setMediaItem(MediaItem.fromUri(singlePath))
                mMediaPlayer.repeatMode =
                    Player.REPEAT_MODE_ONE

                // isFirst must be set before prepare so that the coming READY is routed to
                // onPrepared.
                isFirst = true
                mMediaPlayer.prepare()

                // From here on, playPath holds the local file path, and checkNewData and the
                // callbacks see that value.
                mCurNotifyData!!.playPath = singlePath
                totalTime = mMediaPlayer.duration.toInt()

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }

        } else {
            // No connection posts an event with no arguments, and mobile data posts one with true
            // instead of downloading; only Wi-Fi starts a download directly.
            if (!NetworkUtil.isConnected(this)) {
                EventBus.getDefault().post(DownloadGEvent())

            } else if (NetworkUtil.isWifi(this)) {
                startDownload(singlePath)

            } else {

                EventBus.getDefault().post(DownloadGEvent(true))

            }
        }

    }

    /**
     * The directory is created if needed; the path is the root path plus the md5 of the title plus
     * ".mp3", so items with the same title share one cached file.
     */
    private fun getSingPath(mCurNotifyData: AudioPlayInfo): String {
        val title = MangoUtils.md5(mCurNotifyData.title)
        val yuletan = Util.getRootPath(this)
        FileUtils.createOrExistsDir(yuletan)
        return yuletan + title + ".mp3"
    }


    fun startDownload(mSinglePath: String?) {
        // Requires a connection and a current item with a non-empty playPath, which is the
        // download URL; each failure shows a toast and returns.
        if (!NetworkUtil.isConnected(this)) {

            EventBus.getDefault().post(DownloadGEvent())
            AlertUtil.showFailedToast(this, "下载失败，请检查网络")
            return
        } else if (mCurNotifyData == null) {
            AlertUtil.showFailedToast(this, "下载失败,mCurNotifyData null")
            return
        } else {

            val pathPlay = mCurNotifyData!!.playPath

            if (!TextUtils.isEmpty(pathPlay)) {
                EventBus.getDefault()
                    .post(DownloadProgressEvent(true, 0f))

                // When no path is given, falls back to the same local path that setDataSource
                // checks, so the finished file is found there.
                val singlePathTemp = if (mSinglePath.isNullOrEmpty()) {
                    getSingPath(mCurNotifyData!!)
                } else mSinglePath

                // Starts a task only when the downloader has no status for this URL and path, so
                // pressing again does not add a second download.
                if (FileDownloader.getImpl()
                        .getStatus(pathPlay, singlePathTemp) == FileDownloadStatus.INVALID_STATUS
                ) {
                    taskId = FileDownloader.getImpl().create(pathPlay).setWifiRequired(false)
                        .setPath(singlePathTemp)
                        .setListener(object : FileDownloadListener() {
                            override fun pending(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                                Bundle().also {
                                    it.putString(
                                        "value",
                                        "soFarBytes:${soFarBytes}, totalBytes:${totalBytes}"
                                    )
                                    FirebaseAnalytics.getInstance(this@AudioPlayService)
                                        .logEvent("downloadPending", it)
                                }

                            }

                            override fun progress(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                                // Progress is posted as a fraction between 0 and 1 of the bytes
                                // received.
                                EventBus.getDefault().post(DownloadProgressEvent(false, soFarBytes / totalBytes.toFloat()))

                            }

                            override fun paused(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                            }

                            override fun completed(task: BaseDownloadTask) {
                                EventBus.getDefault().post(DownloadProgressEvent(false, 100f))
                                try {
                                    retrySeekToPosition = 0
                                    // Calling setDataSource again finds the finished file and
                                    // prepares it for playback.
                                    setDataSource()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                                Bundle().also {
                                    it.putString("value", e?.stackTraceToString())
                                    it.putString("score", "BaseDownloadTask Throwable")
                                    FirebaseAnalytics.getInstance(this@AudioPlayService)
                                        .logEvent("downloadError", it)
                                }
                                AlertUtil.showFailedToast(
                                    this@AudioPlayService, "下载失败error, ${task?.id}"
                                )
                            }

                            override fun warn(task: BaseDownloadTask) {

                            }
                        }).start()
                }
            } else {
                AlertUtil.showFailedToast(this, "下载失败,playPath:$pathPlay")
            }
        }
    }


    /**
     * 停止播放
     */
    override fun stopPlay() {
        // Runs on the main thread. The position and path are saved in AudioInitUtil before
        // pausing. Pause, unlike stop, keeps the media loaded, so startPlay can resume it.
        AndroidSchedulers.mainThread().createWorker()
            .schedule {
                AudioInitUtil.curPosition = mMediaPlayer.currentPosition

                if (mCurNotifyData != null) {
                    AudioInitUtil.curPlayPath = mCurNotifyData!!.playPath
                } else {
                    AudioInitUtil.curPlayPath = ""
                }

                try {
                    mMediaPlayer.pause()
                    isPlaying = false
                    onPlayState(false)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    e.printStackTrace()
                }
            }

    }

    fun destoryPlay() {
        // Unlike stopPlay this runs right away and does not pause the player; it saves the
        // position, clears the callback and the timer, and drops all download task data.
        AudioInitUtil.curPosition = mMediaPlayer!!.currentPosition
        if (mCurNotifyData != null) {
            AudioInitUtil.curPlayPath = mCurNotifyData!!.playPath
        } else {
            AudioInitUtil.curPlayPath = ""
        }

        isPlaying = false
        onPlayState(false)
        timer?.apply {
            cancel()
            timer = null
        }
        mAudioCallBack = null
        try {
            FileDownloader.getImpl().clearAllTaskData()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }

    }


    fun setOldSpeed() {
        // A stored speed of 0 or less is treated as 1x.
        val speed: Float = SharedPreferencesHelper.getInstance(this).getFloat("speed")
        if (speed <= 0) {
            setPlaySpeed(1f)
        } else {
            setPlaySpeed(speed)
        }
    }

    /**
     * 开始播放
     */
    private fun startPlay() {
        // Runs on the main thread: speed, play, state, the path for the callback, the progress
        // timer, onStartPlay and finally the notification, which is rebuilt if it was removed.
        AndroidSchedulers.mainThread().createWorker()
            .schedule {

                setOldSpeed()
                if (!mMediaPlayer.isPlaying) {

                    mMediaPlayer?.play()
                }
                onPlayState(true)
                if (mAudioCallBack != null) {
                    if (mCurNotifyData != null && !TextUtils.isEmpty(mCurNotifyData!!.playPath)) {
                        mAudioCallBack?.playPath(mCurNotifyData!!.playPath)
                    }
                }
                startTimer()
                mAudioCallBack?.onStartPlay()
                checkNotification()

            }

    }

    private fun reload() {
        // Only rebuilds while nothing is playing; the old player is released, a new one gets the
        // saved listener, and setDataSource prepares the current item again.
        if (!mMediaPlayer.isPlaying) {
            mAudioCallBack?.onLoading(true)
            try {
                mMediaPlayer.release()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
            mMediaPlayer = SimpleExoPlayer.Builder(this).build()
            playerListener?.let { mMediaPlayer.addListener(it) }
            setDataSource()
        }
    }


    private fun requestAudioFocus() {
        // Asks for transient focus on the music stream; if the request is refused, this is only
        // logged and playback goes on.
        val systemService = getSystemService(AUDIO_SERVICE)
        if (systemService != null) {
            val mAudioManager = systemService as AudioManager
            // request audio focus
            val result = mAudioManager.requestAudioFocus(
                mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.i(TAG, "request audio focus fail. $result")
            }
        }

    }


    /**
     * Any gain resumes playback only if a focus loss caused the pause; a full or transient loss
     * pauses and marks it; the duck case leaves playback alone.
     */
    private val mOnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK ->
                    if (pauseByLoseAudioFocus) {
                        startPlay()
                        pauseByLoseAudioFocus = false
                    }
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (isMediaPlaying()) {
                    pauseByLoseAudioFocus = true
                    stopPlay()
                    if (isXiaoMiPhone()) {
                        stopForeground(false)
                    }

                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                }
                else -> {
                }
            }
        }

    private fun abandonAudioFocus() {
        val service = getSystemService(AUDIO_SERVICE)
        if (service is AudioManager) {
            Log.i(TAG, "Abandon audio focus")
            service.abandonAudioFocus(mOnAudioFocusChangeListener)
        }
    }


    override fun update(o: java.util.Observable, arg: Any) {}

    private fun updateNotificationData(data: AudioPlayInfo?) {
        // Does nothing until createNotification has built the notification and its views.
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
            AudioPlayUtil.updateNotification(
                applicationContext, mNotification, data, mRemoteViews, mRemoteBigViews
            )
        }

    }

    /**
     * 获取制定位置的通知栏数据
     */
    private fun getNotifyData(index: Int): AudioPlayInfo? {
        // Returns null for an index outside the list or when no list is set.
        var mData: AudioPlayInfo? = null
        if (hasCurItem(index)) {
            mData = mNotifyDataList!![index]
        }
        return mData
    }

    /**
     * The time is in seconds, and a new call replaces any running countdown; a value of 0 or less
     * is stored in timeAlive and no countdown starts.
     */
    fun setTimer(time: Long) {//单位秒

        timeDisposable?.dispose()

        timeAlive = time + 0L
        if (time > 0) {
            // Ticks every second on a computation thread. For example, setTimer(3) reports 2, then
            // 1, then 0, and on the third tick it pauses if playing and ends the countdown.
            timeDisposable = Observable.interval(1, TimeUnit.SECONDS)

                .subscribeOn(Schedulers.computation())
                .doOnNext {
                    timeAlive = timeAlive - 1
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


    override fun onDestroy() {
        // Releases the player and session and frees the image before unregistering the receiver,
        // matching what onCreate set up.
        if (mMediaPlayer != null) {
            mMediaPlayer.release()
        }
        if (mMediaSessionManager != null) {
            mMediaSessionManager?.release()
        }

        if (mBitmap != null) {
            // Only a placeholder decoded here is recycled; bitmaps delivered by Glide leave
            // isBitmapOwned false and are not recycled.
            if (isBitmapOwned) mBitmap?.recycle()
            mBitmap = null
        }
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
     * Returns false, so every isXiaoMiPhone branch in this class uses the RemoteViews
     * notification, and the stopForeground(false) calls after pausing do not run.
     */
    fun isXiaoMiPhone() = false

    private fun createNotification(
        audioPlayInfo: AudioPlayInfo?
    ) {
        if (isXiaoMiPhone()) {
            mNotification =
                AudioPlayUtil.setXiaoMiContent(
                    this,
                    mNotificationBuilder,
                    audioPlayInfo,
                    AudioInitUtil.isAudioPlay
                )

        } else {
            // Returns the normal and big RemoteViews as a pair; both are kept so later updates can
            // change text, image and buttons in place.
            val viewss =
                AudioPlayUtil.setDefaultRemoteViews(
                    applicationContext,
                    mNotificationBuilder,
                    audioPlayInfo
                )
            mRemoteViews = viewss[0];
            mRemoteBigViews = viewss[1];
            mNotification = AudioPlayUtil.initNotification(applicationContext, mNotificationBuilder)
            AudioPlayUtil.setBigRemoteViews(mNotification, mRemoteBigViews);
        }
    }


    /**
     * 初始化通知栏
     */
    private fun initNotification() {

        // Builds the notification for the item at mCurPlayPosition and starts the image load;
        // startForeground with AUDIO_NOTIFY_ID makes the service foreground for as long as the
        // notification is shown.
        val audioPlayInfo: AudioPlayInfo? =
            getAudioPlayInfo(mCurPlayPosition)

        mNotificationBuilder = AudioPlayUtil.initNotificationBuilder(applicationContext)

        if (audioPlayInfo != null)
            getNotificationBitmap(audioPlayInfo)
        if (mNotification == null) {
            createNotification(
                audioPlayInfo
            )
        }


        startForeground(getServiceId(), mNotification)


        // Other screens read AudioInitUtil.isAudioNotificationShow to know whether the
        // notification is showing.
        notifyOtherPageNotificationState(true)
    }

    fun getServiceId(): Int {
        return AudioPlayUtil.AUDIO_NOTIFY_ID
    }


    private fun notifyOtherPageNotificationState(notificationShow: Boolean) {
        AudioInitUtil.isAudioNotificationShow = notificationShow
    }

    /**
     * 删除通知
     */
    fun cancelNotification() {
        // Removes the notification and leaves the foreground, gives up focus and pauses. It clears
        // pauseByLoseAudioFocus so regained focus does not restart playback, and a null
        // mNotification lets checkNotification rebuild it on the next play.
        AudioPlayUtil.cancelNotification(applicationContext)
        stopForeground(true)
        notifyOtherPageNotificationState(false)
        abandonAudioFocus()
        if (mNotification != null) {
            mNotification = null
        }
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.pause()
                onPlayState(false)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }

        }
        pauseByLoseAudioFocus = false
    }


    private fun getNotificationBitmap(
        mNotifyData: AudioPlayInfo?
    ) {

        if (mNotifyData == null) {
            return
        }
        val img = mNotifyData.img
        // Without an image URL, a bundled placeholder is decoded at once and marked as owned; with
        // a URL, Glide loads the image and updateNotificationBitmap runs later, once it is ready.
        if (TextUtils.isEmpty(img)) {

            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.detail_zhanwei)
            updateNotificationBitmap(bitmap)
            isBitmapOwned = true
        } else {
            Glide.with(applicationContext).asBitmap()
                .load(img).into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        bitmap: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        updateNotificationBitmap(bitmap)
                    }
                })
        }

    }

    /**
     * 更新通知栏图片
     */
    fun updateNotificationBitmap(bitmap: Bitmap?) {
        // Marked as not owned by default; getNotificationBitmap marks it as owned after this call
        // only for the placeholder it decoded itself.
        isBitmapOwned = false
        mBitmap = bitmap
        if (isXiaoMiPhone()) {
            AudioPlayUtil.updateActionNotificationBitmap(
                applicationContext, mNotification, mBitmap, mNotificationBuilder
            )
        } else {
            AudioPlayUtil.updateNotificationBitmap(
                applicationContext, mNotification, mBitmap, mRemoteViews, mRemoteBigViews
            )

        }

        if (mMediaSessionManager != null && null != mCurNotifyData) {
            mMediaSessionManager?.updateAudioMsg(
                mCurNotifyData!!.title,
                mCurNotifyData!!.actor,
                mCurNotifyData!!.albumName,
                bitmap,
                getDurProgress() / 1000
            )
        }

    }


    /**
     * 接收来电广播
     */
    private fun receivePhoneState() {
        // Reads the call state on each phone-state broadcast. Ringing pauses playback and marks
        // the cause, and idle resumes only if a call caused the pause. Off-hook falls through and
        // keeps the mark, so the sequence ringing, off-hook, idle still resumes.
        val manager =
            (getSystemService(TELEPHONY_SERVICE) as TelephonyManager?)
                ?: throw NullPointerException("null cannot be cast to non-null type android.telephony.TelephonyManager")

        when (manager.callState) {
            TelephonyManager.CALL_STATE_RINGING -> {
                if (isMediaPlaying()) {
                    pauseByCalling = true
                    stopPlay()
                }
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                if (pauseByCalling && !isMediaPlaying()) {
                    startPlay()
                }
                pauseByCalling = false
            }
            else -> {
            }
        }
    }

    /**
     * 播放器播放状态
     *
     * @param isPlay
     */
    fun onPlayState(isPlay: Boolean) {

        // Keeps all play-state views in step: the flag, audio focus, the media session, the
        // AudioInitUtil globals, the callback and the notification button. Starting playback also
        // clears pauseByNet and isPlayerError.
        this.isPlaying = isPlay
        if (isPlay) {
            requestAudioFocus()
        }
        if (mMediaSessionManager != null) {
            mMediaSessionManager?.updatePlaybackState(isPlay)
        }

        AudioInitUtil.isAudioPlay = isPlay
        if (isPlay) {
            pauseByNet = false
            isPlayerError = false

        }
        if (mAudioCallBack != null) {
            mAudioCallBack?.updateAudioPlayState(
                isPlay, if (mCurNotifyData != null) mCurNotifyData!!.playPath else ""
            )
        }
        if (mCurNotifyData != null) {
            AudioInitUtil.curPlayPath = mCurNotifyData!!.playPath
        } else {
            AudioInitUtil.curPlayPath = ""
        }
        if (mNotification == null) {
            return
        }

        if (isXiaoMiPhone()) {
            if (mNotificationBuilder == null) {
                return
            }
            mNotification = AudioPlayUtil.updateActionNotificationPlayState(
                applicationContext, mNotification, isPlay, mNotificationBuilder
            )
        } else {
            if (mRemoteViews == null) {
                return
            }
            AudioPlayUtil.updateNotificationPlayState(
                applicationContext, mNotification, isPlay, mRemoteViews, mRemoteBigViews
            )
        }
    }


    fun playPreviousChapter() {

        if (mCurNotifyData == null) {
            return
        }
        val listChapter: ArrayList<AudioEnglishChapterInfo> =
            mCurNotifyData!!.listChapter
        if (listChapter != null) {
            // curChapter comes from the callback and counts from 1, so the list index is one less.
            // From chapter 3 the new chapter is 2, and the player seeks to
            // listChapter[1].startTime; at chapter 1 nothing happens.
            val curChapter: Int = mAudioCallBack?.curChapter ?: return

            if (curChapter > 1) {
                curChapter.minus(1).apply {
                    seekTo(listChapter[this - 1].startTime.toLong())
                    mCurChapter = this
                    mAudioCallBack?.curChapter = this


                }
            }

        }
    }

    fun playNextChapter() {
        if (mCurNotifyData == null) {
            return
        }
        val listChapter: ArrayList<AudioEnglishChapterInfo> = mCurNotifyData!!.listChapter

        if (listChapter != null) {
            // From chapter 2 of 5 the new chapter is 3, and the player seeks to
            // listChapter[2].startTime; at the last chapter nothing happens.
            val curChapter: Int = mAudioCallBack?.curChapter ?: return

            if (curChapter < listChapter.size) {
                curChapter.plus(1).apply {
                    seekTo(listChapter[this - 1].startTime.toLong())
                    mCurChapter = this
                    mAudioCallBack?.curChapter = this


                }
            }

        }
    }

    /**
     * @return 是否真的有数据可以切换
     */
    fun clickNext(play: Boolean): Boolean { //切换到下一首

        // With play set and an item current, the item at the current index is played again.
        // Otherwise newPosition stays the current index, and false is returned only when that
        // index is outside the list.
        if (play && mCurNotifyData != null) {
            playCurItem(mCurPlayPosition)
            return true
        }
        val newPosition: Int = mCurPlayPosition
        if (getNotifyData(newPosition) == null) {
            return false
        }
        mCurPlayPosition = newPosition

        mCurNotifyData = getNotifyData(newPosition)

        mAudioCallBack?.apply {

            resetMediaTime(mAudioCallBack, 0, 0)
            mAudioCallBack?.onLoading(true)
            mAudioCallBack?.changePlayItem(mCurNotifyData)


        }

        // Pauses before the item changes, so the old item stops before the new one loads.
        if (isMediaPlaying()) {
            stopPlay()
        }


        // Passing play through means onCompletion, which sends false, updates the item without
        // starting playback.
        showNotification(mCurPlayPosition, play, false)
        initPlayPreviousOrNext()
        isPass(PAY_TYPE_clickNext)
        return true
    }

    /**
     * 播放列表的某一项
     *
     * @param index
     */
    private fun playCurItem(index: Int): Boolean {
        // Returns false and changes nothing for an index outside the list; otherwise it selects
        // the index, makes sure the notification exists and starts playback through
        // showNotification.
        if (hasCurItem(index)) {
            mCurPlayPosition = index
            if (mNotification == null) {
                initNotification()
            }
            showNotification(mCurPlayPosition, true, true)
            return true
        }
        return false
    }

    /**
     * 拿到指定位置的播放数据
     */
    private fun getAudioPlayInfo(
        index: Int
    ): AudioPlayInfo? {
        // Returns null outside the list, so initNotification can run before any item exists.
        var data: AudioPlayInfo? = null
        if (hasCurItem(index)) {
            data = mNotifyDataList!![index]
        }
        return data
    }

    /**
     * 是否有指定位置的数据
     */
    private fun hasCurItem(index: Int): Boolean {
        // Valid indexes run from 0 to size - 1: with three items, -1 and 3 are false and 2 is
        // true; a null list is always false.
        return if (mNotifyDataList != null && mNotifyDataList!!.size - 1 >= index && index >= 0) {
            true
        } else false
    }

    fun getCurProgress(): Long {
        // Positions are in milliseconds, and 0 is the fallback.
        return if (mMediaPlayer != null) mMediaPlayer?.currentPosition ?: 0 else 0
    }

    fun getDurProgress(): Long {
        return if (mMediaPlayer != null) mMediaPlayer?.duration ?: 0 else 0
    }


    // 点击播放/暂停
    fun clickPlay(play: Boolean) {
        // Toggles by the current playing state; pausing also refreshes the notification so the
        // button shows the new state.
        if (isMediaPlaying()) {
            clickPlayStop()
            checkNotification()
            if (isXiaoMiPhone()) {
                stopForeground(false)
            }
        } else {
            clickPlayStart(true)
        }
    }

    /**
     * 拖动播放进度
     *
     * @param progress
     */
    override fun seekTo(progress: Long) {
        // The seek's completion arrives as a later READY, which calls onSeekComplete and resumes
        // playback.
        AudioInitUtil.curPosition = progress
        mMediaPlayer?.seekTo(progress)
    }

    private fun seekLess() {
        if (mMediaPlayer != null) {
            // Clamps at the start: from 10,000 ms, minus 15,000 gives -5,000, which becomes 0.
            val less = mMediaPlayer.currentPosition - SEEK_PER
            seekTo(if (less <= 0) 0 else less)
        }
    }

    private fun seekAdd() {
        if (mMediaPlayer != null) {
            // Clamps at the duration: with 60,000 ms total and a position of 50,000, 65,000
            // becomes 60,000.
            val add = (mMediaPlayer.currentPosition.plus(SEEK_PER));
            seekTo(if (add > mMediaPlayer.duration) mMediaPlayer.duration else add);
        }
    }

    fun setLooping(isLooping: Boolean) {
        mMediaPlayer.repeatMode = if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, persent: Int) {
        if (mAudioCallBack != null) {
            mAudioCallBack?.bufferingUpdate(persent)
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // An end that follows an error is ignored, so a failed item does not advance the list.
        if (!isPlayerError) {

            if (mNotifyDataList == null) {
                return
            }

            playModeOrder()
        }
    }

    private fun playModeOrder() {
        if (!clickNext(false)) {
            // clickNext(false) selects the item at the current index without starting it.
            val size: Int = mNotifyDataList!!.size

        }
    }


    override fun onError(iMediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (!isPlayerError) {
            // Only the first error of a run saves the position, so repeated errors do not
            // overwrite it with a later one.
            retrySeekToPosition = mMediaPlayer.currentPosition
        }
        isPlayerError = true

        if (!NetworkUtil.isConnectInternet(this)) {
            pauseByNet = true
        }
        // The return value is not used, since the listener calls this only for its side effects.
        return false
    }


    override fun onPrepared(iMediaPlayer: MediaPlayer?) {

        // Playback starts as soon as the first READY arrives, and any recovery seek and pending
        // seek are applied after that.
        isPlayerPrepared = true

        startPlay()



        if (isPlayerError) {

            seekTo(retrySeekToPosition)
            isPlayerError = false
        }

        checkToSeek()
        // Without a notification, playback is stopped because preparation finished after the
        // notification had been removed.
        if (mNotification != null) { // 准备完之后，用户有可能会暂停播放，还是要改变播放按钮图片
            if (NetworkUtil.isConnectInternet(this)) {
                onPlayState(true)
            }
        } else { // 准备完用户退出到通知栏时，需要将其停止播放
            stopPlay()
        }
        mAudioCallBack?.onLoading(false)
    }

    /**
     * 检查是否需要快进
     */
    private fun checkToSeek() {
        // The pending seek from onStartCommand is applied once, then cleared.
        if (seekPosition >= 0) {
            seekTo(seekPosition)
            seekPosition = -1
        }
    }

    // 点击播放
    fun clickPlayStart(play: Boolean) {
        // Rebuilding a removed notification first means the play state that follows is shown
        // there.
        checkNotification()
        toCheckPlay()

    }

    private fun checkNotification() {

        // An existing notification is left as it is; one is rebuilt only when an item is current.
        if (mNotification != null) {
        } else {

            if (mCurNotifyData != null) {
                initNotification()
                updateNotificationData(mCurNotifyData)


                // 切换下一首、暂停到播放的情况下，通知栏未打开，在点击播放的时使上一首、下一首从灰色恢复成可点击
                initPlayPreviousOrNext()
                getNotificationBitmap(mCurNotifyData)
            }
        }
    }


    // 点击停止播放
    fun clickPlayStop() {
        // Clearing the flag makes sure a later focus gain does not undo a pause by the user.
        pauseByLoseAudioFocus = false
        stopPlay()
    }

    /**
     * 播放上一首
     */
    fun clickPrevious(play: Boolean) {

        // With play set, the current item plays again. Otherwise the item moves back one, and at
        // position 0 getNotifyData returns null and the method returns unchanged.
        if (play) {
            playCurItem(mCurPlayPosition)
            return
        }
        val oldPosition = mCurPlayPosition - 1
        val newData: AudioPlayInfo? = getNotifyData(oldPosition) ?: return
        mCurPlayPosition = oldPosition
        mCurNotifyData = getNotifyData(oldPosition)


        if (mAudioCallBack != null && newData != null) {
            resetMediaTime(mAudioCallBack, 0, 0)
            mAudioCallBack?.onLoading(true)

            mAudioCallBack?.changePlayItem(mCurNotifyData)


        }
        if (isMediaPlaying()) {
            stopPlay()
        }
        if (mCurNotifyData != null) {
            // Passing true to showNotification loads and plays the newly selected item.
            showNotification(mCurPlayPosition, true, true)
        }


        initPlayPreviousOrNext()
        isPass(PAY_TYPE_clickPrevious)


    }

    fun isMediaPlaying(): Boolean {
        // Counts as playing if either the player or the isPlaying flag says so; an exception is
        // recorded and read as not playing.
        return try {
            null != mMediaPlayer && (
                    mMediaPlayer.isPlaying || isPlaying)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            false
        }
    }

    fun setCallBack(callBack: AudioCallBack?) {
        // Does the same as PlayAudioBinder.setCallBack, so a client holding the service directly
        // gets the same wiring.
        mAudioCallBack = callBack
        pManager.mAudioCallBack = callBack
    }

    private fun isPass(type: String) {
    }

    /**
     * Implemented by the bound client; members with default bodies are optional, and curChapter
     * counts from 1 as the chapter navigation uses it.
     */
    interface AudioCallBack {
        //重新设置
        fun resetMediaTime(curPosition: Long, durPosition: Long)

        var curChapter: Int
        fun bufferingUpdate(persent: Int)
        fun playPath(playPath: String?)
        fun onStartPlay() {}
        fun changePlayItem(notifyData: AudioPlayInfo?)

        fun changeJz(jZPosition: Int)
        fun onLoading(loading: Boolean)
        fun onCompletion(mp: MediaPlayer?)
        fun jingtingFinish() {}

        fun updateAudioPlayState(isPlay: Boolean, playPath: String?)
        fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean)
        fun setNewInfo(curNotifyData: AudioPlayInfo) {}

    }


    inner class PlayAudioBinder : Binder() {

        /**
         * Gives a client in the same process the service instance itself.
         */
        val service: AudioPlayService

            get() = this@AudioPlayService

        fun setCallBack(callBack: AudioCallBack?) {
            mAudioCallBack = callBack
            pManager.mAudioCallBack = callBack
        }
    }


    inner class ServiceBroadcastReceiver : BroadcastReceiver() {

        /**
         * Runs on the main thread. Screen-on re-posts the existing notification, and noisy audio
         * pauses without setting pauseByLoseAudioFocus, so regained focus does not resume it. The
         * mobile-network and retry actions both call clickPlayStart.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_CLOSE_NOTIFICATION -> cancelNotification()
                Intent.ACTION_SCREEN_ON -> {
                    if (mNotification == null) {
                        return
                    }
                    AudioPlayUtil.notifyNotification(applicationContext, mNotification)
                }
                ACTION_MOBILE_NET_PLAY -> clickPlayStart(false)
                "android.net.conn.CONNECTIVITY_CHANGE" -> {
                }
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> stopPlay()
                "android.intent.action.PHONE_STATE" -> receivePhoneState()
                ACTION_RETRY_PLAY -> clickPlayStart(false)
            }
        }
    }


}
