/*
 * Enables or disables a code-request button and colours it to match, using resources taken from
 * the RongContext instance, which therefore must already be initialised.
 */
package com.dalnenia.capacity_care_user.utils;

import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;

import io.rong.imkit.RongContext;

public class TextUtil {
    public static void changeNoteCodeBtnState(TextView noteCodeBtn, boolean isClick) {
        noteCodeBtn.setClickable(isClick);
        if (isClick) {
            noteCodeBtn.setTextColor(RongContext.getInstance().getResources().getColor(R.color.mainColorBlue));
        } else {
            noteCodeBtn.setTextColor(RongContext.getInstance().getResources().getColor(R.color.border_text_color));
        }
    }
}
