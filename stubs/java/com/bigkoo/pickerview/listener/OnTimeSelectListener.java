// Stand-in for Android-PickerView (com.bigkoo.pickerview): time confirm callback; written from
// this app's call sites.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * The selected date and time (milliseconds 0). {@code v} is the confirm button.
     */
    void onTimeSelect(Date date, View v);
}
