package com.pelmebex.common.utils.widget

import android.view.View

object ClickUtils {

    private var lastClickTime = 0L
    private var lastClickViewId = View.NO_ID

    /**
     * True when a view with the same id was last clicked less than interval ms ago, so this click
     * should be dropped.
     */
    @JvmStatic
    fun isFastDoubleClick(interval: Int, view: View): Boolean {
        val now = System.currentTimeMillis()
        // Only same-id repeats are dropped, and a click on another view resets the clock. Views
        // without an id all share NO_ID.
        if (view.id == lastClickViewId && now - lastClickTime < interval) {
            return true
        }
        lastClickTime = now
        lastClickViewId = view.id
        return false
    }
}
