/*
 * Base dialog that keeps its context and calls the overridable initDialog hook while constructing.
 */
package com.pelmebex.common.ui.widget

import android.app.Dialog
import android.content.Context

abstract class BaseDialog(context: Context) : Dialog(context) {

    val mContext: Context = context

    init {
        initDialog()
    }

    open fun initDialog() {}
}
