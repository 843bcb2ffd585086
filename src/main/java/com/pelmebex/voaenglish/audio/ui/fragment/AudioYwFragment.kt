/*
 * Shows one audio item with its text and controls its playback through a bound AudioPlayService.
 * onViewCreated reads the arguments set by newInstance, passes them to the MVP view for display
 * and to the presenter for the text, then binds the service. Service callbacks for play state and
 * progress only update the view when they concern this item's own audio path. Seek-bar releases
 * and AudioProcessObservable events become view calls or a speed change on the service. onDestroy
 * removes the observer, unbinds the service and cancels the presenter.
 */
package com.pelmebex.voaenglish.audio.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar

import com.pelmebex.common.ui.fragment.MvpBaseFragment
import com.pelmebex.voaenglish.AudioInitUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.presenter.AudioYwPresenter
import com.pelmebex.voaenglish.audio.frame.view.AudioYwView
import com.pelmebex.voaenglish.audio.ui.activity.AudioProcessActivity
import com.pelmebex.voaenglish.databinding.FragmentAudioYwBinding
import com.pelmebex.voaenglish.main.observable.AudioProcessData
import com.pelmebex.voaenglish.main.observable.AudioProcessObservable
import com.pelmebex.voaenglish.service.AudioPlayService

import java.util.Observable
import java.util.Observer

class AudioYwFragment: MvpBaseFragment<AudioYwView, AudioYwPresenter, FragmentAudioYwBinding>(), View.OnClickListener, AudioPlayService.AudioCallBack, Observer, SeekBar.OnSeekBarChangeListener {
    var title: String? = null
    var coverPhoto: String? = null
    var contentAudio: String? = null
    var audioImgThum: String? = null
    var text: String? = null

    var mBindService: AudioPlayService? = null
    var mServiceConnection: ServiceConnection? = null
    var curPosition: Int = 1; // 最新播放句子位置
    var oldPosition: Int = 1; // 缓存播放句子位置
    var mHasBoundService: Boolean = false
    /**
     * Holds the last path reported through playPath.
     */
    var notificationPlayAudioPath: String? = ""
    /**
     * Follows the buffering threshold in bufferingUpdate.
     */
    var bufferEd: Boolean = false
    var isAudioPlaying=false// 标注播放状态
    var isInitAudioPlay=false// 是否初始化播放器

    companion object{
        /**
         * The keys must match those read in onViewCreated: audioImg is later read into coverPhoto
         * and audioPath into contentAudio.
         */
        fun newInstance(title: String, audioImg: String, audioImgThum: String, audioPath: String, text: String): AudioYwFragment {
            val audioYwFragment = AudioYwFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("audioImg", audioImg)
            bundle.putString("audioImgThum", audioImgThum)
            bundle.putString("audioPath", audioPath)
            bundle.putString("text", text)
            audioYwFragment.arguments = bundle
            return audioYwFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_audio_yw
    }
    override fun setCurChapter(pos: Int) {
    }

    override fun getCurChapter(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().setOnClick(this)
        // 阅读模式切换
        AudioProcessObservable.addObserver(this)
        // 重置获取播放开始时间和结束时间
        AudioInitUtil.singleSentenceEndTime = -1
        // Resets the shared sentence window and position in AudioInitUtil to -1, -1 and 0, so
        // values left by an earlier item don't carry into this one.
        AudioInitUtil.singleSentenceStartTime = -1
        AudioInitUtil.curPosition = 0
        title = requireArguments().getString("title")
        coverPhoto = requireArguments().getString("audioImg")
        contentAudio = requireArguments().getString("audioPath")
        audioImgThum = requireArguments().getString("audioImgThum")
        text = requireArguments().getString("text")

        getMvpView().initView(title, contentAudio)
        // title and coverPhoto are forced non-null here, so the arguments must contain both;
        // newInstance always puts non-null strings.
        getMvpView().initTitle(title!!, coverPhoto!!)

        presenter.getData(requireActivity(), text)
        bindService()
    }

    override fun onClick(v: View?) {
        // v is forced non-null; clicks on ids not listed here are ignored.
        when (v!!.id) {
            R.id.iv_down -> getMvpView().processDown()
            R.id.iv_up -> getMvpView().processUp()
            R.id.rl_play -> getMvpView().processPlay()
            R.id.rl_mode -> getMvpView().changeMode()
            R.id.iv_more -> AudioProcessActivity.newInstance(requireActivity(), "")
        }
    }

    override fun updateAudioPlayState(isPlay: Boolean, playPath: String?) {
        // The service reports on whatever path it plays, so events for other paths leave this
        // screen unchanged. isInitAudioPlay turns true the first time play is reported and is
        // never set back to false here.
        if (playPath == contentAudio) {
            // 可点击
            getMvpView().setSeekBarClickable(1)
            if (isPlay) {
                isInitAudioPlay=true
            }
            // processAudioStop relies on this flag.
            isAudioPlaying = isPlay

            getMvpView().showAudioPlayState(isAudioPlaying)
        }
    }

    override fun updatePlayPreviousOrNextState(canClickPrevious: Boolean, canClickNext: Boolean) {
    }

    override fun resetMediaTime(curPosition: Long, durPosition: Long) {
        // 只处理当前音频的进度

        if (!TextUtils.isEmpty(AudioInitUtil.curPlayPath) && !AudioInitUtil.curPlayPath!!.equals(
                contentAudio
            )
        ) {
            // When the shared current path is set and differs from contentAudio, the progress
            // belongs to another item and is dropped. A null or empty shared path lets the update
            // through.
            return
        }

        getMvpView().processAudioProcess(curPosition, durPosition);
    }

    /**
     * The bar can only be seeked from 30 percent upward: 29 disables it and 30 enables it.
     */
    override fun bufferingUpdate(persent: Int) {
        // 获得缓存百分比
        if (persent >= 30) {
            bufferEd = true
            // 可点击
            getMvpView().setSeekBarClickable(1)
        } else {
            bufferEd = false
            getMvpView().setSeekBarClickable(0)
        }
    }

    override fun onLoading(loading: Boolean) {
    }

    override fun onCompletion(mp: MediaPlayer) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * 通知播放
     */
    override fun changePlayItem(notifyData: AudioPlayInfo?) {

    }

    override fun changeJz(jZPosition: Int) {

    }

    /**
     * 播放路径
     */
    override fun playPath(playPath: String?) {
        notificationPlayAudioPath = playPath
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // progress is read as seconds and stored as milliseconds, so progress 75 gives 75000. The
        // seek is only sent on release in onStopTrackingTouch.
        seekToPosition = progress * 1000L
    }

    var seekToPosition: Long = 0

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        getMvpView().seekTo(seekToPosition)
    }

