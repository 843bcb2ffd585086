/*
 * Shows a contact screen, opened through newInstance. It tints the status bar, makes the back icon
 * finish the activity, and copies the email text to the clipboard when that text is tapped.
 */
package com.pelmebex.voaenglish.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R

class ContactUsActivity : AppCompatActivity() {

    companion object{
        fun newInstance(context: Context){
            context.startActivity(Intent(context, ContactUsActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setBarColor(window, resources.getColor(R.color.color_00B31E))
        setContentView(R.layout.activity_contact_us)
        // Finishing returns to whichever screen launched this one.
        findViewById<View>(R.id.ic_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.emailTv).setOnClickListener { view ->
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The clip has no label and holds the text the tapped view shows at click time; a
            // short toast then confirms the copy.
            val clipData = ClipData.newPlainText(null, (view as TextView).text)
            clipboardManager.setPrimaryClip(clipData)
            AlertUtil.showDeftToast(this@ContactUsActivity, "已复制")
        }
    }

}
