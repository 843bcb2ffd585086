package com.pelmebex.common.utils

import android.os.Handler
import android.os.Looper

/**
 * Countdown on the main thread: from totalTime ms it reports the time left every intervalTime ms,
 * then finishes. It can be paused, resumed and cancelled.
 */
class TimerWaitUtil {

    var totalTime: Long = 0
    var timerLiener: TimeListener? = null

    private var intervalTime: Long = 1000
    private var remainingTime: Long = 0
    private var running = false
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            // With totalTime 3000 and interval 1000, the calls are onInterval(2000), then
            // onInterval(1000), then onFinish at 3 s. 0 is never passed to onInterval.
            remainingTime -= intervalTime
            if (remainingTime <= 0) {
                running = false
                timerLiener?.onFinish()
            } else {
                timerLiener?.onInterval(remainingTime)
                handler.postDelayed(this, intervalTime)
            }
        }
    }

    fun setIntervalTime(intervalTime: Long) {
        this.intervalTime = intervalTime
    }

    /**
     * Starts counting down from totalTime.
     */
    fun start() {
        // Drops any pending tick, so a restart never runs two chains.
        handler.removeCallbacks(tick)
        remainingTime = totalTime
        running = true
        handler.postDelayed(tick, intervalTime)
    }

    fun pause() {
        // running stays true, so resume can go on. Resume waits a full interval again, however
        // much of the paused one had passed.
        handler.removeCallbacks(tick)
    }

    /**
     * Goes on from where pause stopped; nothing happens once finished or cancelled.
     */
    fun resume() {
        if (running) {
            handler.removeCallbacks(tick)
            handler.postDelayed(tick, intervalTime)
        }
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        running = false
    }

    fun release() {
        cancel()
        timerLiener = null
    }

    interface TimeListener {
        /**
         * time: ms left.
         */
        fun onInterval(time: Long)
        fun onFinish()
    }
}
