/*
 * Binds a list of sentence items (Chinese and English text, a score, playback and recording
 * progress) into RecyclerView rows, and wires each row's buttons to recording, replaying the
 * user's own clip, and word lookup. Row taps go to the base adapter's viewClickListener, while
 * recording, playback and translation go through AudioCpAdapterListener. The host changes what a
 * row shows by editing item fields such as isShowAudioProcess, updateProcess, updateVolume,
 * isEvaluating and isPlay, then rebinding. The flags audioIsInit, isRecording and audioIsFinish
 * belong to the adapter, not to a row, so every row reads the same values. setAudioInit(true) must
 * be called before the record button will start anything.
 */
package com.pelmebex.voaenglish.audio.ui.adapter

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.base.adapter.DataBindingViewHolder
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.VoaVipDialog
import com.pelmebex.voaenglish.databinding.ItemVoaCpBinding
import com.valtalia.base.utils.AlertUtil
import com.valtalia.base.utils.FileUtils
import com.valtalia.net.model.StopPlayEvent
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.util.NetworkUtil
import com.yhd.mediaplayer.MediaPlayerHelper
import org.greenrobot.eventbus.EventBus

class AudioCpAdapter(mContext: Context, val title: String?) : KtAdapter<AudioEnglishChapterInfo>(mContext) {
    /**
     * Gate for the record button: while false, a record tap ends in onFail and no recording
     * starts.
     */
    var audioIsInit: Boolean = false
    /**
     * Adapter-wide, not per item. It is set to true when recording starts and by setProcess while
     * an item reports volume updates. Nothing in this class sets it back to false, so clearing it
     * is left to code holding the adapter.
     */
    var isRecording: Boolean = false
    /**
     * When true, binding an expanded row auto-plays its recorded clip. It is cleared by row taps,
     * by starting a recording and by playback completion, and it is only set from outside this
     * class.
     */
    var audioIsFinish = false

    var listener: AudioCpAdapterListener? = null

    interface AudioCpAdapterListener {
        /**
         * Receives the tapped word and the lastSelectEndPresent value passed on unchanged from the
         * text view's word listener.
         */
        fun translate(world: String, lastSelectEndPresent: Double)
        /**
         * Gets originalEnglish when it is non-null, otherwise english, plus the item's start
         * value.
         */
        fun onClickRecord(english: String, start: String)
        /**
         * Called with an empty path when the record button is tapped during a recording.
         */
        fun onClickRecordFnish(audioPath: String)
        fun onPlayRecord()
        fun onPlayRecordFinish(item: AudioEnglishChapterInfo)
        fun onFail(message: String)
    }

    fun setOnAudioCpAdapterListener(listener: AudioCpAdapterListener) {
        this.listener = listener
    }

    fun setAudioInit(isInit: Boolean) {
        audioIsInit = isInit
    }


