// Stand-in for Android-PickerView (com.bigkoo.pickerview): options confirm callback; written from
// this app's call sites.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * The selected index of each column; a column that is not shown reports 0. {@code v} is the
     * confirm button.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
