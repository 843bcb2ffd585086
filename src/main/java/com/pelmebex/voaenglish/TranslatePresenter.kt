/*
 * Presenter for the translate screen that adds nothing to BasePresenter typed for TranslateView.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.base.BasePresenter

class TranslatePresenter : BasePresenter<TranslateView>()
