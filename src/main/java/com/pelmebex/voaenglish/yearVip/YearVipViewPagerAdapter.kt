/*
 * Supplies the pages of one course screen to a RecyclerView-based pager. There is one page per
 * entry of the bound TabListBean, and each page's view type is its position. Position 0 inflates
 * the introduction layout into a LessonIntroductionHolder. Every other position gets a
 * RecyclerView built in code and wrapped in a LessonListHolder. Lessons arrive apart from the tab
 * data through setLessonData and stay stored in the adapter, so any rebind of the list page hands
 * them over again.
 */
package com.pelmebex.voaenglish.yearVip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.voaenglish.TabListBean
import com.pelmebex.voaenglish.main.base.R
import com.valtalia.net.model.VoaInfo

/**
 * Pages of one course screen, one per item of setData: page 0 the introduction
 * (YearVipIntroductionFragment), page 1 the lesson list (YearVipAdapter).
 */
class YearVipViewPagerAdapter(val mActivity: YearVipActivity, val name: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as a default-constructed TabListBean, so getItemCount reports its size until setData
     * replaces it.
     */
    private var data = TabListBean()
    private var lessons: MutableList<VoaInfo?>? = null

    fun setData(bean: TabListBean) {
        data = bean
        notifyDataSetChanged()
    }

    /**
     * Kept here, so the list page gets the lessons also when it is built after they arrive.
     */
    fun setLessonData(datas: List<VoaInfo>?) {
        lessons = datas?.toMutableList()
        // Only position 1 is notified, with the payload "lessons". This adapter does not override
        // the payload overload of onBindViewHolder, so the page is bound again through
        // onBindViewHolder(holder, position).
        notifyItemChanged(1, "lessons")
    }

    override fun getItemCount() = data.size

    /**
     * Using the position as the view type lets onCreateViewHolder pick the page kind from viewType
     * alone. It also keeps the introduction holder from being recycled into a list page.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(mActivity)
                .inflate(R.layout.fragment_lesson_introduction, parent, false)
            return LessonIntroductionHolder(view, mActivity, name)
        }
        // Every view type except 0 gets a RecyclerView that fills the page. LinearLayoutManager's
        // default orientation lays the lessons out vertically.
        val rv = RecyclerView(mActivity)
        rv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rv.layoutManager = LinearLayoutManager(mActivity)
        return LessonListHolder(rv, rv, mActivity)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LessonIntroductionHolder) {
            holder.bindData()
        } else if (holder is LessonListHolder) {
            // The tab entry is bound first, then the stored lessons, which may still be null if
            // setLessonData has not run yet.
            holder.bindData(position, data[position])
            holder.setLessonData(lessons)
        }
    }
}
