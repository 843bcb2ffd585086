/*
 * Writes the bitmap passed to getBitMap into the supplied stream as a JPEG at quality 100, and
 * reports any compression failure to Crashlytics. The finally block runs whether or not that
 * succeeds. It stores imgPath under the presenter's title plus "ShareImg", then hands the bitmap
 * to audioView.shareImg.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.common.utils.SharedPreferencesHelper
import kotlin.jvm.internal.Ref
import java.io.FileOutputStream

class AudioViewShareJpgCallback(
    private val out: FileOutputStream,
    private val audioView: AudioView,
    private val imgPath: Ref.ObjectRef<String>
) : GetBitMap {
    override fun getBitMap(bit: Bitmap) {
        try {
            bit.compress(Bitmap.CompressFormat.JPEG, 100, out)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        } finally {
            // The stream is closed here, so each callback instance can write only one bitmap;
            // sharing still proceeds after a failed compress.
            out.flush()
            out.close()
            SharedPreferencesHelper.instance.setValue(audioView.mActivity.presenter.getTitle() + "ShareImg", imgPath.element)
            audioView.shareImg(bit)
        }
    }
}
