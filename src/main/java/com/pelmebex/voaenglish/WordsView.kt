/*
 * Drives the vocabulary screen of WordsActivity. initView sets up the toolbar, the RecyclerView
 * and a WordsAdapter. setData loads the saved words from the database and hands them to the
 * adapter grouped by day. showView swaps the list for an empty image when nothing is left. A
 * deletion, whether it starts from a row's delete button or from the WordsAlertFragment opened by
 * tapping a row, goes through DbUtil first and then the adapter. initView must run before setData,
 * because both reach the adapter through a non-null assertion.
 */
package com.pelmebex.voaenglish

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.ui.activity.WordsActivity
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.database.dao.VoaWordInfo
import com.valtalia.database.utils.DbUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WordsView(var mActivity: WordsActivity) : BaseMvpView {
    var mAdapter: WordsAdapter? = null
    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        SharedPreferencesHelper.getInstance(mActivity).setValue("playtime",0L)
        val topBar = mActivity.binding.includeToolbar as QMUITopBar
        topBar.setTitle("生词本").setTextColor(mActivity.resources.getColor(R.color.color_s))
        topBar.setBackgroundColor(mActivity.resources.getColor(R.color.white))
        topBar.addLeftImageButton(R.drawable.back,R.id.qmui_topbar_item_left_back).setOnClickListener {
            mActivity.finish()
        }
        mActivity.binding.contentRv.layoutManager = LinearLayoutManager(mActivity)
        mAdapter = WordsAdapter(mActivity)
        mActivity.binding.contentRv.adapter = mAdapter
        mAdapter!!.setOnViewClickListener(object : KtAdapter.OnAdapterViewClickListener<VoaWordInfo> {
            override fun onViewClick(v: View, program: VoaWordInfo) {
                when (v.id) {
                    R.id.tv_delete -> {
                        // The word is removed from storage by its desc and then from the adapter,
                        // and the adapter's remaining items decide whether the empty image
                        // replaces the list.
                        DbUtil.deleteWord(mActivity, program.desc)
                        mAdapter!!.remove(program)
                        showView(mAdapter!!.getItems()!!.toMutableList())
                    }
                    // Click on the item itself: open the word detail
                    -1 -> {
                        WordsAlertFragment().apply {
                            wordInfo = program
                            getNextWord = mAdapter!!::getNextWord
                            getPreviousWord = mAdapter!!::getPreviousWord
                            // The following word is looked up while the removed one is still in
                            // the adapter; when getNextWord hands back the same word, null is
                            // returned instead of it.
                            removeWord = {
                                val next = mAdapter!!.getNextWord(it)
                                DbUtil.deleteWord(mActivity, it.desc)
                                mAdapter!!.remove(it)
                                mAdapter!!.notifyDataSetChanged()
                                if (next == it) null else next
                            }
                            mActivity.supportFragmentManager.beginTransaction()
                                .setReorderingAllowed(true)
                                .add(R.id.fragment_container_dynamic, this)
                                .addToBackStack(null)
                                .commit()
                        }
                    }
                }
            }
        })
    }

    fun setData() {
        var list = DbUtil.getWords(mActivity)
        showView(list!!)
        list?.let {
            // Each word's time is read as epoch milliseconds and formatted as a zero-padded
            // year-month-day key, so sorting the keys as strings in descending order puts the
            // newest day first; toMutableMap copies the sorted map into an insertion-ordered map,
            // keeping that order.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val result = list.groupBy { dateFormat.format(Date(it.time)) }
                .mapValues { it.value.toMutableList() }
                .toSortedMap(compareByDescending { it })
                .toMutableMap()
            mAdapter!!.groupedData = result
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The adapter listens to the shared player, so it lets go of it when the screen goes away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mAdapter?.onDestroy()
    }

    fun showView(words: MutableList<VoaWordInfo>) {
        // An empty list hides the RecyclerView and shows ivEmpty; any other size shows the list
        // and hides the image.
        if (words.size == 0) {
            mActivity.binding.contentRv.visibility = View.GONE
            mActivity.binding.ivEmpty.visibility = View.VISIBLE
        } else {
            mActivity.binding.contentRv.visibility = View.VISIBLE
            mActivity.binding.ivEmpty.visibility = View.GONE
        }
    }
}