    /**
     * Click listeners are attached once per holder. They read the current item from rlRoot.tag,
     * which onBindViewHolder refreshes, so they follow rebinding to another position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), R.layout.item_voa_cp, parent, false) as ItemVoaCpBinding
        val holder = DataBindingViewHolder<ViewDataBinding>(binding.root)
        holder.setBinding(binding)
        binding.cRecordProgressBar.setStrokeWidth(PixelsUtil.dp2px(4f))
        setClicks(binding)
        return holder
    }

    private fun setClicks(viewDataBinding: ItemVoaCpBinding) {
        // Ignored while the item is evaluating or already expanded. It clears audioIsFinish so the
        // next bind does not auto-play.
        viewDataBinding.rlRoot.setOnClickListener {
            val info = viewDataBinding.rlRoot.tag as AudioEnglishChapterInfo
            if (!info.isEvaluating) {
                if (viewClickListener != null && !info.isShowAudioProcess) {
                    audioIsFinish = false
                    viewClickListener!!.onViewClick(viewDataBinding.rlRoot, info)
                }
            }
        }
        viewDataBinding.rlVideoPlay.setOnClickListener {
            val info = viewDataBinding.rlRoot.tag as AudioEnglishChapterInfo
            if (!info.isEvaluating) {
                if (viewClickListener != null) {
                    viewClickListener!!.onViewClick(viewDataBinding.rlVideoPlay, info)
                }
            }
        }

        //开始跟读
        viewDataBinding.rlRecord.setOnClickListener {
            //判断是否vip,第一次免费
            if (!UserManger.isVip(mContext) && VipActivity.firstTimeFree != true) {
                // Non-VIP users get the VIP dialog unless VipActivity.firstTimeFree is true.
                // mContext must be an Activity for this cast to succeed.
                VoaVipDialog(mContext as Activity, false, "跟读打分VIP专属").show()
                return@setOnClickListener
            }

            // Checks run in order: VIP, network, listener and audio init, then evaluating state.
            if (!NetworkUtil.isConnected(mContext)) {
                AlertUtil.showFailedToast(mContext, "请连接更好的网络进行口语评测")
                return@setOnClickListener
            }
            if (listener == null || !audioIsInit) {
                listener!!.onFail("正在缓存请稍后")
                return@setOnClickListener
            } else {
                val info = viewDataBinding.rlRoot.tag as AudioEnglishChapterInfo
                if (info.isEvaluating) {
                    listener!!.onFail("正在联网测评...")
                    return@setOnClickListener
                }
                // The button toggles: when not recording it starts a recording, otherwise it asks
                // the listener to finish.
                if (!isRecording) {
                    //开始录制
                    stopPlayer()
                    // Any playback was just stopped, so the own-clip progress and icon are reset
                    // to match.
                    viewDataBinding.cMyselfProgressBar.setPercentage(0f)
                    viewDataBinding.ivHistoryPalyState.setBackgroundResource(R.mipmap.iv_cp_stop)

                    // The flags are set before the listener call, so a rebind triggered inside
                    // onClickRecord already sees a recording and no auto-play.
                    isRecording = true
                    audioIsFinish = false
                    listener!!.onClickRecord(info.originalEnglish ?: info.english, info.start)
                    // Marking the item unplayed disables word translation until its playback
                    // completes again.
                    info.isPlay = false
                    showPlayState(info.isPlay, viewDataBinding)

                } else {
                    //停止录制
                    listener!!.onClickRecordFnish("")
                }
            }
            // Repaints the record background from isRecording. After the finish branch,
            // isRecording is still true here.
            showRecord(isRecording, viewDataBinding)
        }

        //跟读播放
        viewDataBinding.rlMyselfPlay.setOnClickListener {
            val info = viewDataBinding.rlRoot.tag as AudioEnglishChapterInfo
            if (info.isEvaluating) {
                return@setOnClickListener
            }
            // Runs whether or not a clip exists: it notifies onPlayRecord and drops the played
            // state if it was set.
            listener?.let {
                listener!!.onPlayRecord()
                if (info.isPlay) {
                    info.isPlay = false
                    showPlayState(info.isPlay, viewDataBinding)
                }
            }
            if (FileUtils.isFileExists(info.audioPlayPath)) {
                // Pause and play act on the shared player, so a tap pauses whatever it is
                // currently playing, not only this row's clip.
                if (MediaPlayerHelper.getInstance().getMediaPlayer().isPlaying()) {
                    MediaPlayerHelper.getInstance().getMediaPlayer().pause()
                    viewDataBinding.ivHistoryPalyState.setBackgroundResource(R.mipmap.iv_cp_stop)
                } else {
                    playAudio(viewDataBinding, info)
                }
            } else {
                // No recorded file at audioPlayPath yet, so the failure is reported instead of
                // playing.
                listener!!.onFail("请先录制音频")
            }
        }

        //查单词
        viewDataBinding.tvEnglish.setOnClickWordListener { world, lastSelectEndPresent ->
            val info = viewDataBinding.rlRoot.tag as AudioEnglishChapterInfo
            // Words translate only after the item's clip has finished playing once (isPlay).
            // Otherwise a tap on the text acts like a row tap.
            if (!TextUtils.isEmpty(world) && info.isPlay) {
                listener?.let {
                    listener!!.translate(world!!, lastSelectEndPresent)
                }
            } else if (viewClickListener != null && !info.isShowAudioProcess) {
                audioIsFinish = false
                viewClickListener!!.onViewClick(viewDataBinding.rlRoot, info)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewDataBinding = (holder as DataBindingViewHolder<*>).getBinding() as ItemVoaCpBinding
        // A null item leaves the row showing whatever it was bound to before.
        getItem(position)?.let {
            // The tag is set first because every click listener casts it back to the current item.
            viewDataBinding.rlRoot.tag = it
            setText(it, viewDataBinding)
            setResult(it, viewDataBinding)
            setRecordLayout(it, viewDataBinding)
        }
    }

    /**
     * Precedence: playback progress wins over recording volume, and with neither active all three
     * progress bars go to zero.
     */
    private fun setProcess(item: AudioEnglishChapterInfo, viewDataBinding: ItemVoaCpBinding) {
        var showVideoPlayAndStart = true
        //正在播放
        if (item.updateProcess && item.playProcess >= 0f) {
            viewDataBinding.cPlayProgressBar.setPercentage(item.playProcess)
            showVideoPlayAndStart = false
        } else {
            //正在收音
            if (item.updateVolume) {
                isRecording = true
                // The volume is scaled so that 30 fills the ring: 15 gives 50 percent, and values
                // above 30 pass through above 100.
                viewDataBinding.cRecordProgressBar.setPercentage((item.recordVolume / 30f) * 100)
                viewDataBinding.cPlayProgressBar.setPercentage(0f)
                showVideoPlayAndStart = false

            } else {
                viewDataBinding.cMyselfProgressBar.setPercentage(0f)
                viewDataBinding.cRecordProgressBar.setPercentage(0f)
                viewDataBinding.cPlayProgressBar.setPercentage(0f)
            }
        }
        // The follow-read hint shows only when neither playback nor recording progress is active.
        // Otherwise the evaluating text may show.
        showTvRecord(showVideoPlayAndStart, item.isEvaluating, viewDataBinding)
        showPlayState(item.isPlay, viewDataBinding)
        //播放
        if (FileUtils.isFileExists(item.audioPlayPath) && audioIsFinish && !MediaPlayerHelper.getInstance().getMediaPlayer().isPlaying() && !isRecording && !item.updateProcess) {
            // Auto-play needs a recorded file, audioIsFinish set, the shared player idle, no
            // recording in progress and no playback-progress update.
            playAudio(viewDataBinding, item)
        }
    }

