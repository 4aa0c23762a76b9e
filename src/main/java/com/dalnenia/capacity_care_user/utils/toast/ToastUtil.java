/*
 * Shows toasts: showToast uses the short duration, and showtimeToast takes Toast.LENGTH_SHORT or
 * LENGTH_LONG from the caller.
 */
package com.dalnenia.capacity_care_user.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showtimeToast(Context context, String msg, int duration) {
        // Must be called on a thread with a Looper, normally the UI thread.
        Toast.makeText(context, msg, duration).show();
    }
}
