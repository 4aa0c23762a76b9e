// Stand-in for the ALog logger (com.blankj.ALog): info logging to android.util.Log; written from
// this app's call sites.
package com.blankj;

import android.util.Log;

/**
 * Logs its arguments, joined by spaces, at INFO level under the tag "ALog". Never throws: null
 * arguments print as "null" and a failing toString() is reported in place of the value.
 */
public final class ALog {

    private static final String TAG = "ALog";

    private ALog() {
    }

    public static void i(Object... contents) {
        try {
            // The tag is always "ALog". The library, by default, tags each line with the calling
            // class's file name.
            Log.i(TAG, join(contents));
        } catch (Throwable ignored) {
            // logging must never break the caller
        }
    }

    private static String join(Object... contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            try {
                sb.append(String.valueOf(contents[i]));
            } catch (Throwable t) {
                sb.append("<toString() failed: ").append(t.getClass().getName()).append('>');
            }
        }
        return sb.toString();
    }
}
