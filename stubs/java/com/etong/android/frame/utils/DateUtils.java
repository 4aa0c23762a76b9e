// Stand-in for the in-house etong framework (com.etong.android.frame): date helpers; written from
// this app's call sites.
package com.etong.android.frame.utils;

public class DateUtils {

    /**
     * @return the current time in seconds since the epoch
     */
    public static long getCurrentSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
