/*
 * Offers non-VIP users in a lecture two actions: sharing an invite link or opening the VIP
 * purchase screen. Both buttons go through checkLoginAndDo, which runs the action at once for a
 * locally stored user and otherwise asks the user to log in. Each click also logs an analytics
 * event, whether or not the action runs.
 */
package com.pelmebex.voaenglish.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import cn.leancloud.AVUser

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.voaenglish.MenuPresenter
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.VipActivity
import com.pelmebex.voaenglish.audio.ui.activity.LectureActivity
import com.valtalia.database.utils.DbUtil
import com.valtalia.database.dao.VoaUserInfo

class VipDialog(val mContext: Activity) : Dialog(mContext) {

    /**
     * These lazy views are first read in init after setContentView; read earlier, findViewById
     * would return null for these non-null fields.
     */
    val vip_btn: Button by lazy {
        findViewById(R.id.vip_btn)
    }
    val vip_gold_btn: Button by lazy {
        findViewById(R.id.vip_gold_btn)
    }
    val praise_close_iv: ImageView by lazy {
        findViewById(R.id.praise_close_iv)
    }

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_vip)

        // Type 1: a non-VIP user shares an invite link. It carries the cloud user's objectId when
        // a cloud user exists and has not shared yet. It carries no id when there is no cloud
        // user. The dialog then closes, for VIP users too.
        vip_btn.setOnClickListener { v ->
            checkLoginAndDo({
                (mContext as LectureActivity).needFinish = false
                if (!MangoUtils.isVip(it)) {
                    val user =AVUser.getCurrentUser()
                    if (user != null) {
                        //非VIP且未分享过时分享邀请链接
                        if (!MangoUtils.isShareFriend(user)) {
                            AppUtil.shareUrl(mContext, "http://share.example/activity/voainvite/" + user.objectId)
                        }
                    } else {
                        //未登陆时
                        AppUtil.shareUrl(mContext, "http://share.example/activity/voainvite")
                    }
                }
                dismiss()
            }, 1)
            putPoint("lecture_share")

        }

        vip_gold_btn.setOnClickListener { v ->
            checkLoginAndDo({
                // A VIP user gets nothing here and the dialog stays open.
                if (!MangoUtils.isVip(it)) {
                    (mContext as LectureActivity).needFinish = false
                    VipActivity.newInstance(mContext)
                    dismiss()
                }
            }, 2)
            putPoint("lecture_buy_vip")

        }
        praise_close_iv.setOnClickListener { v -> dismiss() }
    }

    private fun putPoint(event:String){
        val bundle=Bundle()
        bundle.putString("value",event)
        // The event name is sent twice: as the event and under the "value" key.
        FirebaseAnalytics.getInstance(mContext).logEvent(event,bundle)
    }
    /**
     * type goes into the activity's selectType before login; the casts require mContext to be a
     * LectureActivity.
     */
    private fun checkLoginAndDo(finish: (userInfo: VoaUserInfo) -> Unit, type: Int) {
        val user = DbUtil.getUserInfo(mContext)
        if (user != null) {
            finish(user)
        } else {
            AlertDialogUtils.showTwoButtonDialog(
                mContext, "取消", "去登录",
                "建议首先创建或登录账号", "", R.color.color_dialog_btn, R.color.color_ffa300,
                object : AlertDialogUtils.DialogTwoListener {
                    override fun onClickLeft(dialog: Dialog?) {
                        dialog?.dismiss()
                        dismiss()
                    }

                    override fun onClickRight(dialog: Dialog?) {
                        (mContext as LectureActivity).needFinish = false
                        (mContext as LectureActivity).selectType = type
                        // If the alert dialog has no owner activity, the login call is skipped but
                        // both dialogs still close.
                        dialog?.ownerActivity?.let { MenuPresenter().weixinLogin(it) }
                        dialog?.dismiss()
                        dismiss()

                    }
                })
        }
    }

    fun setDisLi(listener: DialogInterface.OnDismissListener): VipDialog {
        setOnDismissListener(listener)
        return this
    }
}
