package com.pelmebex.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.valtalia.base.utils.StatusBarUtil2

object StatusBarUtil {

    /**
     * Status bar colour in dark mode when the screen names none.
     */
    private const val NIGHT_COLOR = Color.BLACK

    /**
     * In light mode the bar takes colorRes, with dark icons on a light colour and light icons on
     * a dark one; in dark mode it is black with light icons.
     */
    @JvmStatic
    fun setStatus(isLight: Boolean, activity: Activity, @ColorRes colorRes: Int) {
        setStatus(isLight, activity, colorRes, 0)
    }

    /**
     * As setStatus(isLight, activity, colorRes), but dark mode uses nightColorRes.
     */
    @JvmStatic
    fun setStatus(isLight: Boolean, activity: Activity, @ColorRes colorRes: Int, @ColorRes nightColorRes: Int) {
        val color = when {
            isLight -> ContextCompat.getColor(activity, colorRes)
            // 0 is never a resource id, so it means no night colour was given.
            nightColorRes != 0 -> ContextCompat.getColor(activity, nightColorRes)
            else -> NIGHT_COLOR
        }
        setBarColor(activity.window, color)
        // Dark icons only in light mode on a colour with luminance over 0.5. For example, white
        // (1.0) gets dark icons and navy gets light ones.
        setIconsDark(activity, isLight && ColorUtils.calculateLuminance(color) > 0.5)
    }

    /**
     * White bar with dark icons, or in dark mode a black bar with light icons.
     */
    @JvmStatic
    fun setStatusBar(activity: Activity) {
        val isLight = MvpBaseActivity.isLight
        setBarColor(activity.window, if (isLight) Color.WHITE else NIGHT_COLOR)
        setIconsDark(activity, isLight)
    }

    @JvmStatic
    fun setBarColor(window: Window, color: Int) {
        // A translucent status bar draws over statusBarColor, and statusBarColor only takes effect
        // when the window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * Bar colour darkened by alpha (0 keeps color, 255 gives black).
     */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        // alpha / 255 is the blend fraction. For example, 128 moves the colour about half way to
        // black.
        setBarColor(activity.window, ColorUtils.blendARGB(color, Color.BLACK, alpha / 255f))
    }

    /**
     * Dark icons and text, for a white or light bar.
     */
    @JvmStatic
    fun setStatusBarWrite(activity: Activity) {
        setIconsDark(activity, true)
    }

    /**
     * Light icons and text, for a dark bar.
     */
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity) {
        setIconsDark(activity, false)
    }

    /**
     * Dark (black) icons and text.
     */
    @JvmStatic
    fun setDarkMode(activity: Activity) {
        setIconsDark(activity, true)
    }

    @JvmStatic
    fun setTransparentForWindow(activity: Activity) {
        StatusBarUtil2.setTransparentForWindow(activity)
    }

    @JvmStatic
    fun addTranslucentView(activity: Activity, statusBarAlpha: Int) {
        StatusBarUtil2.addTranslucentView(activity, statusBarAlpha)
    }

    private fun setIconsDark(activity: Activity, dark: Boolean) {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (dark) {
            // The light-status-bar flag has effect only from API 23.
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Only the light-status-bar flag is cleared; other visibility flags stay as set.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
