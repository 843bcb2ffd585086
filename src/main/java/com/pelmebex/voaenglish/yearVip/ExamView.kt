/*
 * Drives one exam screen through an ActivityExamBinding, switching between a choice layout and a
 * fill-in-the-blank layout. Tapping a word-bank chip finds the first unanswered row and scrolls it
 * into view. A cloned TextView then flies from the chip to the blank's window rectangle, and on
 * landing the row is filled, onFillChanged fires and the chip is removed. Tapping a filled answer
 * runs the reverse: the word goes back into the bank, flies there, and then the row is cleared.
 * The shared inputLocked flag keeps these moves from overlapping. It also shows explanations, an
 * error-answer field and a summary list, and can render a RecyclerView's items into one tall
 * bitmap.
 */
package com.pelmebex.voaenglish.yearVip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityExamBinding

class ExamView(private val binding: ActivityExamBinding) {
    /**
     * Choice taps go to onOptionClick with the option index and text; the adapter's middle
     * callback argument is ignored.
     */
    val optionAdapter = OptionAdapter { index, _, text ->
        onOptionClick?.invoke(index, text)
    }

    /**
     * Set while a word move is pending or flying; both fill tap handlers return at once while it
     * is true, so a second tap is ignored until the current move finishes.
     */
    private var inputLocked = false

    /**
     * Rows of the fill question, addressed by row index rather than adapter position; tapping a
     * row or blank only updates focusedRowIndex, while tapping a filled answer sends that word
     * back to the bank.
     */
    internal val fillAdapter: FillAdapter = FillAdapter(
        onRowFocus = { rowIndex ->
            focusedRowIndex = rowIndex
        },
        onAnswerClick = { fromRowIndex, tv, start, end, answer ->
            if (inputLocked) return@FillAdapter
            inputLocked = true

            val fromRectF = tv.rangeRectInWindow(start, end) ?: run {
                // rangeRectInWindow gives null when the TextView has no layout yet, so the move is
                // dropped and the lock released.
                inputLocked = false
                return@FillAdapter
            }

            // 把答案放回题库；返回 optionPos
            val optionPos = fillOptionAdapter.addBack(answer)

            // 等 RV 插入后布局稳定，再拿到目标矩形
            binding.tableRvFillOption.post {
                // The holder can still be missing if the new bank item is off screen; the whole
                // bank list's rectangle is then the target instead.
                val vh = binding.tableRvFillOption.findViewHolderForAdapterPosition(optionPos)
                val targetView = vh?.itemView
                val toRectF = targetView?.globalRectF() ?: binding.tableRvFillOption.globalRectF()

                // The row is cleared only after the flight, so the word stays in the row while its
                // clone travels to the bank.
                flyClone(answer, fromRectF, toRectF, styleFrom = targetView) {
                    // 动画结束再清答案
                    fillAdapter.clearAnswer(fromRowIndex)
                    // A null text tells the listener this row is empty again.
                    onFillChanged?.invoke(fromRowIndex, null)
                    // 回显真实 view
                    targetView?.alpha = 1f
                    inputLocked = false
                }
            }
        }
    )
    /**
     * Holds a row index (FillRow.index), not an adapter position; bindFillQuestion resets it and
     * the chip handler moves it after each fill.
     */
    private var focusedRowIndex: Int = 1

