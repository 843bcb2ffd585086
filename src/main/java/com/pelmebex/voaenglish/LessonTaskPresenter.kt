/*
 * Stores and reads per-lesson task completion flags in shared preferences. The instance methods
 * take the lesson id from mVoaInfo, so that field must be set before they are called. The
 * companion methods take the id as an argument, so other code can check a lesson without a
 * presenter.
 */
package com.pelmebex.voaenglish

import android.content.Context

import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.UserManger
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.net.model.VoaInfo

class LessonTaskPresenter : BasePresenter<LessonTaskView>() {

    /**
     * Filled by LessonTaskView.initData from the intent. While it is null, every key holds the
     * text null where the objectId goes.
     */
    var mVoaInfo: VoaInfo? = null

    /**
     * 设置节目每日任务状态
     */
    fun setTaskStatus(context: Context, task: String) {
        val instance = SharedPreferencesHelper.getInstance(context)
        // The key joins task, lesson objectId and the user's userOpenId, so each user has separate
        // flags. For example, SP_LAST_READ_DAY, a1 and u7 give SP_LAST_READ_DAY-a1-u7. This method
        // only ever writes true.
        instance.setValue("$task-${mVoaInfo?.data?.post?.objectId}-${UserManger.getUserInfo(context)?.userOpenId}", true)
    }

    /**
     * 获取节目每日任务状态
     */
    fun getTaskStatus(context: Context, task: String): Boolean {
        return getTaskStatus(context, task, mVoaInfo?.data?.post?.objectId)
    }

    companion object {
        /**
         * 获取节目每日任务状态
         */
        fun getTaskStatus(context: Context, task: String, objectId: String?): Boolean {
            return SharedPreferencesHelper.getInstance(context)
                .getBoolean(
                    "$task-${objectId}-${
                        UserManger.getUserInfo(context)?.userOpenId
                    }", false
                )
        }

        /**
         * Returns true only when the read, handouts and exercise flags are all set. It checks them
         * in that order and stops at the first one that is unset.
         */
        fun checkOneDayAllTasksFinished(context: Context, objectId: String): Boolean {
            if (!getTaskStatus(context, LessonTaskView.SP_LAST_READ_DAY, objectId)) {
                return false
            } else if (!getTaskStatus(context, LessonTaskView.SP_LAST_HANDOUTS_DAY, objectId)) {
                return false
            } else {
                return getTaskStatus(context, LessonTaskView.SP_LAST_EXERCISE_DAY, objectId)
            }
        }

    }

}
