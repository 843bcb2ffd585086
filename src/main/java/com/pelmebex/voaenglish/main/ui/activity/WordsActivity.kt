/*
 * Shows the saved-words list: all setup and loading is handed to WordsView, and newInstance starts
 * this activity from another activity.
 */
package com.pelmebex.voaenglish.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.WordsPresenter
import com.pelmebex.voaenglish.WordsView
import com.pelmebex.voaenglish.main.base.databinding.ActivityWordsBinding

class WordsActivity : MvpBaseActivity<WordsView, WordsPresenter, ActivityWordsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must come before setData, because it creates the adapter that setData fills
        // through mAdapter!!.
        mvpView.initView()
        mvpView.setData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_words
    }

    companion object {
        fun newInstance(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, WordsActivity().javaClass)
            activity.startActivity(intent)
        }
    }
}
