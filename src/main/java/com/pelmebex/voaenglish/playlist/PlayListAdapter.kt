/*
 * Binds each VoaInfo in the play list to a row whose icon and title color show whether it is the
 * item the bound AudioPlayService currently holds as mCurNotifyData. Tapping a row wraps that item
 * in a one-entry AudioPlayInfo list and sends it to the service as a started-service intent. Half
 * a second later the whole list is rebound, so the highlight is worked out again from the
 * service's state. The service reference is nullable and is only ever reached through safe calls.
 */
package com.pelmebex.voaenglish.playlist

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.widget.ClickUtils
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaPlayListBinding
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.net.model.VoaInfo

class PlayListAdapter(mContext: Context,   val mBindService: AudioPlayService?) : KtAdapter<VoaInfo>(mContext) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflates through DataBindingUtil and stores the binding on the holder, so
        // onBindViewHolder can cast it back to ItemVoaPlayListBinding without calling findViewById
        // again.
        val mBinding = DataBindingUtil.inflate<ItemVoaPlayListBinding>(LayoutInflater.from(mContext),
                R.layout.item_voa_play_list, viewGroup, false)
        val viewHolder = KtDataBindingViewHolder(mBinding.root)
        viewHolder.setBinding(mBinding)

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)

        val binding = (holder as KtDataBindingViewHolder).getBinding() as ItemVoaPlayListBinding

        val mdata = getItem(position)
        // The matching row shows a pause icon while media plays and a play icon otherwise, both
        // tinted with the primary color. A null service makes the elvis yield false, so the play
        // icon is used.
        if (AudioPlayInfo.equals(mdata, mBindService?.mCurNotifyData)) {
            if (mBindService?.isMediaPlaying() ?: false)
                binding.itemPlayIcon.setImageResource(R.mipmap.ic_pause_green)
            else
                binding.itemPlayIcon.setImageResource(R.mipmap.ic_play_green)

            binding.itemPlayIcon.setColorFilter(mContext.resources.getColor(R.color.colorPrimary))
            binding.itemPlayIcon.visibility = View.VISIBLE

            binding.itemPlayListTitle.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
        } else {
            binding.itemPlayIcon.visibility = View.GONE

            // Rows that don't match hide the icon and take dark or white title text from the
            // app-wide light-theme flag, so a recycled row never keeps the highlight color.
            if (MvpBaseActivity.isLight) {
                binding.itemPlayListTitle.setTextColor(mContext.resources.getColor(R.color.color_333))
            } else {
                binding.itemPlayListTitle.setTextColor(mContext.resources.getColor(R.color.white))
            }

        }

        binding.itemPlayListTitle.text = mdata?.getData()?.getTitle()

        binding.itemCloseIv.setOnClickListener {
        }

        binding.itemPlayListRl.setOnClickListener {

            // 两次点击时间小于600ms就return
            if (ClickUtils.isFastDoubleClick(600, binding.itemPlayListRl)) {
                return@setOnClickListener
            }

            // 播放
            initAudio(mdata?.getData()?.getUrl(), mdata?.getData()?.getImage()?.getUrl(),
                    mdata?.getData()?.getTitle(), mdata?.getData()?.getText())
            // Rebinds every row 500 ms after the tap, so each row's icon and title color are taken
            // again from the service's current item.
            binding.itemPlayListRl.postDelayed({ notifyDataSetChanged() }, 500)
        }
    }


    /**
     * Treats the tapped item as the whole playlist, and the same path also goes out as
     * audioCurPath. contentAudio must be non-null, because the !! throws otherwise. The chapter
     * list is parsed from chapterText by AudioPlayService.getListChapter. The intent goes out
     * under the action audioSetDataAction.
     */
    fun initAudio(contentAudio: String?, coverPhoto: String?, title: String?, chapterText: String?) {
        val mIntent = Intent(mContext, AudioPlayService::class.java)
        val mData: MutableList<AudioPlayInfo> = java.util.ArrayList()
        val info = AudioPlayInfo()
        info.playPath = contentAudio!!
        info.title = title
        info.img = coverPhoto
        info.listChapter = AudioPlayService.getListChapter(mContext, chapterText, info.title)
        info.chapterText = chapterText
        mData.add(info)
        // Casting to ArrayList makes the list go into the intent through the Serializable putExtra
        // overload.
        mIntent.putExtra("audioPlayData", mData as ArrayList<*>)
        mIntent.putExtra("audioCurPath", contentAudio)
        mIntent.action = "audioSetDataAction"
        MangoUtils.startService(mContext, mIntent)
    }

}
