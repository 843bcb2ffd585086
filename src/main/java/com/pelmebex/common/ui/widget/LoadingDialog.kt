/*
 * Loading dialog whose layout is set during base construction, so setMessage can find its message
 * text view afterwards.
 */
package com.pelmebex.common.ui.widget

import android.content.Context
import android.widget.TextView
import com.pelmebex.voa.R

class LoadingDialog(context: Context) : BaseDialog(context) {

    constructor(context: Context, msg: String?) : this(context) {
        // A null message leaves the message view untouched.
        if (msg != null) {
            setMessage(msg)
        }
    }

    override fun initDialog() {
        super.initDialog()
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(true)
    }

    fun setMessage(msg: String) {
        findViewById<TextView>(R.id.loading_message).text = msg
    }
}
