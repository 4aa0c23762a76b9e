package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;

/**
 * 生活商城网页（CloudRoomActivity）的 JS 接口对象 "android"。
 * 网页会调用哪些方法，现有代码里看不出来，这里只有构造方法（由网页商城那一块补全）。
 */
public class JavaScriptObjectActivity {

    private final Activity mContext;
    private final Activity mActivity;

    public JavaScriptObjectActivity(Activity context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }
}
