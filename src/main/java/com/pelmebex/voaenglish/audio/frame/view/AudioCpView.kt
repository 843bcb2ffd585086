/*
 * Runs the sentence-evaluation screen of an audio lesson. It binds to the playback service, lists
 * the chapter's sentences in a RecyclerView, and lets the user replay a sentence, record
 * themselves reading it and see a score. Tapping a sentence sets the activity's startTime/stopTime
 * window and seeks the service, and processAudioProcess turns each reported playback position into
 * a percentage for the selected row. Recording goes through the activity's mIse evaluator, which
 * setParams configures, and the listener callbacks update the row at showPosition. The adapter,
 * showPosition and the activity flags isInitAudioPlay and isAudioPlaying are shared by all these
 * paths, and initView must run first because mAdapter is used with !! throughout.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AndroidQUtil
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.MediaHelper
import com.pelmebex.common.utils.PermissionChecker
import com.pelmebex.common.utils.ScreenUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.AudioPlayUtil
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.PDialogManager
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.TranslateActivity
import com.pelmebex.voaenglish.audio.frame.presenter.AudioCpPresenter
import com.pelmebex.voaenglish.audio.ui.activity.AudioCpActivity
import com.pelmebex.voaenglish.audio.ui.adapter.AudioCpAdapter
import com.pelmebex.voaenglish.manager.SpeechEvaluationMgr
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.util.xml.XmlResultParser
import com.valtalia.base.utils.AlertUtil
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.NetVoaUserInfo
import com.valtalia.net.model.TranslateInfo
import com.yhd.mediaplayer.MediaPlayerHelper

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

/**
 * Owns little state of its own: it reads and writes the activity's binding, mIse, mBindService,
 * dialog and playback flags directly.
 */
class AudioCpView(val mActivity: AudioCpActivity) : BaseAudioView<AudioCpView>() {
    /**
     * Read once at construction. setCenterPosition reads it again when this value is 0 or less.
     */
    var screenHeight = ScreenUtils.getScreenHeight(mActivity)//设备高度

    /**
     * Taken from the selected chapter's audioPlayPath and passed to the evaluator as
     * ise_audio_path when recording starts.
     */
    var audioPath = ""//当前播放文章语音路径

    /**
     * Cleared when a sentence is tapped and set once a final evaluation result is parsed.
     */
    var isRecording = false//是否录制中



    /**
     * Adapter index of the selected sentence. Every evaluator callback and progress update writes
     * to this row, so it must stay a valid index into mAdapter.items.
     */
    var showPosition = 0//当前播放进度章节数

    /**
     * Wall-clock time in ms of the last volume-driven redraw, used to throttle onVolumeChanged. It
     * is separate from the activity's startTime, which is a playback position.
     */
    var startTime: Long = 0

    /**
     * setParams runs before any listener can start a recording. The adapter is created before both
     * listener setters because they dereference mAdapter with !!. This method only builds the
     * ServiceConnection object; it does not bind.
     */
    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        setDarkMode()
        mActivity.binding.ivBack.setOnClickListener { view: View? -> mActivity.finish() }
        setParams()
        /**
         * Service绑定
         */
        mActivity.mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(
                componentName: ComponentName,
                iBinder: IBinder
            ) {
                // Assumes the bound service returns AudioPlayService.PlayAudioBinder; any other
                // binder type throws ClassCastException here.
                val playAudioBinder = iBinder as AudioPlayService.PlayAudioBinder
                playAudioBinder.setCallBack(mActivity)
                mActivity.mBindService = playAudioBinder.getService()
                // The same mode string goes to the service and out on EventBus, so subscribers
                // learn the mode without holding the service.
                mActivity.mBindService?.updateMode("评测")

                EventBus.getDefault().post(UpdateModeEvent("评测"))
                mActivity.mBindService?.startTimer()

                // Marks the connection as live. onServiceDisconnected clears it again but leaves
                // mBindService as it was.
                mActivity.mHasBoundService = true

                // A value of 0 or more means processChapter ran before the service connected.
                // After a 1 ms post on the root view, audio is marked ready and the pending value
                // is reset to -1.
                if (videoFirstStartTime >= 0) {
                    mActivity.binding.root.postDelayed({
                        mActivity.isInitAudioPlay = true
                        videoFirstStartTime = -1
                    }, 1)
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                mActivity.mHasBoundService = false
            }
        }

