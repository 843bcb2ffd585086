/*
 * Screen for one lesson's daily tasks. On create it has the view load its data and then build its
 * UI. Between onCreate and onDestroy it listens on EventBus for JingTingFinishedEvent.
 */
package com.pelmebex.voaenglish.yearVip

import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.voaenglish.JingTingFinishedEvent
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityLessonTaskBinding
import org.greenrobot.eventbus.Subscribe

class YearVipTaskActivity : MvpBaseActivity<YearVipTaskView, YearVipTaskPresenter, ActivityLessonTaskBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_lesson_task

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpView.initData()
        mvpView.initView()
        AppUtil.safeRegisterEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtil.safeUnregisterEventBus(this)
    }

    @Subscribe
    fun onJingTingFinished(e: JingTingFinishedEvent) {
        // The checkbox guard saves the exercise flag only once, so repeated events neither rewrite
        // preferences nor re-check the box.
        if (!binding.taskExerciseView.isChecked) {
            presenter.setTaskStatus(this, "SP_LAST_EXERCISE_DAY")
            binding.taskExerciseView.isChecked = true
        }
    }
}
