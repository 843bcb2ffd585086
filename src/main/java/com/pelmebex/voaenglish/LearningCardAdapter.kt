/*
 * Shows one card per TabListBeanItem and opens YearVipActivity for the tapped card. The fragment
 * pushes lists in through submitList. DIFF compares items by equality for both identity and
 * content, so an item whose fields changed is treated as removed and added again. Each bound card
 * gets an image picked from a fixed table of item names.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemLearningCardBinding
import com.pelmebex.voaenglish.yearVip.YearVipActivity

// 卡片列表 Adapter
class LearningCardAdapter(val mContext: Context) : ListAdapter<TabListBeanItem, LearningCardAdapter.VH>(DIFF) {


    object DIFF : DiffUtil.ItemCallback<TabListBeanItem>() {
        override fun areItemsTheSame(oldItem: TabListBeanItem, newItem: TabListBeanItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: TabListBeanItem, newItem: TabListBeanItem) = oldItem == newItem
    }

    inner class VH(val binding: ItemLearningCardBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemLearningCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }


    override fun onBindViewHolder(holder: VH, position: Int) {
        // Passes the item's name to YearVipActivity under the extra key name.
        holder.binding.root.setOnClickListener {
            val intent = Intent(mContext, YearVipActivity::class.java)
            intent.putExtra("name", getItem(position).name)
            mContext. startActivity(intent)
        }
        holder.binding.executePendingBindings()
        // Known names map to year_vip_1 through year_vip_7. Any other name leaves the image view
        // as it was, which on a recycled holder is the previous card's image.
        when (getItem(position).name) {
            "newslistening" -> {
                holder.binding.yearVip.setImageResource(R.drawable.year_vip_1)
            }
            "PEE" -> {
                holder.binding.yearVip.setImageResource(R.drawable.year_vip_2)
            }
            "foreign-periodical" -> {
                holder.binding.yearVip.setImageResource(R.drawable.year_vip_3)
            }
            "peterroach" -> {
                holder.binding.yearVip.setImageResource(R.drawable.year_vip_4)
            }
            "emmawatsonspeech" -> {
                holder.binding.yearVip.setImageResource(R.drawable.year_vip_5)
            }
            "grammaticalfocus" -> {
                holder.binding.yearVip.setImageResource(R.drawable.year_vip_6)
            }
            "basicgrammar" -> {
                holder.binding.yearVip.setImageResource(R.drawable.year_vip_7)
            }
        }
    }
}
