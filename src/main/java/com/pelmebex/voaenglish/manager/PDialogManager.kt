/*
 * Gives each dialog key one "show" answer per stored flag in SharedPreferences. The key joins
 * DateTimeUtil.getCurrentDayTime(), PRE_DIALOG and an optional suffix. The first isCanShow call
 * for a key returns true and stores false, so later calls with the same key return false until the
 * day value or suffix changes.
 */
package com.pelmebex.voaenglish.manager

import com.pelmebex.common.utils.DateTimeUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.application.VoaApplication

class PDialogManager private constructor() {

    @JvmOverloads
    fun isCanShow(end: String = ""): Boolean {
        // A key that was never written reads as true through the default value.
        val ret = SharedPreferencesHelper.getInstance(VoaApplication.getAppContext()).getBoolean(
            DateTimeUtil.getCurrentDayTime() + PRE_DIALOG + end,
            true
        )
        if (ret) {
            SharedPreferencesHelper.getInstance(VoaApplication.getAppContext()).setValue(
                DateTimeUtil.getCurrentDayTime() + PRE_DIALOG + end, false
            )
        }
        return ret
    }

    companion object {
        val PRE_DIALOG = "PRE_DIALOG"
        val instance = PDialogManagerrHolder.holder
    }

    private object PDialogManagerrHolder {
        val holder = PDialogManager()
    }
}
