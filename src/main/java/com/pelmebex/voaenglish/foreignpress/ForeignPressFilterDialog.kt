/*
 * Builds a bottom-sheet filter panel with three pickers: one required source from the given list,
 * plus an optional level tag and an optional accent tag from fixed lists. Each picker's adapter
 * draws the highlight and reports taps through a callback, which updates the dialog's matching
 * selected index. The dialog therefore holds the current choice, and the adapters only display it.
 * Confirm turns those indexes into a ForeignPressFilterResult, passes it to onConfirm and
 * dismisses the sheet, while cancel only dismisses it. Everything is wired in init, so callers
 * construct the dialog and then call show.
 */
package com.pelmebex.voaenglish.foreignpress

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelmebex.voaenglish.main.databinding.DialogForeignPressFilterBinding
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressFilterOptionBinding
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressFilterTagBinding

class ForeignPressFilterDialog(
    private val context: Context,
    private val options: List<ForeignPressSource>,
    defaultSelectedValue: String?,
    defaultLevel: String?,
    defaultAccent: String?,
    private val onConfirm: (ForeignPressFilterResult) -> Unit
) {
    private val dialog = BottomSheetDialog(context)
    private val binding = DialogForeignPressFilterBinding.inflate(LayoutInflater.from(context))

    private val adapter = OptionAdapter()
    /**
     * Labels are what the user sees, and the value string is what goes into the result's level.
     * List order fixes both the grid position and the index stored in selectedLevelIndex.
     */
    private val levelOptions = listOf(
        TagOption("小学", "20"),
        TagOption("初中", "10"),
        TagOption("高中", "9"),
        TagOption("大学", "8"),
        TagOption("六级", "7"),
        TagOption("考研", "6"),
        TagOption("留学", "5"),
        TagOption("雅思", "3"),
        TagOption("托福", "4")
    )
    private val accentOptions = listOf(
        TagOption("美音", "american"),
        TagOption("英音", "british")
    )
    private val levelAdapter = TagFilterAdapter(levelOptions)
    private val accentAdapter = TagFilterAdapter(accentOptions)
    /**
     * Falls back to 0 when defaultSelectedValue is null or matches no source, so the first source
     * is preselected. For example, no match gives -1, takeIf rejects it, and the elvis yields 0.
     */
    private var selectedSourceIndex = defaultSelectedValue.let { selected ->
        options.indexOfFirst { it.value == selected }.takeIf { it >= 0 } ?: 0
    }
    /**
     * Unlike the source, level and accent keep -1 when nothing matches, meaning no tag is
     * highlighted and the result field will be null.
     */
    private var selectedLevelIndex = levelOptions.indexOfFirst { it.value == defaultLevel }
    private var selectedAccentIndex = accentOptions.indexOfFirst { it.value == defaultAccent }

    init {
        dialog.setContentView(binding.root)
        // The sheet opens fully expanded, skips the collapsed state and cannot be dragged.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        dialog.behavior.isDraggable = false

        binding.filterTitle.text = "设置条件"
        binding.filterCancel.setOnClickListener { dialog.dismiss() }
        binding.filterConfirm.setOnClickListener {
            // getOrNull guards against an index outside the list, in which case the first source
            // is used instead.
            val selected = options.getOrNull(selectedSourceIndex) ?: options.first()
            // A stored index of -1 makes getOrNull return null, so an unselected tag produces a
            // null level or accent.
            val selectedLevel = levelOptions.getOrNull(selectedLevelIndex)?.value
            val selectedAccent = accentOptions.getOrNull(selectedAccentIndex)?.value
            onConfirm(
                ForeignPressFilterResult(
                    source = selected,
                    level = selectedLevel,
                    accent = selectedAccent
                )
            )
            dialog.dismiss()
        }

        // Source chips flow left to right and wrap onto new rows as space runs out, instead of
        // using a fixed column count like the tag grids.
        binding.sourceRv.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        binding.sourceRv.adapter = adapter
        // This lambda keeps selectedSourceIndex in step with taps inside the adapter.
        adapter.submit(options, selectedSourceIndex) { selectedSourceIndex = it }

        binding.levelRv.layoutManager = GridLayoutManager(context, 4)
        binding.levelRv.adapter = levelAdapter
        binding.accentRv.layoutManager = GridLayoutManager(context, 4)
        binding.accentRv.adapter = accentAdapter
        // The initial selection is pushed into each adapter here, and later taps flow back through
        // onSelectionChanged into the dialog's indexes.
        levelAdapter.setSelectedIndex(selectedLevelIndex)
        levelAdapter.onSelectionChanged = { selectedLevelIndex = it }
        accentAdapter.setSelectedIndex(selectedAccentIndex)
        accentAdapter.onSelectionChanged = { selectedAccentIndex = it }
    }

    private data class TagOption(
        val label: String,
        val value: String
    )

    fun show() {
        dialog.show()
    }

    /**
     * Single-choice list in which one position stays marked. Tapping another row moves the mark,
     * and only the old and new rows are redrawn.
     */
    private class OptionAdapter : RecyclerView.Adapter<OptionHolder>() {
        private val data = mutableListOf<ForeignPressSource>()
        private var selected = 0
        private var onSelect: ((Int) -> Unit)? = null

        /**
         * Replaces the list, the selection and the callback together, then redraws every row.
         */
        fun submit(list: List<ForeignPressSource>, selectedIndex: Int, onSelect: (Int) -> Unit) {
            data.clear()
            data.addAll(list)
            selected = selectedIndex
            this.onSelect = onSelect
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
            val itemBinding = ItemForeignPressFilterOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return OptionHolder(itemBinding)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            holder.bind(data[position].label, position == selected)
            holder.itemView.setOnClickListener {
                // The previous row is redrawn so its highlight is cleared. Tapping the row that is
                // already selected redraws it and reports the same index again.
                val old = selected
                selected = position
                onSelect?.invoke(selected)
                notifyItemChanged(old)
                notifyItemChanged(selected)
            }
        }
    }

    private class OptionHolder(
        private val binding: ItemForeignPressFilterOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(text: String, isSelected: Boolean) {
            binding.optionText.text = text
            // Selected text gets the first ARGB color and every other row the second. These
            // literals are Long values, so toInt keeps their bits as the Int color that
            // setTextColor takes.
            binding.optionText.setTextColor(if (isSelected) 0xFF0AA858.toInt() else 0xFF111111.toInt())
        }
    }

    /**
     * Works like OptionAdapter, except the selection can be empty (-1) and tapping the selected
     * tag clears it.
     */
    private class TagFilterAdapter(
        private val options: List<TagOption>
    ) : RecyclerView.Adapter<TagFilterAdapter.TagHolder>() {
        private var selectedIndex = -1
        var onSelectionChanged: ((Int) -> Unit)? = null

        /**
         * Redraws all rows because any row may gain or lose the highlight. An index of -1 shows no
         * tag as selected.
         */
        fun setSelectedIndex(index: Int) {
            selectedIndex = index
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
            val itemBinding = ItemForeignPressFilterTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TagHolder(itemBinding)
        }

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: TagHolder, position: Int) {
            holder.bind(options[position].label, position == selectedIndex)
            holder.itemView.setOnClickListener {
                val old = selectedIndex
                // Tapping the selected tag again clears the selection
                if (old == position) {
                    selectedIndex = -1
                    notifyItemChanged(old)
                    onSelectionChanged?.invoke(-1)
                } else {
                    selectedIndex = position
                    // old is -1 when nothing was selected before, and that is not a row that can
                    // be redrawn.
                    if (old >= 0) {
                        notifyItemChanged(old)
                    }
                    notifyItemChanged(selectedIndex)
                    onSelectionChanged?.invoke(selectedIndex)
                }
            }
        }

        class TagHolder(
            private val binding: ItemForeignPressFilterTagBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(label: String, isSelected: Boolean) {
                binding.tagText.text = label
                binding.tagText.setTextColor(if (isSelected) 0xFF0AA858.toInt() else 0xFF111111.toInt())
            }
        }
    }
}
