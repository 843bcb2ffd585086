/*
 * All three functions show the same short Toast with the given text; failure and success messages
 * look no different from plain ones. Context and message go to Toast.makeText as given.
 */
package com.valtalia.base.utils

import android.content.Context
import android.widget.Toast

/**
 * Short toasts for plain, failure and success messages.
 */
object AlertUtil {

    @JvmStatic
    fun showDeftToast(context: Context?, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showFailedToast(context: Context?, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSuccessToast(context: Context?, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
