package com.pelmebex.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateTimeUtil {

    /**
     * Today as "yyyy-MM-dd", e.g. "2024-03-09"; also a prefix of per-day preference keys.
     */
    @JvmStatic
    fun getCurrentDayTime(): String {
        // A new formatter on each call, since one SimpleDateFormat shared between threads can give
        // wrong results.
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    }

    /**
     * This month as "yyyy-MM", e.g. "2024-03"; also a prefix of per-month preference keys.
     */
    @JvmStatic
    fun getCurrentMonthTime(): String {
        return SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Date())
    }

    /**
     * A play time in ms as "mm:ss", or "hh:mm:ss" from one hour on: 65000 gives "01:05".
     */
    @JvmStatic
    fun generateTime(time: Long): String {
        val totalSeconds = time / 1000
        val seconds = totalSeconds % 60
        // The modulo keeps whole hours out of the minutes. For example, 3725000 ms is 1 h, 2 min,
        // 5 s, giving "01:02:05".
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Calendar days from startDate to endDate, whatever the times of day: negative when endDate
     * is an earlier day, 0 on the same day.
     */
    @JvmStatic
    fun getGapCount(startDate: Date, endDate: Date): Int {
        val start = dayStart(startDate)
        val end = dayStart(endDate)
        // Rounding absorbs 23- or 25-hour days at daylight-saving changes. For example, 23/24 of a
        // day rounds to 1.
        return Math.round((end - start) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
    }

    /**
     * Midnight that starts the date's day in the device's default time zone.
     */
    private fun dayStart(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Month and day, e.g. "03月09日".
     */
    @JvmStatic
    fun strMD(date: Date): String {
        return SimpleDateFormat("MM月dd日", Locale.CHINA).format(date)
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's time zone to epoch ms.
     */
    @JvmStatic
    fun dateToStamp(time: String): Long {
        // parse throws ParseException when the start of time does not match the pattern.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)!!.time
    }
}
