/*
 * Parses JSON subtitle lines into chapter entries with millisecond times and display flags set by
 * the language preference, then passes them to the view. A word lookup logs an analytics event,
 * checks connectivity and sends a translate request through a Logic event, whose result or error
 * goes to the view. The event field holds only the latest request, and that is the one cancel()
 * stops.
 */
package com.pelmebex.voaenglish.audio.frame.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.AudioEnglishChapterInfo
import com.pelmebex.voaenglish.BaseAudioPresenter
import com.pelmebex.voaenglish.audio.frame.view.AudioYwView
import com.valtalia.base.utils.AlertUtil
import com.valtalia.net.ApiRequest
import com.valtalia.net.BaseInfo
import com.valtalia.net.api.VoaApi
import com.valtalia.net.logic.Event
import com.valtalia.net.logic.Logic
import com.valtalia.net.util.NetworkUtil

import java.util.ArrayList

class AudioYwPresenter : BaseAudioPresenter<AudioYwView>() {
    var event: Event<BaseInfo<String>>? = null
    /**
     * Each non-blank CRLF-separated line must be one JSON object whose start and end are in h:m:s
     * form. If either has fewer than three colon fields, the indexing throws.
     */
    fun getData(context:Context,text:String?){
        if(TextUtils.isEmpty(text))
            return
        val listStr = text!!.split("\r\n")
        val listAudioData = ArrayList<AudioEnglishChapterInfo>()
        val gson=Gson()
        val key=SharedPreferencesHelper.getInstance(context).getValue("language")
        listStr.forEach {
            if (it.isBlank()) return@forEach
            val info=gson.fromJson(it, AudioEnglishChapterInfo::class.java)
            // "hh:mm:ss.xx" converted to milliseconds
            info.endTime=(info.end.split(":")[2].toDouble()+info.end.split(":")[1].toInt()*60+info.end.split(":")[0].toInt()*3600)*1000.0
            // Example: "01:02:03.5" gives (3.5 + 2*60 + 1*3600) * 1000 = 3723500.0.
            info.startTime=(info.start.split(":")[2].toDouble()+info.start.split(":")[1].toInt()*60+info.start.split(":")[0].toInt()*3600)*1000.0
            // Every entry starts unplayed.
            info.isPlay=false
            // The flags select Chinese only, English only, or both. A null or unmatched key leaves
            // the flags at their parsed or default values.
            when(key){
                "中文"->{
                    info.isShowChinese=true
                    info.isShowEnglish=false
                }
                "英文"->{
                    info.isShowChinese=false
                    info.isShowEnglish=true
                }
                "中英文"->{
                    info.isShowChinese=true
                    info.isShowEnglish=true
                }
                ""->{
                    info.isShowChinese=true
                    info.isShowEnglish=true
                }
            }
            listAudioData.add(info)
        }
        view.processChapter(listAudioData)
    }

    fun translate(context: Context,world:String){
        // The analytics event is logged before the connectivity check, so offline lookups are
        // counted too.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.VALUE, "word_query")
        firebaseAnalytics.logEvent("word_query",bundle)
        if (!NetworkUtil.isConnectInternet(context)) {
            AlertUtil.showDeftToast(context, "需要连网才可以查词哦～")
        }else{

            val map = hashMapOf<String, String>()
            map["type"] = "json"
            map["w"] = world
            map["key"] = "YOUR_API_KEY"
            // Each call overwrites event without cancelling an earlier request, so cancel()
            // reaches only the newest one.
            event = Logic.create(map)
                    .action { _, listener ->
                        ApiRequest.serviceTranslate(VoaApi::class.java) {
                            translate(map)
                        }.subscribe(context, listener)
                    }.event()
                    .setFailureCallback { _, msg ->
                        view?.showMessage(msg!!)
                    }
                    .setSuccessCallback { t ->
                        view?.processTranslate(t)
                    }
                    .start()
        }
    }
    fun cancel(){
        event?.cencel()
    }
}
