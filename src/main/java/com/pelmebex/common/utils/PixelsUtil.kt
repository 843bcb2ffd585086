package com.pelmebex.common.utils

import android.content.res.Resources

/**
 * dp to pixels with the screen's density, no context needed.
 */
object PixelsUtil {

    @JvmStatic
    fun dp2px(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5 + 0.5, which gives 28.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dip2px(dip: Float): Int {
        return dp2px(dip)
    }
}
