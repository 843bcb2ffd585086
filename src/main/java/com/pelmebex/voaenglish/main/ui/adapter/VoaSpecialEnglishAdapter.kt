/*
 * Fills a RecyclerView list of VoA Special English articles from VoaInfo items, setting each row's
 * image, title, relative update time and read count in an ItemVoaSpecialEnglishBinding layout. The
 * binding is created in onCreateViewHolder, kept on a KtDataBindingViewHolder and cast back in
 * onBindViewHolder. A row tap runs three steps in order: it sends a pageview increment through
 * plusViewNum, hands the item to viewClickListener, then raises and redraws the local read count.
 */
package com.pelmebex.voaenglish.main.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ItemVoaSpecialEnglishBinding
import com.pelmebex.voaenglish.util.TimeUtils
import com.valtalia.lib_base.adapter.KtAdapter
import com.valtalia.lib_base.adapter.KtDataBindingViewHolder
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.model.VoaInfo

class VoaSpecialEnglishAdapter(mContext: Context) : KtAdapter<VoaInfo>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        //这里是你自己的item.xml
        val binding: ItemVoaSpecialEnglishBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.item_voa_special_english,
            parent,
            false
        )

        // onBindViewHolder relies on this stored binding and casts it to
        // ItemVoaSpecialEnglishBinding, so the holder must always be built here.
        var holder: KtDataBindingViewHolder = KtDataBindingViewHolder(binding.root)
        holder.setBinding(binding)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var binding: ItemVoaSpecialEnglishBinding = (holder as KtDataBindingViewHolder).getBinding<ViewDataBinding>() as ItemVoaSpecialEnglishBinding
        var item = getItem(position)
        if (item != null) {
            // data may be null; the image, title, post and click code below each check it
            // before reading its fields.
            if (item.data != null&& item.data.image != null) {
                GlideUtils.loadImage(mContext, item.data.image.url, binding.ivIcon)
            }
            if(!TextUtils.isEmpty(item.data?.title)){
                binding.tvTitle.setText(item.data.title)
            }
            if(!TextUtils.isEmpty(item.updatedAt)){
                // TimeUtils converts the updatedAt string into a gap from now; an empty or null
                // value skips this, leaving whatever tvTime showed before.
                var timeStr = TimeUtils.getTimeGapFromNowByArticle(item.updatedAt)
                binding.tvTime.setText(timeStr)
            }
            if(item.data?.post!=null&& !TextUtils.isEmpty(item.data.title)){
                // The text is the pageviews value followed by 阅读, so 7 gives "7 阅读". It is shown
                // only if post is present and the title is non-empty.
                binding.tvCount.setText("${item.data.post.pageviews} 阅读")
            }
            binding.root.setOnClickListener {
                // objectId is read with safe calls, so the request is sent only when
                // post is non-null at tap time.
                val objectId = item.data?.post?.objectId
                if (objectId != null) plusViewNum(objectId)
                // The listener is called whether or not a request was sent.
                viewClickListener?.onViewClick(binding.root, item)
                //更新阅读次数显示
                item.data?.post?.run {
                    val pageviews = pageviews
                    // The local count goes up by one right away, for example 7 to 8, and the label
                    // is redrawn. This does not wait for the server.
                    item.data.post.pageviews= pageviews.plus(1)
                    binding.tvCount.setText("${item.data.post.pageviews} 阅读")
                }
            }
        }
    }

    /**
     * Sends {"objectId": id} to VoaApi.increasePageview. Logic.create carries the map into the
     * action lambda, which subscribes the ApiRequest call with mContext and Logic's callback.
     * start() launches it, and the success and failure handlers do nothing.
     */
    private fun plusViewNum(objectid: String) {
        val map = hashMapOf<String, Any>()
        map.put("objectId", objectid)
        Logic.create(map)
            .action { data, callback: DataCallback<BaseInfo<String>> ->
                ApiRequest.serviceWB(VoaApi::class.java) {
                    it.increasePageview(data)
                }.subscribe(mContext, callback)
            }
            .event()
            .setFailureCallback { state, message -> }
            .setSuccessCallback { result ->

            }
            .start()
    }
}
