/*
 * Adapter for a play list in which each row shows an article title. The row for the item the bound
 * audio service currently holds also shows a play or pause icon and a title in the primary color.
 * Tapping a row builds a one-item play list from that article and sends it to the service. Half a
 * second later the whole list is redrawn so the highlight can move to the new item.
 */
package com.pelmebex.voaenglish.main.frame.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.widget.ClickUtils
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ItemVoaPlayListBinding
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.net.model.VoaInfo

class PlayListAdapter(mContext: Context, val mBindService: AudioPlayService?) :
    KtAdapter<VoaInfo>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemVoaPlayListBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_voa_play_list, parent, false)
        return KtDataBindingViewHolder(binding.root).apply {
            setBinding(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds because onCreateViewHolder always creates this binding type.
        val binding: ItemVoaPlayListBinding = (holder as KtDataBindingViewHolder).binding as ItemVoaPlayListBinding
        val itemData = getItem(position)
        // AudioPlayInfo.equals decides whether this row matches the service's current item. Rows
        // that don't match hide the icon and use the theme title color.
        if (!AudioPlayInfo.equals(itemData, mBindService?.mCurNotifyData)) {
            binding.itemPlayIcon.visibility = View.GONE
            // isLight selects color_333 for the title; any other theme gets white.
            if (MvpBaseActivity.isLight) {
                binding.itemPlayListTitle.setTextColor(mContext.resources.getColor(com.pelmebex.voaenglish.main.R.color.color_333))
            } else {
                binding.itemPlayListTitle.setTextColor(mContext.resources.getColor(com.pelmebex.voaenglish.main.R.color.white))
            }

        } else {
            // The icon shows pause while the service is playing. It shows play when media is
            // paused or when the service is null, because null == true is false.
            if (mBindService?.isMediaPlaying() == true) {
                binding.itemPlayIcon.setImageResource(R.mipmap.ic_pause_green)
            } else {
                binding.itemPlayIcon.setImageResource(R.mipmap.ic_play_green)
            }
            binding.itemPlayIcon.setColorFilter(mContext.resources.getColor(R.color.colorPrimary))
            binding.itemPlayIcon.visibility = View.VISIBLE
            binding.itemPlayListTitle.setTextColor(mContext.resources.getColor(R.color.colorPrimary))

        }
        binding.itemPlayListTitle.text = itemData?.data?.title
        binding.itemCloseIv.setOnClickListener { }
        binding.itemPlayListRl.setOnClickListener {
            // The tap is dropped when isFastDoubleClick, given 600 and this row view, reports a
            // repeat.
            if (ClickUtils.isFastDoubleClick(600, binding.itemPlayListRl))
                return@setOnClickListener
            val contentAudio = itemData?.data?.url
            val img = itemData?.data?.image?.url // 图片
            val title = itemData?.data?.title // 标题
            val chapterText = itemData?.data?.text // 文章内容
            // Each tapped item must have an audio url; otherwise !! throws before any intent is
            // built.
            initAudio(contentAudio!!, img, title, chapterText)
            // The redraw runs after 500 ms so that rows compare against the service's current item
            // after it has handled the request.
            binding.itemPlayListRl.postDelayed({ notifyDataSetChanged() }, 500)
        }
    }

    /**
     * Wraps one article in an AudioPlayInfo, with chapters built from its text by
     * AudioPlayService.getListChapter. It then starts the service with the set-data action, that
     * one-item list and the path to play.
     */
    fun initAudio(contentAudio: String, coverPhoto: String?, title: String?, chapterText: String?) {
        val playService = Intent(mContext, AudioPlayService::class.java)
        val audioInfo = AudioPlayInfo().apply {
            playPath = contentAudio
            this.title = title
            img = coverPhoto
            listChapter = AudioPlayService.getListChapter(mContext, chapterText, title)
            this.chapterText = chapterText
        }
        val audioPlayDatas = arrayListOf<AudioPlayInfo>()
        audioPlayDatas.add(audioInfo)
        playService.run {
            putExtra("audioPlayData", audioPlayDatas)
            putExtra("audioCurPath", contentAudio)
            action = "audioSetDataAction"
            MangoUtils.startService(mContext, this)
        }
    }
}