    /**
     * Word-bank taps always target the first unanswered row found by the adapter; focusedRowIndex
     * is not consulted when choosing it.
     */
    private val fillOptionAdapter: FillOptionAdapter = FillOptionAdapter({ chipView, word, optionPos ->
        if (inputLocked) return@FillOptionAdapter
        inputLocked = true

        val targetRow = fillAdapter.firstUnanswered()
        // With every row answered the tap is refused with a toast and the chip is re-enabled.
        if (targetRow == null) {
            chipView.isEnabled = true
            inputLocked = false
            Toast.makeText(binding.root.context, "已全部填完", Toast.LENGTH_SHORT).show()
            return@FillOptionAdapter
        }

        val fromRectF = chipView.globalRectF() // 点击瞬间坐标

        // The table scrolls to the row first and the rest is posted, so the row's view holder
        // exists when the blank is measured.
        ensureRowVisible(targetRow) {
            val toRectF = getBlankRectOfRow(targetRow)
            // If the holder or text layout is still unavailable, the move is abandoned and input
            // unlocked.
            if (toRectF == null) {
                chipView.isEnabled = true
                inputLocked = false
                return@ensureRowVisible
            }

            // 隐藏原选项，配合飞行动画
            chipView.alpha = 0f
            // On landing: fill the row, notify, remove the chip by the position it was bound at,
            // unlock, then focus and scroll to the next unanswered row if one remains.
            flyClone(word, fromRectF, toRectF, styleFrom = chipView) {
                fillAdapter.fillAnswer(targetRow, word)
                onFillChanged?.invoke(targetRow, word)
                fillOptionAdapter.removeAt(optionPos)

                inputLocked = false

                // 焦点跳到下一个未填
                fillAdapter.firstUnanswered()?.let { next ->
                    focusedRowIndex = next
                    fillAdapter.setFocused(next)
                    scrollRowIntoView(next)
                }
            }
        }
    })



    /**
     * Host callbacks; each is optional and skipped when null.
     */
    var onOptionClick: ((optionIndex: Int, text: String) -> Unit)? = null
    /**
     * Receives (row index, word) when a word lands and (row index, null) when one is sent back.
     */
    var onFillChanged: ((rowIndex: Int, text: String?) -> Unit)? = null
    var onFillSubmit: ((all: String) -> Unit)? = null
    /**
     * Invoked by the leave button.
     */
    var onExit: (() -> Unit)? = null

    /**
     * Runs after the property initializers declared above it, so all three adapters exist before
     * the lists are wired.
     */
    init {
        setupRecyclerViews()
        setupClicks()
    }

    /**
     * Switches to the choice layout, fills type, trimmed stem and counter, loads the options with
     * nothing selected, and hides the fill container.
     */
    fun bindChoiceQuestion(q: QuestionUi, options: List<String>) {
        val b = binding
        switchToChoice()

        b.tvType.text = q.type
        b.tvQuestionEn.text = q.en.trim()
        b.tvQuestionEn.isVisible = true

        // For example index 3 of total 10 shows "3/10".
        b.tvRightCount.text = "${q.index}/${q.total}"

        optionAdapter.setItems(options)
        optionAdapter.setSingleSelected(null)

        b.fillContainer.isVisible = false
    }

    /**
     * 统一绑定填空题：题干、上方题库、题号高亮
     * @param q 题目基础信息（en 若为空，不显示题干）
     * @param wordBank 上方题库
     * @param rows 行数据
     */
    fun bindFillQuestion(
        q: QuestionFillUi,
        wordBank: List<String>,
        rows: List<FillRow>
    ) {
        val b = binding
        switchToFill()
        b.tvType.text = q.type
        b.tvQuestionEn.text = q.en.trim()
        // Emptiness is tested on the untrimmed text, so a stem of only spaces stays visible but
        // shows blank.
        b.tvQuestionEn.isGone = q.en.isEmpty()

        b.tvRightCount.text = "${q.index}/${q.total}"
        fillOptionAdapter.setItems(wordBank)
        // setItems resets the adapter's own focus to the first row; the next lines then move it to
        // the first unanswered row.
        fillAdapter.setItems(rows)
        // Falls back to the first row when all are answered and to -1 for an empty list;
        // positionOf finds no row for -1, so the focus and scroll calls below have nothing to
        // refresh.
        focusedRowIndex = fillAdapter.firstUnanswered()
            ?: rows.firstOrNull()?.index
                    ?: -1
        fillAdapter.setFocused(focusedRowIndex)
        scrollRowIntoView(focusedRowIndex)
        b.fillContainer.isVisible = true
    }

