/*
 * Holds the WeChat APP_ID as one shared constant for the WeChat code.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.wxapi;

public class MarkUtils {
    /**
     * 这里的APP_ID就是申请微信登录成功之后，微信提供的APP_ID
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
