/*
 * Shows the opinion screen under a primary-colored status bar, where the back icon and the submit
 * button both just close the activity, and newInstance starts it from any Context.
 */
package com.pelmebex.voaenglish.opinion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmebex.common.R
import com.pelmebex.common.utils.StatusBarUtil

class OpinionActivity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setBarColor(this.window, this.resources.getColor(R.color.colorPrimary))

        setContentView(com.pelmebex.voaenglish.main.base.R.layout.act_opintion)

        findViewById<View>(com.pelmebex.voaenglish.main.base.R.id.ic_back).setOnClickListener { finish() }

        findViewById<View>(com.pelmebex.voaenglish.main.base.R.id.submit_btn).setOnClickListener {
            finish()
        }
    }


    companion object {
        /**
         * Launches the screen with an explicit Intent that carries no extras, so onCreate needs no
         * input to build the screen.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, OpinionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
