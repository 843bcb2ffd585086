/*
 * Polls an ExoPlayer every 100 ms on the main thread and applies a rule chosen by the mode string
 * on each tick. Depending on the mode, it loops a sentence range, repeats it a counted number of
 * times, moves to the next item in AudioPlayService.voainfos, or rewinds to 0 at the end;
 * otherwise it reports progress to the AudioCallBack. startTimer stores the callback, service and
 * mode in fields the ticks read. It disposes any earlier timer, so only the latest subscription
 * runs. Seeks and item changes go through PlayerOperateListener, and the position is kept in
 * curPosition.
 */
package com.pelmebex.voaenglish.audio.ui.service

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer
import com.pelmebex.voaenglish.event.JingtingFinishEvent
import com.valtalia.base.utils.AlertUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class ProcessManager {
    /**
     * Held so a new startTimer call, or the end of a sequential item, can stop polling.
     */
    var timer: Disposable? = null
    var mAudioCallBack: AudioPlayService.AudioCallBack? = null
    var mService: AudioPlayService? = null
    var mMode: String? = null
    /**
     * The normal tick path: stores the position, reports position and duration to the callback,
     * and lets the service record listening time.
     */
    private fun normalResetMediaTime(mMediaPlayer: ExoPlayer) {
        curPosition = mMediaPlayer.currentPosition
        mAudioCallBack?.resetMediaTime(mMediaPlayer.currentPosition, mMediaPlayer.duration)

        mService?.recordUsedTimeData()
    }

    /**
     * Pauses before seeking so the next repeat starts from the sentence start; this path seeks
     * through the service rather than the listener.
     */
    private fun seekToSentenceStart(mService: AudioPlayService) {
        mService.mMediaPlayer?.pause()
        curPosition = mService.mMediaPlayer.currentPosition
        mService.seekTo(singleSentenceStartTime)
    }

    /**
     * An end time of zero or less means no sentence range. Otherwise the end counts as reached 150
     * ms early, so a 100 ms tick cannot miss it; with an end of 5000 this is true from 4850.
     */
    private fun isAtSentenceEnd(mMediaPlayer: ExoPlayer): Boolean {
        return singleSentenceEndTime > 0 && mMediaPlayer.currentPosition >= singleSentenceEndTime - 150
    }

    fun startTimer(context: Context, mMediaPlayer: ExoPlayer, service: AudioPlayService?, mode: String?, opl: PlayerOperateListener, audioCallBack: AudioPlayService.AudioCallBack?, mCurNotifyData: AudioPlayInfo?) {
        mAudioCallBack = audioCallBack
        mService = service
        mMode = mode

        // Without this, repeated calls would leave several intervals ticking at once.
        timer?.dispose()
        timer = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Fields are read on each tick, so the values from the latest startTimer apply.
            val mService = this@ProcessManager.mService
            val mAudioCallBack = this@ProcessManager.mAudioCallBack
            // Ticks do nothing while paused or when the position equals the duration.
            if (mMediaPlayer.isPlaying && mMediaPlayer.currentPosition != mMediaPlayer.duration) {
                when (mMode) {
                    "单句", "无限循环" -> if (mMediaPlayer.currentPosition >= singleSentenceEndTime - 50 && singleSentenceEndTime > 0) {
                        mMediaPlayer.pause()
                        curPosition = mMediaPlayer.currentPosition
                        opl.seekTo(singleSentenceStartTime)
                    } else if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 50) {
                        mMediaPlayer.pause()
                        curPosition = mMediaPlayer.currentPosition
                        opl.seekTo(singleSentenceStartTime)
                    } else {
                        normalResetMediaTime(mMediaPlayer)
                    }

                    "1次", "2次", "3次", "4次", "5次" -> if (mService != null) {
                        // Also treats the range as ended within 150 ms of the service's
                        // durProgress.
                        if (isAtSentenceEnd(mMediaPlayer) || mService.durProgress - mMediaPlayer.currentPosition <= 150) {
                            when {
                                // playCounts holds the plays left. Starting from 3, the first two
                                // ends seek back and drop it to 2 and then 1; the third end
                                // pauses, calls jingtingFinish and posts JingtingFinishEvent.
                                mService.playCounts - 1 == 0 -> {
                                    //播放结束
                                    mMediaPlayer.pause()
                                    mAudioCallBack?.jingtingFinish()
                                    EventBus.getDefault().post(JingtingFinishEvent())
                                }
                                else -> {
                                    seekToSentenceStart(mService)
                                    mService.playCounts = (mService.playCounts - 1)
                                }
                            }
                        } else {
                            //记录当前播放的进度
                            normalResetMediaTime(mMediaPlayer)
                        }
                    }
                    "顺序" -> if (mAudioCallBack != null) {
                        if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                            //一篇播放完自动播放下一篇
                            timer?.dispose()
                            opl.stopPlay()
                            var play = false
                            // Finds mCurNotifyData with AudioPlayInfo.equals and plays the entry
                            // after it. return@doOnNext ends the tick, so the toast and reset
                            // below run only when no next entry exists.
                            AudioPlayService.voainfos?.forEach {
                                if (play) {
                                    opl.playNewInfo(mAudioCallBack, it)
                                    return@doOnNext
                                }
                                if (AudioPlayInfo.equals(it, mCurNotifyData)) {//为当前播放的数据
                                    play = true
                                }
                            }
                            //列表播放，当前是最后一条
                            AndroidSchedulers.mainThread().createWorker().schedule {
                                AlertUtil.showDeftToast(context, "已是当前频道最后一篇文章")
                            }
                            //当前情况下，音频不会播放，因此直接还原进度
                            curPosition = 0
                            mAudioCallBack.resetMediaTime(0, 0)
                        } else {
                            //一篇未播完，开始记录进度
                            normalResetMediaTime(mMediaPlayer)
                        }

                    }
                    "评测" -> if (mAudioCallBack != null) {
                        // At the end of the audio, rewinds to 0 and reports the full duration.
                        if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {//音频已播放完
                            //seek to start
                            curPosition = 0
                            opl.seekTo(0)
                            mAudioCallBack.resetMediaTime(0, mMediaPlayer.duration)
                        } else {
                            curPosition = mMediaPlayer.currentPosition
                            //当前位置 刷新当前应该显示的章节内容-回调页面刷新
                            mCurNotifyData?.let {
                                // Reports the current chapter's endTime in place of the duration.
                                // Nothing is reported when there are no chapters or curChapter is
                                // out of range, for example curChapter 2 with 2 chapters.
                                val mp3ChapterInfos = it.listChapter

                                if (mp3ChapterInfos != null && mAudioCallBack.curChapter < mp3ChapterInfos.size) {
                                    mAudioCallBack.resetMediaTime(mMediaPlayer.currentPosition,
                                            mp3ChapterInfos[mAudioCallBack.curChapter].endTime.toLong())
                                }
                            }
                        }
                    }
                    else -> if (mAudioCallBack != null) {
                        // Any other mode, including null, rewinds to 0 at the end of the track and
                        // reports normal progress before that.
                        if (mMediaPlayer.duration - mMediaPlayer.currentPosition <= 150) {
                            //seek to start
                            curPosition = 0
                            opl.seekTo(0)
                            mAudioCallBack.resetMediaTime(0, mMediaPlayer.duration)
                        } else {
                            normalResetMediaTime(mMediaPlayer)
                        }
                    }
                }
            }
        }.subscribe()
    }
}
