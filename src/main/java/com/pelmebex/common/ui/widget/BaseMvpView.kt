package com.pelmebex.common.ui.widget

import androidx.lifecycle.LifecycleObserver
import com.valtalia.base.frame.mosby.delegate.MvpView

/**
 * A screen's view part; the base activity and fragment register it as a lifecycle observer.
 */
interface BaseMvpView : MvpView, LifecycleObserver {
    /**
     * MvpBaseActivity never calls this; a subclass must.
     */
    fun initView()
}
