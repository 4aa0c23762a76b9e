/*
 * LinearLayout whose onInterceptTouchEvent always returns true, so touches go to the layout's own
 * listeners and never reach its children.
 */
package com.dalnenia.capacity_care_user.utils.interrupt_linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 拦截子控件触摸事件的 LinearLayout：底部导航的一项，点击落在整项上而不是其中的图标、文字
 */
public class InterruptLinearLayout extends LinearLayout {

    public InterruptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the down event routes the whole gesture here.
        return true;
    }
}
