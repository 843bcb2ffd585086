/*
 * Drives the audio-lesson screen. It reads a VoaMediaSumInfo from the launching Intent into the
 * presenter, has the view build the player and chapter list, and then reacts to callbacks from a
 * bound AudioPlayService for play state, progress, buffering and lesson changes. Listening time
 * reported through resetMediaTime is added to the service's daily and monthly totals; onResume
 * reloads these totals from SharedPreferences, and they decide when the daily sign-in strip
 * appears. Settings changes arrive through AudioProcessObservable and EventBus, which onCreate
 * registers and onDestroy removes along with the service binding. The chosen chapter is written
 * back to preferences each time curChapterPosition is assigned.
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
import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.DoublePressed
import com.pelmebex.common.utils.PermissionChecker
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.AudioInfo
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.FavoriteManager
import com.pelmebex.voaenglish.JingTingEvent
import com.pelmebex.voaenglish.PDialogManager
import com.pelmebex.voaenglish.PrintEvent
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.SignInManager
import com.pelmebex.voaenglish.VoaVipDialog
import com.pelmebex.voaenglish.audio.frame.presenter.AudioPresenter
import com.pelmebex.voaenglish.audio.frame.view.AudioView
import com.pelmebex.voaenglish.databinding.ActivityAudioBinding
import com.pelmebex.voaenglish.event.CpEvent
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.observable.AudioProcessData
import com.pelmebex.voaenglish.main.observable.AudioProcessObservable
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.share.WeChatShareActivity
import com.pelmebex.voaenglish.todaysign.GotoMenu
import com.pelmebex.voaenglish.todaysign.TodaySignActivity
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo
import java.util.Observable
import java.util.Observer
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the MVP host and also as the listener for clicks, the seek bar, the service callback
 * interface and the observable, so each of those sources calls into this one object.
 */
