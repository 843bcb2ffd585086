/*
 * Binds VoaInfo articles into one RecyclerView holder that serves four item layouts. A holder
 * built with from() keeps its generated binding. onBind checks that binding's runtime type and
 * hands off to the matching private setData overload, which fills the cover, title, time and read
 * count and sets a click handler. For three of the layouts a click asks the server to raise the
 * page views through plusViewNum, tells the adapter's listener, then adds one to the item's local
 * pageviews and redraws the count. The lesson layout instead shows a studied or not-studied label
 * and only forwards the click.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.TimeUtils
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBigBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLecBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLessonBinding
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.model.VoaInfo
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale

/**
 * Both constructors only set up itemView. The binding field stays null until setBinding runs,
 * which from() does and create() does not.
 */
open class KtDataBindingViewHolder : RecyclerView.ViewHolder {
    constructor(viewBinding: ViewDataBinding) : super(viewBinding.root)

    constructor(itemView: View) : super(itemView)

    private var viewBinding: ViewDataBinding? = null
    /**
     * The JvmName on both accessors keeps them from clashing on the JVM with the getBinding and
     * setBinding functions below. All of them share the same backing field.
     */
    var binding: ViewDataBinding?
        @JvmName("binding") get() = viewBinding
        @JvmName("binding") set(value) { viewBinding = value }
    /**
     * Formats counts with the device locale's digit grouping, so 12345 shows as 12,345 under an
     * English locale.
     */
    private var numberFormat: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    /**
     * Returns this so a holder can be built and bound in one expression, as from() does.
     */
    fun setBinding(viewBinding: ViewDataBinding): KtDataBindingViewHolder {
        this.viewBinding = viewBinding
        return this
    }

    fun getBinding(): ViewDataBinding? {
        return this.viewBinding
    }

    /**
     * 以后涉及到引入其他布局，可以添加对应类型的binding。
     * 再把新的binding球入setData就行。
     */
    fun onBind(
        info: VoaInfo,
        mContext: Context,
        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?,
    ) {
        // There is no else branch, so a holder from create(), or one holding any other binding
        // type, is left untouched.
        when (val viewBinding = this.getBinding()) {
            is ItemVoaEnglishBigBinding -> {
                setData(viewBinding, info, mContext, viewClickListener)
            }
            is ItemVoaEnglishLecBinding -> {
                setData(viewBinding, info, mContext, viewClickListener)
            }
            is ItemVoaEnglishBinding -> {
                setData(viewBinding, info, mContext, viewClickListener)
            }
            is ItemVoaEnglishLessonBinding -> {
                setData(viewBinding, info, mContext, viewClickListener)
            }
        }
    }

    /**
     * Lesson rows show no update time and no 阅读 suffix. A click here only forwards to the listener
     * and does not count a view.
     */
    private fun setData(
        binding: ItemVoaEnglishLessonBinding,
        info: VoaInfo,
        mContext: Context,
        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?,
    ) {
        // When data, image, title or post is missing, the matching view is not assigned, so a
        // recycled row keeps what the last bound item put there.
        if (info.data != null)
            if (info.data.image != null) {
                GlideUtils.loadImage(mContext, info.data.image.url, binding.ivIcon)//封面
            }
        if (info.data != null && !TextUtils.isEmpty(info.data.title))
            binding.tvTitle.text = info.data.title
        if (info.data?.post != null) {
            binding.tvCount.text = numberFormat.format(info.data.post.pageviews)//阅读数
        }
        binding.trySampleTv.visibility = if (info.isTry) View.VISIBLE else View.GONE//是否试用
        // A null post counts as not finished, so the row shows 未学习 in red. Only a true result from
        // the year-VIP task check switches it to 已学习 in gray.
        val checkOneDayAllTasksFinished = info.data?.post != null && com.pelmebex.voaenglish.yearVip.YearVipTaskPresenter.checkOneDayAllTasksFinished(
            mContext,
            info.data.post.objectId
        )
        binding.tvStartLearn.text = if (checkOneDayAllTasksFinished) "已学习" else "未学习"//未学习/已学习
        binding.tvStartLearn.setTextColor(
            Color.parseColor(
                if (checkOneDayAllTasksFinished) "#999999" else "#CF3028"
            )
        )
        // The listener receives the row's root view, not the clicked view v.
        binding.root.setOnClickListener { v ->
            viewClickListener?.onViewClick(binding.root, info)
        }
    }

