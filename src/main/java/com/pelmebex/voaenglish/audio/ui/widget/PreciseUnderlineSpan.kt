/*
 * Draws an underline under the part of each laid-out line that the span covers, as a filled
 * rectangle below the baseline. It holds its TextView only weakly and reads that view's layout on
 * each draw, so nothing is drawn before layout or once the view is gone.
 */
package com.pelmebex.voaenglish.audio.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LineBackgroundSpan
import android.widget.TextView

import java.lang.ref.WeakReference

class PreciseUnderlineSpan(
    private val thicknessPx: Float = 4f,
    private val offsetPx: Float = 8f,
    textView: TextView,
    private val trimWhitespace: Boolean = true // 是否去掉首尾空白；关闭时只去掉末尾换行符
) : LineBackgroundSpan {

    private val tvRef = WeakReference(textView)

    override fun drawBackground(
        canvas: Canvas, paint: Paint,
        left: Int, right: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        val tv = tvRef.get() ?: return
        val layout = tv.layout ?: return
        val spanned = text as? Spanned ?: return

        // The span's range is clipped to this line's range below, so a span that wraps draws one
        // piece per line.
        val rawS = spanned.getSpanStart(this)
        val rawE = spanned.getSpanEnd(this)

        val lineStart = layout.getLineStart(lineNumber)
        val lineEnd = layout.getLineEnd(lineNumber)

        // 1. 计算当前行的基础交叉范围
        var s = maxOf(rawS, lineStart)
        var e = minOf(rawE, lineEnd)

        if (s >= e) return

        // 2. 根据开关处理首尾空白
        if (trimWhitespace) {
            // 模式 A：全面去空格。不论末尾是空格还是换行，都不画
            // 从前往后跳过空格
            while (s < e && text[s].isWhitespaceNotNbsp()) {
                s++
            }
            // 从后往前跳过空格和换行符
            while (e > s && text[e - 1].isWhitespaceOrNewline()) {
                e--
            }
            if (s >= e) return
        } else {
            // 模式 B：去掉末尾换行符。但保留中间空格和行尾普通空格
            if (text[e - 1] == '\n') {
                e -= 1
            }
            if (s >= e) return
        }

        // 3. 获取坐标
        val xStart = layout.getPrimaryHorizontal(s)
        val xEnd = layout.getPrimaryHorizontal(e)
        // In right-to-left text xStart can exceed xEnd, so min and max order the edges.
        val left2 = minOf(xStart, xEnd)
        val right2 = maxOf(xStart, xEnd) + 0.5f

        val originalStyle = paint.style
        val originalColor = paint.color


        // Of several colour spans over the range, the last one returned sets the colour; with
        // none, the incoming text colour stays.
        val colorSpans = spanned.getSpans(s, e, ForegroundColorSpan::class.java)
        val lastSpan = colorSpans.lastOrNull()
        if (lastSpan != null) {
            // 获取这个 Span 里的具体颜色值
            paint.color = lastSpan.foregroundColor
        }


        paint.style = Paint.Style.FILL
        // Example: baseline 100, offset 8 and thickness 4 draw a rectangle from y 108 to 112.
        val yLine = (baseline + offsetPx)

        canvas.drawRect(left2, yLine, right2, yLine + thicknessPx, paint)

        // The paint is shared with text drawing, so its style and colour are restored.
        paint.style = originalStyle
        paint.color = originalColor
    }

    // 空格、制表符、回车（不含不换行空格）
    private fun Char.isWhitespaceNotNbsp(): Boolean {
        return this == ' ' || this == '\t' || this == '\r'
    }

    // 空格、制表符、回车和换行符
    private fun Char.isWhitespaceOrNewline(): Boolean {
        return this == ' ' || this == '\t' || this == '\r' || this == '\n'
    }
}
