/*
 * Plain ViewPager subclass that adds no behaviour; both constructors pass straight to ViewPager,
 * so it works from code and from XML.
 */
package com.dalnenia.capacity_care_user.presentation.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面中的 ViewPager（标签页）
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
