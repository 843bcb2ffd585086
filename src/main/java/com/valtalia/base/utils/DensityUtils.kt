package com.valtalia.base.utils

import android.content.Context

object DensityUtils {

    /**
     * dp to whole pixels, rounded to nearest: 60dp at density 3 is 180px.
     */
    @JvmStatic
    fun dp2px(context: Context, dpVal: Float): Int {
        // Adding 0.5 before truncation rounds positive values to nearest, e.g. 1.5dp at density
        // 1.5 is 2.25 + 0.5, giving 2px.
        return (dpVal * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
