package com.valtalia.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Lets the content draw under a transparent status bar, optionally dimmed by a black strip.
 */
object StatusBarUtil2 {

    private const val TRANSLUCENT_VIEW_TAG = "StatusBarUtil2.translucentView"

    /**
     * Transparent status bar; the content starts at the top of the screen, under the bar.
     */
    @JvmStatic
    fun setTransparentForWindow(activity: Activity) {
        val window = activity.window
        // While the translucent flag is set, the system draws its own tint and statusBarColor is
        // ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor takes effect only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Existing visibility flags are kept. LAYOUT_STABLE keeps the content insets steady when
        // system bars show or hide.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Lays a black strip of the status bar's height over the top of the window, with the given
     * alpha (0 clear, 255 opaque). Calling it again only changes the alpha.
     */
    @JvmStatic
    fun addTranslucentView(activity: Activity, statusBarAlpha: Int) {
        val decorView = activity.window.decorView as ViewGroup
        // The tag finds a strip from an earlier call, so repeated calls never stack views.
        var translucentView = decorView.findViewWithTag<View>(TRANSLUCENT_VIEW_TAG)
        if (translucentView == null) {
            translucentView = View(activity)
            translucentView.tag = TRANSLUCENT_VIEW_TAG
            decorView.addView(
                translucentView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
            )
        }
        translucentView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0))
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // When the platform has no such dimension, the strip is 0px high and shows nothing.
        return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }
}
