/*
 * Shows a rating prompt dialog whose button opens the app market through AppUtil.gotoMarket; both
 * that button and the close icon dismiss it.
 */
package com.pelmebex.voaenglish.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.R

class PraiseDialog(val mContext: Context) : Dialog(mContext) {

    val praise_btn: Button
    val praise_close_iv: ImageView

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_praise)
        praise_btn = findViewById(R.id.praise_btn)
        praise_close_iv = findViewById(R.id.praise_close_iv)
        praise_btn.setOnClickListener {
            AppUtil.gotoMarket(mContext)
            dismiss()
        }
        praise_close_iv.setOnClickListener {
            dismiss()
        }
        // The isShowPraise flag is set true as soon as the dialog is constructed, whether or not
        // it is shown or the user rates.
        SharedPreferencesHelper.getInstance(mContext).setValue("isShowPraise",true)
    }
}
