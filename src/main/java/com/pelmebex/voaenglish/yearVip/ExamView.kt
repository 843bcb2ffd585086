package com.pelmebex.voaenglish.yearVip

import android.graphics.RectF
import android.view.View
import android.widget.TextView

/**
 * Window coordinates, not screen coordinates. A view that is not laid out yet gives a zero-size
 * rect.
 */
fun View.globalRectF(): RectF {
    val loc = IntArray(2)
    getLocationInWindow(loc)
    return RectF(loc[0].toFloat(), loc[1].toFloat(),
        loc[0] + width.toFloat(), loc[1] + height.toFloat())
}

/**
 * Returns null until the TextView has a layout. The rect uses only the line of start, so a range
 * that wraps is cut to that line.
 */
fun rangeRectInWindow(tv: TextView, start: Int, len: Int): RectF? {
    val layout = tv.layout ?: return null
    val line = layout.getLineForOffset(start)
    val x1 = layout.getPrimaryHorizontal(start)
    // Clamped so an end past the text does not throw.
    val x2 = layout.getPrimaryHorizontal((start + len).coerceAtMost(tv.text.length))
    val top = layout.getLineTop(line).toFloat()
    val bottom = layout.getLineBottom(line).toFloat()
    val left = x1 + tv.totalPaddingLeft
    val right = x2 + tv.totalPaddingLeft
    val yTop = top + tv.totalPaddingTop
    // Layout offsets are relative to the text area. Padding and window location are added so
    // callers can compare this rect with globalRectF.
    val loc = IntArray(2); tv.getLocationInWindow(loc)
    return RectF(loc[0] + left, loc[1] + yTop, loc[0] + right, loc[1] + yTop + (bottom - top))
}
