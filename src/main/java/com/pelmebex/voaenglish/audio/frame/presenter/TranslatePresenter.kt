/*
 * Presenter for the word translation screen; it adds no members.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.audio.frame.view.TranslateView

class TranslatePresenter : BasePresenter<TranslateView>() {
}
