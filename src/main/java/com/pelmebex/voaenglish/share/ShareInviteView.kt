/*
 * Shows how many friends the current user has invited and drives the invite button. initView reads
 * the count from MangoUtils for the signed-in AVUser and builds a message with the count digit
 * colored. When the count reaches the last branch, it sets needInvite to false and restyles the
 * button as already unlocked. onClick then reads needInvite: while it is true, the button opens
 * the share screen, asking the user to log in first if needed; once it is false, the button closes
 * the screen.
 */
package com.pelmebex.voaenglish.share

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.leancloud.AVUser
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.MangoUtils
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.base.R

class ShareInviteView(val mActivity: ShareInviteActivity) : BaseMvpView, View.OnClickListener {
    /**
     * This starts true and only initView clears it, so onClick treats the user as still needing
     * invites unless initView took the last branch.
     */
    var needInvite: Boolean = true;
    override fun initView() {
        val builder = SpannableStringBuilder("")
        val spannableString: SpannableString
        val currentUser = AVUser.getCurrentUser()
        if (currentUser != null) {
            val shareFriendNum = MangoUtils.shareFriendNum(currentUser)
            when (shareFriendNum) {
                0 -> {
                    spannableString = SpannableString("已邀请 0 个好友，未获得特权")
                }
                // For 1 or 2, the text names 3 minus the count still to invite; a count of 1, for
                // example, gives 2 more.
                1, 2 -> {
                    spannableString = SpannableString(
                        "已邀请 "
                                + shareFriendNum
                                + " 个好友，再邀请 "
                                + (3 - shareFriendNum)
                                + " 个获得特权"
                    )
                }
                else -> {
                    spannableString = SpannableString("已邀请 3 个好友")
                    needInvite = false
                }
            }
            // The message prefix is four characters long, so the span [4, 5) colors exactly the
            // single count digit in every branch.
            spannableString.setSpan(ForegroundColorSpan(mActivity.resources.getColor(R.color.color_selected_night)), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            // Without a signed-in user, the text matches the zero-invite case and needInvite stays
            // true.
            spannableString = SpannableString("已邀请 0 个好友，未获得特权")
            spannableString.setSpan(ForegroundColorSpan(mActivity.resources.getColor(R.color.color_selected_night)), 4, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        builder.append(spannableString)
        mActivity.binding.inviteCountText.text = builder
        if (!needInvite) {
            mActivity.binding.inviteButton.setBackgroundResource(R.drawable.bg_pink_btn_28)
            mActivity.binding.inviteButton.setTextColor(mActivity.resources.getColor(R.color.color_selected_night))
            mActivity.binding.inviteButton.text = "你已永久解锁特权！"
        }

    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.ic_back -> {
                mActivity.finish()
            }
            R.id.invite_button -> {
                if (needInvite) {
                    if (UserManger.isLogined(mActivity)) {
                        WeChatShareActivity.newInstance(mActivity)
                    } else {
                        // A logged-out user gets a LoginDialog instead, whose callback opens the
                        // same share screen.
                        LoginDialog(mActivity) { WeChatShareActivity.newInstance(mActivity) }.show()
                    }
                }else{
                    mActivity.finish()
                }
            }
        }
    }

}
