/*
 * Handles a WeChat in-app purchase and refreshes VIP status for a view. getPreOrder sends the
 * server a request signed with an MD5 token built from the user's open id and the current time,
 * parses the returned JSON into PayPreInfo, stores the order id in payOrderId and passes a PayReq
 * to the WeChat SDK. queryOrderStatus checks an order and reports the response to the view.
 * getUserData shows cached VIP data first, then fetches it again, writes it back to the cache and
 * posts UpdateUserEvent. Each request's Event is kept in a field so cancel() can call cencel on
 * all three, and subclasses supply the WeChat app key.
 */
package com.pelmebex.common.base

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleObserver

import com.google.gson.Gson
import com.pelmebex.common.ui.widget.BaseBuyView
import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.TimeUtils
import com.pelmebex.common.utils.UpdateUserEvent
import com.pelmebex.common.utils.UserManger
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import com.valtalia.net.model.PayPreInfo
import com.valtalia.net.util.MangoNetUtils

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * V is a nullable type and view is always read with ?., so callbacks that arrive after the view is
 * gone do nothing.
 */
abstract class  BaseBuyPresenter<V : BaseBuyView?>: BasePresenter<V>(), LifecycleObserver {

    /**
     * Holds the order id from the latest prepay response, or empty when the response had none; it
     * is not read in this class.
     */
    var payOrderId = ""
    /**
     * Each of these fields is replaced on every new request, so cancel() reaches only the most
     * recent request of each kind.
     */
    var eventUser: Event<BaseInfo<String>>? = null
    var eventPrePay: Event<BaseInfo<String>>? = null
    var eventOrderStatus: Event<BaseInfo<String>>? = null


    /**
     * The calls are null-safe, so this can run before any request has been started.
     */
    open fun cancel() {
        eventUser?.cencel()
        eventPrePay?.cencel()
        eventOrderStatus?.cencel()
    }

    // com.pelmebex.voa is reported to the server as com.pelmebex.voaenglish
    private fun getAppPackageName(context: Context): String {
        // The !! throws if AppUtil returns null for any package other than the one that is
        // remapped.
        return if (AppUtil.getAppPackageName(context) == "com.pelmebex.voa") "com.pelmebex.voaenglish" else AppUtil.getAppPackageName(
            context
        )!!
    }


