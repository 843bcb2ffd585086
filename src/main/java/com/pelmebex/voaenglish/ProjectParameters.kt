/*
 * Holds app-wide constants such as request codes and cache keys, and mutable globals that other
 * code assigns at runtime.
 */
package com.pelmebex.voaenglish

import android.content.Context

object ProjectParameters {
    const val SUBJECT_FOREIGN_PRESS = "foreign_press_task"

    /**
     * The request codes are distinct values from 10011 to 10016, so results can be told apart.
     */
    val REQUEST_CODE_LAUNCH = 10011

    val REQUEST_CODE_JINGTING = 10012

    val REQUEST_CODE_CP = 10013

    val REQUEST_CODE_DOWNLOAD = 10014

    val REQUEST_CODE_LECTURE = 10015

    val REQUEST_CODE_FLITER = 10016

    /**
     * Defaults to a no-op, so invoking it before assignment does nothing.
     */
    var gotoDitchSubtitle: () -> Unit = {}

    var appContext: Context? = null

    var mainCompose: MainCompose? = null

    var CHANNEL_NAME = ""

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var APP_WECHAT_KEY: String

    val VOAF = "favorite"
    val DATA_CACHE_KEY = "AudioDataCache"
    val DATA_LIST_CACHE_KEY = "AudioListDataCache"
}