    /**
     * Nested scrolling is turned off on all three lists; the fill lists' adapters come from the
     * fields above, which is why this runs from init.
     */
    private fun setupRecyclerViews(): RecyclerView {
        val b = binding
        b.tableRvOption.apply {
            layoutManager = LinearLayoutManager(b.root.context)
            adapter = optionAdapter
            isNestedScrollingEnabled = false
        }

        b.tableRvFill.apply {
            layoutManager = LinearLayoutManager(b.root.context)
            adapter = fillAdapter
            isNestedScrollingEnabled = false
        }

        return b.tableRvFillOption.apply {
            adapter = fillOptionAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupClicks() {
        val b = binding
        // The leave button only forwards to onExit.
        b.leaveBtn.setOnClickListener { onExit?.invoke() }
    }

    /** 选择题：展示解析 */
    fun showChoiceExplanation(text1: String?, isCorrect: Boolean) {
        // Null or blank text hides the panel; the text turns green when correct and red otherwise.
        binding.tvChoiceExplain.isVisible = !text1.isNullOrBlank()
        binding.tvChoiceExplain.text = text1.orEmpty()
        binding.tvChoiceExplain.setTextColor(if (isCorrect) 0xFF2E7D32.toInt() else 0xFFC62828.toInt())
    }

    /** 选择题：隐藏解析*/
    fun hideChoiceExplanation() {
        binding.tvChoiceExplain.isVisible = false
        binding.tvChoiceExplain.text = ""
    }

    /** 填空题：设置解析 */
    fun setFillExplanations(explainMap: Map<Int, String>, wrongSet: Set<Int>) {
        // Keys are row indexes; every row rebinds, and rows in wrongSet show their explanation in
        // red, others in green.
        fillAdapter.setExplanations(explainMap, wrongSet)
    }

    /** 切到填空模式：隐藏选择题卡片，展示填空相关列表 */
    private fun switchToFill() = with(binding) {
        // 选择题容器
        cardOptions.isVisible = false
        // Only visibility changes here; adapter contents from the previous question stay until
        // rebound.
        tableRvOption.isVisible = false

        // 填空题容器
        tableRvFill.isVisible = true
        tableRvFillOption.isVisible = true

        // 清理选择题解析
        tvChoiceExplain.isVisible = false
    }

    /** 切到选择题模式：显示选择题卡片，隐藏填空相关列表 */
    private fun switchToChoice() = with(binding) {
        // 选择题容器
        cardOptions.isVisible = true
        cardOptions.isVisible = true
        tableRvOption.isVisible = true

        // 填空题容器
        tableRvFill.isVisible = false
        tableRvFillOption.isVisible = false

        tvChoiceExplain.isVisible = false
    }

    /**
     * 全局飞行动画：在覆盖层创建一个克隆 TextView，从 from 飞到 to；完成后调用 onEnd
     */
    private fun flyClone(
        text: String,
        from: RectF,
        to: RectF,
        styleFrom: View? = null,     // 可复刻背景/颜色/内边距
        duration: Long = 260,
        onEnd: () -> Unit
    ) {
        // The root's overlay draws the clone above all children without joining the layout, so it
        // can cross between the two lists.
        val overlay = (binding.root as ViewGroup).overlay
        val iv = TextView(binding.root.context).apply {
            this.text = text
            styleFrom?.let {
                background = it.background
                if (it is TextView) setTextColor(it.currentTextColor)
                setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom)
                // textSize reads back in pixels, and dividing by scaledDensity turns it into sp
                // for the setter; a non-TextView source uses 16sp.
                textSize = (it as? TextView)?.textSize?.div(resources.displayMetrics.scaledDensity) ?: 16f
            }
        }

        // 给飞行克隆一个固定的测量规格
        iv.measure(
            View.MeasureSpec.makeMeasureSpec(from.width().toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(from.height().toInt(), View.MeasureSpec.EXACTLY)
        )
        // Overlay children are not laid out by their parent, so the clone is sized to the start
        // rectangle and placed at 0,0, with position coming only from translation.
        iv.layout(0, 0, iv.measuredWidth, iv.measuredHeight)

        // 初始位置放在 from
        iv.translationX = from.left
        iv.translationY = from.top
        iv.alpha = 1f
        iv.elevation = 12f

        overlay.add(iv)

        // Only left and top animate; the clone keeps the start size even when the target rectangle
        // is wider or narrower.
        val dx = ObjectAnimator.ofFloat(iv, View.TRANSLATION_X, from.left, to.left)
        val dy = ObjectAnimator.ofFloat(iv, View.TRANSLATION_Y, from.top, to.top)
        AnimatorSet().apply {
            playTogether(dx, dy)
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                // The clone is removed before onEnd, so the real view can reappear without a
                // duplicate on top.
                override fun onAnimationEnd(animation: Animator) {
                    overlay.remove(iv)
                    onEnd()
                }
            })
        }.start()
    }


