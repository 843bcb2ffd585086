/*
 * Shows a word bank of fill-in options in a RecyclerView, where the caller takes out a tapped word
 * and can later put it back. setItems trims the words, saves them as a master order and copies
 * that order into the visible list. A tap reports the item view, the word and its current position
 * through onClick. removeAt and addBack change the visible list and notify the adapter, and
 * addBack uses each word's rank in the master order so returned words take their original places.
 */
package com.pelmebex.voaenglish.yearVip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.base.databinding.ExamItemFillOptionBinding

class FillOptionAdapter (
    // 关键：加 View 参数，点击时把“被点击的词视图”给回来
    private val onClick: (View, String, Int) -> Unit
) : RecyclerView.Adapter<FillOptionAdapter.VH>() {

    private val words = mutableListOf<String>()
    private var selectedPos = -1

    // 固定顺序：记录初始顺序，回插时按它决定位置
    private val masterOrder = mutableListOf<String>()

    fun setItems(list: List<String>) {
        masterOrder.clear()
        masterOrder.addAll(list.map { it.trim() })
        words.clear()
        words.addAll(masterOrder)
        notifyDataSetChanged()
    }

    override fun getItemCount() = words.size

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): VH {
        val b = ExamItemFillOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(words[position], position == selectedPos)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, because
            // earlier removals or inserts shift the rows.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                // 关键：把“被点击的 itemView 视图”也传出去
                onClick(holder.itemView, words[pos], pos)
            }
        }
    }

    // === 供外部删除/回插 ===

    fun removeAt(pos: Int): String {
        val w = words.removeAt(pos)
        notifyItemRemoved(pos)
        return w
    }

    fun addBack(word: String): Int {
        val target = word.trim()
        val rank = masterOrder.indexOf(target) // 该词在“原始顺序”里的序号（-1 表示不在列表里）
        // 在当前列表里找到第一个“原始位置 > rank”的元素，就插到它前面；都没有就追加到末尾
        val idx = words.indexOfFirst { masterOrder.indexOf(it) > rank }
        val insertAt = if (idx == -1) words.size else idx
        words.add(insertAt, target)
        notifyItemInserted(insertAt)
        return insertAt
    }

    class VH(private val b: ExamItemFillOptionBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(word: String, selected: Boolean) {
            b.tvWordBank.text = word
            b.tvWordBank.alpha = if (selected) 1f else 0.9f
        }
    }
}