    override fun update(o: Observable?, arg: Any?) {

        if (o is AudioProcessObservable) {
            // arg is cast without a check, so every notification through AudioProcessObservable
            // must carry AudioProcessData. Types other than 1, 2 and 4 are ignored.
            val data = arg as AudioProcessData
            when (data.type) {
                1 -> // 章节和列表切换
                    getMvpView().processLanguage()
                2 // 切换阅读模式
                -> getMvpView().processMode()

                4 // 切换播放速度
                -> {
                    if (mBindService != null) {
                        // The value goes through toFloat, so "1.5" sets speed 1.5. The change is
                        // lost if no service is bound yet.
                        mBindService!!.setPlaySpeed(data.data.toFloat())
                    }
                }
            }
        }
    }

    /**
     * 关闭界面
     */
    fun finish() {

        if (mBindService != null) {
            // Stops playback through the service but keeps the binding, which is released in
            // onDestroy. The shared position goes back to 0 either way.
            mBindService!!.destoryPlay()
        }
        AudioInitUtil.curPosition=0
    }


    fun processAudioStop(){
       // Only acts while the last state reported for this item is playing, and it calls the same
       // view action as the play button.
       if (isAudioPlaying){
           getMvpView().processPlay()
       }
    }

    // =========================================================================
    /**
     * 开始音频播放绑定服务
     */
    fun bindService() {
        // BIND_AUTO_CREATE starts the service if it isn't running already.
        val intent = Intent(requireActivity(), AudioPlayService::class.java)
        requireActivity().bindService(
            intent, mServiceConnection!!, Context.BIND_AUTO_CREATE
        )
    }

    /**
     * 关闭播放解除绑定
     */
    protected fun unBindService() {
        // The flag guards against unbinding twice, since unbindService throws for a connection
        // that isn't bound. The references below are cleared in every case.
        if (mHasBoundService) {
            mHasBoundService = false
            if (mServiceConnection != null) {
                requireActivity().unbindService(mServiceConnection!!)
            }
        }
        mBindService = null
        mServiceConnection = null
    }

    // ==========================================================================

    override fun onDestroy() {
        super.onDestroy()
        // Registered in onViewCreated. Removing it here stops the shared observable from holding
        // on to a destroyed fragment.
        AudioProcessObservable.deleteObserver(this)
        unBindService()
        presenter.cancel()
    }

}
