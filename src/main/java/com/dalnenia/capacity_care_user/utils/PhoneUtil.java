/*
 * Checks phone numbers through StringUtils.isMobileNo and tells tablets apart by the screen size
 * class.
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 手机号校验、设备类型
 */
public class PhoneUtil {

    public static boolean isMobileNO(String mobile) {
        return StringUtils.isMobileNo(mobile);
    }

    public static boolean isPad(Context context) {
        // Masks out the size bits of screenLayout, so large and xlarge both count as a pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
