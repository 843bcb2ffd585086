/*
 * Fetches a remote audit status flag and keeps it in a single process-wide instance.
 * getAuditStatus puts an app key in a request map and hands it to the Logic pipeline, which calls
 * the VoaApi audit endpoint. On success, the "status" integer from the JSON payload is copied into
 * auditStatus. Until then, and whenever the call fails, it keeps its previous value, starting at
 * S_ON.
 */
package com.pelmebex.voaenglish.manager

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Logic
import org.json.JSONObject

class StatusManager private constructor(){

    val S_OFF = 0
    val S_ON = 1

    var auditStatus = S_ON

    fun getAuditStatus(context: Context){
        val map = HashMap<String, String>()
        // The app key depends on the build channel
        if ("huawei" == "common") {
            map["app"] = "voaspecialandroid"
        } else if ("huawei" == "huawei") {
            map["app"] = "voaandroid"
        } else if ("huawei" == "six") {
            map["app"] = "6minuteandroid"
        }
        // Requests run asynchronously, so auditStatus may still hold its old value right after
        // this method returns.
        Logic.create(map)
            .action { data, callback ->
                ApiRequest.serviceWB(VoaApi::class.java) { it.getAuditStatus(data) }
                    .subscribe(context, callback)
            }
            .event()
            .setFailureCallback { _, _ ->

            }
            .setSuccessCallback { data: BaseInfo<String?>? ->
                if (data != null && data.data != null) {
                    // A missing or non-integer "status" key throws, which is reported to
                    // Crashlytics and leaves the old value in place.
                    try {
                        val `object` = JSONObject(data.data!!)
                        auditStatus = `object`.getInt("status")
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        FirebaseCrashlytics.getInstance().sendUnsentReports()
                        e.printStackTrace()
                    }
                }
            }
            .start()
    }

    companion object{
        val instance = StatusManagerHolder.holder
    }

    /**
     * The holder object creates the one instance lazily on first access to instance.
     */
    private object StatusManagerHolder{
        val holder = StatusManager()
    }

}
