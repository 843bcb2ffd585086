/*
 * A bottom bar for the audio player that shows the current item's image, its title, a play/pause
 * button, a circular progress view and a button that opens the playlist. Nothing is wired to
 * playback until setData runs. setData stores the service, sets the click handlers, and then shows
 * or hides the bar on a later frame. The play button either toggles the service's media player or
 * asks the service to start playback, and it accepts at most one action per second. The list
 * button opens a PlaylistDialog and runs the caller's callback when the dialog is dismissed.
 */
package com.pelmebex.voaenglish.playlist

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
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.service.AudioPlayService

class PlayListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var list_play_iv: ImageView
    var mBindService: AudioPlayService? = null
    lateinit var bottom_layout: LinearLayout
    lateinit var tIv: ImageView
    lateinit var titleTv: TextView
    lateinit var listProgressBar: CirclePercentView
    lateinit var play_ff: FrameLayout
    lateinit var list_iv: ImageView
    var mPlaylistDialog: PlaylistDialog? = null
    /**
     * This starts at construction time, so play taps in the first second after the view is built
     * are ignored.
     */
    var clickTime = System.currentTimeMillis()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_play_list, this)
        orientation = VERTICAL
        bottom_layout = findViewById(R.id.bottom_layout)
        tIv = findViewById(R.id.audio_iv)
        titleTv = findViewById(R.id.titleTv)
        play_ff = findViewById(R.id.play_ff)
        list_play_iv = findViewById(R.id.list_play_iv)

        listProgressBar = findViewById(R.id.listProgressBar)
        list_iv = findViewById(R.id.list_iv)
        listProgressBar.setStrokeWidth(PixelsUtil.dp2px(3f))
        bottom_layout.setOnClickListener {

        }
    }

    /**
     * Flips the player between playing and paused and tells the service the new state. The icon is
     * then set from the service's isMediaPlaying instead of the branch taken.
     */
    private fun playVideo() {
        if (mBindService != null) {
            if (mBindService?.mMediaPlayer != null) {
                val mediaPlayer = mBindService?.mMediaPlayer
                if (mediaPlayer?.isPlaying() == true) {
                    mediaPlayer.pause()
                    mBindService?.onPlayState(false)
                } else {
                    mediaPlayer?.play()
                    mBindService?.onPlayState(true)
                }
                setPlayIv(mBindService != null && mBindService!!.isMediaPlaying())
            }
        }
    }

    /**
     * May be called again with new data; each call replaces the stored service and all three click
     * handlers.
     */
    fun setData(data: AudioPlayInfo?, service: AudioPlayService?, clickListener: OnClickListener, cb: () -> Unit) {
        mBindService = service
        bottom_layout.setOnClickListener(clickListener)
        list_iv.setOnClickListener {
            // A new dialog is built on each tap. The field lets the posted block below refresh an
            // open dialog, and it is cleared again on dismiss.
            mPlaylistDialog = PlaylistDialog(context, service)
            mPlaylistDialog?.setOnDismissListener {
                cb()
                mPlaylistDialog = null;
            }
            mPlaylistDialog?.show()
        }
        list_play_iv.setOnClickListener {
            // Debounce: with clickTime at 10000, a tap at 10800 gives 800 and is ignored. Ignored
            // taps do not reset clickTime.
            if (System.currentTimeMillis() - clickTime > 1000) {
                if (service != null && service.isPlayerPrepared) {
                    playVideo()
                } else {
                    service?.clickPlay(true)
                    setPlayIv(service != null && service.isMediaPlaying())
                }
                clickTime = System.currentTimeMillis()
            }
        }
        // Runs on a later frame, after the listeners are in place. A null data hides the whole
        // bar.
        post {
            if (data != null) {
                try {
                    Glide.with(context).load(data.img).into(tIv)
                    titleTv.text = data.title
                    setPlayIv(service != null && service.isMediaPlaying())
                    visibility = View.VISIBLE
                    bottom_layout.visibility = View.VISIBLE
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    e.printStackTrace()
                }
            } else {
                visibility = View.GONE
            }
            // The open dialog is refreshed whether or not data is null.
            mPlaylistDialog?.freshUI()
        }
    }

    private fun setPlayIv(playing: Boolean) {
        if (playing) {
            list_play_iv.setImageResource(R.mipmap.ic_pause)
        } else {
            list_play_iv.setImageResource(R.mipmap.ic_play)
        }
    }


}
