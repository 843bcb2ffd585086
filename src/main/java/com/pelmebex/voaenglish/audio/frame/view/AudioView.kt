/*
 * Drives the lesson playback screen hosted by AudioActivity for both audio and video content.
 * initView styles the screen for the current theme and task mode and builds the sentence list.
 * processChapter then fills the list, binds to AudioPlayService, and either hands the service the
 * audio track or builds an ExoPlayer for video. Position updates passed to processAudioProcess
 * refresh the seek bar, the time labels, the highlighted sentence and the word-level highlight;
 * EventBus subscribers handle downloads, the sentence-drill screen, mode changes and text size.
 * State is shared through the companion isAudio flag, the AudioInitUtil statics (curPosition and
 * the single-sentence start and end times) and mActivity.curChapterPosition, so the order of these
 * calls matters.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.Sets
import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.LoadingDialog
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.DoublePressed
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.ScreenUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.AudioInfo
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.AudioPlayUtil
import com.pelmebex.voaenglish.AudioTitleImgInfo
import com.pelmebex.voaenglish.BaseAudioPresenter
import com.pelmebex.voaenglish.DownloadGEvent
import com.pelmebex.voaenglish.DownloadProgressEvent
import com.pelmebex.voaenglish.FavoriteManager
import com.pelmebex.voaenglish.JingTingEvent
import com.pelmebex.voaenglish.JingTingSettingEvent
import com.pelmebex.voaenglish.JingtingNextPlayEvent
import com.pelmebex.voaenglish.OriginalInfoData
import com.pelmebex.voaenglish.ProcessManager
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.ServiceEvent
import com.pelmebex.voaenglish.ShowPraiseDialogEvent
import com.pelmebex.voaenglish.TranslateActivity
import com.pelmebex.voaenglish.Word
import com.pelmebex.voaenglish.application.VoaApplication
import com.pelmebex.voaenglish.audio.ui.activity.AudioActivity
import com.pelmebex.voaenglish.audio.ui.activity.JingtingActivity
import com.pelmebex.voaenglish.audio.ui.adapter.AudioAdapter
import com.pelmebex.voaenglish.databinding.ItemTitleImgBinding
import com.pelmebex.voaenglish.databinding.LayoutPdfViewBinding
import com.pelmebex.voaenglish.dialog.PdfOutDialog
import com.pelmebex.voaenglish.download.DownloadPresenter
import com.pelmebex.voaenglish.event.ChangeTextSizeEvent
import com.pelmebex.voaenglish.event.SetStopTimerEvent
import com.pelmebex.voaenglish.main.observable.AudioProcessData
import com.pelmebex.voaenglish.main.observable.AudioProcessObservable
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.service.PlayerOperateListener
import com.valtalia.base.utils.AlertUtil
import com.valtalia.base.utils.FileUtils
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.TranslateInfo
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.util.NetworkUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DownloadUtil

/**
 * Presentation helper for AudioActivity that also receives translate requests from AudioAdapter
 * and player callbacks through PlayerOperateListener. The activity, its binding, its presenter and
 * its bound service are all reached through mActivity, so this object assumes they outlive it.
 */
