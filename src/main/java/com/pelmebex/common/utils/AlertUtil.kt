package com.pelmebex.common.utils

import android.content.Context

/**
 * The same toasts as com.valtalia.base.utils.AlertUtil, for the code that imports them from here.
 */
object AlertUtil {

    @JvmStatic
    fun showDeftToast(context: Context?, msg: String?) {
        // Each method forwards its arguments unchanged to the base method of the same name.
        com.valtalia.base.utils.AlertUtil.showDeftToast(context, msg)
    }

    @JvmStatic
    fun showFailedToast(context: Context?, msg: String?) {
        com.valtalia.base.utils.AlertUtil.showFailedToast(context, msg)
    }

    @JvmStatic
    fun showSuccessToast(context: Context?, msg: String?) {
        com.valtalia.base.utils.AlertUtil.showSuccessToast(context, msg)
    }
}
