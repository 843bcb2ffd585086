/*
 * Shows VoA article entries in a RecyclerView list, filling each row's image, title, relative
 * update time and read count from a VoaInfo. onCreateViewHolder inflates an ItemVoaEnglishBinding
 * and stores it in a KtDataBindingViewHolder, and onBindViewHolder reads it back and casts it to
 * that type. Tapping a row sends a pageview-increase request through plusViewNum and passes the
 * row to viewClickListener. It then adds one to the local count and redraws it without waiting for
 * the server.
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
import com.pelmebex.voaenglish.databinding.ItemVoaEnglishBinding
import com.pelmebex.voaenglish.util.TimeUtils
import com.valtalia.lib_base.adapter.KtAdapter
import com.valtalia.lib_base.adapter.KtDataBindingViewHolder
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.model.VoaInfo

class VoaEnglishAdapter(mContext: Context) : KtAdapter<VoaInfo>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        //这里是你自己的item.xml
        val binding: ItemVoaEnglishBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.item_voa_english,
            parent,
            false
        )

        // The binding is stored on the holder so onBindViewHolder can get it back; the cast there
        // requires this exact binding type.
        var holder: KtDataBindingViewHolder = KtDataBindingViewHolder(binding.root)
        holder.setBinding(binding)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var binding: ItemVoaEnglishBinding = (holder as KtDataBindingViewHolder).getBinding<ViewDataBinding>() as ItemVoaEnglishBinding
        var item = getItem(position)
        if (item != null) {
            // Each read of data below checks it for null first.
            if (item.data != null && item.data.image != null) {
                GlideUtils.loadImage(mContext, item.data.image.url, binding.ivIcon)
            }
            if(!TextUtils.isEmpty(item.data?.title)){
                binding.tvTitle.setText(item.data.title)
            }
            if(!TextUtils.isEmpty(item.updatedAt)){
                // The update time string is turned into text relative to now; when updatedAt is
                // empty the label is not touched, so a recycled row keeps its last text.
                var timeStr = TimeUtils.getTimeGapFromNowByArticle(item.updatedAt)
                binding.tvTime.setText(timeStr)
            }
            if(item.data?.post!=null&& !TextUtils.isEmpty(item.data.title)){
                // The label is the pageview number plus the 阅读 suffix, so 42 shows as "42 阅读"; it
                // is set only when post exists and the title is non-empty.
                binding.tvCount.setText("${item.data.post.pageviews} 阅读")
            }


            binding.root.setOnClickListener {
                val objectId = item.data?.post?.objectId
                // Without an objectId no request is sent, but the click listener and local count
                // update below still run.
                if (objectId != null) plusViewNum(objectId)
                viewClickListener?.onViewClick(binding.root, item)
                //更新阅读次数显示
                item.data?.post?.run {
                    val pageviews = pageviews
                    // The count rises locally at once, for example 42 to 43, whatever the
                    // request's outcome.
                    item.data.post.pageviews= pageviews.plus(1)
                    binding.tvCount.setText("${item.data.post.pageviews} 阅读")
                }
            }
        }
    }

    /**
     * Wraps the id in a one-entry map {"objectId": id}. Logic's action calls
     * VoaApi.increasePageview through ApiRequest, subscribed with mContext and Logic's callback,
     * and start() runs it. Both result callbacks are empty.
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
