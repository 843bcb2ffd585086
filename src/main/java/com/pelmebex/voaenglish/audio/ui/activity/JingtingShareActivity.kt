/*
 * Opens a share screen for the listening feature. onCreate lets the view build the layout, and the
 * view and presenter do the rest of the work. Back goes straight to finish(), and onClick has no
 * handlers.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.frame.presenter.JingTingSharePresenter
import com.pelmebex.voaenglish.audio.frame.view.JingtingShareView
import com.pelmebex.voaenglish.main.base.databinding.ActivityJingtingShareBinding

class JingtingShareActivity : MvpBaseActivity<JingtingShareView, JingTingSharePresenter, ActivityJingtingShareBinding>(), View.OnClickListener {
    companion object {
        /**
         * Starts the screen without a request code, so the caller gets no result.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, JingtingShareActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the view's setup can rely on the base class having set
        // up the layout.
        mvpView.initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jingting_share
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back closes the screen directly, with no dialog.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        super.finish()
    }

}