        // 关闭条目刷新动画，避免局部刷新时闪烁
        val itemAnimator: RecyclerView.ItemAnimator? =
            mActivity.binding.rvCpContent.itemAnimator
        // Turns off change animations, and their duration, so that frequent notifyItemChanged
        // calls for progress and volume redraw in place.
        if (null != itemAnimator && itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            itemAnimator.changeDuration = 0
        }
        // CenterLayoutManager is kept in linearLayoutManager; setCenterPosition scrolls through
        // rvCpContent's smoothScrollToPosition.
        linearLayoutManager = CenterLayoutManager(mActivity)
        mActivity.binding.rvCpContent.layoutManager = linearLayoutManager
        mAdapter = AudioCpAdapter(mActivity, mActivity.title_2)
        // The adapter starts as not initialised; processAdapterInit flips this when the caller
        // reports audio readiness.
        mAdapter!!.setAudioInit(false)
        mActivity.binding.rvCpContent.adapter = mAdapter
        setOnViewClickListener()
        setOnAudioCpAdapterListener()
    }

    private fun setDarkMode() {
        if (MvpBaseActivity.isLight) {
            // 亮色
        } else {
            // 暗色
        }
    }

    private fun setOnViewClickListener() {
        mAdapter!!.setOnViewClickListener(object :
            KtAdapter.OnAdapterViewClickListener<AudioEnglishChapterInfo> {
            // Ignores all taps until isInitAudioPlay is set. index comes from indexOf, so it
            // matches by equals on the chapter object.
            override fun onViewClick(view: View, p: AudioEnglishChapterInfo) {
                if (!mActivity.isInitAudioPlay) {
                    showMessage("正在缓存请稍后")
                    return
                }
                val index: Int = mAdapter!!.items.indexOf(p)
                when (view.id) {
                    // Selects a sentence. The previously selected row is reset through
                    // showPosition before showPosition moves to index, then p gets the activity's
                    // play window, for example startTime 10000 and stopTime 14000.
                    // notifyDataSetChanged redraws both rows.
                    R.id.rl_root -> {
                        MediaPlayerHelper.getInstance().mediaPlayer.stop()
                        setCenterPosition(index)
                        val item = mAdapter!!.getItem(showPosition)!!
                        item.isShowAudioProcess = false
                        item.playAnim = false
                        item.updateProcess = false
                        item.isPlay = false
                        mActivity.stopTime = p.endTime.toLong()
                        mActivity.startTime = p.startTime.toLong()
                        p.isShowAudioProcess = true
                        p.playAnim = true
                        p.updateProcess = true
                        p.playProcess = 0f
                        p.isPlay = true
                        audioPath = p.audioPlayPath
                        isRecording = false
                        mAdapter!!.notifyDataSetChanged()
                        showPosition = index

                        // processPlay sends the same service intent every time, so isAudioPlaying
                        // alone decides whether it is sent; here it is sent only when nothing is
                        // playing.
                        if (!mActivity.isAudioPlaying) {
                            processPlay()
                            mActivity.isAudioPlaying = true
                        }
                        // Seeks after the play request so playback starts from p.startTime. seekTo
                        // also sets isInitAudioPlay.
                        seekTo(p.startTime.toLong())
                    }

                    // Play/pause for the tapped sentence. The adapter's own player is stopped
                    // first. When nothing is playing, the lesson rewinds to the sentence start and
                    // its progress resets. The intent is sent, then p.isPlay and isAudioPlaying
                    // are flipped: false→true starts playback, true→false pauses it.
                    R.id.rl_video_play -> {
                        if (mAdapter != null) {
                            mAdapter!!.stopPlayer()
                        }
                        if (!mActivity.isAudioPlaying) {
                            seekTo(p.startTime.toLong())
                            p.playProcess = 0f
                        }
                        processPlay()
                        if (mActivity.isAudioPlaying) {
                            p.isPlay = false
                            mActivity.isAudioPlaying = false
                        } else {
                            p.isPlay = true
                            mActivity.isAudioPlaying = true
                        }
                        // Clearing updateProcess and updateVolume makes the rebind draw the play
                        // state without progress or volume animation.
                        p.updateProcess = false
                        p.updateVolume = false
                        if (mAdapter != null) {
                            mAdapter!!.notifyItemChanged(index)
                        }
                    }
                }
            }
        })
    }

    /**
     * 语音评测回调
     */
    var listener: EvaluatorListener = object : EvaluatorListener {
        // Redraws at most once per 300 ms, and only when the level changes. Example: curVolume 12,
        // i 0, 400 ms since the last redraw sets changeToZero and redraws. If the level then stays
        // at 0 for more than 1500 ms, the row is marked isEvaluating. Because curVolume starts at
        // -1, the first reading always counts as a change.
        override fun onVolumeChanged(i: Int, bytes: ByteArray?) {
            val diff = System.currentTimeMillis() - startTime
            if (diff > 300 && mAdapter != null && showPosition >= 0) {
                if (curVolume != i) {
                    if (curVolume > 0 && i == 0) {
                        changeToZero = true
                    } else {
                        changeToZero = false
                    }
                    curVolume = i
                    val item = mAdapter!!.getItem(showPosition)!!
                    item.isShowAudioProcess = true
                    item.updateVolume = true
                    item.playAnim = false
                    item.updateProcess = false
                    item.isPlay = false
                    item.recordVolume = i

                    mAdapter!!.notifyItemChanged(showPosition)
                    startTime = System.currentTimeMillis()
                } else if (changeToZero && diff > 1500) {
                    if (mAdapter != null) {
                        val item = mAdapter!!.getItem(showPosition)
                        if (item != null) {
                            item.isEvaluating = true
                            if (mAdapter != null) {
                                mAdapter!!.notifyItemChanged(showPosition)
                            }
                        }
                    }
                }
            }
        }

        // Resets the silence flag so silence before speech starts can't mark the row as
        // evaluating.
        override fun onBeginOfSpeech() {
            changeToZero = false
        }

        override fun onEndOfSpeech() {
        }

        // Only the final result is handled. The text used as the score key comes from
        // originalEnglish when present, because english may already hold the coloured span from an
        // earlier attempt.
        override fun onResult(evaluatorResult: EvaluatorResult?, isLast: Boolean) {
            if (isLast) {
                val sb = StringBuilder()
                sb.append(evaluatorResult!!.getResultString())
                if (mAdapter != null) {
                    val item = mAdapter!!.getItem(showPosition)
                    if (item != null) {
                        if (!TextUtils.isEmpty(sb)) {
                            val xmlResultParser = XmlResultParser()
                            isRecording = true
                            var result = xmlResultParser.parse(sb.toString())
                            val content: String
                            if (item.originalEnglish != null) {
                                content = item.originalEnglish!!
                            } else {
                                content = item.english
                            }
                            // For read_sentence, the score is recalculated and per-word colouring
                            // is generated for this title before the score is stored.
                            if (result.category
                                    .equals("read_sentence")
                            ) {
                                result = SpeechEvaluationMgr.reCalcSentenceScore(result)
                                SpeechEvaluationMgr.generateSentenceColor(
                                    content,
                                    result,
                                    mActivity.title_2
                                )
                            }
                            // Word results are stored by content alone; sentence results are also
                            // keyed by title_2.
                            if (result.category.equals("read_word")) {
                                SpeechEvaluationMgr.setScore(
                                    content,
                                    result.total_score
                                )
                            } else if (result.category == "read_sentence") {
                                SpeechEvaluationMgr.setScore(
                                    mActivity.title_2,
                                    content,
                                    result.total_score
                                )
                            }

                            // Reads back the stored score. A 0 falls back to converting the raw
                            // total_score with toHundredPercentage.
                            var score = SpeechEvaluationMgr.getScore(content, mActivity.title_2)
                            if (score == 0) {
                                score = SpeechEvaluationMgr.toHundredPercentage(
                                    result.total_score
                                )
                            }
                            val span = SpeechEvaluationMgr.getSpannedSentence(
                                content,
                                mActivity.title_2
                            )
                            // An empty span restores the original text. Otherwise the original is
                            // saved once, so later attempts still find it, and english shows the
                            // coloured span.
                            if (TextUtils.isEmpty(span)) {
                                if (item.originalEnglish != null) {
                                    item.english = item.originalEnglish!!
                                }
                            } else {
                                if (item.originalEnglish == null) {
                                    item.originalEnglish = item.english
                                }
                                item.english = span
                            }

                            // The score is persisted under title_2 concatenated with item.start so
                            // it survives reopening. onError writes -1f to recordFs, but not to
                            // preferences.
                            item.recordFs = score.toFloat() * 1.0f
                            SharedPreferencesHelper.getInstance(mActivity).setValue(
                                mActivity.title_2 + item.start,
                                item.recordFs
                            )
                            item.isShowAudioProcess = true
                            item.updateProcess = false
                            item.updateVolume = false
                            item.isEvaluating = false
                            // Tells the adapter the recording is finished, which ends its
                            // recording state before the row redraws.
                            mAdapter!!.audioIsFinish = true
                            mAdapter!!.isRecording = false
                            mAdapter!!.notifyItemChanged(showPosition)
                        }
                    }
                }

                //Score Evaluation
                val bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.VALUE, "scoring"
                )
                FirebaseAnalytics.getInstance(mActivity)
                    .logEvent("scoring", bundle)
            }
        }

        // Marks the row as failed with recordFs -1 and clears the evaluating and recording state
        // so the row stops showing progress.
        override fun onError(speechError: SpeechError?) {
            showMessage("录制异常")
            if (mAdapter != null) {
                val item = mAdapter!!.getItem(showPosition)
                if (item != null) {
                    item.isShowAudioProcess = true
                    item.updateVolume = false
                    item.playAnim = false
                    item.updateProcess = false
                    item.recordFs = -1f
                    item.isPlay = false
                    item.isEvaluating = false
                    if (mAdapter != null) {
                        mAdapter!!.isRecording = false
                    }
                    if (mAdapter != null) {
                        mAdapter!!.notifyItemChanged(showPosition)
                    }
                }
            }
        }

        override fun onEvent(
            eventType: Int,
            i: Int,
            i1: Int,
            bundle: Bundle?
        ) {
        }
    }
    /**
     * True while the last volume change went from a positive level to 0; onVolumeChanged uses it
     * to detect the silence that follows speech.
     */
    var changeToZero = false

    /**
     * -1 is below any real level, so the first callback always redraws.
     */
    var curVolume = -1

    var needShowVipDialog = true

    /**
     * Runs on the UI thread, so callers on other threads can use it. When playback starts, the
     * lesson is rewound to the selected sentence's start; in both cases progress resets to 0.
     */
    fun upDateAudioPlaying(isAudioPlaying: Boolean) {
        mActivity.runOnUiThread {
            if (mAdapter != null) {
                val item = mAdapter!!.getItem(showPosition)
                if (item != null) {
                    if (isAudioPlaying) {
                        seekTo(item.startTime.toLong())
                    }
                    item.playProcess = 0f
                    item.isPlay = isAudioPlaying
                    item.updateProcess = false
                    mAdapter!!.notifyItemChanged(showPosition)
                }
            }
        }
    }

    private fun setOnAudioCpAdapterListener() {
        mAdapter!!.setOnAudioCpAdapterListener(object : AudioCpAdapter.AudioCpAdapterListener {
            // Refused until audio is ready. Lesson playback is paused first by clearing the flag
            // and sending the play intent.
            override fun onClickRecord(world: String, title2: String) {
                if (!mActivity.isInitAudioPlay) {
                    showMessage("正在缓存请稍后")
                    return
                }
                if (mActivity.isAudioPlaying) {
                    mActivity.isAudioPlaying = false
                    processPlay()
                }
                // Removes every character the class excludes, keeping letters and the listed
                // punctuation and whitespace, then trims, so only plain text reaches
                // startEvaluating.
                val pattern = Pattern.compile("[^a-zA-Z?!.,\\s;:/'‘ -\"\\[\\]]")
                val matcher = pattern.matcher(world)
                val w = matcher.replaceAll("").trim()
                // The recording is saved to the selected sentence's path; results arrive on
                // listener.
                mActivity.mIse!!.setParameter("ise_audio_path", audioPath)
                mActivity.mIse!!.startEvaluating(w, null, listener)
            }

            // Acts only while the evaluator is running. The row shows evaluating until onResult or
            // onError clears it.
            override fun onClickRecordFnish(path: String) {
                if (mActivity.mIse!!.isEvaluating) {
                    mActivity.mIse!!.stopEvaluating()
                    if (mAdapter != null) {
                        val item = mAdapter!!.getItem(showPosition)
                        if (item != null) {
                            item.isEvaluating = true
                            if (mAdapter != null) {
                                mAdapter!!.notifyItemChanged(showPosition)
                            }
                        }
                    }
                }
            }

            // Pauses lesson audio before the user's recording is played back.
            override fun onPlayRecord() {
                if (mActivity.isAudioPlaying) {
                    mActivity.isAudioPlaying = false
                    processPlay()
                }
            }

            // Rewinds the lesson to the sentence start, resets its progress, then sends the play
            // intent so lesson audio resumes from that sentence.
            override fun onPlayRecordFinish(item: AudioEnglishChapterInfo) {
                seekTo(item.startTime.toLong())
                item.playProcess = 0f
                item.updateProcess = false
                mAdapter!!.notifyItemChanged(showPosition)
                processPlay()

            }

            override fun onFail(message: String) {
                showMessage(message)
            }

            // Uses the same readiness gate as processPlay: translation runs when audio is
            // initialised or AudioView.isAudio is false.
            override fun translate(world: String, curSelect: Double) {
                if (mActivity.isInitAudioPlay || !AudioView.isAudio) {
                    mActivity.getPresenter().translate(mActivity, world)
                } else {
                    AudioPlayUtil.showMessageWithCheckNet(mActivity, "正在缓冲请稍后")
                }
            }
        })
    }

    /**
     * Sets English sentence reading, 5000 ms silence limits before and after speech,
     * speech_timeout -1, complete result detail and raw encoding, with the save format taken from
     * MediaHelper. Since category is read_sentence, onResult's read_word branch runs only if a
     * result reports that category.
     */
    private fun setParams() {
        mActivity.mIse!!.setParameter("language", "en_us")
        mActivity.mIse!!.setParameter("category", "read_sentence")//评测的题型
        mActivity.mIse!!.setParameter("text_encoding", "utf-8")
        // 设置录音的静音超时时间
        mActivity.mIse!!.setParameter("vad_bos", "5000")
        // 设置录音的静音超时时间
        mActivity.mIse!!.setParameter("vad_eos", "5000")
        // 评测超时时间
        mActivity.mIse!!.setParameter("speech_timeout", "-1")
        // 设置结果支持的细分程度(可选)
        mActivity.mIse!!.setParameter(
            "result_level",
            "complete"
        )
        // 设置音频编码格式
        mActivity.mIse!!.setParameter("aue", "raw")

        // 设置音频保存格式
        mActivity.mIse!!.setParameter("audio_format", MediaHelper.AUDIO_FORMAT)
        mActivity.mIse!!.setParameter("net_check", "false")
    }

    /**
     * Marks audio as initialised even when the service is not bound, in which case no seek
     * happens.
     */
    fun seekTo(seekToPosition: Long) {
        mActivity.isInitAudioPlay = true
        if (mActivity.mBindService != null) {
            mActivity.mBindService!!.seekTo(seekToPosition)
        }
    }

    /**
     * Sends the play intent when audio is initialised or AudioView.isAudio is false; otherwise it
     * shows a buffering message through a network-checking helper.
     */
    fun processPlay() {
        if (mActivity.isInitAudioPlay || !AudioView.isAudio) {
            playAudio(true)
        } else {
            AudioPlayUtil.showMessageWithCheckNet(mActivity, "正在缓冲请稍后")
        }
    }

    /**
     * Does nothing when the argument is false or the activity is finishing. Otherwise it sends
     * AudioPlayService an intent with action audioChannelName and btnIndex 4098.
     */
    fun playAudio(audioIsPlaying: Boolean) {
        if (!mActivity.isFinishing && audioIsPlaying) {
            val audioPlayIntent = Intent(mActivity, AudioPlayService::class.java)
            audioPlayIntent.action = "audioChannelName"
            audioPlayIntent.putExtra(
                "btnIndex", 4098
            )
            MangoUtils.startService(mActivity, audioPlayIntent)
        }
    }

    /**
     * -1 means no pending start time. processChapter sets it when the service is not yet bound,
     * and onServiceConnected resets it.
     */
    var videoFirstStartTime: Long = -1

    /**
     * position must index listChapter. For a non-empty list, the service receives the playlist and
     * start time, every row's isPlay is cleared, and the list is added and scrolled to.
     * chapterStartTime is truncated, so 12345.9 becomes 12345. With an empty list only the
     * readiness flag and seek or pending time are set.
     */
    fun processChapter(
        listChapter: ArrayList<AudioEnglishChapterInfo>,
        position: Int,
        chapterStartTime: Double
    ) {
        if (listChapter.size > 0) {
            val curInfo = listChapter[position]
            initAudio(
                mActivity.contentAudio!!,
                mActivity.audioImgThum!!,
                mActivity.title_2!!,
                chapterStartTime.toLong(),
                listChapter
            )
            audioPath = curInfo.audioPlayPath
            showPosition = position
            for (info in listChapter) {
                info.isPlay = false
            }
            mAdapter!!.addItems(listChapter)
            setCenterPosition(position)
        }
        mActivity.isInitAudioPlay = true
        if (mActivity.mBindService != null) {
            mActivity.mBindService!!.seekTo(chapterStartTime.toLong())
        } else {
            videoFirstStartTime = chapterStartTime.toLong()
        }
    }

    /**
     * 初始化播放列表相关信息
     */
    fun initAudio(
        contentAudio: String?, coverPhoto: String?, title: String?, seekPosition: Long,
        listChapterInfo: ArrayList<AudioEnglishChapterInfo>
    ) {
        if (mActivity.isFinishing) {
            return
        }
        val audioPlayIntent = Intent(mActivity, AudioPlayService::class.java)
        val audioPlayInfo = AudioPlayInfo()
        audioPlayInfo.setPlayPath(contentAudio!!)
        audioPlayInfo.setTitle(title)
        audioPlayInfo.setImg(coverPhoto)
        audioPlayInfo.setListChapter(listChapterInfo)
        audioPlayInfo.setChapterText(mActivity.text)
        val audioPlayList: MutableList<AudioPlayInfo> = ArrayList()
        audioPlayList.add(audioPlayInfo)
        audioPlayIntent.putExtra(
            "audioPlayData",
            audioPlayList as Serializable?
        )
        //当前播放的音频文件
        audioPlayIntent.putExtra(
            "audioCurPath",
            contentAudio
        )
        //进度
        audioPlayIntent.putExtra(
            "seekPosition",
            seekPosition
        )
        //设置数据
        audioPlayIntent.action = "audioSetDataAction"
        MangoUtils.startService(mActivity, audioPlayIntent)
    }

    /**
     * Null or empty messages are dropped silently.
     */
    fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

    /**
     * 处理进度条播放进度
     * @param curPosition
     * @param durPosition
     */
    fun processAudioProcess(curPosition: Long, durPosition: Long) {
        mActivity.runOnUiThread {
            val items: List<AudioEnglishChapterInfo> = mAdapter!!.items
            if (curPosition < mActivity.stopTime) {
                val item: AudioEnglishChapterInfo = items[showPosition]
                //章节播放时间
                val tmpPlayProcess: Int =
                    ((curPosition - item.startTime) / (item.endTime - item.startTime).toFloat() * 100).toInt()
                if (tmpPlayProcess < 0 || tmpPlayProcess > 100) {
                    seekTo(item.startTime.toLong())
                }
                item.isPlay = true
                item.playProcess = tmpPlayProcess.toFloat()
                item.playAnim = false
                item.updateProcess = true

                mAdapter!!.notifyItemChanged(showPosition, false)
            }
        }
    }

    /**
     * The presenter checks the record permissions and loads data only when they are already
     * granted.
     */
    fun checkPermission() {
        //权限检测
        if (getPresenter().checkPermissions(
                mActivity,
                mActivity.permissionRecord,
                mActivity.REQUEST_CODE_RECORD
            )
        ) {
            getPresenter().getData(mActivity)
        }
    }

    /**
     * Shown only when PDialogManager allows a dialog, and any dialog already open is dismissed.
     * The left button dismisses and shows a toast; the right button only dismisses.
     */
    fun showPermission(needList: List<String>, requestCode: Int) {
        if (PDialogManager.getInstance().isCanShow()) {
            if (mActivity.dialog != null) {
                mActivity.dialog!!.dismiss()
            }
            mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(
                mActivity,
                "取消",
                "我知道了",
                "你的手机没有授权软件权限,App将无法录制音频!",
                "",
                R.color.color_dialog_btn,
                R.color.color_ffa300,
                object : AlertDialogUtils.DialogTwoListener {
                    override fun onClickLeft(dialog: Dialog?) {
                        dialog?.dismiss()
                        showMessage("无法获取存读取权限,App将无法录制音频")
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
        }
    }

    /**
     * Same dialog, but the right button opens the permission settings screen with requestCode.
     */
    fun showPermissionPerpetual(requestCode: Int) {
        if (PDialogManager.getInstance().isCanShow()) {
            if (mActivity.dialog != null) {
                mActivity.dialog!!.dismiss()
            }
            mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(
                mActivity,
                "取消",
                "去设置",
                "你的手机没有授权软件权限,App将无法录制音频!",
                "",
                R.color.color_dialog_btn,
                R.color.color_ffa300,
                object : AlertDialogUtils.DialogTwoListener {
                    override fun onClickLeft(dialog: Dialog?) {
                        dialog?.dismiss()
                        showMessage("无法获取存读取权限,App将无法录制音频")
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        dialog?.dismiss()
                        PermissionChecker.settingPermissionActivity(mActivity, requestCode)
                    }
                })
        }
    }

    /**
     * When screenHeight is 0 or less, this call only re-reads it and does not scroll; the next
     * call will.
     */
    fun setCenterPosition(position: Int) {
        if (screenHeight > 0) {
            mActivity.binding.rvCpContent.smoothScrollToPosition(position)
        } else {
            screenHeight = ScreenUtils.getScreenHeight(mActivity)
        }
    }

    /**
     * Parses the JSON in data into NetVoaUserInfo and stores its VIP fields. Nothing is written
     * when the parsed object or its data is null; a null argument throws.
     */
    fun setUserData(it: BaseInfo<String>?) {
        val gson = Gson()
        val userInfo = gson.fromJson(it!!.data, NetVoaUserInfo::class.java)
        if (userInfo != null && userInfo.data != null) {
            DbUtil.updateVipInfo(
                mActivity,
                userInfo.data.userId, userInfo.data.isIsFirstTime,
                userInfo.data.isYearVip, userInfo.data.serverTime, userInfo.data.vipEndDate
            )
        }
    }

    fun processAdapterInit(initAudioPlay: Boolean) {
        if (mAdapter != null) mAdapter!!.setAudioInit(initAudioPlay)
    }

    /**
     * Nullable but set in initView, and the !! uses throughout depend on that.
     */
    var mAdapter: AudioCpAdapter? = null
    var linearLayoutManager: CenterLayoutManager? = null
    /**
     * Casts the activity's presenter; any other presenter type throws ClassCastException.
     */
    override fun getPresenter(): AudioCpPresenter {
        return mActivity.presenter as AudioCpPresenter
    }

    /**
     * Only data starting with "{" is parsed. A translation needs a word_name and at least one
     * symbol. On success it opens TranslateActivity and pauses lesson audio if it is playing. Any
     * other case shows a not-found toast.
     */
    fun processTranslate(it: BaseInfo<String>?) {
        if (!TextUtils.isEmpty(it!!.data) && it.data.startsWith("{")) {
            val bean = Gson().fromJson(it.data, TranslateInfo::class.java)
            if (bean != null && bean.word_name != null && bean.symbols != null && bean.symbols.size > 0) {
                TranslateActivity.newInstance(mActivity, bean)
                if (mActivity.isAudioPlaying) {
                    mActivity.isAudioPlaying = false
                    playAudio(true)
                }
            } else {
                AlertUtil.showFailedToast(mActivity, "未查到单词~")
            }
        } else {
            AlertUtil.showFailedToast(mActivity, "未查到单词~")
        }
    }

    companion object {
        /**
         * From Android Q onwards this is the app-specific external files directory, otherwise the
         * shared external storage root. Either way the path ends with recorder and a trailing
         * separator.
         */
        fun getPath(mActivity: Activity): String {
            return if (AndroidQUtil.isAndroidQ()) {
                mActivity.getExternalFilesDir("")!!
                    .getPath() + File.separator + "recorder" + File.separator //视频和音频文件路径
            } else {
                Environment.getExternalStorageDirectory().getPath() + File.separator + "recorder" + File.separator //视频和音频文件路径
            }
        }
    }
}
