/*
 * Shows a foreign-press list as a featured card, then a history header, then the remaining items
 * as article rows. setData replaces the list and appendData extends it; both recompute
 * showHistorySection and redraw the whole list. getItemCount, getItemViewType and onBindViewHolder
 * share one position mapping, so the header offset must change in all three together. Card clicks
 * go out through onItemClick and the header's filter button through onFilterClick.
 */
package com.pelmebex.voaenglish.foreignpress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.voaenglish.yearVip.YearVipTaskPresenter
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressArticleBinding
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressFeaturedBinding
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressSectionHeaderBinding
import com.valtalia.net.model.VoaInfo

private const val VIEW_TYPE_FEATURED = 0

private const val VIEW_TYPE_SECTION = 1

private const val VIEW_TYPE_ARTICLE = 2

class ForeignPressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ForeignPressItem>()
    /**
     * This is true whenever items is non-empty after setData or appendData, and it adds the single
     * header row.
     */
    private var showHistorySection: Boolean = false

    var onFilterClick: (() -> Unit)? = null

    var onItemClick: ((VoaInfo) -> Unit)? = null

    fun setData(data: List<ForeignPressItem>) {
        items.clear()
        items.addAll(data)
        // An empty list leaves the flag false, and getItemCount then reports no rows at all.
        showHistorySection = items.isNotEmpty()
        notifyDataSetChanged()
    }

    fun appendData(data: List<ForeignPressItem>) {
        // Returning early skips a full redraw when nothing was added.
        if (data.isEmpty()) {
            return
        }
        items.addAll(data)
        showHistorySection = items.isNotEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (items.isEmpty()) {
            return 0
        }
        // The header adds one row: with 3 items the count is 4.
        return items.size + if (showHistorySection) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the featured card, which is built from items[0].
        if (position == 0) {
            return VIEW_TYPE_FEATURED
        }
        // With the header shown, position 1 is the header and every later position is an article.
        if (showHistorySection && position == 1) {
            return VIEW_TYPE_SECTION
        }
        return VIEW_TYPE_ARTICLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_FEATURED -> {
                val binding = ItemForeignPressFeaturedBinding.inflate(inflater, parent, false)
                FeaturedHolder(binding)
            }
            VIEW_TYPE_SECTION -> {
                val binding = ItemForeignPressSectionHeaderBinding.inflate(inflater, parent, false)
                SectionHolder(binding)
            }
            else -> {
                val binding = ItemForeignPressArticleBinding.inflate(inflater, parent, false)
                ArticleHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeaturedHolder -> {
                val featuredItem = items.firstOrNull()
                if (featuredItem != null) {
                    // The card counts as checked in only when the post has an objectId and
                    // YearVipTaskPresenter reports all of that day's tasks finished; a missing
                    // objectId means not checked in.
                    val isChecked =
                        featuredItem.info.data?.post?.objectId?.let {
                            YearVipTaskPresenter.checkOneDayAllTasksFinished(
                                holder.itemView.context,
                                it
                            )
                        } ?: false
                    holder.bind(featuredItem.article, isChecked)
                    // onItemClick is read when the click happens, so replacing it takes effect
                    // without a rebind.
                    holder.itemView.setOnClickListener { onItemClick?.invoke(featuredItem.info) }
                }
            }
            is SectionHolder -> holder.bind(onFilterClick)
            is ArticleHolder -> {
                // Maps a row back to items: with 3 items and the header shown, positions 2 and 3
                // become indexes 1 and 2, because index 0 is the featured card.
                val articleIndex = position - if (showHistorySection) 1 else 0
                // The range starts at 1 so items[0] is not shown twice, and it ends below size so
                // a stale position cannot index past the list.
                if (articleIndex in 1..<items.size) {
                    val item = items[articleIndex]
                    holder.bind(item.article)
                    holder.itemView.setOnClickListener { onItemClick?.invoke(item.info) }
                }
            }
        }
    }

    private class FeaturedHolder(
        private val binding: ItemForeignPressFeaturedBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(article: ForeignPressArticle, isChecked: Boolean) {
            binding.featuredTag.text = "今日精选"
            binding.featuredTitle.text = article.title
            // The label '已打卡' means checked in and '未打卡' means not checked in; the status view is
            // enabled only in the second case.
            if (isChecked) {
                binding.featuredStatus.text = "已打卡"
                binding.featuredStatus.isEnabled = false
            } else {
                binding.featuredStatus.text = "未打卡"
                binding.featuredStatus.isEnabled = true
            }
            GlideUtils.loadImage(
                binding.root.context,
                article.coverUrl,
                binding.featuredCover
            )
        }
    }

    private class SectionHolder(
        private val binding: ItemForeignPressSectionHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(onFilterClick: (() -> Unit)?) {
            // The callback is captured at bind time, so a later change to onFilterClick applies
            // only after the header is rebound.
            binding.historyFilter.setOnClickListener { onFilterClick?.invoke() }
        }
    }

    private class ArticleHolder(
        private val binding: ItemForeignPressArticleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(article: ForeignPressArticle) {
            binding.articleTitle.text = article.title
            binding.articleSource.text = article.sourceLabel
            binding.articleTime.text = article.publishedLabel
            binding.articleCheckin.text = article.checkInLabel
            // Level and accent tags are hidden when null or empty, so a reused row shows no tag
            // from an earlier article.
            if (!article.levelLabel.isNullOrEmpty()) {
                binding.textLevel.visibility = View.VISIBLE
                binding.textLevel.text = article.levelLabel
            } else {
                binding.textLevel.visibility = View.GONE
            }
            if (!article.accentLabel.isNullOrEmpty()) {
                binding.textAccent.visibility = View.VISIBLE
                binding.textAccent.text = article.accentLabel
            } else {
                binding.textAccent.visibility = View.GONE
            }
            GlideUtils.loadImage(binding.root.context, article.coverUrl, binding.articleCover)
        }
    }
}
