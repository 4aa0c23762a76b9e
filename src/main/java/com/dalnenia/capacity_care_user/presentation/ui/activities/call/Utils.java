/*
 * Static helpers for the call screens: converting density-independent pixels to pixels, stamping
 * the current local time, and turning millisecond durations into either an mm:ss clock string or a
 * compact day/hour/minute/second string. None of them keep state, so they can be called in any
 * order.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

import android.content.Context;

import java.text.SimpleDateFormat;

public class Utils {
    /**
     * dp 2 px
     */
    public static int dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5 rather than 4.
        return (int) (dpVal * density + 0.5F);
    }


    /**
     * 获取当前日期/时间
     */
    public static String getCurrentTime() {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads; the result is 14 digits in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * long_time转 mm:ss
     */
    public static String long2String(long l) {
        String res = "";
        // The cast applies to l before the division, so the millisecond value is narrowed to int
        // first. Example: 125000 ms is 125 s, giving minute 2 and second 5, which yields "02:05".
        // Minutes are never capped at 59, so 3,600,000 ms gives "60:00".
        int all_second = (int) l / 1000;
        int minute = all_second / 60;
        int second = all_second % 60;
        if (minute < 10) {
            if (second < 10) {
                res = "0" + minute + ":" + "0" + second;
            } else {
                res = "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                res = minute + ":" + "0" + second;
            } else {
                res = minute + ":" + second;
            }
        }

        return res;

    }


    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Each unit is taken from the remainder left after the larger ones: 90,061,000 ms gives 1
        // day, 1 hour, 1 minute and 1 second, so "1d1h1′1″". Zero units are skipped, so 0 ms or
        // anything under 1000 ms returns an empty string.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "d");
        }
        if (hour > 0) {
            sb.append(hour + "h");
        }
        if (minute > 0) {
            sb.append(minute + "′");
        }
        if (second > 0) {
            sb.append(second + "″");
        }
        return sb.toString();
    }
}
