package com.pelmebex.voaenglish.main.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.main.ui.fragment.VoaEnglishView

/**
 * Presenter of the bottom-tab fragment (VoaEnglishFragment). The tabs load their own data, so it
 * starts no request of its own.
 */
class VoaEnglishPresenter : BasePresenter<VoaEnglishView>() {

    /**
     * Called when the fragment is destroyed; there is no request of this presenter to stop.
     */
    fun cancel() {
    }
}
