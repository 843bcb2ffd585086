/*
 * Builds the VIP screen for VipActivity: the toolbar, the buy button, a three-column grid of
 * benefits, and a policy line with two tappable links. setUserData takes the user JSON, stores the
 * VIP state through DbUtil, builds the selectable product list, and shows the remaining days, card
 * type and end date. The buy flow reads the selected product into lastClickType and then asks the
 * presenter for a pre-order, going through LoginDialog when the user is not logged in. isPaying
 * guards against repeat taps and is cleared by a timer or by the payment result that VipActivity
 * receives.
 */
package com.pelmebex.voaenglish

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseBuyView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.common.utils.UserManger
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivityVipBinding
import com.pelmebex.voaenglish.mine.frame.view.VipDesAdapter
import com.pelmebex.voaenglish.mine.frame.view.VipDesBean
import com.pelmebex.voaenglish.mine.frame.view.VipProductionAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.model.NetVoaUserInfo
import java.util.Date

class VipView(val mActivity: VipActivity) : BaseBuyView() {

    var vipProductionAdapter: VipProductionAdapter? = null
    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight, mActivity, R.color.white)
        val toolbar = (mActivity.binding as ActivityVipBinding).includeToolbar
        (toolbar as QMUITopBar)
            .setTitle("VIP").setTextColor(mActivity.resources.getColor(R.color.color_s))
        // Each time this screen opens, the stored "playtime" is reset to 0.
        SharedPreferencesHelper.getInstance(mActivity).setValue("playtime", 0L)
        toolbar.setBackgroundColor(mActivity.resources.getColor(R.color.white))
        toolbar.addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { mActivity.finish() }

        (mActivity.binding as ActivityVipBinding).tvBuy.setOnClickListener(View.OnClickListener {
            // The guard drops taps while a payment is starting. The 4500 ms timer frees the button
            // even if no payment result ever arrives.
            if (isPaying) return@OnClickListener
            isPaying = true
            (mActivity.binding as ActivityVipBinding).tvBuy.postDelayed(
                {
                    isPaying = false
                },
                4500
            )
            // The type of the selected bean becomes lastClickType; if several were selected, the
            // last one wins. With no adapter or no selection, the previous lastClickType is kept.
            if (vipProductionAdapter != null) {
                for (bean in vipProductionAdapter!!.mData ?: emptyList()) {
                    if (bean.selected) {
                        val temp = bean.type
                        lastClickType = temp
                    }
                }
            }
            if (UserManger.isLogined(mActivity)) {
                mActivity.presenter.getPreOrder(mActivity, lastClickType)
            } else {
                // After login, user data is reloaded before the pre-order is requested with the
                // same type.
                LoginDialog(mActivity) {
                    mActivity.presenter.getUserData(mActivity)
                    mActivity.presenter.getPreOrder(mActivity, lastClickType)
                }.show()
            }
        })
        (mActivity.binding as ActivityVipBinding).vipDesRv.apply {
            // Five benefit items in 3 columns lay out as one row of 3 and one row of 2.
            layoutManager = GridLayoutManager(mActivity, 3)
            adapter = VipDesAdapter(
                listOf(
                    VipDesBean(R.mipmap.ic_oral_test, "口语测评"),
                    VipDesBean(R.mipmap.ic_no_ad, "无广告"),
                    VipDesBean(R.mipmap.ic_download, "无限下载"),
                    VipDesBean(R.mipmap.ic_translate, "无限译文"),
                    VipDesBean(R.mipmap.ic_print_vip, "PDF 打印")
                )
            )
        }
        showPolicy()
    }

    /**
     * The span offsets are character indices into policyStr. The first link covers indices 6 to
     * 13, the first bracketed title, and the second covers 15 to 20, the second bracketed title,
     * with end-exclusive bounds of 14 and 21. Any edit to the text needs new offsets.
     * LinkMovementMethod is set so that taps reach the ClickableSpans.
     */
    private fun showPolicy() {
        val policyStr = "开通前请阅读《会员服务协议》和《隐私政策》"
        val spannableString = SpannableString(policyStr)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ProjectParameters.mainCompose?.gotoWeb(
                        mActivity,
                        "https://app-site.example/english_speech_useragreement.html", "会员服务协议"
                    )
                }

                // Keeps the link styling but removes the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            6,
            14,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {

                    ProjectParameters.mainCompose?.gotoWeb(
                        mActivity,
                        "https://app-site.example/english_speech_privacy.html", "隐私政策"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            15,
            21,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (mActivity.binding as ActivityVipBinding).policyTv.movementMethod = LinkMovementMethod.getInstance()
        (mActivity.binding as ActivityVipBinding).policyTv.text = spannableString
    }

    fun showMessage(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        AlertUtil.showDeftToast(mActivity, message)
    }

    override fun getActivity(): Activity {
        return mActivity
    }

    override fun getPresenter(): BaseBuyPresenter<*> {
        return mActivity.presenter as BaseBuyPresenter<*>
    }

    /**
     * When the server end date has passed but this user's stored temporary VIP time is still in
     * the future, the stored temporary end time replaces vipEndDate. The change is made in place
     * on userInfo and affects only what is displayed afterwards.
     */
    private fun checkTemporaryVipDate(userInfo: NetVoaUserInfo) {
        if (System.currentTimeMillis() >= userInfo.data.vipEndDate &&
            SharedPreferencesHelper.getInstance(mActivity)
                .getLong("TemporaryVipTime" + userInfo.data.userId) > System.currentTimeMillis()
        ) {
            userInfo.data.vipEndDate = SharedPreferencesHelper.getInstance(mActivity)
                .getLong("TemporaryVipEndTime" + userInfo.data.userId)
        }
    }

    override fun setUserData(vipData: String?) {
        // A null vipData becomes an empty string, for which Gson returns null, so the whole update
        // is skipped.
        val userInfo = Gson().fromJson<NetVoaUserInfo>(vipData ?: "", NetVoaUserInfo::class.java)
        if (userInfo != null && userInfo.data != null && userInfo.data.userId != null) {
            // The server's vipEndDate is saved here, before checkTemporaryVipDate can swap in a
            // temporary date.
            DbUtil.updateVipInfo(
                mActivity, userInfo.data.userId, userInfo.data.isIsFirstTime, userInfo.data.isYearVip
                , userInfo.data.serverTime, userInfo.data.vipEndDate
            )

            val vipList = ArrayList<NetVoaUserInfo.VipBean>()
            // The monthly product comes first and is preselected. The yearly product is
            // preselected only when there is no monthly one: with both present the monthly one is
            // selected, and with only yearly the yearly one is.
            if (userInfo.data.vipInfo.monthVip != null) {
                userInfo.data.vipInfo.monthVip.selected = true
                userInfo.data.vipInfo.monthVip.type = "monthVip"
                vipList.add(userInfo.data.vipInfo.monthVip)
            }
            if (userInfo.data.vipInfo.yearVip != null) {
                userInfo.data.vipInfo.yearVip.selected = vipList.size == 0
                userInfo.data.vipInfo.yearVip.type = "yearVip"
                vipList.add(userInfo.data.vipInfo.yearVip)
            }
            vipProductionAdapter = VipProductionAdapter(vipList)

            (mActivity.binding as ActivityVipBinding).vipProductionRv.adapter =
                vipProductionAdapter

            checkTemporaryVipDate(userInfo)
            // The gap is computed from now to the possibly adjusted end date. A past end date
            // yields 0 or less, which the label clamps to 0.
            var over = DateTimeUtil
                .getGapCount(Date(System.currentTimeMillis()), Date(userInfo.data.vipEndDate))
                .toInt()

            (mActivity.binding as ActivityVipBinding).tvDays.text = "${over.coerceAtLeast(0)}天"

            (mActivity.binding as ActivityVipBinding).vipModeTv.text =
                if (UserManger.isYearVip(mActivity)) {
                    "VIP 年卡"
                } else if (UserManger.isVip(mActivity)) {
                    "VIP 月卡"
                } else {
                    "VIP"
                }

            // The end date is shown only while a positive gap remains. The card-type label above
            // comes from UserManger, not from this response.
            if (over > 0) {
                val overDate = DateTimeUtil
                    .strMD(Date(userInfo.data.vipEndDate))
                (mActivity.binding as ActivityVipBinding).tvOver.text = "${overDate}到期"
                (mActivity.binding as ActivityVipBinding).tvOver.visibility = View.VISIBLE
            } else {
                (mActivity.binding as ActivityVipBinding).tvOver.visibility = View.GONE
            }
        }
    }
}
