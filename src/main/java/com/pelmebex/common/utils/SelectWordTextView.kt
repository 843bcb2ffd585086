/*
 * Turns a tap on the text into a word lookup. onTouchEvent records where the finger went down.
 * When the finger lifts near that point, it maps the point to a character offset, and clickWord
 * widens the offset to the run of letters, digits, apostrophes and hyphens around it. With no
 * listener set, touches go to the normal TextView handling. With a listener, every touch is
 * consumed, so the TextView's own touch handling is skipped.
 */
package com.pelmebex.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that reports the word under a tap: its letters without the punctuation around it (""
 * when the tap hits a space or a mark), where the word ends as a fraction of the text, and the
 * tapped character's offset.
 */
class SelectWordTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var onClickWordListener: OnClickWordListener? = null
    private var downX = 0f
    private var downY = 0f

    fun setOnClickWordListener(listener: OnClickWordListener?) {
        onClickWordListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = onClickWordListener ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                // Only a lift within the system touch slop of the down point counts as a tap, so
                // drags and scrolls report nothing.
                if (Math.abs(event.x - downX) < slop && Math.abs(event.y - downY) < slop) {
                    performClick()
                    clickWord(listener, getOffsetForPosition(event.x, event.y))
                }
            }
        }
        return true
    }

    private fun clickWord(listener: OnClickWordListener, offset: Int) {
        val content = text ?: ""
        // An offset outside the text, or on a space or a mark, reports an empty word with fraction
        // 0.
        if (offset < 0 || offset >= content.length || !isWordChar(content[offset])) {
            listener.onClickWord("", 0.0, offset)
            return
        }
        // Example: in "don't stop" (10 chars), a tap on 'n' at offset 2 moves start back to 0 and
        // end forward to 5, giving "don't" and 5/10 = 0.5.
        var start = offset
        while (start > 0 && isWordChar(content[start - 1])) start--
        var end = offset
        while (end < content.length && isWordChar(content[end])) end++
        listener.onClickWord(content.substring(start, end), end.toDouble() / content.length, offset)
    }

    private fun isWordChar(c: Char): Boolean {
        return Character.isLetterOrDigit(c) || c == '\'' || c == '-'
    }

    /**
     * As a fun interface, a lambda supplies the two-argument method; the three-argument one, which
     * clickWord calls, forwards to it unless overridden, dropping pos.
     */
    fun interface OnClickWordListener {
        fun onClickWord(word: String?, lastSelectEndPresent: Double)

        /**
         * pos: offset of the tapped character in the text.
         */
        fun onClickWord(word: String?, lastSelectEndPresent: Double, pos: Int) {
            onClickWord(word, lastSelectEndPresent)
        }
    }
}