    /**
     * Unlike the lesson layout, this one shows the relative update time and appends 阅读 to the
     * count.
     */
    private fun setData(
        binding: ItemVoaEnglishBigBinding,
        info: VoaInfo,
        mContext: Context,
        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?,
    ) {
        if (info.data!= null)
            if (info.data.image != null) {
                GlideUtils.loadImage(mContext, info.data.image.url, binding.ivIcon)//封面
            }
        if (info.data != null && !TextUtils.isEmpty(info.data.title))
            binding.tvTitle.text = info.data.title

        if (!TextUtils.isEmpty(info.updatedAt)) {
            val timeGapFromNowByArticle = TimeUtils.getTimeGapFromNowByArticle(info.updatedAt)//更新时间
            binding.tvTime.text = timeGapFromNowByArticle
        }

        // The count is written only when there is a post and the title is not empty.
        if (info.data?.post != null && !TextUtils.isEmpty(info.data.title)) {
            binding.tvCount.text = numberFormat.format(info.data.post.pageviews) + " 阅读"//阅读数
        }


        // Order on click: the server is asked to raise the page views, the listener runs, then the
        // count goes up by one locally so the row updates without a reload. For example, 999
        // becomes 1,000 阅读. The increment is written into info itself, so a later rebind of the
        // same object keeps it, and a failed request does not undo it.
        binding.root.setOnClickListener { v ->
            if (info.data?.post != null) plusViewNum(info.data.post.objectId, mContext)
            viewClickListener?.onViewClick(binding.root, info)
            if (info.data?.post != null) {
                info.data.post.pageviews = info.data.post.pageviews + 1
                binding.tvCount.text = numberFormat.format(info.data.post.pageviews) + " 阅读"
            }
        }
    }

    /**
     * Follows the same steps as the big-item overload, applied to the normal item binding.
     */
    private fun setData(
        binding: ItemVoaEnglishBinding,
        info: VoaInfo,
        mContext: Context,
        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?,
    ) {
        if (info.data != null)
            if (info.data.image != null) {
                GlideUtils.loadImage(mContext, info.data.image.url, binding.ivIcon)//封面
            }
        if (info.data != null && !TextUtils.isEmpty(info.data.title))
            binding.tvTitle.text = info.data.title
        if (!TextUtils.isEmpty(info.updatedAt)) {
            val timeGapFromNowByArticle = TimeUtils.getTimeGapFromNowByArticle(info.updatedAt)//更新时间
            binding.tvTime.text = timeGapFromNowByArticle
        }
        if (info.data?.post != null && !TextUtils.isEmpty(info.data.title)) {
            binding.tvCount.text = numberFormat.format(info.data.post.pageviews) + " 阅读"//阅读数
        }



        binding.root.setOnClickListener { v ->
            if (info.data?.post != null) plusViewNum(info.data.post.objectId, mContext)
            viewClickListener?.onViewClick(binding.root, info)
            if (info.data?.post != null) {
                info.data.post.pageviews = info.data.post.pageviews + 1
                binding.tvCount.text = numberFormat.format(info.data.post.pageviews) + " 阅读"
            }
        }
    }

    /**
     * Follows the same steps as the other counting overloads, applied to the lecture item binding.
     */
    private fun setData(
        binding: ItemVoaEnglishLecBinding,
        info: VoaInfo,
        mContext: Context,
        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaInfo>?,
    ) {

        if (info.data != null)
            if (info.data.image != null) {
                GlideUtils.loadImage(mContext, info.data.image.url, binding.ivIcon)//封面
            }
        if (info.data != null && !TextUtils.isEmpty(info.data.title))
            binding.tvTitle.text = info.data.title
        if (!TextUtils.isEmpty(info.updatedAt)) {
            val timeGapFromNowByArticle = TimeUtils.getTimeGapFromNowByArticle(info.updatedAt)//更新时间
            binding.tvTime.text = timeGapFromNowByArticle
        }
        if (info.data?.post != null && !TextUtils.isEmpty(info.data.title)) {
            binding.tvCount.text = numberFormat.format(info.data.post.pageviews) + " 阅读"//阅读数
        }

        binding.root.setOnClickListener { view ->
            if (info.data?.post != null) plusViewNum(info.data.post.objectId, mContext)
            viewClickListener?.onViewClick(binding.root, info)
            if (info.data?.post != null) {
                info.data.post.pageviews = info.data.post.pageviews + 1
                binding.tvCount.text = numberFormat.format(info.data.post.pageviews) + " 阅读"
            }
        }
    }

    companion object {
        /**
         * Gives a holder without a binding, which onBind then skips.
         */
        fun create(itemView: View): KtDataBindingViewHolder = KtDataBindingViewHolder(itemView)

        /**
         * This is the way to build a holder that onBind fills: it passes the binding's root to the
         * view constructor and stores the binding.
         */
        fun from(viewBinding: ViewDataBinding): KtDataBindingViewHolder =
            KtDataBindingViewHolder(viewBinding).setBinding(viewBinding)

        /**
         * Posts the article's objectId to the increasePageView API and ignores the outcome. Both
         * callbacks are empty, so neither success nor failure reaches the caller or the UI.
         */
        fun plusViewNum(objectId: String, mContext: Context) {
            val map: MutableMap<String, String> = HashMap()
            map["objectId"] = objectId
            Logic.create(map)
                .action({ map1: Map<String, String>, cb: DataCallback<BaseInfo<String>>? ->
                    ApiRequest.serviceWB(
                        VoaApi::class.java
                    ) { voaApi: VoaApi ->
                        voaApi.increasePageView(
                            map1
                        )
                    }.subscribe(mContext, cb)
                })
                .event()
                .setFailureCallback { errCode: Int, errMsg: String? -> }
                .setSuccessCallback { `object`: BaseInfo<String>? -> }
                .start()
        }
    }
}
