/*
 * Subclass of JavaScriptObjectActivity that adds nothing; it passes both activities unchanged to
 * the parent constructor.
 */
package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;

/**
 * 生活商城页（CloudRoom2Activity）交给网页的 JS 对象，名为 "android"：与 CloudRoomActivity 的相同
 */
public class JavaScriptObject2Activity extends JavaScriptObjectActivity {

    public JavaScriptObject2Activity(Activity context, Activity activity) {
        super(context, activity);
    }
}
