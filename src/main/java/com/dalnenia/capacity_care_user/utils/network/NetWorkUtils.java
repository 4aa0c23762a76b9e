/*
 * Checks connectivity with NetworkUtil using the application context kept in SpUtil.
 */
package com.dalnenia.capacity_care_user.utils.network;

import com.dalnenia.capacity_care_user.utils.SpUtil;

/**
 * 网络是否可用（用应用的 Context）
 */
public class NetWorkUtils {

    public static boolean checkNetworkAvailable() {
        return NetworkUtil.isNetAvailable(SpUtil.applicationContext);
    }
}
