/*
 * A full-screen dialog that lists AudioPlayService.voainfos through a PlayListAdapter and scrolls
 * to the item the service is currently playing. It also lets the user cycle through playback
 * modes. The chosen mode is pushed to the service and saved in SharedPreferences under "mode".
 * onCreate is where the views are bound. Calling freshUI before the dialog is first shown fails on
 * the uninitialized play_list_rcv.
 */
package com.pelmebex.voaenglish.playlist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.service.AudioPlayService

class PlaylistDialog(val mContext: Context, val mBindService: AudioPlayService?) :
    Dialog(mContext, R.style.BottomSheetDialog) {
    lateinit var playlist: RelativeLayout
    lateinit var iv_mode: ImageView
    lateinit var circulation_tv: TextView
    lateinit var play_list_rcv: RecyclerView
    lateinit var close_btn: TextView
    lateinit var top_ll: View

    //朗读模式
    private var mode = ""

    /**
     * Sets the window to match its parent in both directions. No title is requested before any
     * content view is set.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        val wl = window?.attributes
        wl?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = wl
        window?.setBackgroundDrawableResource(R.color.dialog_bg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_play_list)

        playlist = findViewById(R.id.playlist)
        iv_mode = findViewById(R.id.iv_mode)
        if (MvpBaseActivity.isLight) iv_mode.setColorFilter(mContext.resources.getColor(R.color.color_333)) else iv_mode.setColorFilter(
            mContext.resources.getColor(R.color.white)
        )
        circulation_tv = findViewById(R.id.circulation_tv)
        play_list_rcv = findViewById(R.id.play_list_rcv)
        close_btn = findViewById(R.id.close_btn)
        top_ll = findViewById(R.id.top_ll)

        // The outer layout dismisses the dialog, so tapping outside the list content closes it.
        playlist.setOnClickListener { dismiss() }




        close_btn.setOnClickListener { dismiss() }

        var adapter = PlayListAdapter(mContext, mBindService)
        // The adapter is given the service's shared list itself, so notifyDataSetChanged in
        // freshUI picks up later changes to that list.
        adapter.itemList = AudioPlayService.voainfos
        play_list_rcv.setAdapter(adapter)
        freshUI()
        // Every item is checked and counted, and the list smooth-scrolls to each one equal to the
        // service's current item.
        var position=0
        adapter.itemList?.forEach {
            if (AudioPlayInfo.equals(it, mBindService?.mCurNotifyData)) {
                play_list_rcv.smoothScrollToPosition(position)
            }
            position++
        }
        mode = SharedPreferencesHelper.getInstance(mContext).getValue("mode")
        setTopUi()
        top_ll.setOnClickListener {
            // Cycle order: empty, then "单篇", "单句", "顺序", and back to "单篇". Any other stored value
            // matches no branch, so it stays unchanged but is still sent and saved.
            when (mode) {
                "" -> mode = "单篇"
                "单篇" -> mode = "单句"
                "单句" -> mode = "顺序"
                "顺序" -> mode = "单篇"
            }
            // With a null service the mode is only saved and shown.
            mBindService?.updateMode(mode)
            SharedPreferencesHelper.getInstance(mContext).setValue("mode", mode)
            setTopUi()
        }
    }

    fun freshUI() {
        play_list_rcv.adapter?.notifyDataSetChanged()
    }


    /**
     * An empty mode displays the same as "单篇". Unknown values leave the icon and text as they
     * were.
     */
    private fun setTopUi() {
        when (mode) {
            "单篇", "" -> {
                iv_mode.setImageResource(R.drawable.ic_piece_24)
                circulation_tv.text = "单篇循环"
            }
            "单句" -> {
                iv_mode.setImageResource(R.drawable.ic_sentence_24)
                circulation_tv.text = "单句循环"
            }
            "顺序" -> {
                iv_mode.setImageResource(R.drawable.ic_ss_24)
                circulation_tv.text = "顺序播放"

            }

        }
    }
}
