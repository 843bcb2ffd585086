/*
 * Binds one saved download to a download row and lets the user restart a download that has no
 * recorded finish time. A holder gets its binding through setBinding, and onBind hands the data to
 * setData only for an ItemDownloadBinding. setData picks the finished or pending layout from
 * downloadTime. After a restarted download succeeds, it updates the item and the stored list
 * through DownloadPresenter.
 */
package com.pelmebex.voaenglish.download

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.main.base.databinding.ItemDownloadBinding
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.model.VoaInfo
import com.valtalia.net.model.VoaMediaSumInfo
import unnamed.DownloadUtil

class DownloadViewHolder : RecyclerView.ViewHolder {

    var viewBinding: ViewDataBinding? = null

    /**
     * Only the root view is passed on, so viewBinding stays null until setBinding is called; until
     * then onBind binds nothing.
     */
    constructor(viewBinding: ViewDataBinding) : super(viewBinding.root)
    constructor(itemView: View) : super(itemView)

    fun setBinding(viewBinding: ViewDataBinding): DownloadViewHolder {
        this.viewBinding = viewBinding
        return this
    }

    fun getBinding() = viewBinding

    fun onBind(info: VoaMediaSumInfo,
               mContext: Context,
               viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaMediaSumInfo>? = null) {
        // Any other binding type, or a null binding, leaves the row unchanged.
        when (val binding = getBinding()) {
            is ItemDownloadBinding -> setData(binding, info, mContext, viewClickListener)
        }
    }

    private fun setData(binding: ItemDownloadBinding,
                        info: VoaMediaSumInfo,
                        mContext: Context,
                        viewClickListener: KtAdapter.OnAdapterViewClickListener<VoaMediaSumInfo>? = null) {
        info.voaInfo?.data?.let {
            if (info.voaInfo?.data?.image != null) {
                GlideUtils.loadImage(mContext, info.voaInfo?.data?.image?.url, binding.ivIcon)
            }
        }
        if (!TextUtils.isEmpty(info.voaInfo?.data?.title)) {
            binding.tvTitle.text = info.voaInfo?.data?.title
        }
        // A non-empty downloadTime marks the download as finished, and the restart listener is
        // cleared so a reused row cannot restart this item.
        if (!TextUtils.isEmpty(info.downloadTime)) {
            binding.tvTime.text = info.downloadTime
            binding.tvTime.visibility = View.VISIBLE
            binding.tvState.visibility = View.GONE
            binding.restart.visibility = View.GONE
            binding.restart.setOnClickListener(null)
        } else {
            binding.tvTime.visibility = View.GONE
            binding.tvState.visibility = View.VISIBLE
            binding.restart.visibility = View.VISIBLE
            // Restart deletes any file under the name derived from downloadUrl, then downloads to
            // that same name, so the new download starts without an existing file of that name.
            binding.restart.setOnClickListener {
                val downloadUtil = unnamed.DownloadUtil(mContext)
                val fileName = DownloadPresenter.getMd5Name(info.downloadUrl)
                downloadUtil.deleteFileByName(fileName)
                downloadUtil.startDownload(info.downloadUrl, fileName,
                    { downloadResult ->
                    },
                    { downloadResult ->
                        if (downloadResult is unnamed.DownloadUtil.DownloadResult.Success) {
                            info.downloadTime = DateTimeUtil.getCurrentDayTime()
                            DownloadPresenter.replaceDownloadList(mContext, info)
                            AlertUtil.showSuccessToast(mContext, "下载已完成")
                            binding.tvState.visibility = View.GONE
                            binding.restart.visibility = View.GONE
                            binding.tvTime.visibility = View.VISIBLE
                        }
                    })
                // This toast appears as soon as the download is queued, before the completion
                // callback runs.
                AlertUtil.showSuccessToast(mContext, "已加入下载列表")
            }
        }
        binding.root.setOnClickListener { viewClickListener?.onViewClick(binding.root, info) }
    }
}
