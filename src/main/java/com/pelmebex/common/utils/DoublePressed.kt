package com.pelmebex.common.utils

object DoublePressed {

    /**
     * One clock for every caller, so a tap on one screen can make a tap on another count as a
     * repeat.
     */
    private var lastPressedTime = 0L

    /**
     * True when the last accepted tap (anywhere this is asked) was less than interval ms ago, i.e.
     * this tap repeats it and should be ignored; isToast then also tells the user so.
     */
    @JvmStatic
    fun onDoublePressed(isToast: Boolean, interval: Long): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastPressedTime < interval) {
            if (isToast) {
                AlertUtil.showDeftToast(AppUtil.appContext, "点击太快了")
            }
            return true
        }
        // Ignored taps leave the clock alone.
        lastPressedTime = now
        return false
    }
}