    private fun setRecordLayout(item: AudioEnglishChapterInfo, viewDataBinding: ItemVoaCpBinding) {
        // The record background is reset first so a recycled row never keeps another item's
        // recording colour.
        showRecord(false, viewDataBinding)
        if (item.isShowAudioProcess) {
            showRecord(isRecording, viewDataBinding)
            viewDataBinding.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white))
            if (item.playAnim) {
                initAnimal(viewDataBinding)
                // playAnim is one-shot: clearing it stops later rebinds from replaying the pop-in
                // animation.
                item.playAnim = false
            }
            if (viewDataBinding.llProcess.visibility == View.GONE) {
                viewDataBinding.llProcess.visibility = View.VISIBLE
            }
            setProcess(item, viewDataBinding)
        } else {
            showRecord(false, viewDataBinding)
            viewDataBinding.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.color_audio_cp_item_bg_select))
            // tvRecord is hidden together with the panel only when the panel was visible, that is,
            // when a row collapses.
            if (viewDataBinding.llProcess.visibility == View.VISIBLE) {
                viewDataBinding.llProcess.visibility = View.GONE
                viewDataBinding.tvRecord.visibility = View.GONE
            }
        }
    }

    private fun setText(item: AudioEnglishChapterInfo, viewDataBinding: ItemVoaCpBinding) {
        viewDataBinding.tvChina.setText(item.chinese)
        // english may hold HTML markup. Legacy mode is used from API 24 on, and trim drops
        // surrounding whitespace that the markup can add.
        viewDataBinding.tvEnglish.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(item.english, Html.FROM_HTML_MODE_LEGACY).trim() else Html.fromHtml(item.english).trim())
    }

    private fun setResult(item: AudioEnglishChapterInfo, viewDataBinding: ItemVoaCpBinding) {
        // The text is always set, but the bands decide visibility. 79.9 shows "79" on the normal
        // band. A score of -1 or lower hides the label entirely.
        viewDataBinding.tvFs.setText((item.recordFs.toInt().toString() + "分"))
        //设置背景色
        if (item.recordFs > -1.0f && item.recordFs < 60.0f) {
            viewDataBinding.tvFs.visibility = View.VISIBLE
            viewDataBinding.tvFs.setBackgroundResource(R.mipmap.bg_bad)
        } else if (item.recordFs >= 60.0f && item.recordFs < 80.0f) {
            viewDataBinding.tvFs.visibility = View.VISIBLE
            viewDataBinding.tvFs.setBackgroundResource(R.mipmap.bg_normal)
        } else if (item.recordFs >= 80) {
            viewDataBinding.tvFs.visibility = View.VISIBLE
            viewDataBinding.tvFs.setBackgroundResource(R.mipmap.bg_good)
        } else {
            viewDataBinding.tvFs.visibility = View.INVISIBLE
        }
    }

    /**
     * A StopPlayEvent with an empty VoaInfo is posted so other players stop before this local clip
     * starts. Progress then arrives every 50 ms.
     */
    private fun playAudio(viewDataBinding: ItemVoaCpBinding, item: AudioEnglishChapterInfo) {
        //停止之前的音乐播放
        EventBus.getDefault().post(StopPlayEvent(VoaInfo()))
        MediaPlayerHelper.getInstance().playLocal(item.audioPlayPath)
        MediaPlayerHelper.getInstance().setProgressInterval(50)
        // The callback captures this row's binding and item. If the holder is recycled during
        // playback, updates land on whatever item the row now shows.
        MediaPlayerHelper.getInstance().setMediaPlayerHelperCallBack { state, helper, objects ->
            //停止之前的音乐播放
            EventBus.getDefault().post(StopPlayEvent(VoaInfo()))
            when (state) {
                MediaPlayerHelper.CallBackState.PROGRESS -> {
                    // The first callback argument is used directly as a percentage.
                    viewDataBinding.cMyselfProgressBar.setPercentage((objects[0] as Int).toFloat())
                }

                MediaPlayerHelper.CallBackState.COMPLETE -> {
                    // On completion the clip counts as heard: auto-play is disarmed, the icons are
                    // reset, and isPlay enables word translation on this item.
                    audioIsFinish = false
                    viewDataBinding.ivHistoryPalyState.setBackgroundResource(R.mipmap.iv_cp_stop)
                    listener?.onPlayRecordFinish(item)
                    viewDataBinding.ivAudioState.setBackgroundResource(R.mipmap.iv_cp_stop)
                    item.isPlay = true
                }

                MediaPlayerHelper.CallBackState.ERROR -> {
                    viewDataBinding.ivHistoryPalyState.setBackgroundResource(R.mipmap.iv_cp_stop)
                }

                MediaPlayerHelper.CallBackState.EXCEPTION -> {
                    viewDataBinding.ivHistoryPalyState.setBackgroundResource(R.mipmap.iv_cp_stop)
                }

                else -> {}
            }
        }
        // The play icon is set right after starting, so it shows even before the first callback
        // arrives.
        viewDataBinding.ivHistoryPalyState.setBackgroundResource(R.mipmap.iv_cp_play)
    }

    /**
     * Only the false branch hides tvRecord. Showing it is left to showTvRecord.
     */
    private fun showRecord(isShow: Boolean, viewDataBinding: ItemVoaCpBinding) {
        if (isShow) {
            viewDataBinding.bgCpRecord.setBackgroundResource(R.color.color_process)
        } else {
            viewDataBinding.tvRecord.visibility = View.INVISIBLE
            viewDataBinding.bgCpRecord.setBackgroundResource(R.color.color_audio_cp_play_bg)
        }
    }

    /**
     * Follow-read takes priority over the evaluating label, and with neither set the label is
     * hidden but keeps its space.
     */
    private fun showTvRecord(isShowFollowRead: Boolean, isShowEvaluating: Boolean, viewDataBinding: ItemVoaCpBinding) {
        if (isShowFollowRead) {
            viewDataBinding.tvRecord.visibility = View.VISIBLE
            viewDataBinding.tvRecord.setText("点击跟读")
            viewDataBinding.tvRecord.setTextColor(Color.GRAY)
            viewDataBinding.tvRecord.setBackgroundResource(R.color.transparent)
        } else if (isShowEvaluating) {
            viewDataBinding.tvRecord.visibility = View.VISIBLE
            viewDataBinding.tvRecord.setText("联网测评中")
            viewDataBinding.tvRecord.setTextColor(Color.WHITE)
            viewDataBinding.tvRecord.setBackgroundResource(R.drawable.shape_cp_record)
        } else {
            viewDataBinding.tvRecord.visibility = View.INVISIBLE

        }
    }

    /**
     * true means the item's clip has been heard: a default-coloured avatar, the play icon and a
     * visible playback ring.
     */
    fun showPlayState(isShow: Boolean, viewDataBinding: ItemVoaCpBinding) {
        if (isShow) {
            viewDataBinding.siMyselfImg.setBackgroundColor(mContext.getResources().getColor(R.color.color_record_default))
            viewDataBinding.ivAudioState.setBackgroundResource(R.mipmap.iv_cp_play)
            viewDataBinding.cPlayProgressBar.visibility = View.VISIBLE
            viewDataBinding.ivHistoryPalyState.setBackgroundResource(R.mipmap.iv_cp_stop)
        } else {
            viewDataBinding.siMyselfImg.setBackgroundColor(mContext.getResources().getColor(R.color.color_process_bg))
            viewDataBinding.ivAudioState.setBackgroundResource(R.mipmap.iv_cp_stop)
            viewDataBinding.cPlayProgressBar.visibility = View.INVISIBLE
        }
    }

    /**
     * The three buttons scale up from half to full size together, finishing at 500, 600 and 700 ms
     * for a staggered pop-in.
     */
    private fun initAnimal(viewDataBinding: ItemVoaCpBinding) {
        var mAnimator1 = ValueAnimator.ofFloat(0.5f, 1.0f)
        mAnimator1.duration = 500
        mAnimator1.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            viewDataBinding.rlVideoPlay.scaleX = animatedValue
            viewDataBinding.rlVideoPlay.scaleY = animatedValue
        }
        mAnimator1.start()
        //跟读按钮
        var mAnimator2 = ValueAnimator.ofFloat(0.5f, 1.0f)
        mAnimator2.duration = 600
        mAnimator2.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            viewDataBinding.rlRecord.scaleX = animatedValue
            viewDataBinding.rlRecord.scaleY = animatedValue
        }
        mAnimator2.start()

        //跟读播放
        var mAnimator3 = ValueAnimator.ofFloat(0.5f, 1.0f)
        mAnimator3.duration = 700
        mAnimator3.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            viewDataBinding.rlMyselfPlay.scaleX = animatedValue
            viewDataBinding.rlMyselfPlay.scaleY = animatedValue
        }
        mAnimator3.start()
    }

    fun stopPlayer() {
        // The shared player is stopped only when it is playing, so calling this while idle has no
        // effect.
        if (MediaPlayerHelper.getInstance().getMediaPlayer().isPlaying()) {
            MediaPlayerHelper.getInstance().getMediaPlayer().stop()
        }
    }

}
