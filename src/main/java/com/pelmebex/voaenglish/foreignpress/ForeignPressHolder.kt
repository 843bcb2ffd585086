package com.pelmebex.voaenglish.foreignpress

import com.pelmebex.voaenglish.KtDataBindingViewHolder
import com.pelmebex.voaenglish.main.databinding.LayoutForeignPressTabBinding

/**
 * Page of the foreign-press tab in the home pager; the tab view, which loads the feed, is made on
 * the first bind only.
 */
class ForeignPressHolder(private val tabBinding: LayoutForeignPressTabBinding) : KtDataBindingViewHolder(tabBinding) {

    private var tabView: ForeignPressTabView? = null

    fun bind() {
        // bind runs each time the page is rebound. Creating the tab view only once keeps rebinds
        // from reloading the feed.
        if (tabView == null) {
            tabView = ForeignPressTabView(tabBinding)
        }
    }
}
