package com.valtalia.base.utils

object StringUtils {

    /**
     * True for null and for "".
     */
    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        // Only null and zero length count, so a string of spaces is not empty.
        return str == null || str.length == 0
    }
}
