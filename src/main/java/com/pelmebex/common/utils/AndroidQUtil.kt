/*
 * Single check of whether the device runs API level 29 or above.
 */
package com.pelmebex.common.utils

import android.os.Build

object AndroidQUtil {

    /**
     * Android 10 (Q) or later.
     */
    @JvmStatic
    fun isAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
