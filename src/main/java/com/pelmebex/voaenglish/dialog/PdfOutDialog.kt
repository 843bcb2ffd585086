/*
 * Asks the user whether to open an exported PDF: the title line shows the app name, the body names
 * the given title, and confirm dismisses the dialog before opening the file at path.
 */
package com.pelmebex.voaenglish.dialog

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pelmebex.common.ui.widget.BaseDialog
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.voaenglish.R

class PdfOutDialog(context: Activity, val path: String, val title: String) :
    BaseDialog(context) {
    lateinit var dialog_content_tv: TextView
    lateinit var click_iv: ImageView
    lateinit var cancel_btn: Button
    lateinit var confirm_btn: Button

    override fun initDialog() {
        super.initDialog()
        setContentView(R.layout.dialog_pdf_out)
        val dialog_title_tv: TextView? = findViewById(R.id.dialog_title_tv)
        dialog_title_tv?.text = mContext.getString(R.string.app_name_voa)
        dialog_content_tv = findViewById(R.id.dialog_content_tv)
        // The body text is set in a post, so it runs from the view's message queue after this
        // setup, not at once.
        dialog_content_tv.post { dialog_content_tv.text = mContext.getString(R.string.pdf_content, title) }
        click_iv = findViewById(R.id.click_iv)
        cancel_btn = findViewById(R.id.cancel_btn)
        confirm_btn = findViewById(R.id.confirm_btn)
        cancel_btn.setOnClickListener { dismiss() }

        click_iv.setOnClickListener { dismiss() }

        confirm_btn.setOnClickListener {
            dismiss()
            AppUtil.openPdf(mContext, path)

        }
    }
}