class AudioActivity : MvpBaseActivity<AudioView, AudioPresenter, ActivityAudioBinding>(),
    View.OnClickListener,
    AudioPlayService.AudioCallBack, Observer, SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * Launches the screen with a lesson and a task mode. From an Activity it uses
         * startActivityForResult with REQUEST_CODE_LECTURE, so the caller's onActivityResult can
         * react to RESULT_OK; any other Context starts it without a result.
         */
        fun newInstance(context: Context, info: VoaMediaSumInfo, taskMode: Int = 0) {
            val intent = Intent()
            intent.setClass(context, AudioActivity::class.java)
            intent.putExtra("VoaMediaSumInfo", info)
            intent.putExtra("TaskMode", taskMode)
            if (context is Activity) {
                context.startActivityForResult(intent, ProjectParameters.REQUEST_CODE_LECTURE)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Service reference used for playback, downloads and usage totals. Every access goes through
     * ?. because unBindService sets it to null.
     */
    var mBindService: AudioPlayService? = null

    var dialog: Dialog? = null

    var mServiceConnection: ServiceConnection? = null

    var isAudioPlaying: Boolean = false

    var isInitAudioPlay: Boolean = false

    var seekToPosition: Long = 0

    /**
     * Guards unBindService so that unbindService runs at most once per binding.
     */
    var mHasBoundService: Boolean = false

    /**
     * Last path reported by playPath.
     */
    var notificationPlayAudioPath: String? = ""

    var gson: Gson = Gson()

    /**
     * Whether the most recent buffering report reached the 30 percent threshold checked in
     * bufferingUpdate.
     */
    var bufferEd: Boolean = false

    /**
     * Whether today's sign-in strip has already been shown or dismissed. It is read in onCreate
     * and onResume and checked before resetMediaTime reveals the strip.
     */
    var isShowSign: Boolean = false

    @Volatile
    var curChapterPosition: Int = 0
        set(value) {
            field = value
            presenter.voaMediaSumInfo?.voaInfo?.let {
                it.curChapter = value
                SharedPreferencesHelper.getInstance(this@AudioActivity)
                    .setValue(ProjectParameters.DATA_CACHE_KEY, gson.toJson(it))
                SharedPreferencesHelper.getInstance(this@AudioActivity)
                    .setValue(ProjectParameters.DATA_LIST_CACHE_KEY, gson.toJson(AudioPlayService.voainfos))
            }
        }
    
    override fun onRestart() {
        super.onRestart()
        // With task mode 3, the screen closes as soon as the user comes back to it after it was
        // stopped.
        if (view.taskMode == 3) {
            finish()
        }
    }

    override fun finish() {
        // In task mode 4, leaving stops playback, resets the shared position to 0 and returns
        // RESULT_OK. A launching AudioActivity turns that result into returnAndResetVideo in its
        // onActivityResult.
        if (view.taskMode == 4) {
            mBindService?.stopPlay()
            AudioInitUtil.curPosition = 0
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_audio
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtil.safeRegisterEventBus(this)
        AudioProcessObservable.addObserver(this)
        // The single-sentence bounds and the shared position are static state in AudioInitUtil.
        // They are reset here so values from an earlier lesson do not carry over.
        AudioInitUtil.singleSentenceEndTime = -1
        AudioInitUtil.singleSentenceStartTime = -1
        AudioInitUtil.curPosition = 0

        view.taskMode = intent.getIntExtra("TaskMode", 0)

        // Without this extra the value is null. TextUtils.isEmpty treats the resulting null path
        // and text as empty, so the check below reports a load failure.
        presenter.voaMediaSumInfo = intent.getSerializableExtra("VoaMediaSumInfo") as VoaMediaSumInfo?

        presenter.voaMediaSumInfo?.voaInfo?.taskMode = view.taskMode

        // A missing thumbnail falls back to the full image URL.
        if (TextUtils.isEmpty(presenter.voaMediaSumInfo?.audioImgThum)) {
            presenter.voaMediaSumInfo?.audioImgThum = presenter.voaMediaSumInfo?.audioImg
        }
        // Recovery is turned off when there is no positive position to return to, so
        // checkIsRecover never jumps to chapter 0 just because the flag was set.
        if ((presenter.voaMediaSumInfo?.recoverPosition ?: 0) <= 0) {
            presenter.voaMediaSumInfo?.isRecover = false
        }

        // The lesson cannot be played without an audio path, text and title. In that case a
        // message is shown and finish is requested.
        if (TextUtils.isEmpty(presenter.voaMediaSumInfo?.audioPath)
            || TextUtils.isEmpty(presenter.voaMediaSumInfo?.text)
            || TextUtils.isEmpty(presenter.getTitle())
        ) {
            mvpView.showMessage("AudioActivity 加载失败，请稍后再试1")
            finish()
        }

        mvpView.initView(presenter.getTitle(), presenter.voaMediaSumInfo?.audioPath)
        presenter.getData(this, presenter.voaMediaSumInfo?.text, presenter.getTitle())

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.VALUE, "select_article")
        FirebaseAnalytics.getInstance(this).logEvent("select_article", bundle)

        // The key joins the current day string with AudioPlayService.SHOW, so the flag applies to
        // a single day and reads false again (the default) on a new day.
        isShowSign = SharedPreferencesHelper.getInstance(this)
            .getBoolean(DateTimeUtil.getCurrentDayTime() + AudioPlayService.SHOW, false)
        if (isShowSign) {
            binding.todaySignLl.visibility = View.GONE
        }
        // In task mode 3, a JingTingEvent is posted straight away instead of waiting for a tv_jt
        // tap.
        if (view.taskMode == 3) {
            EventBus.getDefault().post(JingTingEvent())
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_jt -> {
                // The first tap opens the notice screen once and records jingtingShow. Later taps
                // post JingTingEvent and log the analytics event.
                if (!SharedPreferencesHelper.getInstance(this).getBoolean("jingtingShow", false)) {
                    val intent = Intent(this, JingtingNoticeActivity::class.java)
                    startActivity(intent)
                    SharedPreferencesHelper.getInstance(this).setValue("jingtingShow", true)
                } else {
                    EventBus.getDefault().post(JingTingEvent())
                    val bundle = Bundle()
                    bundle.putString(
                        FirebaseAnalytics.Param.VALUE,
                        "click_nav_intensive_listening"
                    )
                    val firebaseAnalytics =
                        FirebaseAnalytics.getInstance(v.context)
                    firebaseAnalytics.logEvent(
                        "click_nav_intensive_listening",
                        bundle
                    )
                }
            }

            R.id.cpRl -> clickLecture()

            R.id.favorite_btn -> {
                // The button's tag carries the VoaInfo, and its selected state mirrors whether the
                // lesson is a favorite. With no tag the tap does nothing; otherwise the favorite
                // is added or removed and the selected state is flipped.
                v.tag?.let {
                    if (v.isSelected) {
                        // 已收藏
                        FavoriteManager.getInstance().removeFavorited(it as VoaInfo)
                    } else {
                        FavoriteManager.getInstance().addFavorited(it as VoaInfo)
                    }
                    v.isSelected = !v.isSelected
                }
            }

            // Marks today's strip as handled before opening the sign-in screen, so onResume hides
            // the strip when the user returns.
            R.id.today_sign_ll -> {
                SharedPreferencesHelper.getInstance(this)
                    .setValue(DateTimeUtil.getCurrentDayTime() + AudioPlayService.SHOW, true)
                TodaySignActivity.newInstance(this)
            }
            R.id.share_btn -> {
                val title = presenter.getTitle()
                val desc = "每天5分钟，开拓视野看世界，获取有深度的好知识"
                val imageUrl = presenter.voaMediaSumInfo?.audioImg ?: ""
                val id = presenter.voaMediaSumInfo?.voaInfo?.id
                // The share page is identified by the VoaInfo id placed in the query string.
                val url = "https://share.example/dist/index.html?id=${id}"
                WeChatShareActivity.newInstance(this, title, desc, imageUrl, url)
            }
            R.id.sign_check_close_btn -> {
                SharedPreferencesHelper.getInstance(this)
                    .setValue(DateTimeUtil.getCurrentDayTime() + AudioPlayService.SHOW, true)
                binding.todaySignLl.visibility = View.GONE
            }
            R.id.iv_up -> mvpView.processUp()
            R.id.iv_down -> mvpView.processDown()
            R.id.rl_play -> mvpView.processPlay()
            R.id.iv_more -> AudioProcessActivity.newInstance(
                this,
                presenter.getTitle(),
                view.taskMode
            )
            R.id.rl_mode -> {
                // When DoublePressed.onDoublePressed(false, 1000) returns true, the tap is dropped
                // and the mode is left unchanged.
                if (DoublePressed.onDoublePressed(false, 1000))
                    return
                mvpView.changeMode()
            }
            R.id.iv_back -> finish()
            R.id.downloadTv -> {
                // Consent to downloading over mobile data is saved as the string "true". Once it
                // is stored, later taps start the download without the dialog. Declining saves
                // nothing, so the dialog appears again next time.
                if (SharedPreferencesHelper.getInstance(this)
                        .getValue("Agree4GDownload") == "true"
                ) {
                    mBindService?.startDownload(null)
                } else {
                    AlertDialogUtils.show4GTipDialog(
                        this,
                        { dialog, _ ->
                            mBindService?.startDownload(null)
                            SharedPreferencesHelper.getInstance(
                                this@AudioActivity
                            )
                                .setValue("Agree4GDownload", "true")
                            dialog.dismiss()
                        },
                        { dialog, _ -> dialog.dismiss() })
                }
            }
            R.id.tvPc -> clickTvPc()
        }
    }

    /**
     * Only VIP users reach the lecture. The lesson reopens in this activity with task mode 2 when
     * a lecture video URL exists, or with 4 when only a lecture audio URL exists; when neither
     * exists nothing happens. Logged-in users without VIP see the VIP dialog, and everyone else
     * gets a login dialog whose callback runs this method again.
     */
    private fun clickLecture() {
        if (UserManger.isVip(this)) {
            presenter.voaMediaSumInfo?.let {
                val type: Int = if (!TextUtils.isEmpty(
                        presenter.voaMediaSumInfo?.voaInfo?.data?.post?.lectureVideoUrl
                    )
                ) {
                    2 // 视频
                } else {
                    if (!TextUtils.isEmpty(presenter.voaMediaSumInfo?.voaInfo?.data?.post?.lectureAudioUrl)) {
                        4 // 音频
                    } else {
                        return
                    }
                }

                newInstance(this, it, type)
            }
        } else {
            if (UserManger.isLogined(this)) {
                VoaVipDialog(this, false, "讲解为VIP专属功能").show()
            } else {
                LoginDialog(this) { clickLecture() }.show()
            }
        }
    }

    /**
     * Logged-in users go straight to onCpEvent. Others log in first, and the login callback runs
     * this method again.
     */
    private fun clickTvPc() {
        if (UserManger.isLogined(this)) {
            onCpEvent(CpEvent())
        } else {
            LoginDialog(this) { clickTvPc() }.show()
        }
    }

    /**
     * Any play-state report re-enables seeking. isInitAudioPlay turns true on the first play and
     * is never cleared here.
     */
    override fun updateAudioPlayState(isPlay: Boolean, playPath: String?) {
        mvpView.setSeekBarClickable(1)
        if (isPlay) {
            isInitAudioPlay = true
        }
        isAudioPlaying = isPlay
        mvpView.showAudioPlayState(isAudioPlaying)
    }

    override fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean) {

    }

    /**
     * Besides updating the progress display, this call measures listening time by adding the gap
     * since the previous call to both totals. For example, a previous stamp of 10000 and a current
     * time of 10500 add 500 to each. The first call, before any stamp exists, only records the
     * time.
     */
    override fun resetMediaTime(curPosition: Long, durPosition: Long) {
        runOnUiThread { mvpView.processAudioProcess(curPosition, durPosition) }

        val time = System.currentTimeMillis()
        if (mBindService?.lastResetMediaTime ?: 0L > 0) {
            // 累计今日和本月的收听时长
            mBindService?.myTodayUseTime =
                (mBindService?.myTodayUseTime ?: 0L) + (time - (mBindService?.lastResetMediaTime ?: 0L))
            mBindService?.myMonthUseTime =
                (mBindService?.myMonthUseTime ?: 0L) + (time - (mBindService?.lastResetMediaTime ?: 0L))

            // The strip appears once per day. When today's total passes AudioPlayService.TEN_MT
            // while needCheck is still set, needCheck is cleared so later calls skip this block,
            // the strip is shown on the UI thread and a sign-in is recorded.
            if (!isShowSign) {
                if (mBindService?.needCheck == true) {
                    if (mBindService?.myTodayUseTime ?: 0L > AudioPlayService.TEN_MT) {
                        mBindService?.needCheck = false
                        runOnUiThread { binding.todaySignLl.visibility = View.VISIBLE }
                        SignInManager.getInstance().sign()
                    }
                }
            }
        }
        mBindService?.lastResetMediaTime = time
    }

    override fun changeJz(jZPosition: Int) {
        runOnUiThread {
            // The sentence marker is updated only when the stored mode is "单句". The index is
            // shifted by one, so index 0 shows as 1.
            if ("单句" == SharedPreferencesHelper.getInstance(this).getValue("mode")) {
                mvpView.processDj(jZPosition + 1)
            }
        }
    }

    override fun getCurChapter(): Int {
        return curChapterPosition
    }

    override fun setCurChapter(pos: Int) {
        curChapterPosition = pos
    }

    /**
     * Called when the service moves to another lesson. The presenter's lesson fields are replaced
     * from the notification data, recovery is cleared and the static sentence bounds are reset, so
     * the new lesson starts from its beginning.
     */
    override fun setNewInfo(curNotifyData: AudioPlayInfo) {
        super.setNewInfo(curNotifyData)
        curNotifyData.info?.taskMode = view.taskMode
        AudioInitUtil.singleSentenceStartTime = -1
        AudioInitUtil.singleSentenceEndTime = -1
        AudioInitUtil.curPosition = 0

        presenter.voaMediaSumInfo?.title = curNotifyData.title
        presenter.voaMediaSumInfo?.audioImg = curNotifyData.img
        presenter.voaMediaSumInfo?.audioPath = curNotifyData.playPath
        presenter.voaMediaSumInfo?.audioImgThum = curNotifyData.img
        presenter.voaMediaSumInfo?.text = curNotifyData.chapterText
        presenter.voaMediaSumInfo?.voaInfo = curNotifyData.info

        presenter.mCurNotifyData = curNotifyData
        presenter.voaMediaSumInfo?.isRecover = false
        presenter.voaMediaSumInfo?.recoverPosition = 0

        // Unlike the same check in onCreate, a failure here only shows a message and the screen
        // stays open.
        if (TextUtils.isEmpty(presenter.voaMediaSumInfo?.audioPath)
            || TextUtils.isEmpty(presenter.voaMediaSumInfo?.text)
            || TextUtils.isEmpty(presenter.getTitle())
        ) {
            mvpView.showMessage("AudioActivity 加载失败，请稍后再试2")
        }

        // runOnUiThread moves the view rebuild to the main thread, whatever thread delivers this
        // callback.
        runOnUiThread {
            mvpView.initView(presenter.getTitle(), presenter.voaMediaSumInfo?.audioPath)
            presenter.getData(
                this@AudioActivity,
                presenter.voaMediaSumInfo?.text,
                presenter.getTitle()
            )
        }
    }

    override fun onStartPlay() {
        super.onStartPlay()
        checkIsRecover()
    }

    /**
     * Applies a saved position once. The first start of playback after opening moves to
     * recoverPosition and clears the flag, so later starts leave the chapter alone.
     */
    fun checkIsRecover() {
        presenter.voaMediaSumInfo?.let {
            if (it.isRecover) {
                mvpView.changeChapter(presenter.voaMediaSumInfo?.recoverPosition ?: 0)
                presenter.voaMediaSumInfo?.isRecover = false
            }
        }
    }

    /**
     * Seeking is allowed only once at least 30 percent is buffered: a report of 29 disables the
     * seek bar and a report of 30 enables it.
     */
    override fun bufferingUpdate(persent: Int) {
        if (persent >= 30) {
            bufferEd = true
            mvpView.setSeekBarClickable(1)
        } else {
            bufferEd = false
            mvpView.setSeekBarClickable(0)
        }
    }

    override fun onLoading(loading: Boolean) {
    }

    override fun onCompletion(mp: MediaPlayer) {
    }

    override fun playPath(playPath: String?) {
        notificationPlayAudioPath = playPath
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Each change is stored multiplied by 1000, so a progress of 75 becomes 75000. The seek
        // itself happens only in onStopTrackingTouch, once per drag.
        seekToPosition = progress * 1000L
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        mvpView.seekTo(seekToPosition)
    }

    @Deprecated("Deprecated in Java")
    override fun update(observable: Observable?, data: Any?) {
        // Settings screens post typed AudioProcessData: type 1 changes the language display, type
        // 2 changes the play mode and type 4 carries a playback speed.
        if (observable is AudioProcessObservable) {
            val audioProcessData: AudioProcessData = data as AudioProcessData
            when (audioProcessData.type) {
                1 -> mvpView.processLanguage()
                2 -> {
                    // Before the mode changes, the start and end times of the current chapter are
                    // copied into the static single-sentence bounds. At position 0, or without an
                    // adapter, the bounds keep their earlier values. A missing chapter info or a
                    // wrong item type is logged rather than thrown.
                    if (curChapterPosition > 0 && mvpView.mAdapter != null) {
                        try {
                            AudioInitUtil.singleSentenceStartTime =
                                (mvpView.mAdapter!!.getItem(curChapterPosition) as AudioInfo).audioEnglishChapterInfo!!.startTime.toLong()
                            AudioInitUtil.singleSentenceEndTime =
                                (mvpView.mAdapter!!.getItem(curChapterPosition) as AudioInfo).audioEnglishChapterInfo!!.endTime.toLong()
                        } catch (e: Exception) {
                            Log.e(
                                "AudioPlay",
                                "set single sentence time failed, pos=$curChapterPosition",
                                e
                            )
                        }
                    }
                    mvpView.processMode()
                }
                4 -> {
                    // The speed is passed to the service only when it equals the value stored
                    // under "speed".
                    if (SharedPreferencesHelper.getInstance(this@AudioActivity)
                            .getFloat("speed") == audioProcessData.data.toFloat()
                    ) {
                        mBindService?.setPlaySpeed(audioProcessData.data.toFloat())
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrintEvent(event: PrintEvent) {
        // Shows the loading state and asks the presenter to fetch the PDF.
        mvpView.setLoading(true)
        presenter.getPdf(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoMenuEvent(event: GotoMenu) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCpEvent(event: CpEvent) {
        if (isAudioPlaying) {
            mvpView.processPlay()
            pausePosition = AudioInitUtil.curPosition
        }
        val title = presenter.getTitle()
        val audioImg = presenter.voaMediaSumInfo?.audioImg ?: ""
        val audioImgThumb = presenter.voaMediaSumInfo?.audioImgThum ?: ""
        val audioPath = presenter.voaMediaSumInfo?.audioPath!!
        val text = presenter.voaMediaSumInfo?.text ?: ""

        AudioCpActivity.newInstance(
            this@AudioActivity,
            title = title,
            audioImg = audioImg,
            audioImgThum = audioImgThumb,
            audioPath = audioPath,
            text = text
        )
    }

    /**
     * mServiceConnection must be set before this is called, because it is dereferenced with !!.
     */
    fun bindService() {
        val intent = Intent(this, AudioPlayService::class.java)
        bindService(intent, mServiceConnection!!, BIND_AUTO_CREATE)
    }

    /**
     * The unbind happens only while mHasBoundService is true, and the flag is cleared first. The
     * service and connection references are dropped in every case.
     */
    protected fun unBindService() {
        if (this.mHasBoundService) {
            this.mHasBoundService = false
            if (mServiceConnection != null) {
                unbindService(mServiceConnection!!)
            }
        }
        mBindService = null
        this.mServiceConnection = null
    }

    /**
     * Saves the word count, then removes the EventBus and observer registrations made in onCreate,
     * drops the service binding and cancels the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        SignInManager.getInstance().saveReadWordCount()
        AppUtil.safeUnregisterEventBus(this)
        AudioProcessObservable.deleteObserver(this)
        unBindService()
        presenter.cancel()
    }

    override fun jingtingFinish() {
        super.jingtingFinish()
        mvpView.jingTingFinish = true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning screen closes the permission dialog held in dialog.
        dialog?.dismiss()

        // Request 1001 closes the word popup. Lecture and CP screens returning RESULT_OK reset the
        // video, a successful intensive-listening result opens the share screen except in task
        // mode 3, and a successful download request starts the download.
        if (requestCode == 1001) {

            mvpView.onWordClose()

        } else if (requestCode == ProjectParameters.REQUEST_CODE_CP || requestCode == ProjectParameters.REQUEST_CODE_LECTURE) {
            if (resultCode == Activity.RESULT_OK) {
                mvpView.returnAndResetVideo()
            }
        } else if (requestCode == ProjectParameters.REQUEST_CODE_JINGTING) {
            if (resultCode == Activity.RESULT_OK && view.taskMode != 3) {
                JingtingShareActivity.newInstance(this)
            }
        } else if (requestCode == ProjectParameters.REQUEST_CODE_DOWNLOAD) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.downloadMedia(this, presenter.voaMediaSumInfo)
            }
        }
    }

    /**
     * Explains the storage permission before asking for it. The dialog appears only when
     * PDialogManager allows the "audio" dialog, and any earlier dialog is closed so only one is on
     * screen. cb runs only when the right button is pressed; the left button just shows a toast.
     */
    fun beforePermission(cb: () -> Unit) {
        if (PDialogManager.getInstance().isCanShow("audio")
        ) {
            dialog?.dismiss()
            dialog = AlertDialogUtils.showTwoButtonDialog(
                this,
                "禁止", "允许", "是否允许“VOA”访问您设备上的照片和媒体？",
                "该权限是用于该App内的音频缓存，提升应用使用流畅度。",
                R.color.color_dialog_btn,
                R.color.color_ffa300, object :
                    AlertDialogUtils.DialogTwoListener {
                    override fun onClickLeft(dialog: Dialog?) {
                        dialog?.dismiss()
                        AlertUtil.showDeftToast(this@AudioActivity, "无法获取存读取权限,App将无法下载播放音频!")
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        dialog?.dismiss()
                        cb()
                    }
                },
            )
        }
    }

    /**
     * The right button opens the system settings through PermissionChecker with the same request
     * code; the left button only shows a toast.
     */
    fun showPermissionPerpetual(requestCode: Int) {
        if (PDialogManager.getInstance().isCanShow("audio")
        ) {
            dialog?.dismiss()
            dialog = AlertDialogUtils.showTwoButtonDialog(
                this,
                "取消", "去设置", "你的手机没有授权读写权限,App将无法下载播放音频!", "",
                R.color.color_dialog_btn,
                R.color.color_ffa300, object :
                    AlertDialogUtils.DialogTwoListener {
                    override fun onClickLeft(dialog: Dialog?) {
                        dialog?.dismiss()
                        AlertUtil.showDeftToast(this@AudioActivity, "无法获取存读取权限,App将无法下载播放音频!")
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        dialog?.dismiss()
                        PermissionChecker.settingPermissionActivity(this@AudioActivity, requestCode)
                    }
                },
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both request codes are handled alike. The presenter returns a pair of flags, and a false
        // first flag with a true second flag leads to the settings dialog.
        if (requestCode == 1028) {
            val isPermission: BooleanArray =
                presenter.onRequestPermissionsResult(
                    this,
                    requestCode,
                    permissions,
                    grantResults
                )
            if (!isPermission[0] && isPermission[1]) {
                showPermissionPerpetual(requestCode)
            }
        } else if (requestCode == ProjectParameters.REQUEST_CODE_LAUNCH) {
            val isPermission: BooleanArray =
                presenter.onRequestPermissionsResult(
                    this,
                    requestCode,
                    permissions,
                    grantResults
                )
            if (!isPermission[0] && isPermission[1]) {
                showPermissionPerpetual(requestCode)
            }
        }
        // Whatever the request code, a bound service is asked to recheck playback after permission
        // results arrive.
        if (mBindService != null) mBindService?.toCheckPlay()

    }

    override fun onResume() {
        super.onResume()
        isShowSign = SharedPreferencesHelper.getInstance(this)
            .getBoolean(DateTimeUtil.getCurrentDayTime() + AudioPlayService.SHOW, false)
        if (isShowSign) {
            binding.todaySignLl.visibility = View.GONE
        }

        // While the bound service's daily total is still 0, today's and this month's totals are
        // loaded from preferences under date-based keys. A ClassCastException, raised when a value
        // was stored with another type, triggers AudioPlayService.fixSpError and then one more
        // read.
        if (mBindService != null && mBindService?.myTodayUseTime == 0L) {
            try {
                mBindService?.myTodayUseTime =
                    SharedPreferencesHelper.getInstance(this)
                        .getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA)
                mBindService?.myMonthUseTime =
                    SharedPreferencesHelper.getInstance(this)
                        .getLong(DateTimeUtil.getCurrentMonthTime() + AudioPlayService.PRE_DAKA)
            } catch (e: ClassCastException) {
                AudioPlayService.fixSpError(this)

                mBindService?.myTodayUseTime =
                    SharedPreferencesHelper.getInstance(this)
                        .getLong(DateTimeUtil.getCurrentDayTime() + AudioPlayService.PRE_DAKA)
                mBindService?.myMonthUseTime =
                    SharedPreferencesHelper.getInstance(this)
                        .getLong(DateTimeUtil.getCurrentMonthTime() + AudioPlayService.PRE_DAKA)
            }

            // Minutes are truncated, so 90000 milliseconds gives 1.
            mBindService?.myTodayMinute =
                TimeUnit.MILLISECONDS.toMinutes(mBindService?.myTodayUseTime ?: 0)
            // Sign-in checking stops once today's total exceeds AudioPlayService.TEN_MT or the
            // strip was already handled today.
            if (mBindService?.myTodayUseTime ?: 0L > AudioPlayService.TEN_MT || isShowSign) {
                mBindService?.needCheck = false
            }
        }
    }

    /**
     * Requests the two storage permissions in permissionsREAD under REQUEST_CODE_LAUNCH. The
     * result comes back in onRequestPermissionsResult.
     */
    fun checkPermissions() {
        presenter.checkPermissions(this, permissionsREAD, ProjectParameters.REQUEST_CODE_LAUNCH)
    }

    fun showMessage(message: String?) {
        // Null or empty messages are ignored.
        if (TextUtils.isEmpty(message)) {
            return
        }
        message.let { AlertUtil.showDeftToast(this, it) }
    }

    override fun onPause() {
        super.onPause()

        if (mBindService != null) {
            // Leaving the screen asks the service to record the usage time gathered so far.
            mBindService?.recordUsedTimeData()
        }
    }

    override fun changePlayItem(notifyData: AudioPlayInfo?) {
    }

    /**
     * Position saved when onCpEvent pauses playback.
     */
    var pausePosition = 0L
    var permissionsREAD = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
