/*
 * Fetches the app's audit status from the server and keeps the last known value in a shared
 * instance. The request names the app by build channel, and the integer status in the reply's JSON
 * replaces auditStatus.
 */
package com.pelmebex.voaenglish

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtalia.net.ApiRequest
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import org.json.JSONObject

class StatusManager private constructor() {
    val S_OFF = 0
    val S_ON = 1

    /**
     * Starts at S_ON (1) and keeps its previous value when the request fails or the reply cannot
     * be parsed.
     */
    var auditStatus: Int = S_ON

    fun getAuditStatus(context: Context) {

        val map = HashMap<String, String>()
        // Any channel not listed leaves the map empty, so the request is sent without an app
        // parameter.
        when(ProjectParameters.CHANNEL_NAME) {
            "common" -> {
                map["app"] = "voaspecialandroid"
            }
            "huawei" -> {
                map["app"] = "voaandroid"
            }
            "six" -> {
                map["app"] = "6minuteandroid"
            }
            "lecture" -> {
                map["app"] = "tedandroid"
            }
        }

        Logic.create(map)
                .action { map, subscriber -> ApiRequest.serviceWB(VoaApi::class.java) { it.getAuditStatus(map) }.subscribe(context, subscriber) }.event()
                .setFailureCallback { _, _ -> }
                .setSuccessCallback {
                    it?.data?.run {
                        try {
                            // Expects the data string to be a JSON object with an integer
                            // "status"; a missing key or non-JSON text throws, and the exception
                            // is reported to Crashlytics.
                            auditStatus = JSONObject(this).getInt("status")
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            FirebaseCrashlytics.getInstance().sendUnsentReports()
                            e.printStackTrace()
                        }
                    }
                }
                .start()
    }

    /**
     * The holder is created on first access of instance, giving one shared StatusManager.
     */
    private object StatusManagerHolder { val holder = StatusManager() }

    companion object {
        val instance = StatusManagerHolder.holder
    }
}
