/*
 * Converts between Date, millisecond timestamps and text in the "yyyy-MM-dd HH:mm:ss" form or the
 * date-only "yyyy-MM-dd" form. "Today" comes either from the device clock or from
 * ServiceTimeManager's server-adjusted clock. Each call builds its own SimpleDateFormat, so no
 * formatter is shared between threads.
 */
package com.obraren.vipgift.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转，服务端时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    private static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_SHORT = "yyyy-MM-dd";

    /**
     * @return 解析失败时为 null
     */
    public static Date strToDate(String strDate) {
        if (strDate == null) {
            return null;
        }
        // The ParsePosition overload returns null instead of throwing when the text does not
        // match, which gives the null-on-failure result. Text that matches at its start still
        // parses even if extra characters follow.
        return new SimpleDateFormat(FORMAT_LONG, Locale.CHINA).parse(strDate, new ParsePosition(0));
    }

    /**
     * @return 毫秒时间戳，解析失败时为 0
     */
    public static long strToTime(String strDate) {
        Date date = strToDate(strDate);
        return date == null ? 0 : date.getTime();
    }

    public static String timeToStr(long time) {
        return new SimpleDateFormat(FORMAT_LONG, Locale.CHINA).format(new Date(time));
    }

    /**
     * 本机今天的日期 yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return new SimpleDateFormat(FORMAT_SHORT, Locale.CHINA).format(new Date());
    }

    /**
     * 服务器时间的今天 yyyy-MM-dd
     */
    public static String getStringServerDateShort() {
        // The server instant is formatted in the device's default time zone, like every formatter
        // here.
        return new SimpleDateFormat(FORMAT_SHORT, Locale.CHINA).format(new Date(ServiceTimeManager.getInstance().getServiceTime()));
    }

    /**
     * 两个日期相差的天数（按自然日计算，date2 晚于 date1 时为正）
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_SHORT, Locale.CHINA);
        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, so 23:50 on one day
        // and 00:10 on the next count as 1 day apart, not 0. Rounding absorbs days that are 23 or
        // 25 hours long at daylight-saving changes.
        long day1 = format.parse(format.format(date1), new ParsePosition(0)).getTime();
        long day2 = format.parse(format.format(date2), new ParsePosition(0)).getTime();
        return (int) Math.round((day2 - day1) / (1000.0 * 3600 * 24));
    }
}
