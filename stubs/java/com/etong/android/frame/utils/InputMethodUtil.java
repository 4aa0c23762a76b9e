// Stand-in for the in-house etong framework (com.etong.android.frame): soft keyboard helper;
// written from this app's call sites.
package com.etong.android.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

    /**
     * Hides the soft keyboard from the window of {@code v}; does nothing when either is null.
     */
    public static void hiddenInputMethod(Activity activity, View v) {
        if (activity == null || v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
