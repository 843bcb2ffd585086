package com.pelmebex.common.ui.activity

import android.app.Activity

object FinishAllActivity {

    /**
     * Finishes the given activity and every activity below it in its task.
     */
    @JvmStatic
    fun finish(activity: Activity) {
        // Finishes only activities of this task with the same affinity; other tasks stay.
        activity.finishAffinity()
    }
}
