/*
 * Binds BasePresenter to WordsView without adding any behavior of its own.
 */
package com.pelmebex.voaenglish.main.frame.presenter

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.voaenglish.main.frame.view.WordsView

class WordsPresenter: BasePresenter<WordsView>()
