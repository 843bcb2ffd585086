/*
 * Shows a static contact page with a back button. Tapping the email text copies it to the
 * clipboard.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.R

class ContactUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tints the status bar before the layout is set.
        StatusBarUtil.setBarColor(window, resources.getColor(R.color.colorPrimary))
        setContentView(R.layout.activity_contact_us)
        findViewById<View>(R.id.ic_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.emailTv).setOnClickListener {
            val context = it.context
            // Copies whatever the tapped TextView currently displays, so changing the layout text
            // changes what is copied.
            AppUtil.copyToClipboard(context, (it as TextView).text.toString())
        }

    }


    companion object {
        /**
         * Only starts the activity; it returns nothing despite its name.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, ContactUsActivity::class.java))
        }
    }
}
