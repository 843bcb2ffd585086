package com.pelmebex.voaenglish.event

/**
 * 设置定时
 */
data class SetStopTimerEvent (val time:Long)
