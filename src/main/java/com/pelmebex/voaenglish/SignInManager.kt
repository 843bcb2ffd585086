/*
 * Tracks daily sign-in through one shared instance: a local list of signed calendar days kept in
 * shared preferences, and the server's attendance record, which is fetched or posted through the
 * attendance API. Construction restores today's cached server record, or starts a fetch when none
 * is usable, and then loads the day list and today's read-word count. Every server response goes
 * through analyseData, the only place that replaces the cached record and its timestamp. Network
 * results arrive later, so a read straight after a fetch can still see the previous record.
 */
package com.pelmebex.voaenglish

import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import com.google.gson.Gson
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.common.utils.TimeUtils
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import java.util.Date
import java.util.UUID

class SignInManager private constructor() {
    /**
     * The holder object is initialised on first access, so the single instance is built the first
     * time getInstance is called.
     */
    private object SignInManagerHolder { val holder = SignInManager() }

    /**
     * Signed days in the order they were stored; sign appends to it and the init block may replace
     * the whole list with a trimmed copy.
     */
    var signDayList = ArrayList<CalendarDay>()

    /**
     * Parses the "SignDays" preference as a JSON array of CalendarDay; a missing or empty value
     * yields an empty list.
     */
    private fun getSignDays(): Collection<CalendarDay> {
        val calendarDayList = ArrayList<CalendarDay>()
        val signStr = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getValue("SignDays")
        if (TextUtils.isEmpty(signStr)) {
            return calendarDayList
        }
        val days = Gson().fromJson(signStr, Array<CalendarDay>::class.java)
        calendarDayList.addAll(days)
        return calendarDayList
    }

    /**
     * Builds the parameters for both attendance calls: userObjectId only when a user is stored,
     * plus a device id. The id is the first 16 characters of a random UUID with its dashes
     * removed, created once and saved under "udid" so later requests reuse it.
     */
    private fun getCheckMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        val user = DbUtil.getUserInfo(ProjectParameters.appContext)
        user?.run {
            map["userObjectId"] = userOpenId
        }
        var udid = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getValue("udid")
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("udid", udid)
        }
        map["udid"] = udid
        return map
    }

    /**
     * Declared before the init block so these null initialisers run first and do not overwrite the
     * values that init restores.
     */
    private var signBean: SignBean? = null
    private var signDate: Date? = null

    /**
     * Accepts only responses whose JSON payload has status 200; any other response leaves the
     * cached record untouched. On success it stores the raw JSON under "signStr" and the current
     * time in milliseconds under "signDate", which is the pair init reads back on the next launch.
     */
    private fun analyseData(str: BaseInfo<String>?){
        str?.data?.run {
            if (!TextUtils.isEmpty(this)) {
                val signBean = Gson().fromJson(this, SignBean::class.java)
                if (signBean.status == 200) {
                    this@SignInManager.signBean = signBean
                    val date = System.currentTimeMillis()
                    signDate = Date(date)
                    SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("signStr", this)
                    SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("signDate", date.toString())
                }
            }
        }
    }

    /**
     * Checks only the local day list, not the server record.
     */
    fun isSignToday(): Boolean {
        return signDayList.contains(CalendarDay.today())
    }

    fun sign(){
        // Today is recorded and saved locally before the request is sent, so it stays marked even
        // if the request fails.
        if (!signDayList.contains(CalendarDay.today())) {
            signDayList.add(CalendarDay.today())
            SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("SignDays", Gson().toJson(signDayList.toArray()))
        }
        Logic.create(getCheckMap()).action { map, subscriber ->
            ApiRequest.serviceWB(VoaApi::class.java) { api -> api.dailyAttendance(map) }.subscribe(ProjectParameters.appContext, subscriber)
        }
            .event()
            .setFailureCallback { _, str-> Log.e("SignInManager", "sign error:: $str") }
            .setSuccessCallback {
                str -> analyseData(str)
            }
            .start()
    }

    /**
     * Fetches today's attendance record; the result arrives later through analyseData, so callers
     * only see it on a later read.
     */
    private fun getSignDataFormNet(){
        Logic.create(getCheckMap()).action { map, subscriber ->
            ApiRequest.serviceWB(VoaApi::class.java) { api -> api.getDailyAttendance(map) }.subscribe(ProjectParameters.appContext, subscriber)
        }
            .event()
            .setFailureCallback { _, str-> Log.e("SignInManager", "getSignData error:: $str") }
            .setSuccessCallback {
                str -> analyseData(str)
            }
            .start()
    }

    /**
     * Reads counted in memory for today; the count is saved only when saveReadWordCount is called.
     */
    var readWordCount = 0

    /**
     * The cached record is reused only when its saved timestamp falls on today. An absent or older
     * timestamp, missing cached JSON, or JSON that parses to null leads to a network fetch
     * instead.
     */
    init {
        val signDateStr = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getValue("signDate")
        if (!TextUtils.isEmpty(signDateStr)) {
            val date = signDateStr.toLong()
            if (DateUtils.isToday(date)) {
                val signDataStr = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getValue("signStr")
                if (TextUtils.isEmpty(signDataStr)) {
                    getSignDataFormNet()
                } else {
                    val bean = Gson().fromJson(signDataStr, SignBean::class.java)
                    if (bean == null) {
                        getSignDataFormNet()
                    } else {
                        signBean = bean
                        signDate = Date(date)
                    }
                }
            } else {
                getSignDataFormNet()
            }
        } else {
            getSignDataFormNet()
        }
        // The preference key is today's date string plus "rwc", so the count starts at 0 on a new
        // day.
        readWordCount = SharedPreferencesHelper.getInstance(ProjectParameters.appContext).getIntValue(TimeUtils.getTodayStr() + "rwc", 0)
        signDayList.addAll(getSignDays())
        // keep only the most recent 31 sign days
        if (signDayList.size > 31) {
            // Worked example: with 35 stored days, size - 31 is 4, so indices 4 to 34 remain, and
            // the trimmed list is written back to "SignDays".
            signDayList = ArrayList(signDayList.filterIndexed { index, calendarDay ->
                index >= signDayList.size - 31
            })
            SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue("SignDays", Gson().toJson(signDayList.toArray()))
        }
    }

    @Synchronized
    fun checkSign() {
        // A missing timestamp falls back to 0, the epoch, which is never today, so this also
        // triggers a fetch.
        if (signBean == null || !DateUtils.isToday(signDate?.time?:0)) {
            getSignDataFormNet()
        }
    }

    /**
     * The key is computed when this runs, so it matches the key init reads on the same day.
     */
    fun saveReadWordCount(){
        SharedPreferencesHelper.getInstance(ProjectParameters.appContext).setValue(TimeUtils.getTodayStr() + "rwc", readWordCount)
    }

    /**
     * Can return null on the first read: a missing record starts a fetch, but the value returned
     * is the one held before that fetch completes.
     */
    val signData: SignBean?
        @Synchronized get() {
        if (signBean == null) {
            getSignDataFormNet()
        }
        return signBean
    }

    companion object {
        fun getInstance() = SignInManagerHolder.holder
    }
}
