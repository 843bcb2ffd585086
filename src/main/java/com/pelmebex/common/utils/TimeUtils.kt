/*
 * Converts timestamp strings and epoch milliseconds into dates, spans and display text. getGapDay
 * splits a span into days, hours and minutes through a caller's array, and the getTimeGapFromNow
 * methods turn that into a Chinese 'ago' label. Other helpers format mm:ss, shift a copy of a
 * Calendar by one unit, and test yyyy-MM-dd strings against today.
 */
package com.pelmebex.common.utils

import android.os.Build
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    fun parseFromUTC(time: String): Date? {
        var timeResult = time
        // With 'T' swapped for a space, the text fits the pattern below. When 'Z' is present,
        // everything from the last dot on is dropped, which removes the fractional seconds and the
        // zone letter.
        timeResult = timeResult.replace("T", " ")
        if (timeResult.contains("Z")) {
            val dotIndex = timeResult.lastIndexOf(".")
            if (dotIndex >= 0) {
                timeResult = timeResult.substring(0, dotIndex)
            }
        }
        val utcDate = Date()

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // The text is read as GMT+8 wall-clock time, and a parse failure is printed and yields
        // null.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
        try {
            return simpleDateFormat.parse(timeResult)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 计算当前时间的的时间差
     *
     * @param end
     * @return
     */
    fun getGapDay(end: Long, begin: Long, result: LongArray): Int {

        val beginDate = Calendar.getInstance()
        beginDate.timeInMillis = end

        val nowDate = Calendar.getInstance()
        nowDate.timeInMillis = begin

        // Seconds from begin to end. For example, 90061 s gives 1 day with 3661 s left, so 1 hour
        // and 1 minute; a negative span gives negative parts.
        val diff: Long = (beginDate.time.time - nowDate.time.time) / 1000

        val day = diff / (24 * 3600)
        val hours = diff % (24 * 3600) / 3600
        val minutes = diff % 3600 / 60

        // result needs at least three slots, and the method always returns 0, so callers read the
        // outcome only from the array.
        result[0] = day
        result[1] = hours
        result[2] = minutes
        return 0
    }


    /**
     * 距离文章来源的当前时间（中文版）
     */
    fun getTimeGapFromNowByArticle(createTime: String): String {

        val gap = LongArray(3)
        val begin_time = parseFromUTC(createTime)!!.time
        // The clock is moved back eight hours before comparing, while the comment variant uses it
        // unchanged.
        val current_time = System.currentTimeMillis() - 8 * 3600 * 1000
        getGapDay(current_time, begin_time, gap)

        val gap_day = gap[0]
        // Under one day the label shows hours, or minutes when hours is 0, so 0 d 3 h gives
        // '3小时前'. Future times also land here, with zero or negative values.
        if (gap_day < 1) {
            val gap_hour = gap[1]
            if (gap_hour == 0L) {
                return gap[2].toString() + "分钟" + "前"
            } else {
                return gap_hour.toString() + "小时" + "前"
            }
        } else {
            return gap_day.toString() + "天" + "前"
        }
    }


    /**
     * 距离文章来源的当前时间（中文版）
     */
    fun getTimeGapFromNowByComment(createTime: String): String {

        val gap = LongArray(3)
        val begin_time = parseFromUTC(createTime)!!.time
        val current_time = System.currentTimeMillis()
        getGapDay(current_time, begin_time, gap)

        val gap_day = gap[0]
        if (gap_day < 1) {
            val gap_hour = gap[1]
            if (gap_hour == 0L) {
                return gap[2].toString() + "分钟" + "前"
            } else {
                return gap_hour.toString() + "小时" + "前"
            }
        } else {
            return gap_day.toString() + "天" + "前"
        }
    }

    /**
     * 格式化时间显示中 毫秒转时间 xx：xx
     * @param msec
     * @return
     */
    fun convertMilliSecondsToMmSs(msec: Long): String {
        //转换成秒
        val sec = msec / 1000
        val second = (sec % 60).toInt()
        // Minutes wrap at 60 and hours are not shown, so 3723000 ms is 3723 s and prints as
        // '02:03'.
        val minute = (sec / 60 % 60).toInt()
        val hour = (sec / 3600 % 24).toInt()
        return String.format("%02d:%02d", minute, second)
    }

    fun Calendar.plusOneMinute(): Long {
        // The clone leaves the receiver unchanged, and only the shifted epoch milliseconds are
        // returned.
        return (clone() as Calendar).run {
            add(Calendar.MINUTE, 1)
            timeInMillis
        }
    }

    fun Calendar.plusOneDay(): Long {
        return (clone() as Calendar).run {
            add(Calendar.DAY_OF_YEAR, 1)
            timeInMillis
        }
    }

    fun Calendar.plusOneMonth(): Long {
        return (clone() as Calendar).run {
            // Calendar clamps to the target month's length, so day 31 plus one month in a 30-day
            // month gives day 30.
            add(Calendar.MONTH, 1)
            timeInMillis
        }
    }

    fun Calendar.plusOneYear(): Long {
        return (clone() as Calendar).run {
            add(Calendar.YEAR, 1)
            timeInMillis
        }
    }

    fun getTodayStr(): String {
        val date = Date()
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }

    /**
     * 判断输入的时间是否是今天
     * @param dateStr 格式为 yyyy-MM-dd
     */
    fun isToday(dateStr: String): Boolean {
        // On API 26+ malformed input throws DateTimeParseException, because only the older path is
        // inside try.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val targetDate = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val today = LocalDate.now()
            return targetDate == today
        }

        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = sdf.parse(dateStr) ?: return false

            val calendar = Calendar.getInstance()
            calendar.time = date
            val today = Calendar.getInstance()

            return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
