/*
 * Lesson task screen opened with a VoaInfo. onCreate lets the base class set up first, then runs
 * initData before initView on the MVP view and registers for EventBus events, which onDestroy
 * unregisters. When a JingTingFinishedEvent arrives, it records the exercise task through the
 * presenter and checks the task box.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityLessonTaskBinding
import com.valtalia.net.model.VoaInfo
import org.greenrobot.eventbus.Subscribe

class LessonTaskActivity :
    MvpBaseActivity<LessonTaskView, LessonTaskPresenter, ActivityLessonTaskBinding>() {

    companion object {
        fun newInstance(context: Context, voaInfo: VoaInfo) {
            val intent = Intent(context, LessonTaskActivity::class.java)
            // The VoaInfo travels under the key VOA_INFO.
            intent.putExtra("VOA_INFO", voaInfo)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lesson_task
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpView().initData()
        getMvpView().initView()
        AppUtil.safeRegisterEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtil.safeUnregisterEventBus(this)
    }

    /**
     * 静听完成，标记一下任务完成
     */
    @Subscribe
    fun onJingTingFinished(e: JingTingFinishedEvent) {
        // The checked box keeps the task from being recorded again when the event arrives more
        // than once.
        if (!binding.taskExerciseView.isChecked) {
            presenter.setTaskStatus(this, "SP_LAST_EXERCISE_DAY")
            binding.taskExerciseView.isChecked = true
        }
    }
}
