/*
 * Drives the VIP purchase screen of a VipActivity. It sets up the toolbar, the feature grid and
 * the clickable policy links, then shows the plan choices and the remaining days from a user-info
 * JSON string. The buy button reads the selected plan's type and asks the activity's presenter for
 * a pre-order, logging in first through LoginDialog if needed. The pre-order reply stores an order
 * id on the activity and sends a WeChat pay request; a later payment-status reply shows a toast
 * and asks for fresh user data, which comes back through setUserData.
 */
package com.pelmebex.voaenglish.mine.frame.view

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pelmebex.common.ui.activity.MvpBaseActivity
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.StatusBarUtil
import com.pelmebex.voaenglish.R
import com.pelmebex.voaenglish.launch.ui.activity.WebViewActivity
import com.pelmebex.voaenglish.login.LoginDialog
import com.pelmebex.voaenglish.manager.UserManger
import com.pelmebex.voaenglish.mine.ui.activity.VipActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.PayPreInfo
import com.valtalia.net.model.PaySuccessFullyInfo
import com.valtalia.net.model.VoaUserInfo
import java.util.Arrays
import java.util.Date
import kotlin.math.max

/**
 * Holds the activity for its binding, its presenter and as the context for every dialog, toast and
 * SDK call.
 */
class VipView(val mActivity: VipActivity) :BaseMvpView{
    /**
     * Stays null until setUserData builds it, so a buy click before that sends an empty order
     * type.
     */
    var vipProductionAdapter:VipProductionAdapter? = null
    companion object{
        /**
         * Same values as the literal type strings that setUserData puts on each plan.
         */
        const val MONTH_VIP: String = "monthVip"
        const val YEAR_VIP: String = "yearVip"
    }
    override fun initView() {
        StatusBarUtil.setStatus(MvpBaseActivity.isLight,mActivity, R.color.white)
        mActivity.binding.includeToolbar.apply {
            // Resets the stored "playtime" value to 0 each time the screen is set up.
            SharedPreferencesHelper.getInstance(mActivity).setValue("playtime", 0L)

            setTitle("VIP")
                .setTextColor(mActivity.resources.getColor(R.color.color_s))
            setBackgroundColor(mActivity.resources.getColor(R.color.white))
            addLeftImageButton(R.drawable.back, R.id.qmui_topbar_item_left_back).setOnClickListener {
                mActivity.finish()
            }
        }
        mActivity.binding.tvBuy.setOnClickListener {
            // The loop keeps the type of the last selected plan; if no plan is selected or the
            // adapter is not built yet, it stays "".
            var orderType = ""
            vipProductionAdapter?.run {
                for (vipBean in mData ?: emptyList()) {
                    if (vipBean.selected) {
                        orderType = vipBean.type
                    }
                }
            }

            // When logged out, the login callback first asks for fresh user data, so the plan list
            // and days are refreshed, and then asks for the pre-order with the type chosen before
            // login.
            if (UserManger.isLogined(mActivity)) {
                mActivity.presenter.getPreOrder(mActivity, orderType)
            } else {
                LoginDialog(mActivity){
                    mActivity.presenter.getUserData(mActivity)
                    mActivity.presenter.getPreOrder(mActivity, orderType)
                }.show()
            }

        }
        // A three-column grid shows the five feature entries as one row of three and one row of
        // two.
        mActivity.binding.vipDesRv.layoutManager = GridLayoutManager(mActivity, 3)
        mActivity.binding.vipDesRv.adapter =
            VipDesAdapter(
                Arrays.asList(
                    VipDesBean(R.drawable.ic_oral_test, "口语测评"),
                    VipDesBean(R.drawable.ic_no_ad, "无广告"),
                    VipDesBean(R.drawable.ic_download, "无限下载"),
                    VipDesBean(R.drawable.ic_translate, "无限译文"),
                    VipDesBean(R.drawable.ic_print, "PDF 打印")
                )
            )

        showPolicy()

    }