    fun getPreOrder(mActivity: Activity, productId: String) {
        val params: MutableMap<String, String?> = HashMap()
        val userInfo = DbUtil.getUserInfo(mActivity)
        val time = System.currentTimeMillis()
        // The token is the MD5 of "mango--" + open id + millisecond time + "--mango", for example
        // md5("mango--abc1000--mango") for id abc and time 1000. The same open id and time are
        // also sent as userid and timestamp.
        val token = MangoNetUtils.md5("mango--" + userInfo.userOpenId + time + "--mango")
        params["token"] = token
        params["userid"] = userInfo.userOpenId
        params["timestamp"] = time.toString()
        params["app"] = getAppPackageName(mActivity)
        params["productId"] = productId
        // On success this goes straight to payWechat, so WeChat opens as soon as the order is
        // created. On failure the server message is shown as a toast.
        eventPrePay =
            Logic.create(params).action { params, callBack ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api -> api.createOrder(params) }.subscribe(mActivity, callBack)
            }.event().setFailureCallback { errcode, msg ->
                showMessage(
                    msg!!,
                    mActivity
                )
            }.setSuccessCallback { it: BaseInfo<String> ->
                payWechat(mActivity,it as BaseInfo<String>)
            }.start()
    }

    fun payWechat(mActivity: Activity,it: BaseInfo<String>?){
        val gson = Gson()
        // The response's data field is itself a JSON string and is parsed a second time here.
        val info = gson.fromJson<PayPreInfo>(it!!.data, PayPreInfo::class.java)
        // Falls back to an empty string, so payOrderId never becomes null.
        payOrderId = info?.data?.orderId ?: ""
        payWechat(mActivity, info!!)
    }


    private fun payWechat(mActivity: Activity, info: PayPreInfo){
        /*
                微信支付
                 */
        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(mActivity, getAppWechatKey())
        // Registers the app id with the SDK before the request is sent.
        msgApi.registerApp(getAppWechatKey())
        val request = PayReq()
        // This is the same subclass key used for createWXAPI and registerApp.
        request.appId = getAppWechatKey()
        request.partnerId = info.data.partnerid
        request.prepayId = info.data.prepayid
        request.nonceStr = info.data.noncestr
        request.timeStamp = info.data.timestamp.toString()
        // This is the fixed package value for WeChat app payments. The other fields are copied
        // unchanged from the server's prepay data, which its sign covers.
        request.packageValue = "Sign=WXPay"
        request.sign = info.data.sign
        request.extData = ""

        // This only hands the request to WeChat; this method does not receive the payment result.
        msgApi.sendReq(request)
    }

    /**
     * Must return the WeChat app id.
     */
    abstract fun getAppWechatKey(): String?

    fun queryOrderStatus(mContext: Context,orderId: String) {
        val params: MutableMap<String, String?> = HashMap()
        val userInfo = DbUtil.getUserInfo(mContext)
        val time = System.currentTimeMillis()
        // Unlike the other two requests, this token also includes orderId: md5("mango--" + openId
        // + orderId + time + "--mango").
        val token = MangoNetUtils.md5("mango--" + userInfo.userOpenId + orderId + time + "--mango")
        // The key here is userId, while getPreOrder and getUserData send userid.
        params["userId"] = userInfo.userOpenId
        params["timestamp"] = time.toString()
        params["token"] = token
        params["orderId"] = orderId
        params["app"] = getAppPackageName(mContext)

        // On success the raw response is passed to paySuccessful without checking its content. The
        // failure toast is skipped if the view or its activity is null.
        eventOrderStatus = Logic.create(params).action { params, callBack ->
            ApiRequest.serviceWB(
                VoaApi::class.java
            ) { api -> api.queryOrderStatus(params) }.subscribe(mContext, callBack)
        }.event().setFailureCallback { errcode, msg ->
            showMessage(
                msg!!,
                view?.activity
            )
        }.setSuccessCallback { it: BaseInfo<String> ->
            view?.paySuccessful(it as BaseInfo<String>)
        }.start()
    }


    /**
     * With no stored user, params stay empty and userId stays "". In that case no cached data is
     * shown, but the request still runs and its result is cached under the bare key "vipCache".
     */
    fun getUserData(activity: Context) {
        val params: MutableMap<String, String?> = HashMap()
        val userInfo = UserManger.getUserInfo(activity)
        var userId = ""
        if (userInfo != null) {
            val time = System.currentTimeMillis()
            val token = MangoNetUtils.md5("mango--" + userInfo.userOpenId + time + "--mango")
            userId = userInfo.userOpenId
            params["userid"] = userInfo.userOpenId
            params["timestamp"] = time.toString()
            params["token"] = token
            params["app"] = getAppPackageName(activity)
        }

        //设置本地用户数据
        if (!TextUtils.isEmpty(userId) && view != null) {
            // The cache is keyed per user, for example vipCache42 for open id 42.
            val cacheData =
                SharedPreferencesHelper.getInstance(activity).getStringValue("vipCache$userId", "")
            view?.setUserData(cacheData)
        }
        eventUser =
            Logic.create(params).action { params, callBack ->
                ApiRequest.serviceWB(
                    VoaApi::class.java
                ) { api -> api.userPrivilege(params) }.subscribe(activity, callBack)
            }.event().setFailureCallback { errcode, msg ->
                showMessage(
                    msg!!,
                    view?.activity
                )
            }.setSuccessCallback { it: BaseInfo<String> ->
                SharedPreferencesHelper.getInstance(activity)
                    .setValue("vipCache$userId", it?.data)
                // The cache is written before the view is updated, so the next call shows this
                // data immediately.
                view?.setUserData(it?.data)
                // Posted on the default EventBus after every successful refresh.
                EventBus.getDefault().post(UpdateUserEvent())
            }.start()
    }


    companion object {

        /**
         * These are the types handlePaySuccess accepts; any other value only sets
         * TemporaryVipTime.
         */
        const val MONTH_VIP = "monthVip"
        const val YEAR_VIP = "yearVip"

        /**
         * Acts only when a user is stored and their userVipEndTime is already before now; a VIP
         * period that has not yet ended leaves everything unchanged.
         */
        fun handlePaySuccess(type: String, mActivity: Activity) {
            val userInfo = UserManger.getUserInfo(mActivity)
            if (userInfo != null) {
                val instance = Calendar.getInstance()
                if (userInfo.userVipEndTime < instance.timeInMillis) {
                    val userOpenId = userInfo.userOpenId
                    SharedPreferencesHelper.getInstance(mActivity)
                        .setValue("TemporaryVipTime" + userOpenId, with(TimeUtils) { instance.plusOneDay() })
                    if (type == MONTH_VIP) {
                        SharedPreferencesHelper.getInstance(mActivity).setValue(
                            "TemporaryVipEndTime" + userOpenId,
                            with(TimeUtils) { instance.plusOneMonth() } + TimeUnit.DAYS.toMillis(1)
                        )
                    } else if (type == YEAR_VIP) {
                        SharedPreferencesHelper.getInstance(mActivity).setValue(
                            "TemporaryVipEndTime" + userOpenId,
                            with(TimeUtils) { instance.plusOneYear() }
                        )
                        // Only the yearly plan sets the IsVipYear flag; the monthly branch does
                        // not clear it.
                        SharedPreferencesHelper.getInstance(mActivity)
                            .setValue("IsVipYear$userOpenId", true)
                    }
                }
            }
        }
    }

}
