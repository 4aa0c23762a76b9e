package com.dalnenia.capacity_care_user.common;

/**
 * 全局状态
 */
public class Constants {
    //融云通话状态：0 空闲，2 视频通话中
    public static int RONG_CALL_STATE = 0;
}
