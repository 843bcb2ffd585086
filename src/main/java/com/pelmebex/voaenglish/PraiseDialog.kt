/*
 * Dialog whose button opens the app market page through AppUtil.gotoMarket and then closes; its
 * icon only closes it.
 */
package com.pelmebex.voaenglish

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.main.base.R

class PraiseDialog : Dialog {

    val mContext: Context
    val praise_btn: Button
    val praise_close_iv: ImageView

    constructor(context: Context) : super(context) {
        mContext = context
        // Sets a transparent window background, so only the dialog_praise layout draws.
        if (window != null) {
            window!!.setBackgroundDrawableResource(R.color.transparent)
        }
        //设置Content前设定
        setContentView(R.layout.dialog_praise)

        praise_btn = findViewById(R.id.praise_btn)
        praise_close_iv = findViewById(R.id.praise_close_iv)

        praise_btn.setOnClickListener {
            AppUtil.gotoMarket(mContext)
            dismiss()
        }
        praise_close_iv.setOnClickListener { dismiss() }
        // The isShowPraise flag is written when the dialog is constructed, before show() and
        // whether or not it is ever shown.
        SharedPreferencesHelper.getInstance(mContext).setValue("isShowPraise", true)
    }
}
