/*
 * Tells whether Build.MANUFACTURER matches one fixed maker name, ignoring case.
 */
package com.pelmebex.common.utils

import android.os.Build

object RomUtil {

    @JvmStatic
    fun isVivo(): Boolean {
        return "vivo".equals(Build.MANUFACTURER, ignoreCase = true)
    }
}
