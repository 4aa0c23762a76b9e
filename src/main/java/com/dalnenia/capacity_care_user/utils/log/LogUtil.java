/*
 * Thin wrappers over android.util.Log at debug, error and info levels.
 */
package com.dalnenia.capacity_care_user.utils.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into "null", since Log rejects a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * tag 可以是字符串或类
     */
    public static void i(Object tag, String msg) {
        // A Class tag logs under its simple name, e.g. LogUtil.class gives "LogUtil".
        Log.i(tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag), String.valueOf(msg));
    }
}
