/*
 * Drives the word-list screen of WordsActivity: initView sets up the status bar, the top bar and a
 * RecyclerView with WordsAdapter, and setData loads saved words from DbUtil into that adapter.
 * initView must run first, since setData and the click handler dereference mAdapter with !!.
 * showView switches between the list and the empty image, and both loading and deleting call it,
 * so the empty state stays in step with the data.
 */
package com.pelmebex.voaenglish.main.frame.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.audio.ui.activity.TranslateActivity
import com.pelmebex.voaenglish.main.ui.activity.WordsActivity
import com.pelmebex.voaenglish.main.ui.adapter.WordsAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.database.dao.VoaWordInfo
import com.valtalia.database.utils.DbUtil
import com.valtalia.lib_base.adapter.KtAdapter
import com.valtalia.net.model.TranslateInfo

class WordsView(var mActivity: WordsActivity) : BaseMvpView {

    var mAdapter: WordsAdapter? = null

    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        val mTopBar = mActivity.binding.includeToolbar as QMUITopBar
        SharedPreferencesHelper.getInstance(mActivity).setValue("playtime", 0L)
        mTopBar.setTitle("生词本").setTextColor(mActivity.resources.getColor(R.color.color_s))
        mTopBar.setBackgroundColor(mActivity.resources.getColor(R.color.white))
        mTopBar.addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { mActivity.finish() }
        mActivity.binding.rvContent.layoutManager = LinearLayoutManager(mActivity)
        mAdapter = WordsAdapter(mActivity)
        mActivity.binding.rvContent.adapter = mAdapter
        mAdapter!!.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaWordInfo> {
            override fun onViewClick(v: View, program: VoaWordInfo) {
                when (v.id) {
                    R.id.rl_word -> {
                        // desc holds the word as JSON; it is parsed into a TranslateInfo, and
                        // TranslateActivity opens only when parsing gives a non-null result.
                        val mInfo = Gson().fromJson(program.desc, TranslateInfo::class.java)
                        if (mInfo != null) TranslateActivity.newInstance(mActivity, mInfo)
                    }
                    R.id.tv_delete -> {
                        // The word is deleted from the database by its desc and removed from the
                        // adapter, and the remaining adapter items go to showView, so deleting the
                        // last word hides the list and shows ivEmpty.
                        DbUtil.deleteWord(mActivity, program.desc)
                        mAdapter!!.removeItem(program)
                        showView(mAdapter!!.items!!.toMutableList())
                    }
                }
            }
        })
    }

    fun setData() {
        val mData = DbUtil.getWorlds(mActivity)
        showView(mData)
        // The empty state is decided from the loaded list before it is added to the adapter;
        // addItems runs only when the load returned a list.
        mData?.let { mAdapter!!.addItems(it) }
    }

    fun showView(words: List<VoaWordInfo>) {
        if (words.size == 0) {
            mActivity.binding.rvContent.visibility = View.GONE
            mActivity.binding.ivEmpty.visibility = View.VISIBLE
        } else {
            mActivity.binding.rvContent.visibility = View.VISIBLE
            mActivity.binding.ivEmpty.visibility = View.GONE
        }
    }
}