class AudioView(val mActivity: AudioActivity) : BaseAudioView<AudioView>(), AudioAdapter.TranslateListener,
    PlayerOperateListener {


    /**
     * Holds every Rx subscription started here (duration lookups and the share-image pipeline) so
     * onDestroy can dispose them together.
     */
    val mCompositeDisposable = CompositeDisposable()
    /**
     * Guards onStart so its setup runs once per instance, not on every return to the foreground.
     */
    private var initStart = false
    /**
     * Fraction (0..1) of the sentence at which the last tapped word ends; set by translate and
     * used by onWordClose to resume playback near that word.
     */
    var mLastSelectEndPrecent = 0.0
    var mAdapter: AudioAdapter? = null
    var linearLayoutManager: CenterLayoutManager? = null
    var mLoadingDialog: LoadingDialog? = null
    /**
     * Assigned only when taskMode is 2, 4 or 5 and the PDF view stub is inflated; any other path
     * must not touch it.
     */
    lateinit var mShowPdfView: ShowPdfView
    /**
     * Receives the resolved play mode in processMode and updateMode, and is given the ExoPlayer in
     * initVideo to run its timer.
     */
    val pManager = ProcessManager()
    /**
     * Holds one of the stored mode strings: "单篇", "单句" or "顺序", with processMode deciding which
     * are allowed for the current taskMode.
     */
    var mode: String? = null

    /**
     * Reset to false whenever the paused state is shown; processAudioProcess reads it to decide
     * whether the play state needs refreshing.
     */
    var showPlay = false
    /**
     * Loop setting from the last JingTingSettingEvent; it is pushed to the service or to
     * updateMode each time a drill sentence starts.
     */
    var mJTMode = ""  //精听进入后模式
    var durTime: Long = 0L
    var screenHeight = 0
    /**
     * Selects the screen variant: 1 hides the extra tabs, 2, 4 and 5 inflate the PDF view, and any
     * other value shows the favorite button; it must be set before initView runs.
     */
    var taskMode = 0
    /**
     * Lets the ExoPlayer listener tell the first STATE_READY (initial setup) from later ones
     * (resume after buffering or pause).
     */
    var isFirst = true
    /**
     * Running total of item heights while the share screenshot is built; it doubles as the top
     * offset of each item drawn.
     */
    var iHeight: Float = 0F
    /**
     * Sentence row saved when the drill screen opens so ServiceEvent type 2 can return to it.
     */
    var oldChapterPosition = 0
    var jingTingFinish = false
    /**
     * Last position passed to seekTo, in milliseconds.
     */
    var lastSeekToPosition = 0L//上次seekTo的位置
    /**
     * Uptime of the last auto-scroll in throttleCenterHighlightedWord, used to limit it to one
     * scroll per second.
     */
    private var lastCenterTick = 0L
    init {
        // isAudio lives in the companion, so this resets it for every instance; processChapter
        // later sets it from the presence of a video URL.
        isAudio = true
        screenHeight = ScreenUtils.getScreenHeight(mActivity)
    }

    override fun initView() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        // initView registers with EventBus again through the same helper, so subscribers may be
        // registered from either path.
        AppUtil.safeRegisterEventBus(this)
    }

    fun initView(title: String?, contentAudio: String?) {
        // Falls back to "单篇" when no mode has been stored yet.
        mode = SharedPreferencesHelper.getInstance(mActivity).getStringValue("mode", "单篇")

        //设置状态栏样式
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white, R.color.color_bbackground_night)
        // Light theme needs only backgrounds; the dark branch also recolors icons and text so they
        // stay readable on dark backgrounds.
        if (MvpBaseActivity.isLight) {
            mActivity.binding.aroot.setBackgroundResource(R.color.white)
            mActivity.binding.toolbar.setBackgroundResource(R.color.white)
            mActivity.binding.bottomLl.setBackgroundResource(R.color.white)
            mActivity.binding.line.setBackgroundResource(R.color.color_line2_light)
        } else {
            mActivity.binding.aroot.setBackgroundResource(R.color.black)
            mActivity.binding.toolbar.setBackgroundResource(R.color.color_bbackground_night)
            mActivity.binding.llBottom.setBackgroundResource(R.color.color_bbackground_night)
            mActivity.binding.line.setBackgroundResource(R.color.color_line_night)
            mActivity.binding.bline.setBackgroundResource(R.color.color_line_night)
            mActivity.binding.ivBack.setBackgroundResource(R.drawable.back_n)
            mActivity.binding.shareBtn.setColorFilter(mActivity.resources.getColor(R.color.white))
            mActivity.binding.ivMode.setColorFilter(mActivity.resources.getColor(R.color.white))
            mActivity.binding.ivUp.setColorFilter(mActivity.resources.getColor(R.color.white))
            mActivity.binding.ivDown.setColorFilter(mActivity.resources.getColor(R.color.white))
            mActivity.binding.ivMore.setColorFilter(mActivity.resources.getColor(R.color.white))
            mActivity.binding.favoriteBtn.setImageResource(R.drawable.ic_favorite_selector_n)
            mActivity.binding.tvYw.setTextColor(Color.parseColor("#ffe6e6e6"))
            mActivity.binding.tvPc.setTextColor(Color.parseColor("#999999"))
            mActivity.binding.tvCp.setTextColor(Color.parseColor("#999999"))
            mActivity.binding.tvTime.setTextColor(Color.WHITE)
            mActivity.binding.tvPlayTime.setTextColor(Color.WHITE)
            mActivity.binding.line2.setBackgroundColor(Color.parseColor("#ffe6e6e6"))
        }

        // Clears the stored play time each time the screen is built.
        SharedPreferencesHelper.getInstance(mActivity).setValue("playtime", 0L)
        mActivity.binding.onClick = mActivity
        mActivity.binding.audioSeekBar.setOnSeekBarChangeListener(mActivity)

        // 关闭条目变更动画
        val simpleItemAnimator = mActivity.binding.contentRv.itemAnimator
        if (simpleItemAnimator != null && simpleItemAnimator is SimpleItemAnimator) {
            simpleItemAnimator.supportsChangeAnimations = false
            simpleItemAnimator.changeDuration = 0
        }
        mAdapter = AudioAdapter(mActivity)
        linearLayoutManager = CenterLayoutManager(mActivity)
        mActivity.binding.contentRv.layoutManager = linearLayoutManager
        mActivity.binding.contentRv.adapter = mAdapter
        mActivity.binding.contentRv.itemAnimator = null
        val lectureUrl =
            mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.lectureUrl
        // The row holding cpRl is shown only when the post has a lecture URL; the taskMode
        // branches below may hide it again.
        if (TextUtils.isEmpty(lectureUrl)) {
            mActivity.binding.cpRl.visibility = View.GONE
        } else {
            mActivity.binding.cpRl.visibility = View.VISIBLE
        }

        // Values 2, 4 and 5 each inflate the same PDF stub and differ only in the label text, the
        // listener class and, for 4 and 5, hiding the player view.
        when (taskMode) {
            1 -> {
                //原文
                mActivity.binding.tvJt.visibility = View.GONE
                mActivity.binding.tvPc.visibility = View.GONE
                mActivity.binding.cpRl.visibility = View.GONE
            }
            2 -> {
                //讲义
                mActivity.binding.tvYw.text = "讲义"
                mActivity.binding.tvJt.visibility = View.GONE
                mActivity.binding.tvPc.visibility = View.GONE
                mActivity.binding.cpRl.visibility = View.GONE
                // Inflation happens only while the stub is still available, so mShowPdfView stays
                // unassigned if the stub was inflated earlier.
                val viewstub = mActivity.binding.pdfViewStub.getViewStub()
                if (viewstub != null) {
                    val inflatedView = viewstub.inflate()
                    if (inflatedView != null) {
                        // Assumes the stub layout is a data-binding layout; the cast to
                        // LayoutPdfViewBinding relies on the same assumption.
                        val pdfbinding = DataBindingUtil.getBinding<ViewDataBinding>(inflatedView)!!
                        mShowPdfView =
                            ShowPdfView(mActivity, pdfbinding as LayoutPdfViewBinding, AudioViewPdfListener1())
                        val lectureUrl =
                            mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.lectureUrl
                        // With no lecture URL the PDF view is created but never initialized.
                        lectureUrl?.let {
                            mShowPdfView.initView(
                                it, title
                                    ?: ""
                            )
                        }
                    }
                }
            }

            4 -> {
                //讲解
                mActivity.binding.tvYw.text = "讲解"
                mActivity.binding.tvJt.visibility = View.GONE
                mActivity.binding.tvPc.visibility = View.GONE
                mActivity.binding.cpRl.visibility = View.GONE
                mActivity.binding.playerView.visibility = View.GONE
                val viewstub = mActivity.binding.pdfViewStub.getViewStub()
                if (viewstub != null) {
                    val inflatedView = viewstub.inflate()
                    if (inflatedView != null) {
                        val pdfbinding = DataBindingUtil.getBinding<ViewDataBinding>(inflatedView)!!
                        mShowPdfView =
                            ShowPdfView(mActivity, pdfbinding as LayoutPdfViewBinding, AudioViewPdfListener2())
                        val lectureUrl =
                            mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.lectureUrl
                        lectureUrl?.let {
                            mShowPdfView.initView(
                                it, title
                                    ?: ""
                            )
                        }
                    }
                }
            }

            5 -> {
                //课后练习
                mActivity.binding.tvYw.text = "课后练习"
                mActivity.binding.tvJt.visibility = View.GONE
                mActivity.binding.tvPc.visibility = View.GONE
                mActivity.binding.cpRl.visibility = View.GONE
                mActivity.binding.playerView.visibility = View.GONE
                val viewstub = mActivity.binding.pdfViewStub.getViewStub()
                if (viewstub != null) {
                    val inflatedView = viewstub.inflate()
                    if (inflatedView != null) {
                        val pdfbinding = DataBindingUtil.getBinding<ViewDataBinding>(inflatedView)!!
                        mShowPdfView =
                            ShowPdfView(mActivity, pdfbinding as LayoutPdfViewBinding, AudioViewPdfListener3())
                        val lectureUrl =
                            mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.lectureUrl
                        lectureUrl?.let {
                            mShowPdfView.initView(
                                it, title
                                    ?: ""
                            )
                        }
                    }
                }
            }

            else -> {
                mActivity.binding.favoriteBtn.visibility = View.VISIBLE
                // The VoaInfo is stored on the button as its tag, and the selected state shows
                // whether FavoriteManager already has it.
                mActivity.binding.favoriteBtn.tag =
                    mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()
                mActivity.binding.favoriteBtn.isSelected =
                    FavoriteManager.getInstance()
                        .isFavorited(mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo())
            }
        }

        // The duration is read on a new thread because MediaMetadataRetriever on a remote URL
        // blocks on I/O; the result is applied on the main thread and is dropped if the activity
        // is finishing.
        Observable.create<Long> { emit ->
            emit.onNext(getDurationInMilliseconds(contentAudio).toLong())
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { duration ->
                //更新总时长
                if (!mActivity.isFinishing) {
                    durTime = duration
                    mActivity.binding.tvTime.text = (DateTimeUtil.generateTime(durTime))

                    // The resume position is shown only when the globally remembered play path is
                    // this lesson's audio and a position above zero was saved.
                    if (null != AudioInitUtil.curPlayPath && AudioInitUtil.curPlayPath.equals(
                            mActivity.getPresenter().voaMediaSumInfo?.audioPath!!
                        ) && AudioInitUtil.curPosition > 0
                    ) {
                        mActivity.binding.tvPlayTime.text = (DateTimeUtil.generateTime(AudioInitUtil.curPosition))
                    }
                }
            }.let {
                mCompositeDisposable.add(it)
            }


        mAdapter!!.setOnViewClickListener(adapterViewClickListener)
        mAdapter!!.setTranslateListener(this)
        // Applies the stored mode to the icon, pManager and the service before playback starts.
        processMode()
        AppUtil.safeRegisterEventBus(this)
        // Loads whether the praise prompt was already triggered; checkPraise reads this flag.
        isShowPraise = SharedPreferencesHelper.getInstance(mActivity).getBoolValue("isShowPraise")

    }


    override fun getPresenter(): BaseAudioPresenter<AudioView> {
        // Unchecked cast: the activity's presenter is assumed to be a BaseAudioPresenter typed for
        // this view.
        return mActivity.getPresenter() as BaseAudioPresenter<AudioView>
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on the first ON_START only; it reapplies the mode, reattaches the service callback
        // (mBindService may still be null here), and resumes a paused player.
        if (!initStart) {
            initStart = true
            processMode()
            mActivity.mBindService?.setCallBack(mActivity)
            checkPraise()

            mActivity.mBindService?.mMediaPlayer?.let {
                if (!it.isPlaying) {
                    it.play()
                    showAudioPlayState(true)
                }
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mLoadingDialog?.dismiss()

        // Only these two task modes cancel the PDF view here; mShowPdfView is a lateinit that
        // exists only when a PDF stub was inflated.
        if (taskMode == 2 || taskMode == 4) {
            mShowPdfView.cancel()
        }
        mCompositeDisposable.dispose()
        // For video the PlayerView is detached from its player so the view no longer holds it.
        if (!isAudio) {
            mActivity.binding.playerView.player = null
        }

        // The praise event is posted on destroy only when checkPraise flagged it during this
        // session.
        if (isNeedShowPraise) {
            EventBus.getDefault().post(ShowPraiseDialogEvent())
        }
        AppUtil.safeUnregisterEventBus(this)
    }


    override fun translate(word: Word, lastSelectEndPresent: Double) {
        mLastSelectEndPrecent = lastSelectEndPresent
        // A non-null meaning marks a phrase that already carries its translation, so
        // TranslateActivity opens directly without a lookup; playback is first sent a playAudio
        // request when audio is playing.
        if (null != word.meaning) {
            //点击短语，直接弹窗
            if (mActivity.isAudioPlaying) {//暂停播放
                playAudio(true)
            }
            val intent = Intent()
            intent.setClass(mActivity, TranslateActivity::class.java)
            val info = TranslateInfo()
            // clickWord must be non-null for phrase words, or this throws.
            info.word_click = word.clickWord!!
            info.word_name = word.word
            info.phaseMeaning = word.meaning
            info.voaMediaSumInfo = mActivity.getPresenter().voaMediaSumInfo
            info.enSentence = word.enSentence
            info.zhSentence = word.zhSentence
            intent.putExtra("info", info)
            // Result code 1001 brings the activity back after the translation screen closes.
            mActivity.startActivityForResult(intent, 1001)
            mActivity.overridePendingTransition(R.anim.preview_activity_in, R.anim.preview_activity_out)
        } else {
            // Audio word lookups wait until the service has initialized playback; video skips this
            // check because isAudio is false.
            if (!mActivity.isInitAudioPlay && isAudio) {
                AudioPlayUtil.showMessageWithCheckNet(mActivity, "正在缓冲请稍后")
            } else {
                mActivity.getPresenter().translate(mActivity, word)
            }

        }
    }

    /**
     * Jumps to the sentence at an adapter position and returns its chapter info, or null when that
     * row has no chapter (header or original-info rows). The single-sentence window is moved to
     * that sentence and JingtingNextPlayEvent is posted.
     */
    override fun changeChapter(position: Int): AudioEnglishChapterInfo? {
        mAdapter?.getItem(position)?.let {
            it.audioEnglishChapterInfo?.let { info ->
                seekTo(info.startTime.toLong())
                mActivity.curChapterPosition = position
                AudioInitUtil.singleSentenceStartTime = info.startTime.toLong()
                AudioInitUtil.singleSentenceEndTime = info.endTime.toLong()
                EventBus.getDefault().post(JingtingNextPlayEvent())
                return info
            }
        }
        return null
    }

    override fun changeChapter(info: AudioInfo, position: Int) {
        // Ignores a second tap within 500 ms and taps on the sentence that is already current.
        if (!DoublePressed.onDoublePressed(false, 500L) && mActivity.curChapterPosition != position) {
            info.audioEnglishChapterInfo?.let {

                // Marking isPlay before processDqMode runs keeps it from re-entering this sentence
                // and scrolling again.
                it.isPlay = true
                mAdapter!!.notifyItemChanged(position)
                setCenterPosition(position)
                seekTo(it.startTime.toLong())
                mActivity.curChapterPosition = position
                AudioInitUtil.singleSentenceStartTime = it.startTime.toLong()
                AudioInitUtil.singleSentenceEndTime = it.endTime.toLong()
                checkPraise()
            }
        }

    }

    fun setCenterPosition(position: Int) {
        // A zero screenHeight only triggers measuring; the scroll for this call is skipped and
        // happens on the next call.
        if (screenHeight > 0) {
            mActivity.binding.contentRv.smoothScrollToPosition(position)
        } else {
            screenHeight = ScreenUtils.getScreenHeight(mActivity)
        }
    }

    private fun checkPraise() {
        // Fires once per stored flag state: the first sentence change sets isNeedShowPraise, which
        // onDestroy turns into a ShowPraiseDialogEvent.
        if (!isShowPraise) {
            isShowPraise = true
            isNeedShowPraise = true
        }
    }

    @Throws(IOException::class)
    private fun getDurationInMilliseconds(mUri: String?): Int {
        var mNumbers: String? = null
        val mRetriever = MediaMetadataRetriever()
        try {
            if (mUri != null) {
                val headers = HashMap<String, String>(1)
                headers["User-Agent"] =
                    "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1"
                mRetriever.setDataSource(mUri, headers)
            }
            mNumbers = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            mNumbers = null
        } finally {
            // The retriever is released on both paths so its native resources are not held.
            mRetriever.release()
        }
        return if (TextUtils.isEmpty(mNumbers)) 0 else mNumbers!!.toInt()
    }

    /**
     * Turns chapters into adapter rows and then starts the right playback path. For audio the list
     * becomes [title header, optional original-info row, sentence rows...]; e.g. three chapters
     * from the matching source give sentence rows at indices 2 to 4, and without that source at 1
     * to 3. Video has no header, so sentences start at 0.
     */
    fun processChapter(chapters: MutableList<AudioEnglishChapterInfo>) {
        val videoUrl =
            mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.videoUrl
                ?: ""
        // Updates the shared companion flag: any non-empty video URL switches this screen and all
        // later checks to the video path.
        isAudio = TextUtils.isEmpty(videoUrl)
        val lists = ArrayList<AudioInfo>()
        val serviceListChats = ArrayList<AudioEnglishChapterInfo>()
        if (chapters.isNotEmpty()) {
            for (e in chapters) {
                // Restores the single-sentence window around a saved position; e.g. curPosition
                // 12000 falls in a chapter spanning 10000–15000, which becomes the window.
                if (AudioInitUtil.curPosition > 0 && AudioInitUtil.curPosition >= e.startTime && AudioInitUtil.curPosition <= e.endTime) {
                    AudioInitUtil.singleSentenceEndTime = e.endTime.toLong()
                    AudioInitUtil.singleSentenceStartTime = e.startTime.toLong()
                }
                // Item type 2 is a sentence row; processDqMode, processDj and JingTing handling
                // all select rows by this type.
                val info = AudioInfo(2, null, e)
                serviceListChats.add(e)
                lists.add(info)
            }

            if (isAudio) {
                val info = AudioInfo(
                    1, AudioTitleImgInfo(
                        mActivity.getPresenter()
                            .getTitle(), mActivity.getPresenter().voaMediaSumInfo?.getAudioImgThum()!!
                    ), null
                )
                lists.add(0, info)
                // Adds a type-4 row with the post's original source, author, title and date only
                // for one specific source username; any failure here is ignored so the list still
                // loads.
                try {
                    //来源为GlobalPress时显示原文版权信息
                    val  source=mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.source?.getUsername()

                    val originalInfo=mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.getOriginalInfo()
                    if(!source.isNullOrEmpty()&&source.equals("GlobalPress",true)&&originalInfo!=null){

                        val data= OriginalInfoData(originalInfo?.source,originalInfo?.author,originalInfo?.title,originalInfo?.publishedAt)
                        lists.add(1, AudioInfo(4, data))
                    }
                }catch (e:Exception){}
            }

            if (lists.isEmpty() || chapters.isEmpty()) {
                showMessage("Audio加载失败，请稍后再试")
                mActivity.finish()
            }
            mAdapter!!.addItems(lists)

            // 解析逐词对齐数据（若存在）

            try {
                // Optional word alignment: each aligned word is split into tokens, and each token
                // gets the word's start and end converted from seconds to milliseconds (1.25
                // becomes 1250) plus a running index across all tokens.
                val alignList = mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.getWordAlignment()
                if (!alignList.isNullOrEmpty()) {
                    val tokens = ArrayList<AudioAdapter.AlignedToken>()
                    var idx = 0
                    alignList.forEach { w ->
                        val word = w.word ?: return@forEach
                        val parts = splitTokens(word)
                        if (parts.isNotEmpty()) {
                            parts.forEach { p ->
                                val sMs = w.start?.let { (it * 1000.0).toLong() }
                                val eMs = w.end?.let { (it * 1000.0).toLong() }
                                tokens.add(AudioAdapter.AlignedToken(p, sMs, eMs, w.status, idx))
                                idx++
                            }
                        }
                    }
                    // Word highlighting is switched on only when at least one token was produced;
                    // any parse error leaves it off.
                    if (tokens.isNotEmpty()) {
                        mAdapter?.isWordAlignmentEnabled = true
                        mAdapter?.setAlignedTokens(tokens)
                        Log.d("WordHL", "enabled with tokens=${tokens.size}")
                        Log.d("WordHL", "first tokens: ${tokens.take(5).joinToString { "${it.word}:${it.startMs}" }}")                        
                    }
                }
            } catch (_: Exception) { }


            // With no saved position the window starts at the first chapter.
            if (AudioInitUtil.curPosition <= 0) {
                AudioInitUtil.singleSentenceEndTime = chapters[0].endTime.toLong()
                AudioInitUtil.singleSentenceStartTime = chapters[0].startTime.toLong()
            }

            // Audio binds the service and sends it the chapter list; video binds the service
            // without audio data and builds its own ExoPlayer.
            if (isAudio) {
                initService(serviceListChats)
            } else {
                initServiceForVideo()
                initVideo()
            }
        }
    }

    // 将对齐单词拆分为词元
    private fun splitTokens(s: String): List<String> {
        // Drops commas and middle dots, turns em dash, en dash, hyphen and period into spaces,
        // then keeps runs of letters, digits and apostrophes. "well-known," becomes ["well",
        // "known"], "U.S." becomes ["U", "S"], and "don't" stays one token.
        val cleaned = s.replace(Regex("[,·]"), "")
                       .replace(Regex("[\\u2014\\u2013\\-\\.]"), " ")
        return Regex("[A-Za-z0-9']+").findAll(cleaned).map { it.value }.toList()
    }
    /**
     * Prefers a downloaded copy, found by the MD5-based name of the URL; otherwise streams the
     * URL, using an empty URI when it is null.
     */
    private fun getVideoUrlItem(urlPath: String?): MediaItem {
        val localPath = DownloadUtil.getDownloadedFilePath(
            mActivity,
            DownloadPresenter.getMd5Name(urlPath)
            )
            if (!TextUtils.isEmpty(localPath)) {
                return MediaItem.fromUri(localPath)
                        } else {
            return MediaItem.fromUri(urlPath ?: "")
        }
    }
    private fun initVideo() {
        // Being offline only shows a toast; the player is still built, so a downloaded file can
        // still play.
        if (!NetworkUtil.isConnected(mActivity)) {
            showMessage("暂时无法连接网络，请检查网络设置")
        }
        setLoading(true)
        isFirst = true
        mActivity.binding.playerView.visibility = View.VISIBLE
        // A new ExoPlayer is built on every call; returnAndResetVideo releases the previous one
        // before calling this again.
        val exoPlayer = ExoPlayer.Builder(mActivity).build()

        mActivity.binding.playerView.setPlayer(exoPlayer)
       // taskMode 2 plays the lecture video, 4 plays the lecture audio with the video surface
       // hidden, and all other values play the post video.
       val mediaItem = when (taskMode) {
            2 -> {
                //讲义视频
                val urlPath =
                    mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.lectureVideoUrl
                getVideoUrlItem(urlPath)

            }

            4 -> {
                mActivity.binding.playerView.visibility = View.GONE
                //讲解音频
                val urlPath =
                    mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.lectureAudioUrl
                getVideoUrlItem(urlPath)
            }

            else -> {
                //视频
                val urlPath =
                    mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.videoUrl
                getVideoUrlItem(urlPath)
            }
        }
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    // First ready state: dismiss the loading dialog, start pManager's timer, and
                    // hand the player and play info to the service so service controls act on it.
                    if (isFirst) {
                        isFirst = false
                        //视频准备播放
                        setLoading(false)
                        showAudioPlayState(true)
                        pManager.startTimer(
                            mActivity,
                            exoPlayer,
                            mActivity.mBindService,
                            mode,
                            this@AudioView,
                            mActivity,
                            mActivity.getPresenter().mCurNotifyData
                        )
                        mActivity.mBindService?.mMediaPlayer = exoPlayer
                        mActivity.mBindService?.mCurNotifyData = mActivity.getPresenter().mCurNotifyData
                        mActivity.mBindService?.isPlayerPrepared = true
                        mActivity.mBindService?.setOldSpeed()
                    } else {
                        //视频暂停后，数据重置
                        val audioCallBack = mActivity.mBindService
                        val curExoPlayer = audioCallBack?.mMediaPlayer
                        mActivity.mBindService?.isPlayerPrepared = true
                        if (null != curExoPlayer) {
                            val palyInfo = mActivity.getPresenter().mCurNotifyData!!
                            curExoPlayer.play()
                            // In "单句" mode it finds the first chapter ending after the window
                            // start; e.g. ends 5000, 9000, 14000 with start 9000 match at i = 2,
                            // so changeJz receives 1.
                            if ("单句" == mode) {
                                val size = palyInfo.listChapter.size
                                for (i in 0 until size) {
                                    if (AudioInitUtil.singleSentenceStartTime < (palyInfo.listChapter[i] as AudioEnglishChapterInfo).endTime) {
                                        mActivity.resetMediaTime(
                                            AudioInitUtil.singleSentenceStartTime,
                                            curExoPlayer.duration
                                        )
                                        mActivity.changeJz(i - 1)
                                        break
                                    }
                                }
                            } else {
                                val currentPosition = curExoPlayer.currentPosition
                                mActivity.resetMediaTime(currentPosition, curExoPlayer.duration)
                            }
                            mActivity.updateAudioPlayState(curExoPlayer.isPlaying, palyInfo.playPath)
                        }
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                showMessage("播放错误，请重新进入")
            }
        })
        // prepare then play starts loading; STATE_READY later triggers the listener above.
        exoPlayer.prepare()
        exoPlayer.play()
    }


    /**
     * Video binding only connects to the service and shares it with pManager; the player is
     * attached later, in the first STATE_READY.
     */
    private fun initServiceForVideo() {
        mActivity.mServiceConnection = (object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                val audioCallBack = iBinder as AudioPlayService.PlayAudioBinder
                audioCallBack.setCallBack(mActivity)
                mActivity.mBindService = audioCallBack.getService()
                pManager.mService = audioCallBack.getService()
                mActivity.mHasBoundService = true
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                mActivity.mHasBoundService = false
            }
        })
        mActivity.bindService()
    }

    /**
     * Audio binding: once connected, it either syncs the UI with what the service is already
     * playing or sends this lesson's audio through initAudio.
     */
    private fun initService(serviceListChats: ArrayList<AudioEnglishChapterInfo>) {
        mActivity.mServiceConnection = (object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                val audioCallBack = iBinder as AudioPlayService.PlayAudioBinder
                audioCallBack.setCallBack(mActivity)
                mActivity.mBindService = audioCallBack.getService()
                mActivity.mHasBoundService = true
                //绑定完成后，若当前内容已在播放则只同步状态，否则初始化音频
                if (mActivity.mBindService != null && mActivity.mBindService!!.isMediaPlaying() && AudioPlayInfo.equals(
                        mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo(),
                        mActivity.mBindService?.mCurNotifyData
                    ) && taskMode!=4
                ) {
                    //当前内容已在播放
                    mActivity.isInitAudioPlay = true
                    showAudioPlayState(true)
                } else {
                    if (null != mActivity.mBindService
                            ?.mCurNotifyData && null != mActivity.mBindService
                            ?.mCurNotifyData?.videoUrl
                    ) {
                    }
                    // audioPath and audioImgThum are force-unwrapped, so both must be present on
                    // the presenter's data.
                    initAudio(
                        mActivity.getPresenter().voaMediaSumInfo?.audioPath!!,
                        mActivity.getPresenter().voaMediaSumInfo?.audioImgThum!!,
                        mActivity.getPresenter().getTitle(), serviceListChats
                    )
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                mActivity.mHasBoundService = false
            }
        })
        mActivity.bindService()
    }

    override fun seekTo(progress: Long) {
        // Remembers the target before asking the service to seek; with no bound service only the
        // field changes.
        lastSeekToPosition = progress
        mActivity.mBindService?.seekTo(progress)
    }

    private fun playVideo() {
        //video内容暂停播放 继续播放
        val audioCallBack = mActivity.mBindService ?: return
        val curExoPlayer = audioCallBack.mMediaPlayer ?: return
        if (curExoPlayer.isPlaying) {
            curExoPlayer.pause()
            mActivity.mBindService?.onPlayState(false)

            showAudioPlayState(false)
        } else {
            curExoPlayer.play()
            mActivity.mBindService?.onPlayState(true)
            showAudioPlayState(true)
        }
    }

    override fun stopPlay() {
        val audioCallBack = mActivity.mBindService ?: return
        val curExoPlayer = audioCallBack.mMediaPlayer ?: return
        // Saves the position and the video URL globally so playback can be resumed later; a
        // failure to pause is only recorded.
        AudioInitUtil.curPosition = curExoPlayer.currentPosition
        AudioInitUtil.curVideoUrl =
            mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getPost()?.videoUrl ?: ""
        //暂停播放
        try {
            curExoPlayer.pause()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        }
    }


    override fun playNewInfo(audioCallBack: AudioPlayService.AudioCallBack, info: VoaInfo) {
        // Starts a new lesson from zero: clears the saved position and the service's time display,
        // builds the chapter list from the lesson text and title, and hands it to the callback.
        AudioInitUtil.curPosition = 0
        audioCallBack.resetMediaTime(0, 0)
        val playInfo = AudioPlayInfo.create(
            mActivity,
            info,
            AudioPlayService.getListChapter(VoaApplication.getAppContext(), info.data?.text, info.data?.title)
        )
        audioCallBack.setNewInfo(playInfo)
    }


    fun showMessage(message: String?) {
        // Empty or null messages show no toast.
        if (TextUtils.isEmpty(message)) return
        AlertUtil.showDeftToast(mActivity, message)
    }

    /**
     * 初始化音频
     *
     * @param contentAudio  音频链接
     * @param coverPhoto    音频背景
     * @param title         音频标题
     * @param listChapterInfo 章节列表
     */
    fun initAudio(
        contentAudio: String?,
        coverPhoto: String?,
        title: String?, listChapterInfo: ArrayList<AudioEnglishChapterInfo>
    ) {
        // Nothing is sent once the activity is finishing; otherwise the service receives a
        // one-item playlist, the current path and the "audioSetDataAction" action.
        if (mActivity.isFinishing) return
        val intent = Intent(mActivity, AudioPlayService::class.java)
        val mAudioInfo = AudioPlayInfo()
        mAudioInfo.playPath = contentAudio!!
        mAudioInfo.title = title
        mAudioInfo.img = coverPhoto
        mAudioInfo.listChapter = listChapterInfo
        mAudioInfo.info = mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()
        mAudioInfo.chapterText = mActivity.getPresenter().voaMediaSumInfo?.text
        //初始化当前音频
        val list = ArrayList<AudioPlayInfo>()
        list.add(mAudioInfo)
        intent.putExtra("audioPlayData", list)
        intent.putExtra("audioCurPath", contentAudio)
        intent.action = "audioSetDataAction"
        MangoUtils.startService(mActivity, intent)
    }


    fun playAudio(audioIsPlaying: Boolean) {
        // Sends the service the "audioChannelName" action with btnIndex 4098; nothing is sent when
        // the flag is false or the activity is finishing.
        if (!mActivity.isFinishing && audioIsPlaying) {
            val intent = Intent(mActivity, AudioPlayService::class.java)
            intent.action = "audioChannelName"
            intent.putExtra("btnIndex", 4098)
            MangoUtils.startService(mActivity, intent)
        }
    }

    fun setSeekBarClickable(curPlayPathMode: Int) {

        // The seek bar is usable only when curPlayPathMode is 1 and the mode is not "单句"; in every
        // other case it is fully disabled.
        if (curPlayPathMode == 1) {
            if ("单句" == mode) {
                mActivity.binding.audioSeekBar.isClickable = false
                mActivity.binding.audioSeekBar.isEnabled = false
                mActivity.binding.audioSeekBar.isSelected = false
                mActivity.binding.audioSeekBar.isFocusable = false
            } else {
                mActivity.binding.audioSeekBar.isClickable = true
                mActivity.binding.audioSeekBar.isEnabled = true
                mActivity.binding.audioSeekBar.isSelected = true
                mActivity.binding.audioSeekBar.isFocusable = true
            }
        } else {
            mActivity.binding.audioSeekBar.isClickable = false
            mActivity.binding.audioSeekBar.isEnabled = false
            mActivity.binding.audioSeekBar.isSelected = false
            mActivity.binding.audioSeekBar.isFocusable = false
        }
    }

    /**
     * 更新进度条及播放状态
     *
     * @param curPosition 当前进度
     * @param durPosition 总进度
     */
    fun processAudioProcess(curPosition: Long, durPosition: Long) {
        // Only skips when both values are negative; a negative position with a valid duration
        // still reaches the checks below.
        if (curPosition < 0 && durPosition < 0) return



        if (curPosition < durPosition) {
            // e.g. position 30000 and duration 120000 give 25%; the seek bar works in whole
            // seconds, so it shows 30 of 120.
            val percent = (curPosition.toDouble() / durPosition * 100).toFloat()
            if (curPosition > 0) {
                mActivity.binding.progressBar.setPercentage(percent)
                mActivity.binding.audioSeekBar.progress = (curPosition / 1000).toInt()
                mActivity.binding.audioSeekBar.max = (durPosition / 1000).toInt()
                mActivity.binding.tvPlayTime.text = (DateTimeUtil.generateTime(curPosition))
                mActivity.binding.tvTime.text = (DateTimeUtil.generateTime(durPosition))
                if (!showPlay && AudioInitUtil.isAudioPlay) {
                    showAudioPlayState(AudioInitUtil.isAudioPlay)
                }
            }
        } else {
            // A position at or past the duration counts as finished and resets the display; a zero
            // position with a zero duration changes nothing here.
            if (curPosition > 0) {
                resetAudio(durPosition)
            }
        }
        val pattern =
            if (TextUtils.isEmpty(mActivity.mBindService?.mode)) mActivity.mBindService?.mode else pManager.mMode
        //计数循环、无限循环和单句模式不更新当前句
        if (!Sets.newHashSet("1次", "2次", "3次", "4次", "5次", "无限循环", "单句")
                .contains(pattern)
        ) {
            processDqMode(curPosition, durPosition)
        }
        //滚动至顶部
        if (curPosition == 0L) {
            mActivity.binding.contentRv.smoothScrollToPosition(0)
        }
        // 向适配器通知当前播放进度，用于逐字高亮
        try {
            // The adapter uses the position for word highlighting, and the current row is rebound
            // so the highlight moves; errors are ignored so progress updates keep running.
            mAdapter?.updateProgress(curPosition)
            val itemCount = mAdapter?.itemCount ?: 0
            val idx = mActivity.curChapterPosition
            if (idx in 0..(itemCount - 1)) {
                mAdapter?.notifyItemChanged(mActivity.curChapterPosition)
            }
            Log.d("WordHL", "tick cur=$curPosition dur=$durPosition chap=${idx}")
        } catch (e: Exception) {
        }
        // Runs on every tick, but the method itself limits the scrolling to once per second.
        throttleCenterHighlightedWord()
    }


    private fun throttleCenterHighlightedWord() {
        // Keeps the highlighted word's line in the vertical middle of the list. Example: item top
        // 300, text view top 20 and line baseline 60 give centerY 380; with a 1000 px list the
        // offset is -120, so the list scrolls up by 120.
        val now = SystemClock.uptimeMillis()
        if (now - lastCenterTick < 1000) return
        lastCenterTick = now
        // Does nothing when the current row is off screen (no ViewHolder) or its text has not been
        // laid out yet.
        val vh = mActivity.binding.contentRv.findViewHolderForAdapterPosition(mActivity.curChapterPosition) ?: return
        val tv = vh.itemView.findViewById<TextView>(R.id.tv_english) ?: return
        val layout = tv.layout ?: return
        val charEnd = mAdapter?.getLastHighlightedCharEnd(mActivity.curChapterPosition) ?: -1
        if (charEnd <= 0) return
        // Clamps the last highlighted character into the text; e.g. charEnd 40 on 30 characters
        // gives offset 29.
        val safeOffset = (charEnd - 1).coerceAtMost((tv.text?.length ?: 1) - 1).coerceAtLeast(0)
        val line = layout.getLineForOffset(safeOffset)
        val caretY = layout.getLineBaseline(line)
        val centerY = vh.itemView.top + tv.top + caretY
        val offset = centerY - mActivity.binding.contentRv.height / 2
        mActivity.binding.contentRv.smoothScrollBy(0, offset)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(event: DownloadProgressEvent) {
        // Download progress is drawn only for audio, where the ring replaces the play button.
        if (isAudio) {
            if (event.isStart) {
                startDownloadProcess()
            } else {
                setDownloadProcess(event.progress)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadGEvent(event: DownloadGEvent) {
        // On mobile data the download starts only if the user has already agreed
        // ("Agree4GDownload" equals "true"); otherwise, and on any other network, the download
        // button is shown.
        if (event.is4G) {
            val value = SharedPreferencesHelper.getInstance(mActivity).getValue("Agree4GDownload")
            if ("true" == value) {
                mActivity.mBindService?.startDownload(null)
            } else {
                showDownloadTv()
            }
        } else {
            showDownloadTv()
        }
    }

    private fun showDownloadTv() {
        mActivity.binding.progressBar.visibility = View.GONE
        mActivity.binding.bgGrogressBar.visibility = View.GONE
        mActivity.binding.downloadTv.visibility = View.VISIBLE
        mActivity.binding.ivPlayState.visibility = View.GONE

    }


    /**
     * Runs on an EventBus background thread, so setTimer is called off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onSetStopTimer(event: SetStopTimerEvent) {
        mActivity.mBindService?.setTimer(event.time)
    }

    /**
     * Set by checkPraise and read in onDestroy to post the praise event once.
     */
    var isNeedShowPraise = false
    var isShowPraise = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJingTingEvent(event: JingTingEvent) {
        // Saves the current row and position so ServiceEvent type 2 can restore them when the
        // drill screen closes.
        oldChapterPosition = mActivity.curChapterPosition
        AudioInitUtil.lastPosition = AudioInitUtil.curPosition
        if (isAudio) {
            //音频从第一个句子条目开始
            mActivity.curChapterPosition =
                mAdapter?.getItems()?.indexOfFirst { it.audioEnglishChapterInfo != null }?.takeIf { it >= 0 } ?: 1
        } else {
            mActivity.curChapterPosition = 0
        }
        val adapter = mAdapter ?: return
        // Stops without opening the drill screen if that row has no chapter info.
        val info = adapter.getItem(mActivity.curChapterPosition)?.audioEnglishChapterInfo ?: return

        // Main playback stops before the drill screen opens; the drill then drives playback
        // through ServiceEvent.
        mActivity.mBindService?.stopPlay()
        JingtingActivity.newInstance(
            mActivity,
            ProjectParameters.REQUEST_CODE_JINGTING,
            info.english,
            mActivity.getPresenter().getTitle(),
            (mAdapter?.itemCount ?: 6) - 1
        )

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJingTingSettingEvent(event: JingTingSettingEvent) {
        // The last character of the speed text is dropped before parsing, so a value such as
        // "1.5x" becomes 1.5; the stored loop setting is kept, and the current sentence then
        // plays.
        val speed = event.speed.subSequence(0, event.speed.length - 1).toString().toFloat()

        mActivity.mBindService?.setPlaySpeed(speed)
        this.mJTMode = event.circle
        onServiceEvent(ServiceEvent(0))
    }

    private fun playCurrentSentence() {
        // Sets the single-sentence window and seeks to the current row's start; rows without
        // chapter info do nothing.
        val info = mAdapter?.getItem(mActivity.curChapterPosition)?.audioEnglishChapterInfo
        if (info != null) {
            AudioInitUtil.singleSentenceEndTime = info.endTime.toLong()
            AudioInitUtil.singleSentenceStartTime = info.startTime.toLong()
            seekTo(info.startTime.toLong())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateModeEvent(event: UpdateModeEvent) {
        updateMode(event.newMode)
    }

    /**
     * Writes the mode to both pManager and the service; counted modes also set playCounts, while
     * other modes leave the previous count as it was.
     */
    fun updateMode(newMode: String?) {
        // 更新运行期模式
        pManager.mMode = newMode

        // 更新后台服务的模式
        mActivity.mBindService?.mode = newMode

        // 计数型模式：设置播放次数
        when (newMode) {
            "1次" -> mActivity.mBindService?.playCounts = 1
            "2次" -> mActivity.mBindService?.playCounts = 2
            "3次" -> mActivity.mBindService?.playCounts = 3
            "4次" -> mActivity.mBindService?.playCounts = 4
            "5次" -> mActivity.mBindService?.playCounts = 5
        }
    }
   fun onWordClose() {
        // Only a fraction in (0, 1] is used. For a sentence spanning 10000–14000 ms and a fraction
        // of 0.5, playback resumes at 10000 + 4000 × 0.5 = 12000 ms.
        if(mLastSelectEndPrecent>0&&mLastSelectEndPrecent<=1){
        try {
                    //获取句子的起止时间
            val startTime = mAdapter!!.getItem(mActivity.curChapterPosition)!!.audioEnglishChapterInfo!!.startTime.toDouble()
                val duration=mAdapter!!.getItem(mActivity.curChapterPosition)!!.audioEnglishChapterInfo!!.endTime.toDouble()-startTime
                // playAudio is sent before the seek; failures, such as a row with no chapter info,
                // are only logged.
                playAudio(true)
                seekTo((startTime+duration*mLastSelectEndPrecent).toLong())
            }catch (e: Exception) {
                Log.e("onWordClose", "onWordClose failed", e)
            }


        }
    }
    /**
     * Drill-screen commands: 1 advances to the next sentence, 0 replays the current one, 2 ends
     * the drill, 3 pauses, and 4 resumes or replays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceEvent(event: ServiceEvent) {
        when (event.type) {
            1 -> {

                val nextIndex = mActivity.curChapterPosition + 1
                if (isAudio) {
                    // Audio sends the mode through the service's own updateMode; video uses the
                    // local updateMode, which sets pManager and the service fields directly.
                    mActivity.mBindService?.updateMode(mJTMode)
                }else{
                    updateMode(mJTMode)
                }
                //自动播放下一句
                if ((mAdapter?.itemCount ?: 0) > nextIndex) {
                    val info = changeChapter(nextIndex)
                    if (null != info) {
                        event.cb?.invoke(info.english, event.position)
                    }
                } else {
                    event.cb?.invoke(null, event.position)
                }
            }
            0 -> {
                //直接播放当前
                jingTingFinish = false
                //模式
                if (isAudio) {
                    mActivity.mBindService?.updateMode(mJTMode)
                }else{
                    updateMode(mJTMode)
                }
                playCurrentSentence()
            }

            // Ending the drill pauses the player, reapplies the stored mode, broadcasts the stored
            // speed, and then restores the saved row and position before replaying that sentence.
            2 -> {
                //结束精听
                mActivity.mBindService?.mMediaPlayer?.pause()
                processMode()
                AudioProcessObservable.processAudio(AudioProcessData(4, SharedPreferencesHelper.getInstance(mActivity).getFloat("speed").toString()))
                //恢复原来句子播放
                mActivity.curChapterPosition = oldChapterPosition
                AudioInitUtil.curPosition = AudioInitUtil.lastPosition
                playCurrentSentence()
            }

            3 -> {
                mActivity.mBindService?.mMediaPlayer?.pause()
            }

            4 -> {
                // After a finished drill sentence, resume means replaying the current sentence
                // through type 0; otherwise the player simply continues.
                if (jingTingFinish) {//播放完成了
                    onServiceEvent(ServiceEvent(0)) //播放当前的
                } else {
                    mActivity.mBindService?.mMediaPlayer?.play()
                }
            }
        }
    }

    fun setDownloadProcess(progress: Float) {
        mActivity.binding.progressBar.setPercentage(progress)
    }

    fun startDownloadProcess() {
        // Turns the progress bar into a 28 dp white ring with a 4 dp stroke and shows it in place
        // of the play button and download text, starting at 0%.
        mActivity.binding.progressBar.setGradient(false)
        mActivity.binding.progressBar.setProgressColor(mActivity.resources.getColor(R.color.white))
        mActivity.binding.progressBar.setHW(PixelsUtil.dip2px(28f), PixelsUtil.dip2px(28f))
        mActivity.binding.progressBar.setStrokeWidth(PixelsUtil.dip2px(4f))
        mActivity.binding.progressBar.visibility = View.VISIBLE
        mActivity.binding.bgGrogressBar.visibility = View.VISIBLE
        mActivity.binding.downloadTv.visibility = View.GONE
        mActivity.binding.ivPlayState.visibility = View.GONE
        mActivity.binding.progressBar.setPercentage(0f)

    }

    /**
     * 按播放进度更新当前高亮句子
     *
     * @param curPosition 当前Audio进度
     * @param durPosition 总进度
     */
    fun processDqMode(curPosition: Long, durPosition: Long) {
        // Scans every row; a type-2 row whose window strictly contains the position (a position
        // equal to startTime does not match) becomes current, and every other row that was marked
        // playing is cleared.
        val size = mAdapter!!.getItems()
        for (i in size.withIndex()) {
            if (i.value.itemType == 2 &&
                curPosition.toDouble() > i.value.audioEnglishChapterInfo!!.startTime &&
                curPosition.toDouble() < i.value.audioEnglishChapterInfo!!.endTime
            ) {
                // Acts only on the change from not playing to playing, so each sentence triggers
                // one rebind, one scroll and one praise check.
                if (i.value.audioEnglishChapterInfo != null && !i.value.audioEnglishChapterInfo!!.isPlay) {
                    i.value.audioEnglishChapterInfo!!.isPlay = true
                    mActivity.curChapterPosition = i.index
                    // With word alignment on, throttleCenterHighlightedWord handles scrolling, so
                    // the row is not also centered here.
                    if (mAdapter == null || !mAdapter!!.isWordAlignmentEnabled) {
                        setCenterPosition(i.index)
                    }
                    checkPraise()
                    mAdapter!!.notifyItemChanged(i.index)
                    Log.d("WordHL", "enter sentence index=${i.index} start=${i.value.audioEnglishChapterInfo!!.startTime} end=${i.value.audioEnglishChapterInfo!!.endTime}")
                }
            } else {
                if (i.value.itemType == 2 && i.value.audioEnglishChapterInfo!!.isPlay) {
                    i.value.audioEnglishChapterInfo!!.isPlay = false
                    mAdapter!!.notifyItemChanged(i.index)
                    Log.d("WordHL", "leave sentence index=${i.index}")
                }
            }
        }
    }

    fun showAudioPlayState(audioIsPlaying: Boolean) {
        // Posts to the UI thread so callers from player or service threads can use it; both states
        // hide the download ring and text and show the play button.
        mActivity.runOnUiThread {
            if (audioIsPlaying) {// 音频播放中
                mActivity.binding.ivPlayState.setImageResource(R.mipmap.icon_pause)
                if (MvpBaseActivity.isLight) {
                    mActivity.binding.ivPlayState.clearColorFilter()
                } else {
                    mActivity.binding.ivPlayState.setColorFilter(mActivity.resources.getColor(R.color.white))
                }

            } else {
                mActivity.binding.ivPlayState.setImageResource(R.mipmap.icon_play)
                mActivity.binding.ivPlayState.clearColorFilter()
                mActivity.binding.ivPlayState.setColorFilter(mActivity.resources.getColor(R.color.colorPrimary))
                showPlay = false
            }
            mActivity.binding.progressBar.visibility = View.GONE
            mActivity.binding.downloadTv.visibility = View.GONE
            mActivity.binding.bgGrogressBar.visibility = View.GONE
            mActivity.binding.ivPlayState.visibility = View.VISIBLE
        }
    }


    /**
     * 播放音频完成需要重置
     */
    fun resetAudio(durPosition: Long) {
        // Called at end of playback: re-reads the true duration off the main thread, shows the end
        // time, resets the seek bar and sets curPosition to -1, which later checks treat as no
        // saved position.
        mActivity.binding.progressBar.setPercentage(0f)
        Observable.create<Long> { emit ->
            emit.onNext(getDurationInMilliseconds(mActivity.getPresenter().voaMediaSumInfo?.audioPath).toLong())
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { duration -> mActivity.binding.tvTime.text = (DateTimeUtil.generateTime(duration)) }.let {
                mCompositeDisposable.add(it)
            }
        mActivity.binding.tvPlayTime.text = (DateTimeUtil.generateTime(durPosition))
        showAudioPlayState(false)
        mActivity.binding.audioSeekBar.progress = 0
        mActivity.binding.audioSeekBar.max = (durPosition / 1000).toInt()
        AudioInitUtil.curPosition = -1
    }

    /**
     * 上一章
     */
    fun processUp() {
        // Taps within 500 ms of the last one are ignored.
        if (mAdapter == null || DoublePressed.onDoublePressed(false, 500L)) return

        when (taskMode) {
            2, 4 -> {
                // Lecture modes step back 5 s, stopping at 0: a position of 3000 seeks to 0, and
                // 12000 seeks to 7000.
                if (AudioInitUtil.curPosition <= 5000) {
                    seekTo(0)
                } else {
                    seekTo(AudioInitUtil.curPosition - 5000)
                }
            }

            else -> {
                // Row 1 is treated as the first sentence, since row 0 is the audio header.
                if (mActivity.curChapterPosition == 1) {
                    showMessage("没有更多了")
                    return
                }
                --mActivity.curChapterPosition
                AudioInitUtil.singleSentenceStartTime =
                    mAdapter?.getItem(mActivity.curChapterPosition)?.audioEnglishChapterInfo?.startTime?.toLong()
                        ?: -1
                AudioInitUtil.singleSentenceEndTime =
                    mAdapter?.getItem(mActivity.curChapterPosition)?.audioEnglishChapterInfo?.endTime?.toLong()
                        ?: -1
                // A missing chapter leaves the times at -1, so nothing is sought and an app_error
                // analytics event is logged.
                if (AudioInitUtil.singleSentenceStartTime >= 0) {
                    seekTo(AudioInitUtil.singleSentenceStartTime)

                } else {
                    val params = Bundle()
                    params.putString("value", "AudioInitUtil.singleSentenceStartTime<0")
                    FirebaseAnalytics.getInstance(mActivity).logEvent("app_error", params)
                }
            }
        }
    }


    /**
     * 下一章
     */
    fun processDown() {
        if (mAdapter == null || DoublePressed.onDoublePressed(false, 500L)) return




        when (taskMode) {
            2, 4 -> {
                // The service's check thread is started before skipping forward in lecture modes.
                mActivity.mBindService?.startACheckThread()

                val dur = mActivity.mBindService?.durProgress ?: return
                // Skips forward 5 s without passing the end: with duration 60000 and position
                // 57000 it seeks to 60000; with no known duration it does nothing.
                if (AudioInitUtil.curPosition + 5000 >= dur) {
                    seekTo(dur)
                } else {
                    seekTo(AudioInitUtil.curPosition + 5000)
                }
            }

            else -> {
                // Stops at the last row; a row without chapter info falls back to times of 0 and a
                // seek to 0.
                if (mActivity.curChapterPosition >= mAdapter!!.itemCount - 1) {
                    showMessage("没有更多了")
                    return
                }
                ++mActivity.curChapterPosition
                AudioInitUtil.singleSentenceStartTime =
                    mAdapter?.getItem(mActivity.curChapterPosition)?.audioEnglishChapterInfo?.startTime?.toLong()
                        ?: 0
                AudioInitUtil.singleSentenceEndTime =
                    mAdapter?.getItem(mActivity.curChapterPosition)?.audioEnglishChapterInfo?.endTime?.toLong()
                        ?: 0
                seekTo(mAdapter?.getItem(mActivity.curChapterPosition)?.audioEnglishChapterInfo?.startTime?.toLong() ?: 0)
                checkPraise()
            }
        }

    }

    /**
     * 中英文切换
     */
    fun processLanguage() {
        if (mAdapter == null) return
        val listInfo: List<AudioInfo> = mAdapter!!.getItems()
        val languageSelect: String? = SharedPreferencesHelper.getInstance(mActivity).getValue("language")
        // Only sentence rows change: "英文" shows English only, "中文" Chinese only, "中英文" both; any
        // other stored value keeps the current flags, and the whole list is then rebound.
        for (info: AudioInfo in listInfo) {
            info.audioEnglishChapterInfo?.let {
                when (languageSelect) {
                    "英文" -> {
                        info.audioEnglishChapterInfo!!.isShowChinese = false
                        info.audioEnglishChapterInfo!!.isShowEnglish = true
                    }

                    "中文" -> {
                        info.audioEnglishChapterInfo!!.isShowChinese = true
                        info.audioEnglishChapterInfo!!.isShowEnglish = false
                    }

                    "中英文" -> {
                        info.audioEnglishChapterInfo!!.isShowChinese = true
                        info.audioEnglishChapterInfo!!.isShowEnglish = true
                    }
                }
            }
        }

        mAdapter!!.notifyDataSetChanged()

    }

    fun processTranslate(response: BaseInfo<String>?, word: Word) {
        // response must be non-null; empty data counts as no result.
        val nameJson = if (TextUtils.isEmpty(response!!.getData())) null else response.getData()

        // Only JSON object text is parsed, and a result counts only if it has a word name and at
        // least one symbol entry; anything else shows the not-found toast.
        if (!TextUtils.isEmpty(nameJson) && nameJson!!.startsWith("{")) {
            val target: TranslateInfo? =
                Gson().fromJson<TranslateInfo>(response.getData(), TranslateInfo::class.java)
            if (target != null && target.word_name != null && target.symbols != null && target.symbols.size > 0) {
                target.voaMediaSumInfo = mActivity.getPresenter().voaMediaSumInfo
                target.enSentence = word.enSentence
                target.zhSentence = word.zhSentence

                // Opens the translation screen and sends playAudio when audio is playing.
                TranslateActivity.newInstance(mActivity, target!!)

                if (mActivity.isAudioPlaying) {//暂停播放
                    playAudio(true)
                }
            } else {
                AlertUtil.showFailedToast(mActivity, "未查到单词~")
            }
        } else {
            AlertUtil.showFailedToast(mActivity, "未查到单词~")
        }
    }

    /**
     * 处理mode数据
     */
    fun processMode() {
        // Resolves the stored mode into one the current taskMode allows, sets the icon, and pushes
        // the result to pManager and the service.
        var mod = SharedPreferencesHelper.getInstance(mActivity).getStringValue("mode", "单篇")


        // taskMode 2 always uses "单篇", whatever is stored.
        if (taskMode == 2) {
            mod = "单篇"
        }

        // taskMode 1 allows only "单篇" and "单句"; any other value, including "顺序", falls back to
        // "单篇".
        if (taskMode == 1) {
            if (mod == "单篇" || mod == "") {
                mode = "单篇"
                mActivity.binding.ivMode.setImageResource(R.drawable.ic_piece_24)
            } else if (mod == "单句") {
                mode = mod
                mActivity.binding.ivMode.setImageResource(R.drawable.ic_sentence_24)
            } else {
                mActivity.binding.ivMode.setImageResource(R.drawable.ic_piece_24)
                mode = "单篇"
            }

        } else {
            // taskMode 4 allows only "顺序"; everything else becomes "单篇".
            if (taskMode == 4) {
                mActivity.binding.ivMode.setImageResource(R.drawable.ic_piece_24)
                if (mod != "顺序") {
                    mode = "单篇"
                } else {
                    mode = mod
                    mActivity.binding.ivMode.setImageResource(R.drawable.ic_ss_24)
                }
            } else {
                // Other task modes take the stored value as is; a value outside the three known
                // ones keeps the previous icon.
                mode = mod
                when (mode) {
                    "单篇", "" -> mActivity.binding.ivMode.setImageResource(R.drawable.ic_piece_24)
                    "单句" -> {
                        mActivity.binding.ivMode.setImageResource(R.drawable.ic_sentence_24)
                    }

                    "顺序" -> {
                        mActivity.binding.ivMode.setImageResource(R.drawable.ic_ss_24)
                    }
                }
            }


        }
        pManager.mMode = mode
        mActivity.mBindService?.updateMode(mode)
    }

    /**
     * 切换播放模式
     */
    fun changeMode() {
        // 讲义(taskMode==2)不切换模式
        if (taskMode == 2) return

        // Cycles "单篇" → "单句" → "顺序" → "单篇"; taskMode 1 skips "顺序" and taskMode 4 skips "单句". Each
        // step only stores the new mode and broadcasts it with AudioProcessData type 2, so the
        // mode field changes the next time processMode or updateMode runs.
        if ("" == mode || "单篇" == mode) {
            // taskMode==4 直接切换为顺序播放
            if (taskMode == 4) {
                changeToOrder()
                return
            }

            // 单篇 → 单句
            SharedPreferencesHelper.getInstance(mActivity).setValue("mode", "单句")
            // 通知模式变更
            AudioProcessObservable.processAudio(AudioProcessData(2, "单句"))
            showMessage("单句循环")
        } else if ("单句" == mode) {
            // 单句 → 顺序(若 taskMode==1 则切换为 单篇)
            if (taskMode == 1) {
                changeToOnePage();
            } else {
                changeToOrder();
            }
        } else if ("顺序" == mode) {
            // 顺序 → 单篇
            changeToOnePage();
        }
    }

    private fun changeToOrder() {
        SharedPreferencesHelper.getInstance(mActivity).setValue("mode", "顺序")
        AudioProcessObservable.processAudio(AudioProcessData(2, "顺序"))
        showMessage("顺序播放")
    }

    private fun changeToOnePage() {
        SharedPreferencesHelper.getInstance(mActivity).setValue("mode", "单篇")
        AudioProcessObservable.processAudio(AudioProcessData(2, "单篇"))
        showMessage("单篇循环")
    }

    /**
     * 播放
     */
    fun processPlay() {
        // Audio waits until the service has initialized playback and otherwise shows the buffering
        // message; video toggles the player directly.
        if (isAudio) {
            //音频播放
            if (mActivity.isInitAudioPlay) {
                playAudio(true)
            } else {
                AudioPlayUtil.showMessageWithCheckNet(mActivity, "正在缓冲请稍后")
            }
        } else {
            //视频播放
            playVideo()
        }
    }

    /**
     * 点读选中id
     *
     * @param jZPosition 位置
     */

    fun processDj(jZPosition: Int) {
        // Marks the sentence row at jZPosition as playing, centers it and makes it current; every
        // other sentence row that was playing is cleared, and each changed row is rebound.
        val list = mAdapter!!.getItems()

        for (i in list.withIndex()) {
            if (i.value.itemType == 2) {
                if (i.index == jZPosition) {
                    i.value.audioEnglishChapterInfo!!.isPlay = true
                    setCenterPosition(i.index)
                    checkPraise()
                    mActivity.curChapterPosition = i.index
                    mAdapter!!.notifyItemChanged(i.index)

                } else {
                    if (i.value.audioEnglishChapterInfo != null && i.value.audioEnglishChapterInfo!!.isPlay) {
                        i.value.audioEnglishChapterInfo!!.isPlay = false
                        mAdapter!!.notifyItemChanged(i.index)
                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserEvent(event: UpdateUserEvent) {
        // Both user events make the adapter recheck whether translations are shown.
        mAdapter?.changeShowTranslation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertUserEvent(event: InsertUserEvent) {
        mAdapter?.changeShowTranslation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTextSizeEvent(event: ChangeTextSizeEvent) {
        // The text size mode is a shared static, so the list is rebound only when it actually
        // changes.
        if (!AudioInfo.textSizeMode.equals(event.mode)) {
            AudioInfo.textSizeMode = event.mode
            mAdapter!!.notifyDataSetChanged()
        }

    }

    fun setLoading(show: Boolean) {
        // Does nothing once the activity is finishing or destroyed, so no dialog is shown on a
        // dead window.
        if (mActivity!!.isFinishing || mActivity!!.isDestroyed) return
        if (show) {
            // The dialog is created on first use and reused afterwards.
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog(mActivity!!)
            }
            if (mLoadingDialog != null) {
                mLoadingDialog!!.show()
            }
        } else {
            if (mLoadingDialog != null) {
                mLoadingDialog!!.dismiss()
            }
        }
    }

    fun showPdfDialog(path: String, title: String) {
        PdfOutDialog(mActivity, path, title).show()
    }

    /**
     * 生成分享图片
     */
    fun createShareJpg(context: Context) {
        // Reuses a share image previously saved for this title if the file still decodes;
        // otherwise renders a new one. The work starts on an I/O thread, and shareImg hides the
        // loading dialog on success.
        setLoading(true)
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .doOnNext { 
                    var fileName: String? = null
                    //判断本地是否已经存在分享的图片
                    val shareImgPath = SharedPreferencesHelper.instance.getValue(mActivity.presenter.getTitle() + "ShareImg")
                    if (!TextUtils.isEmpty(shareImgPath) && File(shareImgPath!!).exists()) {
                        try {
                            //判断内存是否可以打开
                            val bitmap: Bitmap? = BitmapFactory.decodeFile(shareImgPath)
                            if (null != bitmap) {
                                shareImg(bitmap)
                                return@doOnNext
                            }
                        } catch (e: OutOfMemoryError) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            FirebaseCrashlytics.getInstance().sendUnsentReports()
                            System.gc() // 出现异常时进行资源回收
                        }

                    }
                    // The file name joins a random UUID and a random integer, so each render
                    // writes a new file in the private "share_img" folder.
                    val uuid = UUID.randomUUID().toString()
                    val nameId = Random().nextInt(Integer.MAX_VALUE).toString()

                    // 在私有目录生成图片和创建输出流
                    try {
                        val path = context.filesDir.absolutePath + File.separator + "share_img"
                        FileUtils.createOrExistsDir(path)
                        fileName = path + File.separator + (uuid + "_" + nameId + ".jpg")
                        val file = File(fileName)
                        val fos = FileOutputStream(file)

                        // The stream is opened before rendering and closed in the callback; the
                        // path is saved under the title key so later shares reuse it.
                        createShareBitmap(object : GetBitMap {
                            override fun getBitMap(bitmap: Bitmap) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                                fos.flush()
                                fos.close()
                                SharedPreferencesHelper.instance.setValue(mActivity.presenter.getTitle() + "ShareImg", fileName)
                                shareImg(bitmap)
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                        FirebaseCrashlytics.getInstance().sendUnsentReports()
                    }
                }
            .subscribe().let { mCompositeDisposable.add(it) }
    }


    /**
     * Renders list rows 1 to 15 off screen and stacks them into one bitmap. Row 0, the header, is
     * skipped because createShareBitmap draws its own title block. Each row is bound, measured at
     * the list width with free height, laid out at the origin, and captured.
     */
    fun getRecyclerViewScreenshot(view: RecyclerView): Bitmap? {
        val adapter = view.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>
        val start = 1
        val count = adapter.itemCount
        val bitmaps: MutableList<Bitmap> = mutableListOf()
        val topList: MutableList<Float> = mutableListOf()
        iHeight = 0f
        for (i in start until Math.min(count, 16)) {
            val holder = adapter.createViewHolder(view, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)

            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
            try {
                holder.itemView.isDrawingCacheEnabled = true
                holder.itemView.buildDrawingCache()
                // The drawing cache is copied before it is destroyed, so each stored bitmap stays
                // valid.
                bitmaps.add(Bitmap.createBitmap(holder.itemView.drawingCache))
                topList.add(iHeight)
                iHeight += holder.itemView.measuredHeight.toFloat()
                holder.itemView.isDrawingCacheEnabled = false
                holder.itemView.destroyDrawingCache()
            } catch (e: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                e.printStackTrace()
            }
        }

        // 按比例创建位图，内存不足时降低比例
        var scale = 2
        var resultBm: Bitmap? = null
        while (resultBm == null && scale > 0) {
            scale--
            resultBm = getBigBitmap(view.measuredWidth, iHeight.toInt(), scale)
        }
        if (resultBm == null) {
            AlertUtil.showFailedToast(mActivity, "生成分享图失败")
            return null
        }
        val canvas = Canvas(resultBm)
        canvas.drawColor(Color.WHITE)
        // Row offsets are in unscaled pixels, so the canvas is scaled to the bitmap's factor.
        canvas.scale(scale.toFloat(), scale.toFloat())
        // 将各条目位图绘制到画布
        val paint = Paint()
        for (i in 0 until bitmaps.size) {
            canvas.drawBitmap(bitmaps[i], 0f, topList[i], paint)
        }
        return resultBm
    }

    private fun getBigBitmap(measuredWidth: Int, height: Int, size: Int): Bitmap? {
        // RGB_565 uses 2 bytes per pixel, so 1080 × 5000 at size 1 needs about 10.8 MB; running
        // out of memory returns null so callers can retry smaller.
        val width = measuredWidth * size
        val height2 = height * size
        var bitmap: Bitmap?
        try {
            bitmap = Bitmap.createBitmap(width, height2, Bitmap.Config.RGB_565)
        } catch (e: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            System.gc() // 内存不足时回收资源
            bitmap = null
        }

        return bitmap
    }

    //创建分享图中的标题图片条目
    private fun createItemTopView(): View {


        val binding: ItemTitleImgBinding = DataBindingUtil.inflate<ItemTitleImgBinding>(
                LayoutInflater.from(mActivity),
                R.layout.item_title_img,
                null,
                false
        )
        // Built detached with MATCH_PARENT width and WRAP_CONTENT height; it is invisible while
        // attached to the screen for measurement, and the title and cover image are filled in.
        binding.root.visibility = View.INVISIBLE
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = binding.root
        val tvTitle=view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = mActivity.presenter.getTitle()
        try {
            val url = mActivity.getPresenter().voaMediaSumInfo?.getVoaInfo()?.getData()?.getImage()?.getUrl()?:""
            GlideUtils.loadImage(mActivity, url, view.findViewById(R.id.iv_icon))
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }

        return view
    }

    private fun createShareBitmap(ck: GetBitMap) {
        // Combines a top banner, the title block, the row screenshot and a bottom banner into one
        // image, then passes it to ck.
        val topHeight = PixelsUtil.dip2px(88f)
        val bottomHeight = PixelsUtil.dip2px(112f)
        var top: View? = null
        var bottom: View? = null
        var info: View? = null
        var text: View? = null
        Observable.just(1)
        .doOnNext({
                    logCheckTrhead("1")
                    text = View(this.mActivity)
                    text!!.layoutParams = RelativeLayout.LayoutParams(-1, -1)
                    text!!.setBackgroundColor(-1)
                    top = createTop(topHeight)
                    bottom= createBottom(bottomHeight)
                bottom!!.layoutParams = RelativeLayout.LayoutParams(-1, bottomHeight)})
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext({
                    logCheckTrhead("2")
                    // Added at index 0 so they sit behind the real content; attaching them lets
                    // them be measured and laid out.
                    mActivity.binding.aroot.addView(text, 0)
                    info = createItemTopView()
                    mActivity.binding.aroot.addView(info, 0)
                    mActivity.binding.aroot.addView(top, 0)
                    mActivity.binding.aroot.addView(bottom, 0)
                })
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext({
                    logCheckTrhead("3")
                    val bitmap: Bitmap? = mActivity.binding.contentRv.let { getRecyclerViewScreenshot(it) }
                    if (bitmap != null) {
                        // The first attempt uses factor 2. Example: banners 264 and 336 px, title
                        // 400 px and rows 5000 px give a height of 6000, so a 1080 px width needs
                        // 2160 × 12000 at factor 2.
                        var scale2 = 3
                        val height2: Int = info!!.measuredHeight + topHeight + bitmap.getHeight() + bottomHeight
                        var result: Bitmap? = null
                        while (result == null && scale2 > 0) {
                            scale2--
                            result = getBigBitmap(bitmap.getWidth(), height2, scale2)
                        }
                        if (result == null) {
                            AlertUtil.showFailedToast(this.mActivity, "生成分享图失败")
                            return@doOnNext
                        }
                        val canvas = Canvas(result)
                        canvas.scale(scale2.toFloat(), scale2.toFloat())
                        canvas.drawColor(-1)
                        // Pieces are drawn top to bottom at running offsets: banner at 0, title at
                        // topHeight, rows below the title, and the bottom banner under the rows.
                        drawCanvas(canvas, top!!, 0f)
                        drawCanvas(canvas, info!!, topHeight.toFloat())
                        canvas.drawBitmap(
                                bitmap,
                                0f,
                                (topHeight + info!!.measuredHeight).toFloat(),
                                Paint()
                        )
                        drawCanvas(canvas, bottom!!, (topHeight + info!!.measuredHeight + bitmap.getHeight()).toFloat())
                        ck.getBitMap(result)
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .doOnNext { logCheckTrhead("4") }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete({
                    // The temporary views are removed and the loading dialog hidden once the
                    // stream completes; if the screenshot failed, this runs without a share.
                    logCheckTrhead("5")
                    mActivity.binding.aroot.removeView(top)
                    mActivity.binding.aroot.removeView(bottom)
                    mActivity.binding.aroot.removeView(info)
                    mActivity.binding.aroot.removeView(text)
                    setLoading(false)
                }).subscribe().let { mCompositeDisposable.add(it) }
    }

    private fun logCheckTrhead(txt: String?) {
    }

    private fun createTop(topHeight: Int): View {
        // Inflated without a parent, so the layout params are set here for the later addView into
        // aroot.
        val topView = LayoutInflater.from(mActivity).inflate(R.layout.item_share_top, null)
        topView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                topHeight
        )
        return topView
    }

    private fun createBottom(bottomHeight: Int): View {
        val bottomView = LayoutInflater.from(mActivity).inflate(R.layout.item_share_bottom, null)
        bottomView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bottomHeight
        )
        return bottomView
    }

    /**
     * Draws a view's drawing cache at the given vertical offset; on any error, for example a null
     * cache, the view is skipped and the error is recorded.
     */
    private fun drawCanvas(canvas: Canvas, view: View, height: Float) {
        try {
            canvas.save()
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            canvas.drawBitmap(
                    view.drawingCache, 0f, height,
                    Paint()
            )
            view.isDrawingCacheEnabled = false
            view.destroyDrawingCache()
            canvas.restore()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
            Log.e("catch", "e:: $e")
        }
    }


    fun shareImg(bit: Bitmap) {
        val bitmap: Bitmap? = bit
        try {
            val intent: Intent = Intent()
            intent.action = Intent.ACTION_SEND
            // Writes the image into the shared media store with the current time as its title; the
            // share chooser opens only if an item URI comes back.
            val uriStr: String? = MediaStore.Images.Media.insertImage(
                    mActivity.contentResolver, bitmap, Calendar.getInstance().time.toString(),
                    "分享图片"
            )

            if (uriStr!=null){
                val uri: Uri = Uri.parse(uriStr)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The chooser is started on the UI thread because this can be called from a
                // background thread.
                mActivity.runOnUiThread {
                    setLoading(false)
                    mActivity.startActivity(Intent.createChooser(intent, "分享图片"))
                    }
                val params = Bundle()
                params.putString("value", "share_article")
                FirebaseAnalytics.getInstance(mActivity).logEvent("share_article", params)
                }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            e.printStackTrace()
        }
    }

    fun returnAndResetVideo() {
        // Video only: releases the service's current player, makes the activity its callback
        // again, and builds a fresh player through initVideo.
        if (!isAudio) {
            mActivity.mBindService?.mMediaPlayer?.release()
            mActivity.mBindService?.mAudioCallBack = mActivity
            initVideo()
        }

    }

    companion object {
        const val INTERVAL = 5000L
        /**
         * Shared by every AudioView instance and read by code outside this class, so a new
         * instance or a processChapter call changes it for all of them.
         */
        var isAudio = true
    }
}
