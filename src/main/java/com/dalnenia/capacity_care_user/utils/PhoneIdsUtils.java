/*
 * Supplies device identifiers: ANDROID_ID from system settings, empty strings for the hardware
 * ids, and UUIDs that are either random or derived from ANDROID_ID.
 */
package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备标识
 */
public class PhoneIdsUtils {

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", so getUUIDstr and other callers can test isEmpty without a null check.
        return id == null ? "" : id;
    }

    /**
     * 应用拿不到 IMEI、MEID、MAC（系统不再开放），上报空值
     */
    public static String getIMEI(Context context) {
        return "";
    }

    public static String getMEID(Context context) {
        return "";
    }

    public static String getLocalMacAddress(Context context, boolean withColon) {
        return "";
    }

    /**
     * 一个新的随机 uuid
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 本设备的 uuid：由 ANDROID_ID 得出，同一设备不变；没有 ANDROID_ID 时随机
     */
    public static String getUUIDstr(Activity activity) {
        String androidId = getAndroidID(activity);
        if (androidId.isEmpty()) {
            return getUUID();
        }
        // A name-based (MD5, version 3) UUID, so the same ANDROID_ID bytes always give the same
        // string.
        return UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
