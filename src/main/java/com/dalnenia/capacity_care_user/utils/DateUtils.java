/*
 * Static helpers that convert between timestamps, strings and dates with SimpleDateFormat in the
 * default locale and time zone, plus day-boundary and comparison helpers. A new formatter is made
 * on every call.
 */
package com.dalnenia.capacity_care_user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：stampToDate/stampToDate2 的时间戳可为秒或毫秒（大于 9999999999 按毫秒），longToString 为毫秒
 */
public class DateUtils {

    public static String stampToDate(long stamp, String pattern) {
        // Ten-digit values are taken as seconds, so 1500000000 is multiplied by 1000, while
        // 1500000000000 is already above the limit and used as is.
        return new SimpleDateFormat(pattern).format(new Date(stamp > 9999999999L ? stamp : stamp * 1000));
    }

    /**
     * 时间戳按格式取到日期（去掉格式以外的部分）
     */
    public static Date stampToDate2(long stamp, String pattern) {
        try {
            // Formatting and then parsing back drops whatever the pattern leaves out: with
            // "yyyy-MM-dd" the result is midnight of that day. Null comes back only if the pattern
            // cannot parse its own output.
            return stringToDate(stampToDate(stamp, pattern), pattern);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatDateToString(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    public static String longToString(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static Date stringToDate(String str, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(str);
    }

    public static Date getDayStartTime(Date date) {
        // Calendar works in the default time zone, so the boundaries are local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getDayEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sets the last millisecond of the same day, so the span from getDayStartTime to this
        // covers the whole day inclusive.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * 比较两个时间：前者晚于后者返回 1，早于返回 -1，相同返回 0
     */
    public static int compareDate(Date date1, Date date2) {
        // signum folds any comparison result to -1, 0 or 1; both dates must be non-null.
        return Integer.signum(date1.compareTo(date2));
    }
}
