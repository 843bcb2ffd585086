/*
 * Runs the audio lesson screen for its fragment: it connects the fragment to a bound playback
 * service, fills a RecyclerView adapter with a title row and chapter rows, and sends play, seek
 * and mode commands to that service by intent or through the bound service. Progress reports come
 * in through processAudioProcess, which updates the seek bar, progress bar and time labels and
 * then calls processDqMode to highlight and scroll to the chapter row whose time range holds the
 * current position. Sentence navigation shares static state on AudioInitUtil (curPosition,
 * singleSentenceStartTime, singleSentenceEndTime) with the fragment's curPosition and oldPosition.
 * initView(title, contentAudio) must run first, because most later methods dereference mAdapter or
 * the views it wires.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaMetadataRetriever
import android.os.IBinder
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.DoublePressed
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.AudioInfo
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.AudioPlayUtil
import com.pelmebex.voaenglish.AudioTitleImgInfo
import com.pelmebex.voaenglish.BaseAudioPresenter
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.TranslateActivity
import com.pelmebex.voaenglish.Word
import com.pelmebex.voaenglish.audio.ui.adapter.AudioAdapter
import com.pelmebex.voaenglish.audio.ui.fragment.AudioYwFragment
import com.pelmebex.voaenglish.main.observable.AudioProcessData
import com.pelmebex.voaenglish.main.observable.AudioProcessObservable
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.TranslateInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

/**
 * Holds no views itself; every widget is reached through mFragment.binding, which must be non-null
 * whenever these methods run.
 */
class AudioYwView(val mFragment: AudioYwFragment) : BaseAudioView<AudioYwView>() {
    var linearLayoutManager: LinearLayoutManager? = null
    var mAdapter: AudioAdapter? = null
    /**
     * Read in processAudioProcess before it refreshes the play icon; showAudioPlayState clears it
     * whenever the stopped icon is shown.
     */
    var showPlay: Boolean = false
    /**
     * Media duration in milliseconds, read from the file's metadata in initView and shown in
     * tvTime.
     */
    var durTime: Long = 0
    fun initView(title: String?, contentAudio: String?) {
        // On connect, the binder is cast to PlayAudioBinder, so the service must return that type;
        // the fragment becomes its callback and keeps the service for seekTo and processMode.
        mFragment.mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                val binder = service as AudioPlayService.PlayAudioBinder
                binder.setCallBack(mFragment)
                mFragment.mBindService = binder.getService()
                mFragment.mHasBoundService = true
            }

