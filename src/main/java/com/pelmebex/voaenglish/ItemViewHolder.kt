/*
 * Fills one row of a publisher subscription list and moves the publisher between list sections
 * when its button is tapped. bind sets the icon, the count, the name, the description and the
 * button's look, then passes the tags to setTabsData, which builds a grid inside the row. The tap
 * handler edits the list held by the adapter passed to bind. It flips isSubcribe and removes the
 * item. It then walks the list, counting type-1 items as section ends, puts the item back in the
 * target section, refreshes the whole adapter and reports the change to TabDataManager.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeItemBinding
import java.math.RoundingMode
import java.text.DecimalFormat

class ItemViewHolder(itemView: View, val itemList: MutableList<TabListBeanItem>?, val adapter: SubscribeAdapter) :
    KtDataBindingViewHolder(itemView) {
    /**
     * A null item leaves the row's views as they were. The tap handler edits the list of this
     * adapter parameter, not the constructor's adapter.
     */
    fun bind(itemData: TabListBeanItem?, adapter: SubscribeAdapter) {
        if(itemData!=null) {
            val binding = binding as ItemSubcribeItemBinding
            getData(binding, itemData, itemView.context)
            val iconIv = binding.subcribeIconIv
            Glide.with(iconIv)
                .load(itemData.icon)
                .into(iconIv)
            binding.subNumTv.text = getNumTv(itemData.subscribedCount)
            binding.subscribeNameTv.text = itemData.publisherName
            binding.subscribeDesTv.text = itemData.description
            setSubcribion(itemData.isSubcribe,binding)
            // The handler does not restyle the button itself, so its new look appears only when
            // bind runs again for this row.
            binding.subcribeBtn.setOnClickListener {
                itemData.isSubcribe = !itemData.isSubcribe
                if (itemData.isSubcribe) {
                    // Subscribing puts the item after the first type-1 item, in front of whichever
                    // comes first: an item with a larger index or the next type-1 item. For
                    // example, in [T1, A(2), T2, B(9)] an item with index 5 lands at position 2,
                    // just before T2.
                    adapter.getItemList()?.remove(itemData)
                    var publisherTagNum = 0
                    adapter.getItemList()?.forEachIndexed { index, item ->
                        if (publisherTagNum == 1 && (itemData.index < item.index || item.type == 1)) {
                            adapter.getItemList()?.add(index, itemData)
                            adapter.notifyDataSetChanged()
                            TabDataManager.getInstance().addSubscribe(itemData.name)
                            // Returning straight after add stops the walk over the list it has
                            // just changed.
                            return@setOnClickListener
                        }
                        if (item.type == 1) {//我的订阅结束，全部出发播出结束
                            publisherTagNum++
                        }
                    }
                } else {
                    // Unsubscribing puts the item after the second type-1 item, before the first
                    // item with a larger index. If no later item has a larger index, or the second
                    // type-1 item is the last entry, the item goes at the end. For example, in
                    // [T1, A, T2, B(3), C(7)] index 5 goes to position 4, before C.
                    adapter.getItemList()?.remove(itemData)
                    var publisherTagNum = 0
                    adapter.getItemList()?.forEachIndexed { index, item ->
                        if (publisherTagNum == 2) {//如果指派当中出现比它大的
                            if (itemData.index < item.index) {
                                adapter.getItemList()?.add(index, itemData)
                                adapter.notifyDataSetChanged()
                                TabDataManager.getInstance().removeSubscribe(itemData.name)
                                return@setOnClickListener
                            }else{//比已订阅全部小，并且是整个列表的最后一个才添加
                                // This is reached only on the last entry after no later entry had
                                // a larger index, so the item is appended at the very end.
                                if (index == adapter.getItemList()!!.size - 1){
                                    adapter.getItemList()?.add(itemData)
                                    adapter.notifyDataSetChanged()
                                    TabDataManager.getInstance().removeSubscribe(itemData.name)
                                    return@setOnClickListener
                                }
                            }
                        }
                        if (item.type == 1) {//我的订阅结束，全部出发播出结束
                            publisherTagNum++
                            if (index == adapter.getItemList()!!.size - 1){//说明全部都是订阅
                                adapter.getItemList()?.add(itemData)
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

    /**
     * Only the tag grid is built from here; bind sets the other row fields.
     */
    fun getData(
        binding: ItemSubcribeItemBinding,
        data: TabListBeanItem,
        context: Context,
    ) {
        val params = HashMap<String, String?>()
        params["publisher"] = data.name
        setTabsData(data.tags, binding,context,data)
    }

    fun setTabsData(
        tabs: SecondaryTabListBean?,
        binding: ItemSubcribeItemBinding,
        context: Context,
        data: TabListBeanItem
    ) {
        if (tabs != null && tabs.isNotEmpty()) {
            // Long tag names get two columns instead of three
            var spanCount = 3
            // The labelled run lets return@out end the scan at the first tag name longer than four
            // characters. A null name counts as length 0, so tags "新闻" and "Science" give two
            // columns.
            run out@{
                tabs.forEach {
                    val tagName = it.tagName
                    if ((tagName?.length ?: 0) > 4) {
                        spanCount = 2
                        return@out
                    }
                }
            }
            binding.subTabRv.layoutManager =
                GridLayoutManager(context, spanCount)
            // Each bind makes a fresh grid manager and TabItemAdapter. The tag adapter gets this
            // row's item, the holder's item list and the constructor's adapter.
            binding.subTabRv.adapter = TabItemAdapter(context, data,itemList,adapter).apply {
                setItemList(tabs)
            }
            binding.subTabRv.adapter?.notifyDataSetChanged()
            binding.subTabRv.visibility = View.VISIBLE
        } else {
            // A recycled row of a publisher with tags must not show them for one without.
            binding.subTabRv.visibility = View.GONE
        }

    }

    private fun getNumTv(count: Int): CharSequence {
        // Counts above 9999 are shown in units of 10000 with the 万 suffix: 123456 gives "12.34万",
        // 10000 gives "1万", and 9999 stays "9999".
        return if (count > 9999) {
            getNoMoreThanTwoDigits(count.toDouble() / 10000.0) + "万"
        } else {
            count.toString()
        }
    }

    /**
     * For positive input, FLOOR truncates rather than rounds. "0.##" keeps at most two decimals
     * and drops trailing zeros, so 12.349 gives "12.34" and 3.0 gives "3". The decimal separator
     * follows the default locale.
     */
    fun getNoMoreThanTwoDigits(number: Double): String {
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(number)
    }

    /**
     * Both branches set the background, text and text colour, so a recycled button never keeps the
     * other state's look.
     */
    private fun setSubcribion(subcribe: Boolean,binding: ItemSubcribeItemBinding) {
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
