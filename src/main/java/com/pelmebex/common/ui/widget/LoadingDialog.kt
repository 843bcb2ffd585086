package com.pelmebex.common.ui.widget

import android.app.Activity
import com.pelmebex.voa.R

class LoadingDialog(context: Activity) : BaseDialog(context) {

    override fun initDialog() {
        super.initDialog()
        // The content view is set during construction, so the layout exists before the first
        // show().
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(true)
    }
}
