/*
 * Requests the translation of one word from a remote API and reports the result through the
 * caller's failure and success callbacks. When there is no connection it shows a toast and sends
 * nothing. Each request carries a timestamp header in seconds and a signature header, which
 * MangoNetUtils.md5 computes over the timestamp, the lowercased word and a fixed suffix. The event
 * field keeps the most recently started request.
 */
package com.pelmebex.voaenglish.manager

import android.content.Context
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.logic.callback.FailureCallback
import com.valtalia.net.logic.callback.SuccessCallback
import com.valtalia.net.util.MangoNetUtils
import com.valtalia.net.util.NetworkUtil
import java.util.HashMap
import java.util.Locale

class TranslateHelper {
    /**
     * Every translate call that gets past the network check replaces this.
     */
    var event: Event<BaseInfo<String>>? = null

    fun translate(context: Context, word: String, fcb:FailureCallback,scb:SuccessCallback<BaseInfo<String>>) {
        if (!NetworkUtil.isConnectInternet(context)) {
            AlertUtil.showDeftToast(context, "需要连网才可以查词哦～")
            return
        }

        // Integer division drops the milliseconds, so 12345678 ms becomes 12345.
        val timestamp = System.currentTimeMillis() / 1000
        // The lowercased word is both signed and sent as the query, so the signature matches what
        // the server receives.
        val noonce = word.lowercase(Locale.getDefault())
        // For the word "Hello" at timestamp 12345, the signed text is
        // 12345-hello-english-corner--.
        val signature = MangoNetUtils.md5("$timestamp-$noonce-english-corner--")

        val headers = HashMap<String, String>()
        headers["timestamp"] = timestamp.toString()
        headers["signature"] = signature

            // The callbacks are attached before start, so the result of the request reaches fcb or
            // scb.
            event = Logic.create(headers)
                .action { map, dialog ->
                    ApiRequest.serviceTranslate(VoaApi::class.java) {
                        it.translate2(noonce, map)
                    }.subscribe(context, dialog)
                }
                .event()
                .setFailureCallback (fcb)
                .setSuccessCallback(scb)
                .start()
    }

}
