/*
 * Binds fill-in-the-blank rows into a RecyclerView in two modes. Exam mode shows FillRow items,
 * and summary mode shows FillRowItem results colored by correctness. In exam mode each row's text
 * is the "N. " title plus the template, with the placeholder range replaced by non-breaking spaces
 * or by the padded answer. Tapping a blank focuses that row, and tapping an answer passes its
 * character range to onAnswerClick. Rows are addressed by FillRow.index and mapped through
 * positionOf before any notify call, and each submit call switches mode and rebinds everything.
 */
package com.pelmebex.voaenglish.yearVip

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.audio.ui.widget.PreciseUnderlineSpan
import com.pelmebex.voaenglish.main.base.databinding.ExamItemFillBinding

internal class FillAdapter(
    private val onRowFocus: (rowIndex: Int) -> Unit,
    private val onAnswerClick: (rowIndex: Int, anchor: TextView, start: Int, len: Int, answer: String) -> Unit
) : RecyclerView.Adapter<FillAdapter.VH>() {

    /**
     * Chooses which list backs getItemCount and onBindViewHolder; the unused list keeps its old
     * contents.
     */
    private var summaryMode = false
    private val summaryRows = mutableListOf<FillRowItem>()
    fun submitSummary(list: List<FillRowItem>) {
        summaryMode = true
        summaryRows.setAll(list)
        notifyDataSetChanged()
    }
    private val summaryCorrectColor = 0xFF2E7D32.toInt() // 绿
    private val summaryWrongColor = 0xFFC62828.toInt()   // 红

    private val fillColor = Color.parseColor("#1A73E8")
    private val NBSP = '\u00A0'

    /**
     * Non-breaking spaces keep a blank or padded answer from being split across lines; nbSpaces(3)
     * gives three of them.
     */
    private fun nbSpaces(n: Int): String = buildString { repeat(n) { append(NBSP) } }


    // 答案颜色 & 空位线颜色
    private val answerColor = 0xFF1A73E8.toInt()
    private val blankLineColor = 0xFF9E9E9E.toInt() // 灰色

    private val rows = mutableListOf<FillRow>()
    /**
     * Keyed by row index; rows without an entry hide their explanation.
     */
    private var explanations: Map<Int, String> = emptyMap() // rowIndex -> 解析文本
    /**
     * Row indexes whose explanation is drawn red; all others are green.
     */
    private var wrongSet: Set<Int> = emptySet()

    /**
     * A row index, not a position; -1 means no row is focused.
     */
    var focusedIndex: Int = -1
        private set

    /** 数据写入 */
    fun submitExam(list: List<FillRow>) {
        summaryMode = false
        rows.setAll(list)
        // Focus resets to the first row even if it is already answered.
        focusedIndex = rows.firstOrNull()?.index ?: -1
        notifyDataSetChanged()
    }

    fun setExplanations(map: Map<Int, String>, wrong: Set<Int>) {
        explanations = map; wrongSet = wrong
        notifyDataSetChanged()
    }






    /** 切换聚焦行，并刷新原聚焦行与新聚焦行 */
    fun setFocused(rowIndex: Int) {
        // The old and new rows both rebind so the alpha change shows on each; notifyRow skips
        // indexes with no row, such as -1.
        val oldPos = focusedIndex; focusedIndex = rowIndex
        notifyRow(oldPos); notifyRow(rowIndex)
    }
    fun setItems(items: List<FillRow>) { submitExam(items) }
    /** 在某行写入答案并刷新该行 */
    fun fillAnswer(rowIndex: Int, word: String) {
        val row = row(rowIndex) ?: return
        // The FillRow object is changed in place, so anyone holding the list passed to submitExam
        // sees the new answer too.
        row.answer = word  // 直接写答案
        notifyRow(rowIndex)
    }

    /** 删除某行答案 */
    fun clearAnswer(rowIndex: Int) {
        val row = row(rowIndex) ?: return
        row.answer = null
        notifyRow(rowIndex)
    }

    /**
     * Returns -1 when no row has that index; these lookups scan linearly, and with duplicate
     * indexes the first match wins.
     */
    fun positionOf(rowIndex: Int): Int = rows.indexOfFirst { it.index == rowIndex }
    fun dataAt(rowIndex: Int): FillRow? = rows.firstOrNull { it.index == rowIndex }
    private fun row(rowIndex: Int): FillRow? = rows.firstOrNull { it.index == rowIndex }
    private fun notifyRow(rowIndex: Int) {
        val p = positionOf(rowIndex)
        if (p >= 0) notifyItemChanged(p)
    }

    override fun onCreateViewHolder(p: ViewGroup, vt: Int): VH {
        val binding = ExamItemFillBinding.inflate(
            LayoutInflater.from(p.context), p, false
        )
        return VH(binding, this)
    }

    override fun onBindViewHolder(h: VH, pos: Int) {
        if (summaryMode) {
            h.bindSummary(summaryRows[pos])
        } else {
            h.bindExam(rows[pos], focused = rows[pos].index == focusedIndex)
        }
    }
    /**
     * Counts whichever list the current mode uses.
     */
    override fun getItemCount(): Int = if (summaryMode) summaryRows.size else rows.size

    inner class VH(private val b: ExamItemFillBinding, val adapter: FillAdapter)
        : RecyclerView.ViewHolder(b.root) {

        fun bindExam(item: FillRow, focused: Boolean) {
            val title = "${item.index}. "

            // 答案段
            val rawAnswer: String =
                if (item.answer.isNullOrBlank()) nbSpaces(item.placeholderLen)
                else nbSpaces(1) + item.answer!! + nbSpaces(1)

            // 组装整行文本 = 标题 + 模板（含下划线）
            val textBuilder = buildString {
                // Template "I ___ it" with placeholderStart 2, placeholderLen 3 becomes "I " +
                // three non-breaking spaces + " it" when empty, or "I " + space + "like" + space +
                // " it" with answer "like".
                append(item.template.substring(0, item.placeholderStart))
                append(rawAnswer)
                append(item.template.substring(item.placeholderStart + item.placeholderLen))
            }
            val full = "$title$textBuilder"

            val sb = SpannableString(full)
            val baseStart = title.length
            val insStart = baseStart + item.placeholderStart
            // With an answer the span covers the answer plus its two padding spaces, so later
            // template offsets shift by the length difference.
            val insEnd = insStart + rawAnswer.length

            if (item.answer.isNullOrBlank()) {
                // 空位：灰色下划线
                sb.setSpan(ForegroundColorSpan(blankLineColor), insStart, insEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(PreciseUnderlineSpan(6f,10f,b.tvQ1)
                    , insStart, insEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Tapping an empty blank only moves focus; the word itself comes from the word
                // bank.
                val click = object: ClickableSpan() {
                    override fun onClick(widget: View) {
                        adapter.setFocused(item.index)
                        onRowFocus(item.index)
                    }
                    // Replaces ClickableSpan's default link style so the underline comes only from
                    // PreciseUnderlineSpan and the color stays gray.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = blankLineColor
                    }
                }
                sb.setSpan(click, insStart, insEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                sb.setSpan(ForegroundColorSpan(answerColor), insStart, insEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(PreciseUnderlineSpan(6f,10f,b.tvQ1)
                    , insStart, insEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val click = object: ClickableSpan() {
                    override fun onClick(widget: View) {
                        val view = widget as? TextView ?: return
                        // Passes the padded range (insStart, answer length + 2), so the flight
                        // starts from the drawn answer including its spaces.
                        onAnswerClick(item.index, view, insStart, rawAnswer.length, item.answer!!)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = answerColor
                    }
                }
                sb.setSpan(click, insStart, insEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            b.tvQ1.text = sb
            // Needed for taps on the ClickableSpans to reach onClick.
            b.tvQ1.movementMethod = LinkMovementMethod.getInstance()
            b.root.alpha = if (focused) 1f else 0.92f

            // Tapping elsewhere in the row focuses it as well.
            b.root.setOnClickListener { adapter.setFocused(item.index); onRowFocus(item.index) }
            val tvExp = b.tvExplain

            val exp = explanations[item.index]
            tvExp.isVisible = !exp.isNullOrBlank()
            tvExp.text = exp ?: ""

            // The color comes from wrongSet even while the explanation is hidden.
            tvExp.setTextColor(if (wrongSet.contains(item.index)) 0xFFC62828.toInt() else 0xFF2E7D32.toInt())
        }
        fun bindSummary(item: FillRowItem) {
            // Summary rows show index + 1, whereas exam rows show the index as it is.
            val title = "${item.index + 1}. "

            // 正确答案 + 两边 NBSP
            val userText  = nbSpaces(1) + item.correct + nbSpaces(1)

            // 原模板去掉文本中“该空”的显示
            val before = item.template.substring(0, item.start)
            // The blank always shows the correct answer; only its color tells whether the user's
            // answer matched.
            val after  = item.template.substring(item.start + item.len)
            val full   = buildString { append(before); append(userText); append(after) }

            val span = SpannableString("$title$full")
            val insStart = title.length + item.start
            val insEnd   = insStart + userText.length
            // A blank user answer counts as wrong; otherwise the comparison ignores case.
            val isRight  = !item.user.isNullOrBlank() && item.user.equals(item.correct, true)
            span.setSpan(
                ForegroundColorSpan(if (isRight) summaryCorrectColor else summaryWrongColor),
                insStart, insEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(PreciseUnderlineSpan(6f, 10f, b.tvQ1)
                , insStart, insEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            b.tvQ1.text = span
            // Without a movement method the spans cannot be tapped in summary rows.
            b.tvQ1.movementMethod = null

            // 汇总对比不渲染交互
            b.root.alpha = 1f
            b.root.setOnClickListener(null)

            // 解析末行
            b.tvExplain.isVisible = true
            b.tvExplain.text = item.explanation
            // The same case-insensitive comparison as isRight but without the blank check, so a
            // null user answer against a non-null correct one shows red.
            b.tvExplain.setTextColor(
                if (!item.user.equals(item.correct, true)) summaryWrongColor else summaryCorrectColor
            )
        }
    }


    /** 返回下一个未填行（跳过已填；可从当前行下一个开始循环） */
    fun nextUnansweredFrom(currentRowIndex: Int, includeCurrent: Boolean = true): Int? {
        // An empty list has no unanswered row.
        if (rows.isEmpty()) return null
        val start = positionOf(currentRowIndex).let { if (it >= 0) it else 0 }
        val offset = if (includeCurrent) 0 else 1
        for (i in 0 until rows.size) {
            // Each row is checked once, wrapping from the current row's position, or from 0 if the
            // row is unknown; with 4 rows, current at position 2 and includeCurrent false, it
            // checks 3, 0, 1, then 2.
            val p = (start + offset + i) % rows.size
            val r = rows[p]
            if (r.answer.isNullOrBlank()) return r.index
        }
        return null
    }

    /** 首个未填行 */
    fun firstUnanswered(): Int? =
        rows.firstOrNull { it.answer.isNullOrBlank() }?.index

    /**
     * Passing this same list clears it before copying, leaving it empty.
     */
    private fun <E> MutableList<E>.setAll(src: List<E>) {
        clear(); addAll(src)
    }
}
