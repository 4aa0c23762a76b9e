package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;

import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;

/**
 * 首页“云服务”网页（CloudRoomFragment）的 JS 接口对象 "android"
 */
public class JavaScriptObject {

    private final Activity mContext;
    private final MainActivity mMainActivity;

    public JavaScriptObject(Activity context, MainActivity mainActivity) {
        mContext = context;
        mMainActivity = mainActivity;
    }
}
