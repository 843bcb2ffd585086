/*
 * Polls an ExoPlayer every 100 ms on the main thread while it plays. Depending on the mode string,
 * it either reports progress to a callback or acts near the end of a sentence or track: it loops a
 * sentence, counts down repeats, rewinds, or moves to the next item in the service's list.
 * startTimer stores the callback, service and mode in fields that the private helpers read on each
 * tick. Sentence bounds and the last recorded position are shared through AudioInitUtil's fields.
 * Only one polling subscription is kept, because each start disposes the previous one.
 */
package com.pelmebex.voaenglish

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.pelmebex.voaenglish.service.AudioPlayService
import com.pelmebex.voaenglish.service.PlayerOperateListener
import com.valtalia.base.utils.AlertUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class ProcessManager{

    /**
     * Current polling subscription. It is replaced on each startTimer and disposed in "顺序" mode
     * when the track ends.
     */
    var timer: Disposable? = null
    var mAudioCallBack: AudioPlayService.AudioCallBack? = null
    var mService: AudioPlayService? = null
    /**
     * The tick reads this field rather than the captured parameter, so assigning a new mode
     * switches the branch on the next tick without restarting the timer.
     */
    var mMode: String? = null

    // 普通模式下的时间更新
    private fun normalResetMediaTime(mMediaPlayer: ExoPlayer) {
        AudioInitUtil.curPosition = mMediaPlayer.currentPosition
        mAudioCallBack?.resetMediaTime(mMediaPlayer.currentPosition, mMediaPlayer.duration)
        // 记录使用时长
        mService?.recordUsedTimeData()
    }

    // 跳转到当前句子开始位置
    private fun seekToSentenceStart(mService: AudioPlayService) {
        val mMediaPlayer = mService.mMediaPlayer
        mMediaPlayer?.pause()
        AudioInitUtil.curPosition = mService.mMediaPlayer?.currentPosition?:0
        mService.seekTo(AudioInitUtil.singleSentenceStartTime)
    }

    // 判断是否接近句子结束位置
    private fun isAtSentenceEnd(mMediaPlayer: ExoPlayer): Boolean {
        return AudioInitUtil.singleSentenceEndTime > 0 && 
               mMediaPlayer.currentPosition >= AudioInitUtil.singleSentenceEndTime - 150
    }
    

    /**
     * Ticks do nothing while the player is paused or when its position equals its duration.
     */
    @SuppressLint("CheckResult")
    fun startTimer(
        context: Context,
        mMediaPlayer: ExoPlayer,
        service: AudioPlayService?,
        mode: String?,
        opl: PlayerOperateListener,
        audioCallBack: AudioPlayService.AudioCallBack?,
        mCurNotifyData: AudioPlayInfo?,
    ) {
        mAudioCallBack = audioCallBack
        mService = service
        mMode = mode
        // Disposing the earlier subscription first keeps two intervals from driving the same
        // player.
        timer?.dispose()
        // The interval emits off the main thread; observeOn moves each tick onto it, so player,
        // callback and seek calls all run there.
        timer = Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            if (mMediaPlayer.isPlaying && mMediaPlayer.currentPosition != mMediaPlayer.duration) {
                when (mMode) {
                    "单句", "无限循环" -> {
                        // With a sentence end of 8000, this triggers from 7950: it pauses, stores
                        // the position and seeks back to the sentence start through opl.
                        if (mMediaPlayer.currentPosition >= AudioInitUtil.singleSentenceEndTime - 50 && AudioInitUtil.singleSentenceEndTime > 0) {
                            mMediaPlayer.pause()
                            AudioInitUtil.curPosition = mMediaPlayer.currentPosition
                            opl.seekTo(AudioInitUtil.singleSentenceStartTime)
                        } else if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 50) {
                            mMediaPlayer.pause()
                            AudioInitUtil.curPosition = mMediaPlayer.currentPosition
                            opl.seekTo(AudioInitUtil.singleSentenceStartTime)
                        } else {
                            normalResetMediaTime(mMediaPlayer)
                        }
                    }
                    "1次", "2次", "3次", "4次", "5次" -> {
                        // When mService is null, these modes do nothing, not even a progress
                        // update.
                        mService?.let { service ->
                            // 当未接近句子结束时，不要立即跳转
                            // 避免在句子播放到一半时执行跳转逻辑
                            if (isAtSentenceEnd(mMediaPlayer) || 
                                service.durProgress - mMediaPlayer.currentPosition <= 150) {
                                // With playCounts 3, the first two sentence ends rewind and drop
                                // the count to 2 and then 1; the third end, at count 1, pauses and
                                // reports completion, giving three plays in all.
                                val lastRepeat = service.playCounts - 1
                                
                                if (lastRepeat == 0) {
                                    // 最后一次播放，暂停播放并通知完成
                                    mMediaPlayer.pause()
                                    mAudioCallBack?.jingtingFinish()
                                    // Completion goes both to the callback, if one is set, and to
                                    // EventBus subscribers.
                                    EventBus.getDefault().post(JingtingFinishEvent())
                                } else {
                                    // 跳转到当前句子开始位置
                                    seekToSentenceStart(service)
                                    // The count drops only after the seek, so the last-play test
                                    // on the next end sees the reduced value.
                                    service.playCounts = service.playCounts - 1
                                }
                            } else {
                                // 正常播放进度更新
                                normalResetMediaTime(mMediaPlayer)
                            }
                        }
                    }

                    "评测" -> {
                        // Progress is measured against the current chapter's endTime, not the
                        // track duration; an out-of-range chapter index skips the report.
                        // normalResetMediaTime is not used here, so no usage time is recorded in
                        // this mode.
                        mAudioCallBack?.apply {
                            if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                                AudioInitUtil.curPosition = 0
                                opl.seekTo(0)
                                resetMediaTime(0, mMediaPlayer.duration)
                            } else {
                                AudioInitUtil.curPosition = mMediaPlayer.currentPosition
                                mCurNotifyData?.let {
                                    val list = it.listChapter
                                    list?.let {
                                        if (getCurChapter() < it.size) {
                                            val dur = it[getCurChapter()]
                                            val max = dur.endTime.toLong()
                                            resetMediaTime(mMediaPlayer.currentPosition, max)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "顺序" -> {
                        mAudioCallBack?.apply {
                            if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                                // Disposes the timer so no later tick repeats this end handling
                                // for the same track.
                                timer?.dispose()
                                opl.stopPlay()
                                var flag = false
                                // The loop plays the item after the one equal to mCurNotifyData.
                                // With [A,B,C] and current B it plays C and leaves the tick. With
                                // current C, no match, or a null list, it falls through to the
                                // toast.
                                AudioPlayService.voainfos?.let {
                                    for (info in it) {
                                        if (flag) {
                                            opl.playNewInfo(this, info)
                                            return@doOnNext
                                        }
                                        if (AudioPlayInfo.equals(info, mCurNotifyData)) {
                                            // 当前text所对应的音频
                                            flag = true
                                        }
                                    }
                                }
                                // 前面过程走不到说明是最后一曲
                                AndroidSchedulers.mainThread().createWorker().schedule {
                                    AlertUtil.showDeftToast(
                                        context, "已是当前频道最后一篇文章"
                                    )
                                }
                                // Reports position 0 with duration 0 once the list is exhausted.
                                AudioInitUtil.curPosition = 0
                                resetMediaTime(0, 0)
                            } else {
                                normalResetMediaTime(mMediaPlayer)
                            }
                        }
                    }

                    else -> {
                        // 其他模式：播放结束时回到开头
                        mAudioCallBack?.apply {
                            // Near the track's end, the position is rewound to 0 and reported
                            // against the full duration.
                            if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                                AudioInitUtil.curPosition = 0
                                opl.seekTo(0)
                                resetMediaTime(0, mMediaPlayer.duration)
                            } else {
                                normalResetMediaTime(mMediaPlayer)
                            }
                        }
                    }
                }

            }


        }.subscribe()
    }
}
