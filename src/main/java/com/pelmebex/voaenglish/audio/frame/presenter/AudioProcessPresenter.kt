/*
 * Binds AudioProcessView to the base presenter without adding behaviour.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.audio.frame.view.AudioProcessView

class AudioProcessPresenter : BasePresenter<AudioProcessView>()
