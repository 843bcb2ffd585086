/*
 * Runs the lesson-task screen for YearVipTaskActivity. initView reads the subject name and title
 * from the launching intent, sets up the top bar and wires three task buttons (read, note,
 * exercise) to audio, quiz or exam screens built from the presenter's VoaInfo. initData copies
 * that VoaInfo from the intent into the presenter and shows its title and image. The handlers
 * dereference presenter.mVoaInfo with !!, so it must already be set when they run. Task completion
 * goes through presenter.setTaskStatus/getTaskStatus under the SP keys, and onStart reloads the
 * check marks from that store.
 */
package com.pelmebex.voaenglish.yearVip

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.GlideUtils
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.ProjectParameters
import com.pelmebex.voaenglish.foreignpress.ForeignPressQuizActivity
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityLessonTaskBinding
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.net.model.VoaInfo

class YearVipTaskView(val mActivity: YearVipTaskActivity) : BaseMvpView {
    companion object {
        /**
         * Each key is passed to the presenter's setTaskStatus/getTaskStatus to record or query one
         * task.
         */
        const val SP_LAST_READ_DAY = "SP_LAST_READ_DAY"//读完该课程的时间
        /**
         * Written by the note button and read back in onStart for taskNoteView.
         */
        const val SP_LAST_HANDOUTS_DAY = "SP_LAST_HANDOUTS_DAY"
        /**
         * Read in onStart for taskExerciseView; no click handler in this class writes it.
         */
        const val SP_LAST_EXERCISE_DAY = "SP_LAST_EXERCISE_DAY"
    }

    /**
     * Assigned in initView, so nothing may read it before initView runs.
     */
    private lateinit var title: String
    var mName = ""
    override fun initView() {
        // A missing extra gives an empty name, which matches no case below, so the default
        // exercise branch runs and the layout's labels stay.
        mName = mActivity?.intent?.getStringExtra("SubjectName") ?: "";
        // Falls back to a fixed title when the intent carries none.
        title = mActivity.intent?.getStringExtra("SubjectTitle") ?: "30天甩掉字幕";

        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        ((mActivity.binding as ActivityLessonTaskBinding).includeToolbar as QMUITopBar).apply {
            setTitle(this@YearVipTaskView.title).setTextColor(mActivity.resources.getColor(R.color.color_333))
            setBackgroundColor(mActivity.resources.getColor(R.color.white))
            addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back).setOnClickListener {
                mActivity.finish()
            }
        }

        (mActivity.binding as ActivityLessonTaskBinding).taskReadView.setOnClickListener {
            // Missing VoaInfo fields become empty strings. The trailing integer (1 here, 4 for
            // notes, 3 for exercise) is the only argument that differs in kind between the
            // buttons.
            ProjectParameters.mainCompose?.gotoAudioActivity(
                mActivity,
                mActivity.presenter.mVoaInfo?.data?.title ?: "",
                mActivity.presenter.mVoaInfo?.data?.image?.url ?: "",
                mActivity.presenter.mVoaInfo?.data?.image?._url ?: "",
                mActivity.presenter.mVoaInfo?.data?.url ?: "",
                mActivity.presenter.mVoaInfo?.data?.text ?: "",
                mActivity.presenter.mVoaInfo!!,
                false,
                0,
                1
            )
            // Status is written only while the box is unchecked, so repeat clicks don't rewrite
            // it. The check mark itself is refreshed on the next onStart.
            if (!(mActivity.binding as ActivityLessonTaskBinding).taskReadView.isChecked) {
                mActivity.presenter.setTaskStatus(mActivity, SP_LAST_READ_DAY)
            }
        }

        (mActivity.binding as ActivityLessonTaskBinding).taskNoteView.setOnClickListener {
            // The JSON round trip builds a separate VoaInfo, so overwriting data.url with the
            // lecture audio below changes only the copy, not the presenter's object.
            val json = Gson().toJson(mActivity.presenter.mVoaInfo);
            val toVoaInfo = Gson().fromJson(json, VoaInfo::class.java)
            toVoaInfo.data.url = toVoaInfo.data.post.lectureAudioUrl
            if ("" == mName) {
                toVoaInfo.data.post.lectureUrl;//讲解视频播客
            }

            ProjectParameters.mainCompose?.gotoAudioActivity(
                mActivity,
                (mActivity.presenter.mVoaInfo?.data?.title ?: "") + "_lecture",
                mActivity.presenter.mVoaInfo?.data?.image?.url ?: "",
                mActivity.presenter.mVoaInfo?.data?.image?._url ?: "",
                mActivity.presenter.mVoaInfo?.data?.post?.lectureAudioUrl ?: "",
                mActivity.presenter.mVoaInfo?.data?.text ?: "",
                toVoaInfo,
                false,
                0,
                4
            )


            // Same rule as the read button: record the handouts day only if not yet checked.
            if (!(mActivity.binding as ActivityLessonTaskBinding).taskNoteView.isChecked) {
                mActivity.presenter.setTaskStatus(mActivity, SP_LAST_HANDOUTS_DAY)
            }
        }

