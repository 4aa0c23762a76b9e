/*
 * Reads and writes string and int values in one private SharedPreferences file named SPFILE,
 * opened through the application context on every call.
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通用键值存储（登录状态、手机号、体征设置 id 等）
 */
public class SpUtils {
    public static final String SPFILE = "CareUserSpFile";

    private static SharedPreferences get() {
        return SpUtil.applicationContext.getSharedPreferences(SPFILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return get().getString(key, defValue);
    }

    /**
     * commit writes synchronously and blocks the calling thread until the value is on disk.
     */
    public static void putString(String key, String value) {
        get().edit().putString(key, value).commit();
    }

    public static void putInt(String key, int value) {
        get().edit().putInt(key, value).commit();
    }
}
