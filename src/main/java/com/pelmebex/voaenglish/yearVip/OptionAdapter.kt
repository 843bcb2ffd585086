/*
 * Shows a question's options as lettered rows in a RecyclerView, in either an answering state or a
 * result state. In the answering state, setItems fills the list and the caller sets the selection
 * through setSingleSelected, setMultiSelected or toggleAt. Each row tap reports its index, letter
 * and text through onClick, but the tap does not change the selection itself. In the result state,
 * submitSummary replaces the options and marks rows from the correct and user sets.
 * onBindViewHolder turns either state into an OptionMark, which VH.render maps to the row's
 * selected flag and text colors.
 */
package com.pelmebex.voaenglish.yearVip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.databinding.ExamItemOptionBinding

class OptionAdapter(
    private val onClick: ((index: Int, letter: Char, text: String) -> Unit)? = null
) : RecyclerView.Adapter<OptionAdapter.VH>() {

    /**
     * Row letters; their count also caps getItemCount, so letters[p] in the click handler stays in
     * range.
     */
    private val letters = charArrayOf('A', 'B', 'C', 'D', 'E', 'F')
    private val options = mutableListOf<String>()

    // 交互态用：单选或多选
    var multiSelect = false
    /**
     * Indices of the selected rows in the answering state; they are read only when summaryMode is
     * false.
     */
    private val selected = mutableSetOf<Int>()

    fun setItems(list: List<String>) {
        options.clear()
        options.addAll(list)
        notifyDataSetChanged()
    }


    // “结果态”入口：直接用“答案正确/用户选中”两个集合标注
    var summaryMode = false
    private var summaryCorrect: Set<Int> = emptySet()
    private var summaryUser: Set<Int> = emptySet()

    fun submitSummary(
        list: List<String>,
        correct: Set<Int>,
        user: Set<Int>
    ) {
        // Setting summaryMode makes onBindViewHolder use the two sets and drop the row click
        // listeners.
        summaryMode = true
        options.clear()
        options.addAll(list)
        summaryCorrect = correct
        summaryUser = user
        notifyDataSetChanged()
    }

    /** 单选：直接设置唯一选中（传 null 表示清空） */
    fun setSingleSelected(index: Int?) {
        selected.clear()
        if (index != null) selected.add(index)
        notifyDataSetChanged()
    }

    /** 多选：直接设置整组选中集合 */
    fun setMultiSelected(indices: Set<Int>) {
        selected.clear()
        selected.addAll(indices)
        notifyDataSetChanged()
    }

    /** 点一下切换（支持单选/多选） */
    fun toggleAt(index: Int) {
        if (multiSelect) {
            // add returns false when the index is already present, so a second tap removes it;
            // only that row is rebound.
            if (!selected.add(index)) selected.remove(index)
            notifyItemChanged(index)
        } else {
            setSingleSelected(index) // 使用上面的统一口
        }
    }

    /** 取当前选中（只在交互态有效） */
    fun currentSelection(): Set<Int> = selected.toSet()

    override fun getItemCount(): Int = options.size.coerceAtMost(letters.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ExamItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Correct is checked first: with correct {1} and user {1, 3}, row 1 shows CORRECT, row 3
        // shows WRONG and the others show NORMAL.
        val mark = if (summaryMode) {
            when {
                summaryCorrect.contains(position) -> OptionMark.CORRECT
                summaryUser.contains(position) -> OptionMark.WRONG
                else -> OptionMark.NORMAL
            }
        } else {
            if (selected.contains(position)) OptionMark.SELECTED else OptionMark.NORMAL
        }
        holder.render(indexToLetters(position), options[position], mark)

        // 仅“答题态”设置点击；“结果态”不需要点击
        if (!summaryMode) {
            holder.itemView.setOnClickListener {
                // The position is read at tap time because the row may have moved since it was
                // bound; NO_POSITION means the holder has no current adapter position.
                val p = holder.bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) {
                    onClick?.invoke(p, letters[p], options[p])
                }
            }
        } else {
            // A recycled holder may still carry a listener from an answering-state bind.
            holder.itemView.setOnClickListener(null)
        }
    }

    class VH(val b: ExamItemOptionBinding) : RecyclerView.ViewHolder(b.root) {
        fun render(letter: String, text: String, mark: OptionMark) {
            b.tvLetter.text = letter
            b.tvText.text = text

            // ★ 容器本身先设为不可点
            b.root.isClickable = false

            // 选中态通过 isSelected 反映到 state_selected
            b.root.isSelected = (mark == OptionMark.SELECTED)

            // 颜色：正确=绿、错误=红，其它为灰色
            when (mark) {
                OptionMark.CORRECT -> {
                    b.tvLetter.setTextColor(0xFF2E7D32.toInt())
                    b.tvText.setTextColor(0xFF2E7D32.toInt())
                }
                OptionMark.WRONG -> {
                    b.tvLetter.setTextColor(0xFFC62828.toInt())
                    b.tvText.setTextColor(0xFFC62828.toInt())
                }
                OptionMark.SELECTED -> {
                    // 被选中时，字体颜色与正确时相同
                    b.tvLetter.setTextColor(0xFF2E7D32.toInt())
                    b.tvText.setTextColor(0xFF2E7D32.toInt())
                }
                else -> {
                    // 默认文本色
                    b.tvLetter.setTextColor(0xFF666666.toInt())
                    b.tvText.setTextColor(0xFF333333.toInt())
                }
            }
        }
    }
}
