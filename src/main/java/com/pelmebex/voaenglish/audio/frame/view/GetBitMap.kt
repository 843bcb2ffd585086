/*
 * Callback contract for passing a produced Bitmap to a receiver.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.graphics.Bitmap

interface GetBitMap {
    fun getBitMap(bit: Bitmap)
}
