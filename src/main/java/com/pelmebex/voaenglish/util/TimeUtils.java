/*
 * Turns server timestamps and millisecond durations into display text. parseFromUTC reads an
 * ISO-like timestamp as GMT+8, getGapDay splits the gap between two instants into whole days,
 * hours and minutes, and the two getTimeGapFromNow methods turn the largest non-zero unit into a
 * relative label.
 */
package com.pelmebex.voaenglish.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    public static Date parseFromUTC(String stringTime) {
        // Replacing "T" and, when a "Z" is present, cutting from the last dot removes fractional
        // seconds and the zone marker so the text fits the pattern.
        stringTime = stringTime.replace("T", " ");
        if (stringTime.contains("Z")){
            stringTime = stringTime.substring(0, stringTime.lastIndexOf("."));
        }
        Date count = new Date();
        SimpleDateFormat resformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is always read as GMT+8, whatever zone the text carried.
        resformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
//资源时间
        Date resdate = null;
        try {
            resdate = resformat.parse(stringTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when parsing fails.
        return resdate;
    }

    /**
     * 计算两个时间差，按天、小时、分钟写入 diffValues
     */
    public static int getGapDay(long nowTime, long lastTime, long diffValues[]) {

        // 获取Calendar对象
        Calendar calNow = Calendar.getInstance();
        Calendar calLast = Calendar.getInstance();

        calNow.setTimeInMillis(nowTime);
        calLast.setTimeInMillis(lastTime);

        // diffValue 是相差的秒数
        long diffValue = (calNow.getTime().getTime() - calLast.getTime().getTime()) / 1000;

        // Results go into the first three slots of the caller's array and the return value is
        // always 0; for example 90061 seconds gives 1 day, 1 hour and 1 minute, and a negative gap
        // gives negative parts.
        diffValues[0] = diffValue / (60 * 60 * 24);//相差的天数
        diffValues[1] = (diffValue % (60 * 60 * 24)) / (60 * 60);//相差的小时数
        diffValues[2] = (diffValue % (60 * 60)) / 60;//相差的分钟数

        return 0;
    }


    public static String getTimeGapFromNowByArticle(String sTime) {
        long diffValues[] = new long[3];
        Date resdate = parseFromUTC(sTime);
        // Moves the current time back by eight hours before comparing, which the comment variant
        // does not do.
        long nowTime = System.currentTimeMillis() - 8 * 60 * 60 * 1000;
        long lastTime = resdate.getTime();
        getGapDay(nowTime, lastTime, diffValues);

        // Under one day the label shows minutes when hours are zero, otherwise hours, so 0 days, 0
        // hours and 45 minutes gives 45 with the minutes-ago suffix.
        if (diffValues[0] < 1) {
            if (diffValues[1] == 0){
                return diffValues[2] + "分钟前";
            }else {
                return diffValues[1] + "小时前";
            }
        }else {
            return diffValues[0] + "天前";
        }
    }

    public static String getTimeGapFromNowByComment(String sTime) {
        long diffValues[] = new long[3];
        Date resdate = parseFromUTC(sTime);
        long nowTime = System.currentTimeMillis();
        long lastTime = resdate.getTime();
        getGapDay(nowTime, lastTime, diffValues);

        if (diffValues[0] < 1) {
            if (diffValues[1] == 0){
                return diffValues[2] + "分钟前";
            }else {
                return diffValues[1] + "小时前";
            }
        }else {
            return diffValues[0] + "天前";
        }
    }


    public static String convertMilliSecondsToMmSs(long milliSeconds){
        long seconds = milliSeconds / 1000;
        long second = seconds % 60;
        // Minutes wrap at 60 and hours are not printed, so 3,725,000 ms, which is 3725 seconds,
        // gives "02:05".
        long minute = seconds / 60 % 60;
        long hour = seconds / 3600 % 24;

        String strTime = "";
        strTime += String.format("%02d", minute) + ":";
        strTime += String.format("%02d", second);
        return strTime;
    }
}
