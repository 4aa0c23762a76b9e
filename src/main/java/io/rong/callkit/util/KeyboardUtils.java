package io.rong.callkit.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘帮助类
 */
public class KeyboardUtils {


    /**
     * 通过 view 的窗口令牌关闭键盘，view 为空时返回 false
     */
    public static boolean closeKeyboard(Context context, View view) {
        // The context is used only when a view is given, so a null view never touches it.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            return false;
        }
    }

    /**
     * Passes SHOW_FORCED as the show flag and HIDE_IMPLICIT_ONLY as the hide flag. Because it
     * toggles, a keyboard already shown may be hidden instead.
     */
    public static void openKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);     //切换键盘显示状态
    }

    public static void closeKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (context instanceof Activity) {
            View decor = ((Activity) context).getWindow().getDecorView();
            imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
            return;
        }
        // Without an activity window this only toggles, with SHOW_IMPLICIT and HIDE_IMPLICIT_ONLY,
        // so the result depends on the keyboard's current state.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);     //切换键盘显示状态
    }
}
