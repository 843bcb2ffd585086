package com.pelmebex.voaenglish

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.pelmebex.common.utils.AndroidQUtil
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * WeChat checks and message helpers, and the app's download folders.
 */
object Util {

    /**
     * True when the WeChat app is installed and supports this SDK's requests.
     */
    fun isWXAppInstalledAndSupported(context: Context): Boolean {
        val api = WXAPIFactory.createWXAPI(context, ProjectParameters.APP_WECHAT_KEY)
        // Both checks are needed: WeChat can be installed yet report a support level below
        // Build.MIN_SDK_INT, and it then cannot take this SDK's requests.
        return api.isWXAppInstalled && api.wxAppSupportAPI >= Build.MIN_SDK_INT
    }

    /**
     * The folder of downloaded audio, ending with a separator: the app's external files folder
     * from Android Q on, the shared external storage before.
     */
    fun getRootPath(context: Context): String {
        val base = if (AndroidQUtil.isAndroidQ()) {
            context.getExternalFilesDir("")?.path
        } else {
            Environment.getExternalStorageDirectory().path
        }
        // For a base of /sdcard the result is /sdcard/voaenglish/, so callers append names without
        // adding a separator.
        return base + File.separator + "voaenglish" + File.separator
    }

    /**
     * The folder of one lecture's PDF, named by the given key, ending with a separator.
     */
    fun getPdfRootPath(context: Context, name: String): String {
        return getRootPath(context) + "pdf" + File.separator + name + File.separator
    }

    /**
     * The bitmap as PNG bytes (WeChat's thumbData); recycles it when asked.
     */
    fun bmpToByteArray(bmp: Bitmap?, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // A null bitmap gives an empty array. PNG is lossless, so the quality value 100 has no
        // effect.
        bmp?.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            // Recycled only after compress has read the pixels; the caller must not draw bmp
            // afterwards.
            bmp?.recycle()
        }
        return output.toByteArray()
    }

    /**
     * A transaction id unique to this request, starting with its type.
     */
    fun buildTransaction(type: String?): String {
        // For type "webpage" at 1234 ms this gives "webpage1234". Two calls in the same
        // millisecond give the same id.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
