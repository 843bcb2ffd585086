/*
 * Keeps per-lesson, per-user task completion flags in shared preferences. Each key joins the task
 * name, the lesson's post objectId and the user's open id with dashes. The instance methods use
 * the lesson held in mVoaInfo, while the companion methods take an objectId directly.
 */
package com.pelmebex.voaenglish.yearVip

import android.content.Context
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.valtalia.net.model.VoaInfo

class YearVipTaskPresenter : BasePresenter<YearVipTaskView>() {

    var mVoaInfo: VoaInfo? = null

    fun setTaskStatus(context: Context, task: String) {
        // A missing lesson or user becomes the text "null" inside the key, for example
        // "SP_LAST_EXERCISE_DAY-null-abc".
        SharedPreferencesHelper.getInstance(context).setValue(task + "-" + mVoaInfo?.data?.post?.objectId + "-" + UserManger.getUserInfo(context)?.userOpenId, true)
    }

    fun getTaskStatus(context: Context, task: String): Boolean {
        return getTaskStatus(context, task, mVoaInfo?.data?.post?.objectId)
    }

    companion object {

        fun getTaskStatus(context: Context, task: String, objectId: String?): Boolean {
            return SharedPreferencesHelper.getInstance(context).getBoolean(task + "-" + objectId + "-" + UserManger.getUserInfo(context)?.userOpenId, false)
        }

        /**
         * True only when the read, handouts and exercise flags are all stored as true for this
         * lesson; unset keys read as false, and the check stops at the first false.
         */
        fun checkOneDayAllTasksFinished(context: Context, objectId: String): Boolean {
            return getTaskStatus(context, "SP_LAST_READ_DAY", objectId) &&
                    getTaskStatus(context, "SP_LAST_HANDOUTS_DAY", objectId) &&
                    getTaskStatus(context, "SP_LAST_EXERCISE_DAY", objectId)
        }
    }
}
