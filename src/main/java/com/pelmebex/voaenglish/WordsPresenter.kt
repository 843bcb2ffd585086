/*
 * A presenter for WordsView with no members of its own; it inherits everything from BasePresenter.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.base.BasePresenter

class WordsPresenter : BasePresenter<WordsView>()
