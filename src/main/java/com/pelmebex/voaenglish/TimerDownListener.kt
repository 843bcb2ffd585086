/*
 * Callback contract that hands each new time value, a Long, to the implementer.
 */
package com.pelmebex.voaenglish

interface TimerDownListener {
    fun onNewTime(time: Long)
}
