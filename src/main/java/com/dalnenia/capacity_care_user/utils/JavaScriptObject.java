/*
 * Subclass of JavaScriptObjectActivity that adds nothing; its constructor passes the activity and
 * the MainActivity straight to the parent.
 */
package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;

import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;

/**
 * 首页“云服务”网页（CloudRoomFragment）的 JS 接口对象 "android"：与生活商城网页的相同（网页订单的微信支付）
 */
public class JavaScriptObject extends JavaScriptObjectActivity {

    public JavaScriptObject(Activity context, MainActivity mainActivity) {
        super(context, mainActivity);
    }
}
