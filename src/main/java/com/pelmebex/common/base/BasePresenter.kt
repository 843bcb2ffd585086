/*
 * Adds a toast helper for presenters: showMessage shows text through AlertUtil only when the
 * message is non-empty and the context is non-null.
 */
package com.pelmebex.common.base

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleObserver

import com.pelmebex.common.utils.AlertUtil
import com.valtalia.base.frame.mosby.MvpBasePresenter
import com.valtalia.base.frame.mosby.delegate.MvpView

abstract class BasePresenter<V : MvpView?> : MvpBasePresenter<V>(), LifecycleObserver {

    fun showMessage(message: String, mActivity: Context?){
        if (!TextUtils.isEmpty(message) && mActivity != null) {
            AlertUtil.showDeftToast(mActivity, message)
        }
    }


}
