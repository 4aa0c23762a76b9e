package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;

/**
 * 生活商城页（CloudRoom2Activity）交给网页的 JS 对象，名为 "android"
 */
public class JavaScriptObject2Activity {

    private final Activity context;
    private final Activity activity;

    public JavaScriptObject2Activity(Activity context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
