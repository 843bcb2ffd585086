/*
 * Base presenter for audio screens that forwards seek positions to a bound AudioPlayService and
 * does nothing while none is bound.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.service.AudioPlayService
import com.valtalia.base.frame.mosby.delegate.MvpView

abstract class BaseAudioPresenter<V : MvpView> : BasePresenter<V>() {
    var mBindService: AudioPlayService? = null

    fun seekTo(seekToPosition: Long) {
        mBindService?.seekTo(seekToPosition)
    }
}
