/*
 * Holds the call-platform base URL, the endpoint page names used with it, a key string for patient
 * data, and one mutable binding flag.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

/**
 * 需要用到的相关链接
 */
public class Constans {
    public final static String URL = "http://id.care-call.example:10019/AppLogin/"; //APP 呼叫平台 API接口
    public final static String APP_CHECK = "AppCheck.aspx";
    public final static String INFO_PATIENT_UUID = "AppBinding_UUID.aspx";
    public final static String INFO_PATIENT_PHONE = "AppBinding_Mobile.aspx";
    public final static String UN_BIND = "AppUnbinding.aspx";

    public final static String PATIENT_MESSAGE = "PATIENT_MESSAGE"; //患者信息的key
    public static boolean isBind = false; //默认没有绑定
}
