// Stand-in for Android-PickerView (com.bigkoo.pickerview): settings passed from a builder to its
// picker view; written from this app's call sites.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Filled by OptionsPickerBuilder / TimePickerBuilder and read by the picker views.
 */
public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** Initially selected index of each options column. */
    public int option1;
    public int option2;
    public int option3;
    /** When a linked column changes, reset the columns after it to index 0. */
    public boolean restoreItem;

    /** Shown time columns: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};

    /** Background of the columns area. */
    public int bgColor = Color.WHITE;
    /** Background of the bar holding the cancel and confirm buttons. */
    public int titleBgColor = 0xFFF5F5F5;
    public int cancelColor = 0xFF1E88E5;
    public int submitColor = 0xFF1E88E5;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
