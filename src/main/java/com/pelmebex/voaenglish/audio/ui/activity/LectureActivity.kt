/*
 * Shows a lecture given by URL and title in Intent extras; the share button opens the file the
 * view reports as a PDF. In onStart, while the "needShowVip" flag is set, access is checked
 * against the MD5 of the URL and a VipDialog may be shown. Closing that dialog finishes the page
 * unless needFinish was cleared. Two EventBus events set selectType and needFinish, and
 * InsertUserEvent then acts on selectType. onDestroy turns "needShowVip" back on.
 */
package com.pelmebex.voaenglish.audio.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.leancloud.AVUser
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.InsertUserEvent
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.LectureActivityNeedFinishEvent
import com.pelmebex.voaenglish.LectureActivitySelectTypeEvent
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.audio.frame.presenter.LecturePresenter
import com.pelmebex.voaenglish.audio.frame.view.LectureView
import com.pelmebex.voaenglish.databinding.ActivityLectureBinding
import com.pelmebex.voaenglish.dialog.VipDialog
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.util.MangoNetUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LectureActivity : MvpBaseActivity<LectureView, LecturePresenter, ActivityLectureBinding>(), View.OnClickListener, DialogInterface.OnDismissListener {
    var selectType = 0
    /**
     * Reset to true after each dismissal that keeps the page open, so a false value is good for
     * one dialog close only.
     */
    var needFinish = true // 弹窗关闭时是否结束页面
    /**
     * Read once in onCreate; writes made later in onStart do not update this copy.
     */
    var canSeeLecture: String? = ""

    /**
     * No thread mode given, so this runs on the posting thread; the same applies to
     * onSelectTypeEvent.
     */
    @Subscribe
    fun onNeedFinishEvent(event: LectureActivityNeedFinishEvent) {
        needFinish = event.needFinish
    }

    @Subscribe
    fun onSelectTypeEvent(event: LectureActivitySelectTypeEvent) {
        selectType = event.selectType
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertUserEvent(event: InsertUserEvent) {
        // Depends on the last LectureActivitySelectTypeEvent received. Type 1 acts only for a
        // stored non-VIP user: a logged-in user who has not shared gets an invite link with their
        // objectId, and no current user gets the plain invite link. Type 2 opens VipActivity. Any
        // other value, such as the initial 0, does nothing.
        when (selectType) {
            1 -> {
                val userInfo = DbUtil.getUserInfo(this)
                if (userInfo != null && !MangoUtils.isVip(userInfo)) {
                    val avUser = AVUser.getCurrentUser()
                    if (avUser != null) {
                        if (!MangoUtils.isShareFriend(avUser)) {
                            AppUtil.shareUrl(this, "http://app.example/activity/voainvite/" + avUser.objectId)
                        }
                    } else {
                        AppUtil.shareUrl(this, "http://app.example/activity/voainvite")
                    }
                }
            }
            2 -> {
                VipActivity.newInstance(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscribers receive events for the
        // whole life of the activity.
        AppUtil.safeRegisterEventBus(this)
        // Missing extras end up as empty strings in the presenter.
        val lectureUrl = if (intent != null) intent.getStringExtra(LectureUrl) else null
        val title = if (intent != null) intent.getStringExtra(TITLE) else null
        presenter.lectureUrl = lectureUrl ?: ""
        presenter.title = title ?: ""
        mvpView.initView(presenter.lectureUrl, presenter.title)
        binding.onClick = this
        canSeeLecture = SharedPreferencesHelper.getInstance(this).getValue("canSeeLecture")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lecture
    }

    override fun onStart() {
        super.onStart()
        if (SharedPreferencesHelper.getInstance(this).getBoolValue("needShowVip")) {
            val md5 = MangoNetUtils.md5(presenter.lectureUrl)
            // Skips the check when the hash is null or equals the stored "canSeeLecture" value,
            // i.e. the lecture that was saved while the flag was off.
            if (md5 == null || md5 == canSeeLecture) return
            val voaUserInfo = DbUtil.getUserInfo(this)
            if (voaUserInfo != null) {
                if (MangoUtils.isVip(voaUserInfo)) return
                // VIP users and users who have shared see the lecture without the dialog.
                if (MangoUtils.isShareFriend(AVUser.getCurrentUser())) return
                VipDialog(this).setDisLi(this).show()
                return
            }
            // With no stored user info, the dialog is always shown.
            VipDialog(this).setDisLi(this).show()
        } else {
            // With the flag off, this lecture's hash is remembered so it passes the check on later
            // starts.
            SharedPreferencesHelper.getInstance(this).setValue("canSeeLecture", MangoNetUtils.md5(presenter.lectureUrl))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtil.safeUnregisterEventBus(this)
        SharedPreferencesHelper.getInstance(this).setValue("needShowVip", true)
    }

    override fun onClick(view: View?) {
        // Throws if the view is null; only share_btn has an action.
        when (view!!.id) {
            R.id.share_btn -> {
                AppUtil.openPdf(this, mvpView.getPath())
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Extra keys shared by newInstance and onCreate.
         */
        val LectureUrl = "lectureUrl"
        val TITLE = "title"
        fun newInstance(context: Context, lectureUrl: String, title: String) {
            val intent = Intent(context, LectureActivity::class.java)
            intent.putExtra(LectureUrl, lectureUrl)
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Because setDisLi(this) makes this activity the listener, closing the VipDialog ends the
        // page by default.
        if (needFinish) {
            finish()
        } else {
            needFinish = true
        }
    }
}
