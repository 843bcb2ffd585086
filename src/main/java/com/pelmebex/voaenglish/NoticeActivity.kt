/*
 * Shows a full-screen notice whose title and body come from the launching intent's extras. Tapping
 * the close icon or the background finishes it. newInstance copies a bundle into those extras and
 * starts it.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.R

open class NoticeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        StatusBarUtil.setStatus(true, this, R.color.transparent)
        findViewById<ImageView>(R.id.closeIv).let {
            it.setColorFilter(Color.parseColor("#ffffff"))
            it.setOnClickListener {
                finish()
            }
        }
        findViewById<View>(R.id.noticeBackground).let {
            it.setOnClickListener {
                finish()
            }
        }
        // Extras are read under the keys "title" and "content". A missing key gives null, which
        // leaves that text view empty.
        intent?.let {
            findViewById<TextView>(R.id.titleTv).text = it.getStringExtra("title")
            findViewById<TextView>(R.id.contentTv).text = it.getStringExtra("content")
        }

    }

    companion object {
        /**
         * Starts the activity instead of returning one, so paramsBundle should carry the "title"
         * and "content" keys.
         */
        fun newInstance(context: Context, paramsBundle: Bundle) {
            val intent = Intent(context, NoticeActivity::class.java)
            intent.putExtras(paramsBundle)
            context.startActivity(intent)
        }
    }
}
