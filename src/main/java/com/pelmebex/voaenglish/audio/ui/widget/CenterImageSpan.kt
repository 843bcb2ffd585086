package com.pelmebex.voaenglish.audio.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * ImageSpan whose drawable sits centred on the text of its line rather than on the baseline, and
 * leaves the line height to the font (the box that stands in for a hidden word).
 */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            // Copying the paint's metrics keeps the line as tall as its text, where ImageSpan
            // would stretch the ascent to fit the drawable.
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.top = fontMetrics.top
            fm.bottom = fontMetrics.bottom
        }
        // The width comes from the drawable's bounds, so those must be set before layout.
        return drawable.bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fontMetrics = paint.fontMetricsInt
        // The middle of the text (baseline y plus the middle of ascent and descent) meets the
        // middle of the drawable's bounds.
        val transY = y + (fontMetrics.ascent + fontMetrics.descent) / 2 - (d.bounds.top + d.bounds.bottom) / 2
        canvas.save()
        // Example: ascent -30 and descent 10 put the text middle at y-10; bounds 0 to 40 have
        // their middle at 20, so transY is y-30.
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
