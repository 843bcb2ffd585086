/*
 * Runs the lesson task screen: a top bar, the lesson title and image, and three task rows (read,
 * handouts, exercise). initData copies the lesson from the intent into the presenter, and every
 * status key and navigation argument is built from that lesson. A click on a row opens the audio
 * screen through ProjectParameters.mainCompose and may save the row's flag. onStart then copies
 * the saved flags back into the row check states.
 */
package com.pelmebex.voaenglish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.main.base.databinding.ActivityLessonTaskBinding
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.net.model.VoaInfo

class LessonTaskView(val mActivity: LessonTaskActivity) : BaseMvpView {

    /**
     * Holds the SubjectName intent extra, or an empty string when the extra is absent.
     */
    var mName = ""

    /**
     * Sets up the status bar, the top bar and the three row listeners; it does not load the
     * lesson.
     */
    override fun initView() {
        mName = mActivity.intent?.getStringExtra("SubjectName") ?: ""
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, com.pelmebex.voaenglish.main.base.R.color.white)
        ((mActivity.binding as ActivityLessonTaskBinding).includeToolbar as QMUITopBar).let { topBar ->
            topBar.setTitle("30天甩掉字幕").setTextColor(
                mActivity.resources.getColor(
                    com.pelmebex.voaenglish.main.base.R.color.color_333
                )
            )
            topBar.setBackgroundColor(mActivity.resources.getColor(com.pelmebex.voaenglish.main.base.R.color.white))
            topBar.addLeftImageButton(
                com.pelmebex.voaenglish.main.base.R.drawable.back,
                com.pelmebex.voaenglish.main.base.R.id.qmui_topbar_item_left_back
            ).setOnClickListener {
                // The back button in the top bar closes the activity.
                mActivity.finish()
            }
        }
        (mActivity.binding as ActivityLessonTaskBinding).run {
            taskReadView.setOnClickListener {
                ProjectParameters.mainCompose?.apply {
                    // Each lesson field falls back to an empty string. The last argument sets the
                    // row apart: 1 for read, 2 for handouts, 3 for exercise.
                    gotoAudioActivity(
                        mActivity,
                        mActivity.presenter.mVoaInfo?.data?.title ?: "",
                        mActivity.presenter.mVoaInfo?.data?.image?.url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.image?._url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.text ?: "",
                        mActivity.presenter.mVoaInfo,
                        false,
                        0,
                        1
                    )
                }
                // The flag is saved even when mainCompose is null and no screen opens. The check
                // mark is not set here; onStart updates it when this screen starts again.
                if (!taskReadView.isChecked) {
                    mActivity.presenter.setTaskStatus(mActivity, SP_LAST_READ_DAY)
                }
            }
            taskNoteView.setOnClickListener {
                ProjectParameters.mainCompose?.apply {
                    gotoAudioActivity(
                        mActivity,
                        mActivity.presenter.mVoaInfo?.data?.title ?: "",
                        mActivity.presenter.mVoaInfo?.data?.image?.url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.image?._url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.text ?: "",
                        mActivity.presenter.mVoaInfo!!,
                        false,
                        0,
                        2
                    )
                }
                if (!taskNoteView.isChecked) {
                    // Saves the handouts flag under the same rule as the read row: only while the
                    // row is unchecked.
                    mActivity.presenter.setTaskStatus(mActivity, SP_LAST_HANDOUTS_DAY)
                }
            }
            // This listener opens the exercise mode (3) and writes no flag.
            taskExerciseView.setOnClickListener {
                ProjectParameters.mainCompose?.apply {
                    gotoAudioActivity(
                        mActivity,
                        mActivity.presenter.mVoaInfo?.data?.title ?: "",
                        mActivity.presenter.mVoaInfo?.data?.image?.url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.image?._url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.url ?: "",
                        mActivity.presenter.mVoaInfo?.data?.text ?: "",
                        mActivity.presenter.mVoaInfo!!,
                        false,
                        0,
                        3
                    )
                }
            }
        }
    }

    /**
     * Runs each time the activity starts, including on return from the audio screen. This is how
     * flags saved by the row clicks appear as check marks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // A row that is already checked is left alone, so this code can check a row but never
        // uncheck it.
        if (!(mActivity.binding as ActivityLessonTaskBinding).taskReadView.isChecked) {
            (mActivity.binding as ActivityLessonTaskBinding).taskReadView.isChecked =
                mActivity.presenter.getTaskStatus(mActivity, SP_LAST_READ_DAY)
        }
        if (!(mActivity.binding as ActivityLessonTaskBinding).taskNoteView.isChecked) {
            (mActivity.binding as ActivityLessonTaskBinding).taskNoteView.isChecked =
                mActivity.presenter.getTaskStatus(mActivity, SP_LAST_HANDOUTS_DAY)
        }
        if (!(mActivity.binding as ActivityLessonTaskBinding).taskExerciseView.isChecked) {
            (mActivity.binding as ActivityLessonTaskBinding).taskExerciseView.isChecked =
                mActivity.presenter.getTaskStatus(mActivity, SP_LAST_EXERCISE_DAY)
        }
    }

    /**
     * Task names used as the first part of each preference key. The presenter's
     * checkOneDayAllTasksFinished reads the same three names.
     */
    companion object {
        const val SP_LAST_READ_DAY = "SP_LAST_READ_DAY"
        const val SP_LAST_HANDOUTS_DAY = "SP_LAST_HANDOUTS_DAY"
        const val SP_LAST_EXERCISE_DAY = "SP_LAST_EXERCISE_DAY"
    }

    /**
     * Must run before onStart and before any row click, because the task keys and the navigation
     * arguments all read presenter.mVoaInfo.
     */
    fun initData() {
        mActivity.intent?.apply {
            getSerializableExtra("VOA_INFO")?.let { serializable ->
                if (serializable is VoaInfo) {
                    mActivity.presenter.mVoaInfo = serializable
                    (mActivity.binding as ActivityLessonTaskBinding).apply {
                        titleTv.text = serializable.data.title
                        // A lesson without an image passes an empty URL to Glide.
                        GlideUtils.loadImageFitCenter(
                            mActivity,
                            serializable.data.image?.url ?: "",
                            ivCourseImage
                        )
                    }
                }
            }
        }
    }

}
