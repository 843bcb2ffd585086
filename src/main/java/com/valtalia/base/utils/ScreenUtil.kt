/*
 * Returns the display width in pixels, read from the context's display metrics.
 */
package com.valtalia.base.utils

import android.content.Context

object ScreenUtil {

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