        (mActivity.binding as ActivityLessonTaskBinding).taskExerciseView.setOnClickListener {
            // The subject name picks the exercise target: "foreign_press_task" opens a quiz, two
            // speech subjects open the audio-cp screen, "PEE" opens the exam, and any other name
            // opens the audio screen.
            if ("foreign_press_task" == mName) {
                ForeignPressQuizActivity.start(mActivity, mActivity.presenter.mVoaInfo)
            } else if ("emmawatsonspeech" == mName || "foreign-periodical" == mName) {
                ProjectParameters.mainCompose?.gotoAudioCpActivity(
                    mActivity,
                    mActivity.presenter.mVoaInfo?.data?.title ?: "",
                    mActivity.presenter.mVoaInfo?.data?.image?.url ?: "",
                    mActivity.presenter.mVoaInfo?.data?.image?._url ?: "",
                    mActivity.presenter.mVoaInfo?.data?.url ?: "",
                    mActivity.presenter.mVoaInfo?.data?.text ?: ""
                )
            } else if ("PEE" == mName) {
                val intent = Intent()
                intent.setClass(mActivity, ExamActivity()::class.java)
                // The exam screen receives only the post's objectId under "postId"; a null
                // mVoaInfo throws here.
                intent.putExtra("postId", mActivity.presenter.mVoaInfo!!.data.post.objectId)
                mActivity.startActivity(intent)
            } else {
                ProjectParameters.mainCompose?.gotoAudioActivity(
                    mActivity,
                    (mActivity.presenter.mVoaInfo?.data?.title ?: "") + "_exercise",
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
        // Per-subject button labels. Names not listed keep the labels from the layout.
        when (mName) {
            "foreign_press_task" -> {
                (mActivity.binding as ActivityLessonTaskBinding).taskReadView.text = "今日阅读"
                (mActivity.binding as ActivityLessonTaskBinding).taskNoteView.text = "今日讲义"
                (mActivity.binding as ActivityLessonTaskBinding).taskExerciseView.text = "今日阅读小测"
            }
            "newslistening" -> {
                (mActivity.binding as ActivityLessonTaskBinding).taskReadView.text = "今日听力材料"
                (mActivity.binding as ActivityLessonTaskBinding).taskNoteView.text = "今日听力训练"
                (mActivity.binding as ActivityLessonTaskBinding).taskExerciseView.text = "今日课后练习"
            }
            "emmawatsonspeech", "foreign-periodical" -> {
                (mActivity.binding as ActivityLessonTaskBinding).taskExerciseView.text = "跟读练习"
            }
            "PEE" -> {
                (mActivity.binding as ActivityLessonTaskBinding).taskExerciseView.text = "课后练习"
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Only unchecked boxes are reloaded. A box checked earlier stays checked even if the store
        // now returns false.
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

    fun initData() {
        // If the extra is absent or not a VoaInfo, the presenter keeps its previous mVoaInfo and
        // no title or image is shown.
        val mVoaInfo = mActivity.intent?.getSerializableExtra("VOA_INFO")
        if (mVoaInfo is VoaInfo) {
            mActivity.presenter.mVoaInfo = mVoaInfo
            (mActivity.binding as ActivityLessonTaskBinding).titleTv.setText(mActivity.presenter.mVoaInfo!!.data.title)
            mActivity?.let {
                // Loads the course image fit-center, using an empty URL when the image or its url
                // is null.
                GlideUtils.loadImageFitCenter(
                    it,
                    mActivity.presenter.mVoaInfo!!.data.image?.url ?: "",
                    (mActivity.binding as ActivityLessonTaskBinding).ivCourseImage
                )
            }
        }
    }
}