    /**
     * scrollToPosition takes effect on the next layout pass, so block is posted to run after it;
     * for an unknown row index block is not called.
     */
    private fun ensureRowVisible(rowIndex: Int, block: () -> Unit) {
        val pos = fillAdapter.positionOf(rowIndex)
        if (pos < 0) return
        binding.tableRvFill.scrollToPosition(pos)
        binding.tableRvFill.post { block() }
    }

    private fun scrollRowIntoView(index: Int) {
        val pos = fillAdapter.positionOf(index)
        // Animated scroll with no completion callback, used only to bring the focused row into
        // view.
        if (pos >= 0) binding.tableRvFill.smoothScrollToPosition(pos)
    }

    /**
     * Rebuilds the blank's character range in tvQ1 the way FillAdapter.bindExam lays out the text:
     * the "N. " title, then the template with the placeholder replaced.
     */
    private fun getBlankRectOfRow(rowIndex: Int): RectF? {
        val pos = fillAdapter.positionOf(rowIndex)
        val vh = binding.tableRvFill.findViewHolderForAdapterPosition(pos) ?: return null
        val tv = vh.itemView.findViewById<TextView>(R.id.tvQ1) ?: return null
        val st = fillAdapter.dataAt(rowIndex) ?: return null

        // 计算空格在当前 tv.text 的绝对位置起点
        val prefix = "${st.index}. "
        // Both branches start at the same offset and differ only in length; for row 3 with
        // placeholderStart 5, "3. " adds 3, so start is 8.
        val (start, len) = if (!st.answer.isNullOrBlank()) {
            // 优先高亮答案段
            val s = prefix.length + st.placeholderStart
            s to st.answer!!.length
        } else {
            // 没答案就高亮占位
            val s = prefix.length + st.placeholderStart
            s to st.placeholderLen
        }
        // The second argument is a length; rangeRectInWindow clamps the end to the text.
        return tv.rangeRectInWindow(start, len)
    }


