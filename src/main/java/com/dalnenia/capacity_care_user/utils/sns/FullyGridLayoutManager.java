/*
 * Grid layout manager with a fixed span count; its one constructor passes everything unchanged to
 * GridLayoutManager.
 */
package com.dalnenia.capacity_care_user.utils.sns;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 发布页的图片网格：固定列数的网格布局
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
