/*
 * Sends broadcasts limited to this app's package and registers receivers on an activity with a
 * priority.
 */
package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 应用内广播：发送带 action 的广播、按优先级注册接收者
 */
public class ReceiverUtil {

    public static void sendBroadcast(String action, Intent intent) {
        intent.setAction(action);
        // Setting the package keeps the broadcast inside this app; it relies on
        // SpUtil.applicationContext being non-null.
        intent.setPackage(SpUtil.applicationContext.getPackageName());
        SpUtil.applicationContext.sendBroadcast(intent);
    }

    public static void registReceiver(Activity activity, BroadcastReceiver receiver, String action, int priority) {
        IntentFilter filter = new IntentFilter(action);
        filter.setPriority(priority);
        // The receiver is tied to the activity, so it must be unregistered before the activity is
        // destroyed.
        activity.registerReceiver(receiver, filter);
    }
}
