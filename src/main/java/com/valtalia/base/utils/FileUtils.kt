package com.valtalia.base.utils

import java.io.File

object FileUtils {

    /**
     * Makes the directory (and its parents) unless it exists; false when the path is empty, is a
     * file, or cannot be made.
     */
    @JvmStatic
    fun createOrExistsDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        // An existing file at the path gives false. mkdirs also returns false when a parent on the
        // path is a file.
        return if (dir.exists()) dir.isDirectory else dir.mkdirs()
    }

    @JvmStatic
    fun isFileExists(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        // This is true for files and directories alike.
        return File(path).exists()
    }
}
