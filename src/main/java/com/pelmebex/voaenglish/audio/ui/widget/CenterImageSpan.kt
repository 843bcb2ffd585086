package com.pelmebex.voaenglish.audio.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
<<<<<<< HEAD
 * ImageSpan whose drawable sits centred on the text of its line rather than on the baseline, and
 * leaves the line height to the font (the box that stands in for a hidden word).
=======
 * Image span drawn centred on the text line, so a word's placeholder box sits level with the
 * words around it.
>>>>>>> player
 */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
<<<<<<< HEAD
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.top = fontMetrics.top
            fm.bottom = fontMetrics.bottom
        }
        return drawable.bounds.right
=======
        val rect = drawable.bounds
        if (fm != null) {
            // The line is made tall enough for the drawable, keeping it centred on the text.
            val fmPaint = paint.fontMetricsInt
            val centerY = fmPaint.ascent + (fmPaint.descent - fmPaint.ascent) / 2
            val half = (rect.bottom - rect.top) / 2
            fm.ascent = centerY - half
            fm.top = fm.ascent
            fm.descent = centerY + half
            fm.bottom = fm.descent
        }
        return rect.right
>>>>>>> player
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
<<<<<<< HEAD
        val fontMetrics = paint.fontMetricsInt
        // The middle of the text (baseline y plus the middle of ascent and descent) meets the
        // middle of the drawable's bounds.
        val transY = y + (fontMetrics.ascent + fontMetrics.descent) / 2 - (d.bounds.top + d.bounds.bottom) / 2
=======
        val fm = paint.fontMetricsInt
        // Centre of the text on this line, minus the centre of the drawable's own bounds.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - (d.bounds.bottom + d.bounds.top) / 2
>>>>>>> player
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
