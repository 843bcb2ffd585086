/*
 * Connects the buy dialog to the shared buy flow by supplying its activity and presenter. It
 * closes the dialog when payment finishes. When user data arrives, it stores the VIP state and
 * shows the year prices.
 */
package com.pelmebex.voaenglish.ditchsubtitle

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import android.widget.Button
import com.google.gson.Gson
import com.pelmebex.common.base.BaseBuyPresenter
import com.pelmebex.common.ui.widget.BaseBuyView
import com.pelmebex.voaenglish.main.base.R
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.BaseInfo
import com.valtalia.net.model.NetVoaUserInfo

class BuyDitchTitleDialogView(val mActivity: Activity, val dialog: BuyDitchTitleDialog) : BaseBuyView() {

    override fun initView() {

    }

    override fun getActivity(): Activity {
        return mActivity
    }

    override fun getPresenter(): BaseBuyPresenter<*> {
        return dialog.presenter
    }

    /**
     * Only the exact result "FINISHED" closes the dialog; any other or null result leaves it open
     * so the user can retry.
     */
    override fun paySuccessful(it: BaseInfo<String>?): String? {
        val result = super.paySuccessful(it)
        if ("FINISHED" == result) {
            dialog.dismiss()
        }
        return result
    }

    override fun setUserData(data: String?) {
        // Null or empty data becomes an empty string, which Gson parses to null, so the checks
        // below skip all work.
        val voaUserInfo = Gson().fromJson<NetVoaUserInfo>(if (data.isNullOrEmpty()) "" else data, NetVoaUserInfo::class.java)
        if (voaUserInfo != null && voaUserInfo.data != null && !TextUtils.isEmpty(voaUserInfo.data.userId)) {
            // VIP state is saved before the UI check, so it is stored even when no prices are
            // shown.
            DbUtil.updateVipInfo(mActivity, voaUserInfo.data.userId, voaUserInfo.data.isIsFirstTime, voaUserInfo.data.isYearVip, voaUserInfo.data.serverTime, voaUserInfo.data.vipEndDate)
            // Prices are replaced only when a year offer exists and the user is not already a year
            // VIP; otherwise the layout text stays.
            if (voaUserInfo.data.vipInfo.yearVip != null && !voaUserInfo.data.isYearVip) {
                dialog.findViewById<TextView>(R.id.originPriceTv)?.apply {
                    // For example, an originPrice of 198.0 becomes "198.00 元/年".
                    this.text = String.format("%.2f",voaUserInfo.data.vipInfo.yearVip.originPrice)+" 元/年"
                }
                dialog.findViewById<Button>(R.id.buyBtn)?.apply {
                    this.text = "立即购买 ¥"+String.format("%.2f",voaUserInfo.data.vipInfo.yearVip.promotionPrice)+"/年"
                }
            }
        }
    }
}
