/*
 * Process-wide holder of request codes, channel name, app context and a shared MainCompose
 * reference. Reading APP_WECHAT_KEY before it is assigned throws.
 */
package com.pelmebex.voaenglish

import android.content.Context

object ProjectParamers {
    val REQUEST_CODE_LAUNCH = 10011
    val REQUEST_CODE_JINGTING = 10012
    val REQUEST_CODE_CP = 10013
    val REQUEST_CODE_DOWNLOAD = 10014

    var CHANNEL_NAME = ""

    var appContext: Context? = null

    lateinit var APP_WECHAT_KEY: String

    val VOAF = "favorite"

    var mainCompose: MainCompose? = null
}
