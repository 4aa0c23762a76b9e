/*
 * Popup holding only the no_data image, full width and viewHeight pixels tall; showing it and
 * choosing its anchor are left to the caller.
 */
package com.dalnenia.capacity_care_user.utils.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalnenia.capacity_care_user.R;

/**
 * 列表没有数据时，盖在列表上显示的“暂无数据”图片
 */
public class SpinnerPopWindowNoDataImage extends PopupWindow {

    public SpinnerPopWindowNoDataImage(Activity activity, View view, int viewHeight) {
        super(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.no_data);
        // CENTER_INSIDE keeps the image whole and centred, shrinking it to fit but never enlarging
        // it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(viewHeight);
    }
}
