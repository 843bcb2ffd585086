/*
 * Shows VoaInfo articles as data-bound rows with an image, title, relative time and read count,
 * and handles row taps. onCreateViewHolder stores the inflated binding in a
 * KtDataBindingViewHolder. After the base class bind, onBindViewHolder reads that binding back to
 * fill the views. A tap reports the view, forwards the item to viewClickListener and raises the
 * count shown locally.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.TimeUtils
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaSpecialEnglishBinding
import com.valtalia.net.model.VoaInfo

class VoaSpecialEnglishAdapter(mContext: Context) :
    KtAdapter<VoaInfo>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemVoaSpecialEnglishBinding = DataBindingUtil.inflate<ItemVoaSpecialEnglishBinding>(
            LayoutInflater.from(
                mContext
            ), R.layout.item_voa_special_english, parent, false
        ) as ItemVoaSpecialEnglishBinding
        // The binding is kept on the holder so that later binds reuse it instead of searching for
        // views.
        val holder = KtDataBindingViewHolder.create(
            binding.root
        )
        holder.setBinding(binding)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding: ItemVoaSpecialEnglishBinding =
            (holder as KtDataBindingViewHolder).getBinding() as ItemVoaSpecialEnglishBinding
        // A null item leaves the recycled row as it was.
        val item = getItem(position)
        if (item != null) {
            // Each path below checks data for null before reading its fields.
            if (item.data != null && item.data.image != null) {
                GlideUtils.loadImage(mContext, item.data.image.url, binding.ivIcon)
            }
            // Any field skipped here keeps whatever a previous item wrote into this recycled row.
            if (!TextUtils.isEmpty(item.data?.title)) {
                binding.tvTitle.setText(item.data.title)
            }
            if (!TextUtils.isEmpty(item.updatedAt)) {
                val  s = TimeUtils.getTimeGapFromNowByArticle(item.updatedAt)
                binding.tvTime.setText(s)
            }

            if (item.data?.post != null) {
                if (!TextUtils.isEmpty(item.data.title)) {
                    // For example, pageviews 41 shows "41 阅读"; the text is set only when the post
                    // exists and the title is non-empty.
                    binding.tvCount.setText(item.data.post.pageviews.toString() + " 阅读")
                }
            }

            // The click records a view only when the post and its objectId are present.
            binding.getRoot().setOnClickListener{
                val objectId: String? = item.data?.post?.objectId
                if (objectId != null) KtDataBindingViewHolder.plusViewNum(objectId,mContext)
                // The listener captures this bind's item, and a later bind installs a new listener
                // for the new item.
                viewClickListener?.onViewClick(binding.getRoot(), item)
                val post = item.data?.post
                if (post != null) {
                    // Changes the post held in item, so one tap turns 41 into 42 without
                    // reloading, and later binds of this item show the raised count.
                    post.pageviews++
                    binding.tvCount.setText(post.pageviews.toString() + " 阅读")
                }
            }
        }
    }
}
