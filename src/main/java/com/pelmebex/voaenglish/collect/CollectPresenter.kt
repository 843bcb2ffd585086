/*
 * Presenter for the collect screen's view, adding nothing to BasePresenter.
 */
package com.pelmebex.voaenglish.collect

import com.pelmebex.common.base.BasePresenter

class CollectPresenter : BasePresenter<CollectView>() {
}