    fun showPolicy() {
        // The span offsets depend on this exact text: 6 to 14 covers 《会员服务协议》 and 15 to 21 covers
        // 《隐私政策》, so changing the wording means recomputing both ranges.
        val policy = SpannableString("开通前请阅读《会员服务协议》和《隐私政策》")
        Color.parseColor("#00B31E")
        policy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(
                    mActivity,
                    "https://app-vendor.example/vip_agreement2.html",
                    "会员服务协议"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the underline only; the link color stays the text view's default.
                ds.isUnderlineText = false
            }
        }, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        policy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(
                    mActivity, "https://app-vendor.example/voa_privacy.html",
                    "隐私政策"
                )

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the text view does not pass touches to the ClickableSpans, so
        // neither link would open.
        mActivity.binding.policyTv.movementMethod = LinkMovementMethod.getInstance()
        mActivity.binding.policyTv.text = policy
    }
    fun showMessage(msg: String) {
        // An empty message is dropped, so payment statuses that paySucessFull does not map show no
        // toast.
        if (TextUtils.isEmpty(msg)) return
        AlertUtil.showDeftToast(mActivity,msg)



    }

    fun setPriceText(data: VoaUserInfo) {
        data.data.price
        data.data.price
    }

    fun setUserData(data: String?) {
        // Null input becomes an empty string, for which Gson returns null; the check below covers
        // that case.
        val voaUserInfo = Gson().fromJson<VoaUserInfo>(data ?: "", VoaUserInfo::class.java)
        if (voaUserInfo != null && voaUserInfo.data != null){
            // Without a userId nothing is saved or shown, but setPriceText still runs.
            if (voaUserInfo.data.userId != null) {
                DbUtil.updateVipInfo(mActivity,voaUserInfo.data.userId,
                    voaUserInfo.data.isIsFirstTime, voaUserInfo.data.serverTime,voaUserInfo.data.vipEndDate)
                // The monthly plan comes first and is always preselected when present.
                val vipProductions: MutableList<VoaUserInfo.VipBean> = ArrayList()
                if (voaUserInfo.data.vipInfo.monthVip != null) {
                    voaUserInfo.data.vipInfo.monthVip.selected = true
                    voaUserInfo.data.vipInfo.monthVip.type = "monthVip"
                    vipProductions.add(voaUserInfo.data.vipInfo.monthVip)
                }
                if (voaUserInfo.data.vipInfo.yearVip != null) {
                    // the yearly plan is preselected only when there is no monthly plan
                    var selected = false
                    if (vipProductions.size == 0) {
                        selected = true
                    }
                    voaUserInfo.data.vipInfo.yearVip.selected = selected
                    voaUserInfo.data.vipInfo.yearVip.type = "yearVip"
                    vipProductions.add(voaUserInfo.data.vipInfo.yearVip)
                }
                vipProductionAdapter =VipProductionAdapter(vipProductions)
                mActivity.binding.vipProductionRv.adapter = vipProductionAdapter
                // If the end date has passed, the count is negative: the label shows 0天 and the
                // expiry date is hidden.
                val days= DateTimeUtil.getGapCount(Date(System.currentTimeMillis()), Date(voaUserInfo.data.vipEndDate))
                mActivity.binding.tvDays.text = max(days,0).toString()+"天"
                if (days>0){
                    mActivity.binding.tvOver.text=DateTimeUtil.strMD(Date(voaUserInfo.data.vipEndDate))+"到期"
                    mActivity.binding.tvOver.visibility= View.VISIBLE
                }else
                    mActivity.binding.tvOver.visibility= View.GONE
            }
            setPriceText(voaUserInfo)
        }
    }

    /**
     * Builds a WeChat PayReq from the server's pre-order fields, using the same app id for the
     * API, its registration and the request.
     */
    fun payWechat(data: PayPreInfo) {
        //        //微信支付
        val api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID")
        api.registerApp("YOUR_WECHAT_APP_ID")
        val req = PayReq()
        req.appId = "YOUR_WECHAT_APP_ID"
        req.partnerId = data.getData().getPartnerid()
        req.prepayId = data.getData().getPrepayid()
        req.nonceStr = data.getData().getNoncestr()
        // PayReq expects the timestamp as a string, so the numeric value is converted.
        req.timeStamp = data.getData().getTimestamp().toString()
        req.packageValue = "Sign=WXPay"
        req.sign = data.getData().getSign()
        req.extData = ""
        api.sendReq(req)
    }
    fun setData(it: BaseInfo<String>?) {
        // A null response throws here; a missing order id is stored as an empty string.
        val payOrderInfo = Gson().fromJson(it!!.getData(), PayPreInfo::class.java)
        mActivity.setPayOrderId(payOrderInfo?.getData()?.orderId?:"")

        payWechat(payOrderInfo)
    }
    fun paySucessFull(it: BaseInfo<String>?) {
        val result = Gson().fromJson(it!!.getData(),PaySuccessFullyInfo::class.java)
        var tip = ""
        // Each known status maps to a Chinese tip; any other status leaves the tip empty.
        when (result.getData().getStatus()) {
            "PROCESSING" -> {
                tip = "支付中"
            }

            "FINISHED" -> {
                tip = "支付完成了"
            }

            "CANCELLED" -> {
                tip = "支付取消了"
            }
        }
        showMessage(tip)
        // Asks for fresh user data whatever the status, so the days and plans are shown again
        // through setUserData.
        mActivity.presenter.getUserData(mActivity)
    }
}
