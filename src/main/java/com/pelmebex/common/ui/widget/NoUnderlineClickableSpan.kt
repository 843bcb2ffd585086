package com.pelmebex.common.ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Clickable text drawn in color, without the usual underline.
 */
abstract class NoUnderlineClickableSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Replaces the link colour and underline that ClickableSpan sets by default.
        ds.color = color
        ds.isUnderlineText = false
    }
}
