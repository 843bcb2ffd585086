/*
 * Lists VoaInfo lessons and decides what a tap on one does. Each click first keeps the list at its
 * current position. A lesson that is not a trial opens a purchase dialog when the user is not a
 * year VIP. Otherwise three source usernames open the audio screen through
 * ProjectParameters.mainCompose, and every other lesson opens YearVipTaskActivity. The dialog path
 * casts mContext to YearVipActivity, so the adapter must be created with that activity as its
 * context. The shared usersCount is filled in by YearVipIntroductionView and passed to the dialog.
 */
package com.pelmebex.voaenglish.yearVip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.KtAdapter
import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.ditchsubtitle.BuyDitchTitleDialog
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ItemVoaEnglishLessonBinding
import com.valtalia.net.model.VoaInfo

class YearVipAdapter(mContext: Context, val rv: RecyclerView):KtAdapter<VoaInfo>(mContext) {

    var canScroll = true

    init {
        super.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaInfo> {
            override fun onViewClick(v: View, t: VoaInfo) {
                // Finds the first fully visible row and scrolls back to it, setting stackFromEnd
                // when that row is past the middle. For example, with 20 items and row 12 first
                // visible, 12 > 10 gives true.
                val layoutManger = rv.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManger.findFirstCompletelyVisibleItemPosition()
                layoutManger.stackFromEnd = firstVisibleItem > itemCount/2
                layoutManger.scrollToPosition(firstVisibleItem)

                // The dialog is stored on the activity's view so that YearVipActivity.update can
                // query its order after a payment result.
                if (!t.isTry && !UserManger.isYearVip(mContext)) {
                    (mContext as YearVipActivity).view.buyDitchTitleDialog = BuyDitchTitleDialog(mContext as Activity, usersCount)
                    (mContext as YearVipActivity).view.buyDitchTitleDialog?.show()
                } else {
                    // These three sources open the audio screen; if mainCompose is null, the tap
                    // does nothing.
                    if ("peterroach" == t.source.username || "grammaticalfocus" == t.source.username || "basicgrammar" == t.source.username) {
                        if (ProjectParameters.mainCompose != null) {
                            ProjectParameters.mainCompose?.gotoAudioActivity(
                                mContext,
                                t.data?.title ?: "",
                                t.data?.image?.url ?: "",
                                t.data?.image?._url ?: "",
                                t.data?.url ?: "",
                                t.data?.text ?: "",
                                t
                                , isRecover = false
                                , recoverPosition = 0
                                , taskMode = 1
                            )
                        }
                    } else {
                        // Passes the whole lesson plus its title and source username under fixed
                        // keys.
                        val intent = Intent(mContext, YearVipTaskActivity::class.java)
                        intent.putExtra("VOA_INFO", t)
                        intent.putExtra("SubjectTitle", t.data.title)
                        intent.putExtra("SubjectName", t.source.username)
                        mContext.startActivity(intent)
                    }
                }
            }
        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = DataBindingUtil.inflate<ItemVoaEnglishLessonBinding>(
            LayoutInflater.from(mContext),
            R.layout.item_voa_english_lesson, parent, false
        )
        // Attaches the binding to the holder so that onBind can fill it later.
        return KtDataBindingViewHolder(binding.root).also { it.setBinding(binding) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item at this position leaves the holder unbound.
        super.onBindViewHolder(holder, position)
        (holder as KtDataBindingViewHolder).onBind(getItem(position)?:return,mContext,viewClickListener)
    }



    companion object {
        /**
         * Companion field shared by all adapters; it stays 0 until a subscribed-users response
         * sets it.
         */
        var usersCount = 0L
    }
}
