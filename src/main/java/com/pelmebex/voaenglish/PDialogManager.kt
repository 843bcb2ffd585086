/*
 * Lazy singleton that lets a dialog show at most once per day for each key suffix, with the state
 * kept in shared preferences.
 */
package com.pelmebex.voaenglish

import com.pelmebex.common.utils.AppUtil
import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper

class PDialogManager private constructor() {

    companion object {
        val PRE_DIALOG = "PRE_DIALOG"
        fun getInstance() = PDialogManagerrHolder.holder
    }

    private object PDialogManagerrHolder {
        val holder = PDialogManager()
    }

    @JvmOverloads
    fun isCanShow(end: String = ""): Boolean {
        return SharedPreferencesHelper.getInstance(
            AppUtil.appContext
        ).getBoolean(DateTimeUtil.getCurrentDayTime() + PRE_DIALOG + end, true).also {
            if (it) {
                SharedPreferencesHelper.getInstance(AppUtil.appContext).setValue(
                    DateTimeUtil.getCurrentDayTime() + PRE_DIALOG + end,
                    false
                )
            }
        }
    }
}
