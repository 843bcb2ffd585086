/*
 * Chooses among three row layouts for the tabs held in a TabListBean, picking the layout per
 * position from each item's name and tags. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching binding and holder, and onBindViewHolder hands the item at that position
 * to the holders that take data. Attach and detach events are passed on to OldMainHolder rows, and
 * the most recently bound MainHolder is kept in currentMainHolder.
 */
package com.pelmebex.voaenglish.launch.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.OldMainHolder
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.foreignpress.ForeignPressHolder
import com.pelmebex.voaenglish.main.R
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBinding
import com.pelmebex.voaenglish.main.base.databinding.LayoutMainSecondaryListBinding
import com.pelmebex.voaenglish.main.databinding.LayoutForeignPressTabBinding

class MainAdapter : RecyclerView.Adapter<KtDataBindingViewHolder>() {
    var mData: TabListBean = TabListBean()
    /**
     * Last MainHolder passed through onBindViewHolder; it stays null until one is bound and is not
     * cleared when that holder is detached or recycled.
     */
    var currentMainHolder: MainHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtDataBindingViewHolder {
        // Type 1 maps to layout_main_list with MainHolder, type 2 maps to layout_foreign_press_tab
        // with ForeignPressHolder, and any other value, including the default 0, maps to
        // layout_main_secondary_list with OldMainHolder.
        return when (viewType) {
            VIEW_TYPE_SECONDARY -> {
                val inflate = DataBindingUtil.inflate<LayoutMainListBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_main_list,
                    parent,
                    false
                )
                MainHolder(inflate)
            }
            VIEW_TYPE_FOREIGN_PRESS -> {
                val inflate: LayoutForeignPressTabBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_foreign_press_tab,
                    parent,
                    false
                )
                ForeignPressHolder(inflate)
            }
            else -> {
                val inflate = DataBindingUtil.inflate<LayoutMainSecondaryListBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_main_secondary_list,
                    parent,
                    false
                )
                OldMainHolder(inflate.root)
            }
        }

    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = mData[position]
        // A name of exactly "foreign_press" wins over tags; otherwise tags of size 3 give type 1,
        // while null or empty tags fall through to the adapter's default type 0.
        if (data.name == "foreign_press") {
            return VIEW_TYPE_FOREIGN_PRESS
        } else if ((data.tags?.size ?: 0) > 0) {
            return VIEW_TYPE_SECONDARY
        }
        return super.getItemViewType(position)
    }

    override fun onViewAttachedToWindow(holder: KtDataBindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? OldMainHolder)?.refresh(true)
    }

    override fun onViewDetachedFromWindow(holder: KtDataBindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? OldMainHolder)?.refresh(false)
    }

    override fun onBindViewHolder(holder: KtDataBindingViewHolder, position: Int) {
        // ForeignPressHolder receives no item, so its content does not depend on the position it
        // is bound to.
        when (holder) {
            is OldMainHolder -> holder.bindData(position, mData[position])
            is MainHolder -> {
                currentMainHolder = holder
                holder.bindData(position, mData[position])
            }
            is ForeignPressHolder -> {
                holder.bind()
            }
        }
    }

    fun setData(data: TabListBean) {
        // The items are copied into the adapter's own list rather than keeping the caller's
        // object, then every row is redrawn because no finer change notification is sent.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_SECONDARY = 1
        private const val VIEW_TYPE_FOREIGN_PRESS = 2
    }
}
