/*
 * Shows the current audio item's image and title in a bottom bar, with a play/pause button and a
 * button that opens a playlist dialog. The layout is inflated and the child views are looked up
 * once in init. setData then binds the service and installs the click listeners, and on a later
 * message-queue pass it either fills in the content or hides the view. The button icon mirrors the
 * play state reported by the bound AudioPlayService through setPlayIv.
 */
package com.pelmebex.voaenglish.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelmebex.common.utils.PixelsUtil
import com.pelmebex.voaenglish.AudioPlayInfo
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.service.CirclePercentView
import com.pelmebex.voaenglish.main.frame.dialog.PlaylistDialog
import com.pelmebex.voaenglish.service.AudioPlayService

class PlayListView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    var bottom_layout: LinearLayout
    var tIv: ImageView
    var titleTv: TextView
    var play_ff: FrameLayout
    var list_play_iv: ImageView
    var list_progressBar: CirclePercentView
    var list_iv: ImageView
    var mPlaylistDialog: PlaylistDialog? = null

    var mBindService: AudioPlayService? = null

    // Starts at construction time, so taps on the play button within the first second after
    // creation are ignored.
    var clickTime = System.currentTimeMillis()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_play_list, this)
        orientation = VERTICAL

        bottom_layout = findViewById(R.id.bottom_layout)
        tIv = findViewById(R.id.audio_iv)
        titleTv = findViewById(com.pelmebex.voaenglish.main.R.id.titleTv)
        play_ff = findViewById(R.id.play_ff)
        list_play_iv = findViewById(R.id.list_play_iv)
        list_progressBar = findViewById(R.id.list_progressBar)
        list_iv = findViewById(R.id.list_iv)

        list_progressBar.setStrokeWidth(PixelsUtil.dp2px(3.0f).toFloat())

        // Swallow clicks until setData installs the real listener
        bottom_layout.setOnClickListener { }
    }

    // Does nothing when the service has no player. The icon is redrawn from isMediaPlaying rather
    // than from the branch taken, so it shows what the service reports.
    private fun playVideo() {
        if (mBindService?.mMediaPlayer != null) {
            if (mBindService?.mMediaPlayer?.isPlaying == true) {
                mBindService?.mMediaPlayer?.pause()
                mBindService?.onPlayState(false)
            } else {
                mBindService?.mMediaPlayer?.play()
                mBindService?.onPlayState(true)
            }
            setPlayIv(mBindService?.isMediaPlaying ?: false)
        }
    }

    fun setData(
        data: AudioPlayInfo?,
        mBindService: AudioPlayService?,
        clickListener: View.OnClickListener,
        cb: () -> Unit
    ) {
        this.mBindService = mBindService
        bottom_layout.setOnClickListener(clickListener)
        list_iv.setOnClickListener {
            // A new dialog is built on each tap. The dismiss listener clears the reference, so the
            // freshUI call in setData skips a dialog that is already closed.
            mPlaylistDialog = PlaylistDialog(context, mBindService)
            mPlaylistDialog?.setOnDismissListener {
                cb()
                mPlaylistDialog = null
            }
            mPlaylistDialog?.show()
        }
        list_play_iv.setOnClickListener {
            // For example, a tap 800 ms after the last accepted tap is ignored. clickTime moves
            // only on accepted taps.
            if (System.currentTimeMillis() - clickTime > 1000) {
                // An unprepared player is started through clickPlay(true) instead of being
                // toggled. With no service, nothing plays and the icon shows play.
                if (mBindService == null || !mBindService.isPlayerPrepared) {
                    mBindService?.clickPlay(true)
                    setPlayIv(mBindService?.isMediaPlaying ?: false)
                } else {
                    playVideo()
                }
                clickTime = System.currentTimeMillis()
            }
        }

        // Runs after the current message, so the binding happens on a later pass.
        post {
            if (data != null) {
                try {
                    Glide.with(context).load(data.img).into(tIv)
                    titleTv.text = data.title
                    setPlayIv(mBindService?.isMediaPlaying ?: false)
                    visibility = VISIBLE
                    bottom_layout.visibility = VISIBLE
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    e.printStackTrace()
                }
            } else {
                visibility = GONE
            }
            mPlaylistDialog?.freshUI()
        }
    }

    private fun setPlayIv(isPlay: Boolean) {
        if (isPlay) {
            list_play_iv.setImageResource(R.mipmap.ic_pause)
        } else {
            list_play_iv.setImageResource(R.mipmap.ic_play)
        }
    }
}