    /**
     * The hint falls back to a default when null. setText runs before the watcher is attached, so
     * the preset does not trigger onChanged. Each call with onChanged adds another watcher and
     * returns it so the caller can remove it.
     */
    fun showErrorInput(
        hint: String? = null,
        preset: String? = null,
        onChanged: ((String) -> Unit)? = null
    ): android.text.TextWatcher? {
        val b = binding
        b.tilErrorAnswer.isVisible = true
        b.tilErrorAnswer.hint = hint ?: "你的答案"
        b.etErrorAnswer.setText(preset ?: "")
        if (onChanged != null) {
            val w = object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onChanged(s?.toString().orEmpty())
                }
                override fun afterTextChanged(s: android.text.Editable?) {}
            }
            b.etErrorAnswer.addTextChangedListener(w)
            return w
        }
        return null
    }

    fun hideErrorInput() {
        val b = binding
        b.tilErrorAnswer.isGone = true
        // Clearing the text fires any watcher still attached, which reports an empty string.
        b.etErrorAnswer.setText("")
    }

    /**
     * Gives an empty string when the field has no text.
     */
    fun getErrorAnswer(): String = binding.etErrorAnswer.text?.toString().orEmpty()

    fun openSummary(sections: List<Section>, answerLogs: List<AnswerLog>, list: List<Page>) {
        // Replaces the question scroll area with the summary list, attaching a fresh
        // SummaryAdapter on each call.
        binding.summaryRv.isVisible = true
        binding.scroll.isGone = true
        val adaoter = SummaryAdapter(sections, answerLogs)
        binding.summaryRv.adapter = adaoter
        binding.shareTip.isVisible = true
        adaoter.submit(list)
    }

    /**
     * 将 RecyclerView 的全部内容拼成一张长图（适合转发）
     * - maxHeightPx 限制极长列表，防止 OOM（默认 8000px；可调）
     */
    fun longShotRecyclerView(rv: RecyclerView, maxHeightPx: Int = 8000): Bitmap {
        // Each item gets a new holder created and bound off screen, apart from the views the list
        // is currently showing.
        @Suppress("UNCHECKED_CAST")
        val adapter = (rv.adapter ?: throw IllegalStateException("No adapter"))
                as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // 用一个临时的 ViewHolder 离屏测量每个 item 的高度
        val parentWidthSpec = View.MeasureSpec.makeMeasureSpec(
            rv.width, View.MeasureSpec.EXACTLY
        )

        // 先测量所有 item 的尺寸
        val itemBitmaps = ArrayList<Bitmap>(adapter.itemCount)
        var totalHeight = 0
        // The check comes after adding, so the item that crosses maxHeightPx is kept: with 3000px
        // items and the default 8000, it stops after the third, giving 9000px.
        for (pos in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos))
            adapter.onBindViewHolder(holder, pos)

            val child = holder.itemView
            val childWidthSpec = parentWidthSpec
            val childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
            // Width is forced to the list's width; an unspecified height lets each item take its
            // natural height.
            child.measure(childWidthSpec, childHeightSpec)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)

            // 用独立的位图画一帧（避免累积 Canvas）
            val bmp = android.graphics.Bitmap.createBitmap(
                child.measuredWidth, child.measuredHeight,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val c = Canvas(bmp)
            // Items are drawn over opaque white, so transparent parts of an item come out white.
            c.drawColor(android.graphics.Color.parseColor("#ffffff")) // 背景色（可改为透明/渐变）
            child.draw(c)

            itemBitmaps.add(bmp)
            totalHeight += child.measuredHeight
            // 防止极端情况下导致 OOM
            if (totalHeight > maxHeightPx) break
        }

        // 合成一张大图
        val finalBmp = android.graphics.Bitmap.createBitmap(
            rv.width, itemBitmaps.sumOf { it.height }, android.graphics.Bitmap.Config.ARGB_8888
        )
        // The final height is the sum of the kept item heights, so it can exceed maxHeightPx by up
        // to one item.
        val canvas = Canvas(finalBmp)
        var offsetY = 0
        // Item bitmaps are stacked top to bottom and recycled right after being drawn; only the
        // combined bitmap survives.
        for (bmp in itemBitmaps) {
            canvas.drawBitmap(bmp, 0f, offsetY.toFloat(), null)
            offsetY += bmp.height
            bmp.recycle()
        }
        return finalBmp
    }

}

/**
 * Returns the view's bounds in window coordinates, the same frame rangeRectInWindow uses, so the
 * two kinds of rectangle can be used together.
 */
fun View.globalRectF(): RectF {
    val loc = IntArray(2)
    getLocationInWindow(loc)
    return RectF(loc[0].toFloat(), loc[1].toFloat(),
        loc[0] + width.toFloat(), loc[1] + height.toFloat())
}

/**
 * Returns null before the TextView has a layout. Top and bottom come from the line holding start
 * only, so a range that wraps takes its right edge from another line. Horizontal offsets add the
 * compound padding and then the view's window location.
 */
fun TextView.rangeRectInWindow(start: Int, len: Int): RectF? {
    val tv = this
    val layout = tv.layout ?: return null
    val line = layout.getLineForOffset(start)
    val x1 = layout.getPrimaryHorizontal(start)
    // The end offset is clamped to the text length so an overlong len cannot run past the text.
    val x2 = layout.getPrimaryHorizontal((start + len).coerceAtMost(tv.text.length))
    val top = layout.getLineTop(line).toFloat()
    val bottom = layout.getLineBottom(line).toFloat()
    val left = x1 + tv.totalPaddingLeft
    val right = x2 + tv.totalPaddingLeft
    val yTop = top + tv.totalPaddingTop
    val loc = IntArray(2); tv.getLocationInWindow(loc)
    return RectF(loc[0] + left, loc[1] + yTop, loc[0] + right, loc[1] + yTop + (bottom - top))
}
