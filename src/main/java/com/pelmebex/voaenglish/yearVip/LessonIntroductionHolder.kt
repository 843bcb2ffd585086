/*
 * Row holder that, on its first bind, creates a YearVipIntroductionFragment for the given subject
 * and puts it into the activity's fragmentContainer. The fragment is kept in a field, so later
 * binds do nothing. The detached flag, set from outside, stops the insertion and clears the field,
 * which lets a later bind try again.
 */
package com.pelmebex.voaenglish.yearVip

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelmebex.voaenglish.main.base.R

class LessonIntroductionHolder : RecyclerView.ViewHolder {
    val mActivity: FragmentActivity
    val subjectName: String

    constructor(itemView: View, mActivity: FragmentActivity, subjectName: String) : super(itemView) {
        this.mActivity = mActivity
        this.subjectName = subjectName
    }

    var mLessonIntroductionFragment: YearVipIntroductionFragment? = null
    var mLessonIntroductionHolderDetached = false
    fun bindData() {
        if (mLessonIntroductionFragment == null) {
            mLessonIntroductionFragment = YearVipIntroductionFragment.newInstance()
            mLessonIntroductionFragment!!.setData(subjectName)
            if (mLessonIntroductionHolderDetached) {
                mLessonIntroductionFragment = null
                return
            }
            val ft = mActivity.supportFragmentManager.beginTransaction()
            ft.replace(
                R.id.fragmentContainer,
                mLessonIntroductionFragment!!, "LessonIntroductionFragment"
            ).commitAllowingStateLoss()
        }
    }
}