            override fun onServiceDisconnected(name: ComponentName) {
                mFragment.mHasBoundService = false
            }
        }

        mFragment.binding!!.audioSeekBar.setOnSeekBarChangeListener(mFragment)
        mAdapter = AudioAdapter(mFragment.requireActivity())
        linearLayoutManager = LinearLayoutManager(mFragment.requireActivity())
        mFragment.binding!!.contentRv.layoutManager = linearLayoutManager
        mFragment.binding!!.contentRv.adapter = mAdapter
        // The duration is read on a new thread because setDataSource with a URL can wait on the
        // network; the single value is then applied on the main thread. A failed read arrives as 0
        // and shows as a zero time.
        Observable.create { emitter: ObservableEmitter<Long> -> emitter.onNext(getDurationInMilliseconds(contentAudio).toLong()) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { duration: Long ->
                    durTime = duration
                    mFragment.binding!!.tvTime.text = DateTimeUtil.generateTime(durTime)
                    // The elapsed label is restored only when the service's current path is this
                    // screen's audio and a position above 0 was saved; resetAudio stores -1, which
                    // skips this.
                    if (AudioInitUtil.curPlayPath == mFragment.contentAudio && AudioInitUtil.curPosition > 0) {
                        mFragment.binding!!.tvPlayTime.text = DateTimeUtil.generateTime(AudioInitUtil.curPosition)
                    }
                }
        mAdapter!!.setOnViewClickListener(adapterViewClickListener)
        mAdapter!!.setTranslateListener(object : AudioAdapter.TranslateListener {
            override fun translate(word: Word, lastSelectEndPresent: Double) {
                // Until the fragment marks the player initialised, word lookups are refused while
                // AudioView.isAudio is set, and a buffering message is shown instead.
                if (!mFragment.isInitAudioPlay && AudioView.isAudio) {
                    AudioPlayUtil.showMessageWithCheckNet(mFragment.requireActivity(), "正在缓冲请稍后")
                    return
                }
                mFragment.presenter.translate(mFragment.requireActivity(), word.word)
            }

            override fun changeChapter(info: AudioInfo, position: Int) {}
        })
        processMode()
    }

    /**
     * Returns the duration in milliseconds from the metadata string, or 0 when extraction yields
     * null or throws; exceptions are recorded to Crashlytics and pending reports are sent at once.
     */
    fun getDurationInMilliseconds(mUri: String?): Int {
        val retr = MediaMetadataRetriever()
        val time = try {
            // With a null mUri no data source is set, so extractMetadata runs without one and its
            // null or exception also ends as 0.
            if (mUri != null) {
                val headers: MutableMap<String?, String?> = HashMap()
                headers["User-Agent"] = "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1"
                retr.setDataSource(mUri, headers)
            }
            //获取播放时长，单位为毫秒
            retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
            null
        } finally {
            // Runs on success and failure alike, so the retriever is always released.
            retr.release()
        }
        return time?.toInt() ?: 0
    }

    /**
     * Adds one header row; item type 1 carries a title and image and no chapter.
     */
    fun initTitle(title: String, audioImg: String) {
        val mAudioInfo = AudioTitleImgInfo(title, audioImg)
        val info = AudioInfo(1, mAudioInfo, null)
        mAdapter!!.addItem(info)
    }

    /**
     * Wraps every chapter as a type-2 row and picks the single-sentence range. With a saved
     * position of 12000 ms and a chapter spanning 10000 to 15000, start becomes 10000 and end
     * 15000; if several chapters contain it, the last one wins. If a position is saved but no
     * chapter holds it, the previous range is kept.
     */
    fun processChapter(infos: List<AudioEnglishChapterInfo>) {
        val audioInfos: MutableList<AudioInfo> = ArrayList()
        val mChapterInfos: ArrayList<AudioEnglishChapterInfo> = ArrayList()
        for (info in infos) {
            if (AudioInitUtil.curPosition > 0 && AudioInitUtil.curPosition >= info.startTime
                            && AudioInitUtil.curPosition <= info.endTime) {
                AudioInitUtil.singleSentenceEndTime = info.endTime.toLong()
                AudioInitUtil.singleSentenceStartTime = info.startTime.toLong()
            }
            val mAudioInfo = AudioInfo(2, null, info)
            mChapterInfos.add(info)
            audioInfos.add(mAudioInfo)
        }
        mAdapter!!.addItems(audioInfos)
        // With no saved position the first chapter's range is used, so infos must be non-empty
        // here.
        if (AudioInitUtil.curPosition <= 0) {
            AudioInitUtil.singleSentenceEndTime = infos[0].endTime.toLong()
            AudioInitUtil.singleSentenceStartTime = infos[0].startTime.toLong()
        }
        // Needs the fragment's contentAudio, audioImgThum and title to be non-null.
        initAudio(mFragment.contentAudio!!, mFragment.audioImgThum!!, mFragment.title!!, mChapterInfos)
    }

    /**
     * Null or empty messages are dropped without a toast.
     */
    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mFragment.requireActivity(), message!!)
    }

    /**
     * Sends the service a one-element playlist under "audioPlayData" plus the path under
     * "audioCurPath", with the action "audioSetDataAction".
     */
    fun initAudio(contentAudio: String?, coverPhoto: String?, title: String?, listChapterInfo: ArrayList<AudioEnglishChapterInfo>) {
        val PLAY_CHANNEL_INTENT = Intent(mFragment.requireActivity(), AudioPlayService::class.java)
        val audioPlayInfo = AudioPlayInfo()
        audioPlayInfo.playPath = contentAudio!!
        audioPlayInfo.title = title
        audioPlayInfo.img = coverPhoto
        audioPlayInfo.chapterText = mFragment.text
        val listAudioPlayInfo: MutableList<AudioPlayInfo> = ArrayList()
        listAudioPlayInfo.add(audioPlayInfo)
        PLAY_CHANNEL_INTENT.putExtra("audioPlayData", listAudioPlayInfo as Serializable)
        PLAY_CHANNEL_INTENT.putExtra("audioCurPath", contentAudio)
        PLAY_CHANNEL_INTENT.action = "audioSetDataAction"
        MangoUtils.startService(mFragment.requireActivity(), PLAY_CHANNEL_INTENT)
    }

    /**
     * Passing false does nothing; true sends the button command to the service on the
     * "audioChannelName" action.
     */
    fun playAudio(isAudioPlaying: Boolean) {
        if (isAudioPlaying) {
            val PLAY_CHANNEL_INTENT = Intent(mFragment.requireActivity(), AudioPlayService::class.java)
            PLAY_CHANNEL_INTENT.action = "audioChannelName"
            PLAY_CHANNEL_INTENT.putExtra("btnIndex", 4098)
            MangoUtils.startService(mFragment.requireActivity(), PLAY_CHANNEL_INTENT)
        }
    }

    /**
     * An operationNode of 1 enables the seek bar unless the stored mode is "单句", where seeking is
     * disabled; any other value disables it.
     */
    fun setSeekBarClickable(operationNode: Int) {
        if (operationNode == 1) {

            //当前是单句或单篇 控制进度条是不是可点击
            if ("单句" == SharedPreferencesHelper.getInstance(mFragment.requireActivity()).getValue("mode")) {
                mFragment.binding!!.audioSeekBar.isClickable = false
                mFragment.binding!!.audioSeekBar.isEnabled = false
                mFragment.binding!!.audioSeekBar.isSelected = false
                mFragment.binding!!.audioSeekBar.isFocusable = false
                return
            }
            mFragment.binding!!.audioSeekBar.isClickable = true
            mFragment.binding!!.audioSeekBar.isEnabled = true
            mFragment.binding!!.audioSeekBar.isSelected = true
            mFragment.binding!!.audioSeekBar.isFocusable = true
        } else {
            mFragment.binding!!.audioSeekBar.isClickable = false
            mFragment.binding!!.audioSeekBar.isEnabled = false
            mFragment.binding!!.audioSeekBar.isSelected = false
            mFragment.binding!!.audioSeekBar.isFocusable = false
        }
    }

    /**
     * Positions are in milliseconds. At 30000 of 120000 the percentage is 25, and the seek bar
     * works in whole seconds: progress 30, max 120.
     */
    fun processAudioProcess(curPosition: Long, durPosition: Long) {
        // Negative positions return before any UI or chapter update.
        if (curPosition < 0 && curPosition < 0) {
            return
        }
        if (curPosition < durPosition) {
            var percentage = (curPosition.toDouble() / durPosition * 100).toFloat()
            // Within 200 ms of the end, playback is treated as finished and the UI is reset rather
            // than updated.
            if (durPosition - curPosition <= 200L) {
                resetAudio(durPosition)
            } else if (curPosition > 0) {
                // UI writes are posted to the main thread, so callers need not be on it.
                mFragment.requireActivity().runOnUiThread {
                    mFragment.binding!!.progressBar.setPercentage(percentage)
                    mFragment.binding!!.audioSeekBar.progress = (curPosition / 1000).toInt()
                    mFragment.binding!!.audioSeekBar.max = (durPosition / 1000).toInt()
                    if (durPosition - curPosition > 0) {
                        mFragment.binding!!.tvPlayTime.text = DateTimeUtil.generateTime(curPosition)
                        mFragment.binding!!.tvTime.text = DateTimeUtil.generateTime(durPosition)
                    }
                    if (!showPlay && AudioInitUtil.isAudioPlay) {
                        showAudioPlayState(AudioInitUtil.isAudioPlay)
                    }
                }
            }
        } else {
            // A position at or past the duration resets the UI only when it is above 0.
            if (curPosition > 0) {
                resetAudio(durPosition)
            }
        }
        // Runs after every non-negative report, including resets.
        processDqMode(curPosition, durPosition)
    }

    /**
     * Ranges are half-open: a chapter spanning 10000 to 15000 is active from 10000 up to 14999 ms,
     * and 15000 belongs to the next chapter. Only rows whose isPlay flag changes are redrawn, and
     * the list scrolls only when a row becomes active. With the title row at index 0, the first
     * chapter sits at index 1, which processUp treats as the top.
     */
    fun processDqMode(curPosition: Long, durPosition: Long) {
        mFragment.requireActivity().runOnUiThread {
            for ((i, info) in mAdapter!!.getItems().withIndex()) {
                if (info.itemType == 2 && curPosition >= info.audioEnglishChapterInfo!!.startTime && curPosition < info.audioEnglishChapterInfo!!.endTime) {
                    if (!info.audioEnglishChapterInfo!!.isPlay) {
                        info.audioEnglishChapterInfo!!.isPlay = true
                        mFragment.curPosition = i
                        mFragment.binding!!.contentRv.scrollToPosition(i)
                        mAdapter!!.notifyItemChanged(i)
                    }
                } else {
                    if (info.itemType == 2 && info.audioEnglishChapterInfo!!.isPlay) {
                        info.audioEnglishChapterInfo!!.isPlay = false
                        mAdapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * Shows the stopped icon and clears showPlay when false, or the playing icon when true.
     */
    fun showAudioPlayState(isAudioPlaying: Boolean) {
        if (isAudioPlaying) {
            mFragment.binding!!.ivPlayState.setBackgroundResource(R.mipmap.iv_audio_play)
        } else {
            mFragment.binding!!.ivPlayState.setBackgroundResource(R.mipmap.iv_audio_stop)
            showPlay = false
        }
    }

    /**
     * Clears progress and shows the duration in both labels. Storing -1 in
     * AudioInitUtil.curPosition marks no saved position for the position checks in initView and
     * processChapter.
     */
    fun resetAudio(durPosition: Long) {
        mFragment.requireActivity().runOnUiThread {
            mFragment.binding!!.progressBar.setPercentage(0f)
            // Shows the duration reported by the player.
            mFragment.binding!!.tvTime.text = DateTimeUtil.generateTime(durPosition)
            mFragment.binding!!.tvPlayTime.text = DateTimeUtil.generateTime(durPosition)
            showAudioPlayState(false)
            mFragment.binding!!.audioSeekBar.progress = 0
            mFragment.binding!!.audioSeekBar.max = (durPosition / 1000).toInt()
            AudioInitUtil.curPosition = -1
        }
    }

    /**
     * Does nothing until the service is bound.
     */
    fun seekTo(seekToPosition: Long) {
        if (mFragment.mBindService != null) {
            mFragment.mBindService!!.seekTo(seekToPosition)
        }
    }

    /**
     * Moves the single-sentence range to the previous row and seeks to its start; a second press
     * within 500 ms is ignored. For example, curPosition 3 becomes 2 and playback jumps to row 2's
     * start time. Row 1 is the top and only shows a message.
     */
    fun processUp() {
        if (mAdapter == null) {
            return
        }
        if (DoublePressed.onDoublePressed(false, 500L)) {
            return
        }
        if (mFragment.curPosition == 1) {
            showMessage("没有更多了")
            return
        }
        mFragment.oldPosition = mFragment.curPosition
        mFragment.curPosition = mFragment.curPosition - 1
        // The target row must be a chapter row, since its chapter info is dereferenced with !!.
        AudioInitUtil.singleSentenceStartTime = (mAdapter!!.getItem(mFragment.curPosition) as AudioInfo?)!!.audioEnglishChapterInfo!!.startTime.toLong()
        AudioInitUtil.singleSentenceEndTime = (mAdapter!!.getItem(mFragment.curPosition) as AudioInfo?)!!.audioEnglishChapterInfo!!.endTime.toLong()
        seekTo(AudioInitUtil.singleSentenceStartTime)
    }

    /**
     * Mirror of processUp moving forward; the last adapter index, itemCount - 1, is the limit.
     */
    fun processDown() {
        if (mAdapter == null) {
            return
        }
        if (DoublePressed.onDoublePressed(false, 500L)) {
            return
        }
        if (mFragment.curPosition >= mAdapter!!.getItemCount() - 1) {
            showMessage("没有更多了")
            return
        }
        mFragment.oldPosition = mFragment.curPosition
        mFragment.curPosition = mFragment.curPosition + 1
        AudioInitUtil.singleSentenceStartTime = (mAdapter!!.getItem(mFragment.curPosition) as AudioInfo?)!!.audioEnglishChapterInfo!!.startTime.toLong()
        AudioInitUtil.singleSentenceEndTime = (mAdapter!!.getItem(mFragment.curPosition) as AudioInfo?)!!.audioEnglishChapterInfo!!.endTime.toLong()
        seekTo(AudioInitUtil.singleSentenceStartTime)
    }

    /**
     * Sets each chapter row's Chinese and English flags from the "language" preference; an unset
     * or unrecognised value leaves the flags as they were, yet the whole list is still redrawn.
     */
    fun processLanguage() {
        if (mAdapter == null) {
            return
        }
        val infos = mAdapter!!.getItems()
        val language = SharedPreferencesHelper.getInstance(mFragment.requireActivity()).getValue("language")
        for (info in infos) {
            if (info.audioEnglishChapterInfo != null && language != null) {
                when (language) {
                    "中文" -> {
                        info.audioEnglishChapterInfo!!.isShowChinese = true
                        info.audioEnglishChapterInfo!!.isShowEnglish = false
                    }
                    "英文" -> {
                        info.audioEnglishChapterInfo!!.isShowChinese = false
                        info.audioEnglishChapterInfo!!.isShowEnglish = true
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

    /**
     * Opens the translation screen only when data is a JSON object string parsing to a
     * TranslateInfo with a word_name and at least one symbol; every other response, including
     * empty data, shows the not-found toast. it itself must be non-null.
     */
    fun processTranslate(it: BaseInfo<String?>?) {
        if (!TextUtils.isEmpty(it!!.data) && it.data!!.startsWith("{")) {
            val translateInfo = Gson().fromJson(it.data, TranslateInfo::class.java)
            if (translateInfo != null && translateInfo.word_name != null && translateInfo.symbols != null && translateInfo.symbols!!.size > 0) {
                TranslateActivity.newInstance(mFragment.requireActivity(), translateInfo)
                // Resends the play command when the fragment reports audio as playing.
                if (mFragment.isAudioPlaying) {
                    playAudio(true)
                }
                return
            }
        }
        AlertUtil.showFailedToast(mFragment.requireContext(), "未查到单词~")
    }

    /**
     * Maps the stored mode to its icon, with the empty string and "单篇" sharing one; null or an
     * unknown mode leaves the icon unchanged but is still passed to the service when bound.
     */
    fun processMode() {
        val mode = SharedPreferencesHelper.getInstance(mFragment.requireActivity()).getValue("mode")
        if (mode != null) when (mode) {
            "" -> mFragment.binding!!.ivMode.setImageResource(R.drawable.ic_piece_24)
            "单篇" -> mFragment.binding!!.ivMode.setImageResource(R.drawable.ic_piece_24)
            "单句" -> mFragment.binding!!.ivMode.setImageResource(R.drawable.ic_sentence_24)
            "顺序" -> mFragment.binding!!.ivMode.setImageResource(R.drawable.ic_ss_24)
            else -> {
            }
        }
        if (mFragment.mBindService != null) {
            mFragment.mBindService!!.updateMode(mode)
        }
    }

    /**
     * Toggles between "单句" and the piece mode, storing the new value, publishing it as
     * AudioProcessData type 2 and showing it as a toast. Any other stored value, including "顺序" or
     * null, is left unchanged.
     */
    fun changeMode() {
        val mode = SharedPreferencesHelper.getInstance(mFragment.requireActivity()).getValue("mode")
        if ("" == mode || "单篇" == mode) {
            SharedPreferencesHelper.getInstance(mFragment.requireActivity()).setValue("mode", "单句")
            AudioProcessObservable.processAudio(AudioProcessData(2, "单句"))
            showMessage("单句")
        } else if ("单句" == mode) {
            SharedPreferencesHelper.getInstance(mFragment.requireActivity()).setValue("mode", "单篇")
            AudioProcessObservable.processAudio(AudioProcessData(2, "单篇"))
            showMessage("单篇")
        }
    }

    /**
     * Uses the same buffering guard as word lookups before sending the play command.
     */
    fun processPlay() {
        if (!mFragment.isInitAudioPlay && AudioView.isAudio) {
            AudioPlayUtil.showMessageWithCheckNet(mFragment.requireActivity(), "正在缓冲请稍后")
            return
        }
        playAudio(true)
    }

    override fun getPresenter(): BaseAudioPresenter<AudioYwView> {
        // The cast is unchecked; the fragment's presenter must be a BaseAudioPresenter for this
        // view type.
        return mFragment.presenter as BaseAudioPresenter<AudioYwView>
    }

    /**
     * Intentionally empty; setup happens in the two-argument initView.
     */
    override fun initView() {}
}
