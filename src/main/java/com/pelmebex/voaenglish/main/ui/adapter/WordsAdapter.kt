/*
 * Lists saved words from the database in a RecyclerView. Each VoaWordInfo's desc is parsed as JSON
 * with Gson into a TranslateInfo, and its word_name is shown beside the friendly-formatted save
 * time. Taps on the word row and on the delete label go to the same viewClickListener with the
 * item.
 */
package com.pelmebex.voaenglish.main.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.databinding.ItemVoaWorkBinding
import com.valtalia.database.dao.VoaWordInfo
import com.valtalia.lib_base.adapter.KtAdapter
import com.valtalia.lib_base.adapter.KtDataBindingViewHolder
import com.valtalia.net.model.TranslateInfo

class WordsAdapter(mContext: Context) : KtAdapter<VoaWordInfo>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        //这里是你自己的item.xml
        val binding: ItemVoaWorkBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.item_voa_work,
            parent,
            false
        )


        var holder: KtDataBindingViewHolder = KtDataBindingViewHolder(binding.root)
        holder.setBinding(binding)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var binding: ItemVoaWorkBinding =
            (holder as KtDataBindingViewHolder).getBinding<ViewDataBinding>() as ItemVoaWorkBinding
        var gson = Gson()
        // desc must hold JSON shaped like TranslateInfo, and it is parsed again on every bind with
        // a new Gson instance.
        var info = gson.fromJson<TranslateInfo>(
            getItem(position)!!.desc,
            TranslateInfo::class.java!!
        )
        // The stored time is turned into a string before DateTimeUtil.formatFriendly formats it.
        binding.tvTime.setText(DateTimeUtil.formatFriendly(getItem(position)!!.time.toString()))
        binding.tvWord.setText(info.word_name)
        var item = getItem(position)
        if (item != null) {
            // Both listeners share viewClickListener, so the receiver tells a word tap (rlWord)
            // from a delete tap (tvDelete) by the view passed in.
            binding.rlWord.setOnClickListener {
                viewClickListener?.onViewClick(binding.rlWord, item)
            }
            binding.tvDelete.setOnClickListener {
                viewClickListener?.onViewClick(binding.tvDelete, item)
            }
        }
    }
}
