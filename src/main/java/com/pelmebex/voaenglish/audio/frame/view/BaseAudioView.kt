/*
 * Gives audio screens one adapter click listener that seeks playback to the tapped item's chapter
 * start. Subclasses provide the presenter through getPresenter, which is called on every click.
 */
package com.pelmebex.voaenglish.audio.frame.view

import android.view.View
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.voaenglish.AudioInfo
import com.pelmebex.voaenglish.BaseAudioPresenter
import com.pelmebex.voaenglish.KtAdapter
import com.valtalia.base.frame.mosby.delegate.MvpView

abstract class BaseAudioView<V : MvpView> : BaseMvpView {
    val adapterViewClickListener: KtAdapter.OnAdapterViewClickListener<AudioInfo> =
        object : KtAdapter.OnAdapterViewClickListener<AudioInfo> {
            override fun onViewClick(v: View, program: AudioInfo) {
                // Start time is treated as seconds and converted to milliseconds, so 12.5 seeks to
                // 12500; missing chapter info or start time seeks to 0.
                val time = program.audioEnglishChapterInfo?.startTime ?: 0.0
                getPresenter().seekTo((time * 1000).toLong())
            }
        }

    abstract fun getPresenter(): BaseAudioPresenter<V>
}
