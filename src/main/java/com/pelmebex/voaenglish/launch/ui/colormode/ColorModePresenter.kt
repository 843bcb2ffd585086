/*
 * Presenter for the mode screen, adding nothing to BaseAudioPresenter.
 */
package com.pelmebex.voaenglish.launch.ui.colormode

import com.pelmebex.voaenglish.BaseAudioPresenter

class ColorModePresenter : BaseAudioPresenter<ColorModeView>()
