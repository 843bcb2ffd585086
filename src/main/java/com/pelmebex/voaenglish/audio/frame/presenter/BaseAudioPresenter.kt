/*
 * Base presenter for audio screens that holds an optional bound AudioPlayService and forwards seek
 * requests to it.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.audio.ui.service.AudioPlayService
import com.valtalia.base.frame.mosby.delegate.MvpView

abstract class BaseAudioPresenter<V : MvpView> : BasePresenter<V>() {

    var mBindService: AudioPlayService? = null

    fun seekTo(seekToPosition: Long) {
        // Does nothing while no service is bound.
        if (null != mBindService) {
            mBindService?.seekTo(seekToPosition)
        }
    }
}
