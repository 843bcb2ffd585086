/*
 * Single-method callback that receives an updated time value as a Long.
 */
package com.pelmebex.voaenglish.audio.ui.service

interface TimerDownListener {
    fun onNewTime(time: Long)
}
