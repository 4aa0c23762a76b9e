/*
 * Reads the app's own version name from the package manager, mapping a missing package or a null
 * name to an empty string.
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class APKVersionCodeUtils {

    /**
     * 当前版本名，取不到时为空
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for basic package info only.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
