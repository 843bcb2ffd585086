/*
 * Shows the shared audio playlist from AudioPlayService.voainfos in a full-screen dialog and lets
 * the user cycle the playback loop mode. onCreate binds the views and fills a PlayListAdapter with
 * that shared list. It then scrolls to the entry matching the service's current notify data, loads
 * the saved mode and draws the header for it. Each tap on the top bar advances the mode, passes it
 * to the bound service, saves it under the "mode" preference key and redraws the header. freshUI
 * touches the lateinit RecyclerView, so it may only be called after onCreate has run.
 */
package com.pelmebex.voaenglish.main.frame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.service.AudioPlayService

class PlaylistDialog(
    val mContext: Context,
    val mBindService: AudioPlayService?
) :
    Dialog(mContext, R.style.BottomSheetDialog) {

    lateinit var playlist: RelativeLayout
    lateinit var play_list_rcv: RecyclerView

    lateinit var close_btn: TextView
    lateinit var circulation_tv: TextView
    lateinit var iv_mode: ImageView
    lateinit var top_ll: View

    private var mode: String = "" //默认为单片循环

    /**
     * The title feature has to be requested before any content is set, so it is done here rather
     * than after setContentView in onCreate; MATCH_PARENT on both axes makes the dialog cover the
     * whole screen.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT;
        window?.attributes = lp
        window?.setBackgroundDrawableResource(com.pelmebex.voaenglish.main.R.color.dialog_bg)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_play_list)

        playlist = findViewById(R.id.playlist)
        iv_mode = findViewById(R.id.iv_mode)
        // The mode icon is tinted dark on the light theme and white otherwise, so it stays visible
        // on either background.
        if (MvpBaseActivity.isLight)
            iv_mode.setColorFilter(mContext.resources.getColor(com.pelmebex.voaenglish.main.R.color.color_333))
        else
            iv_mode.setColorFilter(mContext.resources.getColor(com.pelmebex.voaenglish.main.R.color.white))
        circulation_tv = findViewById(R.id.circulation_tv)
        play_list_rcv = findViewById(R.id.play_list_rcv)
        close_btn = findViewById(R.id.close_btn)
        top_ll = findViewById(R.id.top_ll)

        // Both the full-screen root layout and the close button dismiss the dialog.
        playlist.setOnClickListener { this.dismiss() }
        close_btn.setOnClickListener { this.dismiss() }
        val adapter = PlayListAdapter(mContext, mBindService)
        adapter.setItemList(AudioPlayService.voainfos)
        play_list_rcv.adapter = adapter
        freshUI()

        // Every item is compared, so when several match the scroll target is the last match; when
        // none match, no scroll happens.
        adapter.itemList?.forEachIndexed { index, audioPlayInfo ->
            if (AudioPlayInfo.equals(audioPlayInfo, mBindService?.mCurNotifyData)) {
                play_list_rcv.smoothScrollToPosition(index)
            }
        }

        mode = SharedPreferencesHelper.getInstance(mContext).getValue("mode")
        setTopUi()
        // Each tap advances the mode one step: "单句" becomes "顺序", "顺序" becomes "单篇", and "单篇"
        // becomes "单句"; an empty value becomes "单篇". Any other stored value has no branch and
        // stays unchanged, but it is still sent and saved.
        top_ll.setOnClickListener {
            when (mode) {
                "单句" -> {
                    mode = "顺序"
                }
                "单篇" -> {
                    mode = "单句"
                }
                "顺序" -> {
                    mode = "单篇"
                }
                "" -> {
                    mode = "单篇"
                }
            }
            // With no bound service only the preference and the header change.
            mBindService?.updateMode(mode)
            SharedPreferencesHelper.getInstance(mContext).setValue("mode", mode)
            setTopUi()
        }
    }

    /**
     * Redraws every row from the adapter's current list; call this after the shared list changes.
     */
    fun freshUI() {
        play_list_rcv.adapter?.notifyDataSetChanged()
    }

    /**
     * An empty mode is drawn the same as "单篇". A value with no branch leaves the icon and text as
     * they were.
     */
    private fun setTopUi() {
        when (mode) {
            "单篇", "" -> {
                iv_mode.setImageResource(R.drawable.ic_piece_24)
                circulation_tv?.text = "单篇循环"
            }
            "单句" -> {
                iv_mode.setImageResource(R.drawable.ic_sentence_24)
                circulation_tv?.text = "单句循环"
            }
            "顺序" -> {
                iv_mode.setImageResource(com.pelmebex.voaenglish.main.R.drawable.ic_ss_24)
                circulation_tv?.text = "顺序播放"
            }
        }
    }
}
