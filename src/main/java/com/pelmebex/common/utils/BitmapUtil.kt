package com.pelmebex.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.net.URL

object BitmapUtil {

    /**
     * Downloads and decodes the image at url off the main thread; null when that fails.
     */
    suspend fun getBitmapFromUrlAsync(url: String?): Bitmap? = withContext(Dispatchers.IO) {
        try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * JPEG bytes of the bitmap no larger than maxKb KB (WeChat thumbnails are limited to 32 KB):
     * the quality drops step by step, then the image is halved and tried again.
     */
    @JvmStatic
    fun compressBitmapToThumbData(bitmap: Bitmap, maxKb: Int): ByteArray {
        var image = bitmap
        while (true) {
            val output = ByteArrayOutputStream()
            var quality = 100
            image.compress(Bitmap.CompressFormat.JPEG, quality, output)
            // Quality steps 100, 90, … 10. The reset clears the last attempt, so size() measures
            // only the newest one.
            while (output.size() > maxKb * 1024 && quality > 10) {
                output.reset()
                quality -= 10
                image.compress(Bitmap.CompressFormat.JPEG, quality, output)
            }
            // Stops once the bytes fit or the image cannot be halved again. In the second case the
            // quality-10 bytes are returned even if they are still over maxKb.
            if (output.size() <= maxKb * 1024 || image.width <= 1 || image.height <= 1) {
                return output.toByteArray()
            }
            // For example, 300x200 becomes 150x100 and the quality loop starts again at 100.
            image = Bitmap.createScaledBitmap(image, image.width / 2, image.height / 2, true)
        }
    }
}
