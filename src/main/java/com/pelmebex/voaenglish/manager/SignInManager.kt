/*
 * Tracks the user's daily sign-in. It holds a server SignBean that is cached in SharedPreferences
 * as "signStr" together with its save time "signDate", a local list of signed days stored as JSON
 * under "SignDays", and a per-day read-word count. Building the singleton reuses the cached bean
 * only when it was saved today; otherwise it asks the server. Every server reply goes through
 * analyseData, which stores a reply only when its status is 200.
 */
package com.pelmebex.voaenglish.manager

import android.os.Parcel
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import com.google.gson.Gson
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.application.VoaApplication
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.valtalia.database.utils.DbUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.DataCallback
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class SignInManager private constructor() {
    /**
     * Set only from a same-day cache at startup or by analyseData; stays null until one of those
     * succeeds.
     */
    var signBean:SignBean?=null
    /**
     * Save time of signBean; checkSign compares it with today to decide whether to refetch.
     */
    var signDate: Date?=null
    /**
     * The only duplicate check is in sign(), and the list is rewritten to "SignDays" after every
     * change.
     */
    var signDayList: ArrayList<CalendarDay> = ArrayList()
    /**
     * Lives in memory; it is persisted only when saveReadWordCount is called.
     */
    var readWordCount = 0

    companion object {
         /**
          * The first access runs init, which may start a network request.
          */
         val instance: SignInManager by lazy { SignInManager() }

    }

    init {
        val signDateStr = SharedPreferencesHelper.getInstance(VoaApplication.getAppContext()).getValue(
            "signDate")
        // An empty value means nothing was cached, so the server is asked.
        if (!TextUtils.isEmpty(signDateStr)){
            when {
                // The stored value is the millisecond string written by analyseData.
                DateUtils.isToday(signDateStr.toLong()) -> {
                    val signStr = SharedPreferencesHelper.getInstance(VoaApplication.getAppContext()).getValue("signStr")
                    if (TextUtils.isEmpty(signStr)){
                        getSignDataFormNet()
                    }else{
                        val tmp = Gson().fromJson(signStr, SignBean::class.java)
                        // A null parse result falls back to a network fetch, the same as a missing
                        // cache.
                        if (tmp != null ){
                            signBean = tmp
                            signDate = Date(signDateStr.toLong())
                        }else{
                            getSignDataFormNet()
                        }
                    }
                }
                else -> {
                    getSignDataFormNet()
                }
            }
        }else{
            getSignDataFormNet()
        }

        // Keyed by date plus "rwc", so each new day starts from the default 0.
        readWordCount = SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
            .getIntValue(getTodayStr()+"rwc", 0)

        signDayList.addAll(getSignDays())

        // keep only the last 31 sign-in days
        if (signDayList.size>31){
            val tmp = ArrayList<CalendarDay>()
            // Example: with 38 entries the cutoff is 38-31=7, so indices 7 to 37 are kept, which
            // is 31 days, and the trimmed list is saved back.
            signDayList.forEachIndexed { index, calendarDay ->
                if (index>=signDayList.size-31){
                    tmp.add(calendarDay)
                }
            }

            signDayList = tmp
            SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
                .setValue("SignDays", Gson().toJson(signDayList.toArray()))
        }

    }
    fun addtestdata(){

        for (i in 1 until 32 ){
            val parcel = Parcel.obtain()
            parcel.writeInt(2021)
            parcel.writeInt(12)
            parcel.writeInt(i)
            parcel.setDataPosition(0)
            val calendarDay = CalendarDay(parcel)
            signDayList.add(calendarDay)
            parcel.recycle()
        }
        for (i in 1 until 7){
            val parcel = Parcel.obtain()
            parcel.writeInt(2022)
            parcel.writeInt(1)
            parcel.writeInt(i)
            parcel.setDataPosition(0)
            val calendarDay = CalendarDay(parcel)
            signDayList.add(calendarDay)
            parcel.recycle()
        }
        SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
            .setValue("SignDays", Gson().toJson(signDayList.toArray()))
    }

    /**
     * Returns an empty list when nothing is stored; otherwise it parses the JSON array that sign()
     * and init write.
     */
    private fun getSignDays():Collection<CalendarDay>{
        val str = SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
            .getValue("SignDays")

        if (TextUtils.isEmpty(str)) {
            return  ArrayList<CalendarDay>()
        }
        val tmp = ArrayList<CalendarDay>()
        val fromJson = Gson().fromJson(str, Array<CalendarDay>::class.java)
        tmp.addAll(fromJson)
        return tmp
    }

    private fun getTodayStr():String{
        val date = Date()
        // The format is yyyy-MM-dd with a fixed locale, so the read-word key text does not vary
        // with the device language.
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        return  todayStr
    }
    /**
     * Must be called after readWordCount changes, or the count is lost when the process ends.
     */
    fun saveReadWordCount() {
        SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
            .setValue(getTodayStr()+"rwc", readWordCount)
    }

    /**
     * Builds the request parameters, adding userObjectId only when a local user record exists.
     */
    private fun getCheckMap(): HashMap<String, String> {
        val data = HashMap<String, String>()
        val contain = DbUtil.getUserInfo(VoaApplication.getAppContext())
        run {
            if (null != contain) {
                data.put("userObjectId", contain.userOpenId)
            }
        }
        var udid = SharedPreferencesHelper.getInstance(VoaApplication.getAppContext()).getValue("udid")
        if (TextUtils.isEmpty(udid)){
            // Created once as the first 16 characters of a dash-free random UUID and then stored,
            // so later requests reuse the same udid.
            udid = UUID.randomUUID().toString()
            udid = udid.replace("-","").substring(0,16)
            SharedPreferencesHelper.getInstance(VoaApplication.getAppContext()).setValue("udid", udid)
        }

        data.put("udid", udid)
        return data
    }

    /**
     * A null response or empty data string is ignored. On status 200 the bean, the raw JSON and
     * the current millis are all cached; any other status keeps the previous state.
     */
    private fun analyseData(it: BaseInfo<String>?) {
        if (null != it) {
            val data = it.data
            if (data != null && !TextUtils.isEmpty(data)) {
                val tmp = Gson().fromJson(data, SignBean::class.java)
                if (tmp.status==200) {
                    signBean = tmp
                    val current = System.currentTimeMillis()
                    signDate = Date(current)
                    SharedPreferencesHelper.getInstance(VoaApplication.getAppContext()).setValue("signStr", data)
                    SharedPreferencesHelper.getInstance(VoaApplication.getAppContext()).setValue("signDate", current.toString())
                }
            }
        }
    }

    /**
     * Today is recorded locally before the request, and it stays recorded even if the server call
     * fails, because failure is only logged.
     */
    fun  sign(){
        if (!signDayList.contains(CalendarDay.today())) {
            signDayList.add(CalendarDay.today())
            SharedPreferencesHelper.getInstance(VoaApplication.getAppContext())
                .setValue("SignDays", Gson().toJson(signDayList.toArray()))
        }

        Logic.create(getCheckMap())
            .action(object : Logic.Action<HashMap<String, String>, BaseInfo<String>> {
                override fun action(
                    data: HashMap<String, String>,
                    callback: DataCallback<BaseInfo<String>>
                ): Disposable {
                    return ApiRequest.serviceWB(VoaApi::class.java) {
                        it.dailyAttendance(data)
                    }
                        .subscribe(VoaApplication.getAppContext(),callback)
                }
            })
            .event()
            .setFailureCallback{
                _, message ->  Log.e("SignInManager", "sign error:: ${message}")
            }
            .setSuccessCallback ( {
              analyseData(it)
            })
           .start()
    }
    /**
     * Asynchronous: signBean and signDate change only later, when the success callback runs
     * analyseData.
     */
    private fun getSignDataFormNet() {
        Logic.create(
            getCheckMap()
        )
            .action(object : Logic.Action<HashMap<String, String>, BaseInfo<String>> {
                override fun action(
                    data: HashMap<String, String>,
                    callback: DataCallback<BaseInfo<String>>
                ): Disposable {
                    return ApiRequest.serviceWB(VoaApi::class.java) {
                        it.getDailyAttendance(data)
                    }
                        .subscribe(VoaApplication.getAppContext(),callback)
                }
            })
            .event()
            .setSuccessCallback { it-> analyseData(it) }
            .setFailureCallback { state, message -> Log.e("SignInManager", "getSignData error:: ${message}") }
            .start()
    }

    /**
     * Refetches when nothing is held or the bean was not saved today; a null signDate becomes 0,
     * which never counts as today.
     */
    @Synchronized
    fun checkSign() {
        if (signBean == null || !DateUtils.isToday(signDate?.time?:0)){
            getSignDataFormNet()
        }
    }
    //	signBean	object
    //	data	object
    //	keepSignInTimes	int
    //
    //	totalSignInTimes	int
    //	status	int
    //	message	string
    @Synchronized
    fun getSignData():SignBean? {
        // Returns at once, so when signBean is null this call still returns null while the fetch
        // runs.
        if (signBean == null) {
            getSignDataFormNet()
        }
        return signBean
    }

}
