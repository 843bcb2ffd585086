/*
 * Shows a VIP upsell dialog over an Activity, with a buy button, a close icon and an invite button
 * that appears only when canShare is true. The init block inflates the layout, binds the views and
 * wires every click listener. The buy tap goes through checkLoginAndDo. If user info is stored, it
 * runs a block that opens VipActivity for non-VIP users. Otherwise it shows a login prompt that
 * writes to the host as a LectureActivity. putPoint sends Firebase analytics events, and the
 * companion's shareString sends text through a share chooser.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.leancloud.AVUser
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmebex.common.utils.AlertDialogUtils
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.audio.ui.activity.LectureActivity
import com.valtalia.database.dao.VoaUserInfo
import com.valtalia.database.utils.DbUtil

/**
 * canShare: the feature also opens by inviting friends (the translation gate counts invites), so
 * the invite button shows; message names the VIP-only feature.
 */
class VoaVipDialog(val mContext: Activity, canShare: Boolean = false, message: String? = null) : Dialog(mContext) {

    val vipGoldBtn: Button
    val praise_close_iv: ImageView

    init {
        // A transparent window background leaves only what the layout itself draws visible.
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_voa_vip)
        vipGoldBtn = findViewById(R.id.vipGoldBtn)
        praise_close_iv = findViewById(R.id.praise_close_iv)
        // A null message keeps whatever text the layout already defines.
        message?.let { findViewById<TextView>(R.id.dialog_content_tv).text = it }
        val vip_btn: Button = findViewById(R.id.vip_btn)
        // GONE removes the invite button from layout entirely rather than leaving blank space.
        vip_btn.visibility = if (canShare) View.VISIBLE else View.GONE
        vip_btn.setOnClickListener {
            val user = AVUser.getCurrentUser()
            // With a logged-in user the invite link gets "/" plus the objectId appended, so an
            // objectId of "abc" yields the base link ending in "/abc". With no current user the
            // bare base link is shared.
            shareString("http://share.example/activity/voainvite" + if (user != null) "/" + user.objectId else "", mContext)
            dismiss()
        }

        vipGoldBtn.setOnClickListener {
            checkLoginAndDo({
                // An existing VIP gets no action here, so the dialog stays open.
                if (!UserManger.isVip(mContext)) {
                    if (mContext is LectureActivity)
                        mContext.needFinish = false
                    VipActivity.newInstance(mContext)
                    dismiss()
                }
            }, 2)
            // Logged on every tap, outside the block, so it fires even when login is missing or
            // the user is already VIP.
            putPoint("lecture_buy_vip")
        }

        praise_close_iv.setOnClickListener {
            dismiss()
        }

    }

    /**
     * The event name is also stored in the bundle under the key "value".
     */
    private fun putPoint(event: String) {
        val bundle = Bundle()
        bundle.putString("value", event)
        FirebaseAnalytics.getInstance(mContext).logEvent(event, bundle)
    }

    /**
     * Runs block at once with the stored VoaUserInfo when DbUtil has one. Otherwise it shows a
     * two-button login prompt, and type is used only on that prompt's login path.
     */
    private fun checkLoginAndDo(block: (VoaUserInfo) -> Unit, type: Int) {
        val userInfo = DbUtil.getUserInfo(mContext)
        if (userInfo != null) {
            block(userInfo)
        } else {
            AlertDialogUtils.showTwoButtonDialog(mContext, "取消", "去登录", "建议首先创建或登录账号", "",
                    R.color.color_dialog_btn, R.color.color_ffa300,
                    object : AlertDialogUtils.DialogTwoListener {
                        override fun onClickLeft(dialog: Dialog?) {
                            dialog?.dismiss()
                            // Cancelling closes both the prompt and this dialog.
                            this@VoaVipDialog.dismiss()
                        }

                        override fun onClickRight(dialog1: Dialog?) {
                            (mContext as LectureActivity).needFinish = false
                            // The preceding as-cast smart-casts mContext, which lets selectType be
                            // set without another cast.
                            mContext.selectType = type
                            // WeChat login starts only if the prompt has an owner activity. Both
                            // dialogs are dismissed either way.
                            dialog1?.ownerActivity?.let {
                                MenuPresenter().weixinLogin(it)
                            }
                            dialog1?.dismiss()
                            this@VoaVipDialog.dismiss()
                        }
                    })
        }
    }

    /**
     * Returns this so the call can be chained, e.g. VoaVipDialog(a).setDisLi(l).show().
     */
    fun setDisLi(listener: DialogInterface.OnDismissListener): VoaVipDialog {
        setOnDismissListener(listener)
        return this
    }


    companion object {

        /**
         * Lives in the companion so callers can share without building a dialog. The url is sent
         * as plain EXTRA_TEXT through a system chooser.
         */
        fun shareString(url: String, mContext: Context) {
            val it = Intent()
            it.action = Intent.ACTION_SEND
            val uri = Uri.parse(url)
            it.type = "text/plain"
            it.putExtra(Intent.EXTRA_TEXT, url)
            mContext.startActivity(Intent.createChooser(it, "分享邀请链接"))
        }
    }


}
