/*
 * Shows a contact screen with a white status bar, where the back icon closes it and the copy
 * button puts a fixed helpdesk text on the clipboard. Other screens open it through the
 * companion's newInstance.
 */
package com.pelmebex.voaenglish.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.common.R
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.StatusBarUtil

class CustomerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setBarColor(window, resources.getColor(R.color.color_white))
        StatusBarUtil.setStatusBarWrite(this)
        setContentView(com.pelmebex.voaenglish.main.base.R.layout.activity_customer)
        findViewById<View>(com.pelmebex.voaenglish.main.base.R.id.icBack).setOnClickListener { finish() }
        findViewById<View>(com.pelmebex.voaenglish.main.base.R.id.copyBtn).setOnClickListener {
            // Copies this fixed string, not text read from the layout.
            AppUtil.copyToClipboard(it.context, "Example_Helpdesk")
        }
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, since onCreate reads none.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, CustomerActivity::class.java))
        }
    }
}
