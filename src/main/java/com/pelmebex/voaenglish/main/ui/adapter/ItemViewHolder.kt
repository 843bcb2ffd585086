/*
 * Binds one subscription row: icon, formatted subscriber count, name, description, a grid of tags
 * and a toggle button. Rows whose type is 1 act as section headers in the adapter's list. A tap on
 * the toggle flips isSubcribe and takes the item out of the list. It reinserts the item after the
 * first header when subscribing, or after the second header when unsubscribing, keeping ascending
 * index order, then refreshes the whole adapter and updates TabDataManager. The tag grid is a
 * nested TabItemAdapter that gets this item, the list and the outer adapter.
 */
package com.pelmebex.voaenglish.main.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ItemSubcribeItemBinding
import com.pelmebex.voaenglish.main.entity.SecondaryTabListBean
import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.manager.TabDataManager
import com.valtalia.lib_base.adapter.KtDataBindingViewHolder
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * itemList is only handed on to the tag adapter; the reordering in bind works on adapter.itemList
 * instead.
 */
class ItemViewHolder(itemView: View, val itemList: MutableList<TabListBeanItem>?, val adapter: SubscribeAdapter): KtDataBindingViewHolder(itemView) {

    fun bind(itemData: TabListBeanItem?, adapter: SubscribeAdapter) {
            itemData?.apply {
                val binding = binding as ItemSubcribeItemBinding

                getData(binding, itemData, itemView.context)
                Glide.with(binding.subcribeIconIv).load(itemData.icon).into(binding.subcribeIconIv)
                binding.subNumTv.text = getNumTv(itemData.subscribedCount)
                binding.subscribeNameTv.text = itemData.publisherName
                binding.subscribeDesTv.text = itemData.description

                // The button styling reflects isSubcribe at bind time; after a tap it changes only
                // because notifyDataSetChanged rebinds the row.
                setSubcribion(itemData.isSubcribe, binding)
                binding.subcribeBtn.setOnClickListener {
                    // The flag is flipped before the move, so the true branch handles a new
                    // subscription and the else branch an unsubscription.
                    itemData.isSubcribe = !itemData.isSubcribe
                    if (itemData.isSubcribe) {
                        adapter.itemList?.remove(itemData)
                        adapter.itemList?.let {
                            // index counts the header rows (type 1) already passed; a value of 1
                            // means the loop is inside the first section.
                            var index = 0

                            it.forEachIndexed { i, e ->

                                if (index == 1) {

                                    // Inserts before the first row with a larger index or before
                                    // the next header. Example: subscribing C in [H1, A(1), B(3),
                                    // H2, C(2)] gives [H1, A, C, B, H2].
                                    if (itemData.index < e.index || e.type == 1) {
                                        adapter.itemList?.add(i, itemData)
                                        adapter.notifyDataSetChanged()
                                        TabDataManager.getInstance().addSubscribe(itemData.name)
                                        // Returning right after the insert stops forEachIndexed
                                        // from walking on over the list it has just changed.
                                        return@setOnClickListener
                                    }
                                }

                                if (e.type == 1) {
                                    ++index
                                }

                            }
                        }
                    } else {

                        adapter.itemList?.remove(itemData)
                        //下架当前
                        adapter.itemList?.let {
                            // Here index 2 means the loop is past the second header, inside the
                            // unsubscribed section.
                            var index = 0

                            it.forEachIndexed { i, e ->
                                if (index == 2) {
                                    if (itemData.index < e.index) {
                                        adapter.itemList?.add(i, itemData)
                                        adapter.notifyDataSetChanged()
                                        TabDataManager.getInstance().removeSubscribe(itemData.name)
                                        return@setOnClickListener
                                    }

                                    // Reaching the last row without finding a larger index appends
                                    // the item at the end of the section.
                                    if (i == adapter.itemList?.size!! -1) {
                                        adapter.itemList?.add(itemData)
                                        adapter.notifyDataSetChanged()
                                        TabDataManager.getInstance().removeSubscribe(itemData.name)
                                        return@setOnClickListener
                                    }

                                }

                                if (e.type == 1) {
                                    ++index
                                    // If the second header is itself the last row, that section is
                                    // empty and the item is appended after it.
                                    if (i == adapter.itemList?.size!!-1) {
                                        adapter.itemList?.add(itemData)
                                        adapter.notifyDataSetChanged()
                                        TabDataManager.getInstance().removeSubscribe(itemData.name)
                                        return@setOnClickListener
                                    }
                                }

                            }

                        }

                    }
                }
            }
    }

    /**
     * Only data.tags reaches the view, through setTabsData.
     */
    fun getData(binding: ItemSubcribeItemBinding, data: TabListBeanItem, context: Context) {
        val param: MutableMap<String, String?> = HashMap()
        param["publisher"] = data.name
        setTabsData(data.tags, binding, context, data)
    }

    fun setTabsData(tabs: SecondaryTabListBean?, binding: ItemSubcribeItemBinding, context: Context, data: TabListBeanItem) {
        // Null or empty tags return before subTabRv is touched, so its adapter and visibility stay
        // as they were.
        if (tabs.isNullOrEmpty()){
            return
        }
        // A null tag name counts as length 0; any name longer than 4 characters switches the grid
        // from 3 columns to 2.
        var isLongTab = tabs.any { it?.tagName?.length?: 0 > 4}
        var spanCount = if(isLongTab) 2 else 3
        binding.subTabRv.layoutManager = GridLayoutManager(context, spanCount)
        var adapter = TabItemAdapter(context, data, itemList, this.adapter)
        adapter.itemList = tabs
        binding.subTabRv.adapter = adapter
        binding.subTabRv?.adapter?.notifyDataSetChanged()
        binding.subTabRv.visibility = View.VISIBLE
    }

    private fun getNumTv(count: Int): CharSequence {
        // Counts of 10000 and above are shown in units of ten thousand with the 万 suffix: 123456
        // becomes 12.3456, then "12.34万", and 10000 becomes "1万".
        return if (count > 9999) {
            var f = count / 10000.0
            getNoMoreThanTwoDigits(f) + "万"
        } else count.toString()
    }

    fun getNoMoreThanTwoDigits(number: Double): String {
        //保留2位小数，非四舍五入
        val df = DecimalFormat("0.##")
        // FLOOR truncates instead of rounding, and the # digits drop trailing zeros: 1.999 gives
        // "1.99" and 2.5 stays "2.5".
        df.roundingMode = RoundingMode.FLOOR
        return df.format(number)
    }

    /**
     * Subscribed rows get the selected state, the gray background and the 退订 label in dark gray;
     * the others get the default background and the 订阅 label in white.
     */
    private fun setSubcribion(subcribe: Boolean, binding: ItemSubcribeItemBinding) {
        binding.subcribeBtn.isSelected = subcribe
        if (subcribe) {
            binding.subcribeBtn.setBackgroundResource(R.drawable.bg_subcribe_btn_gray)
            binding.subcribeBtn.text = "退订"
            binding.subcribeBtn.setTextColor(Color.DKGRAY)
        } else {
            binding.subcribeBtn.setBackgroundResource(R.drawable.bg_subcribe_btn)
            binding.subcribeBtn.text = "订阅"
            binding.subcribeBtn.setTextColor(Color.WHITE)
        }

    }
}
