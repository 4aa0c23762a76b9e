/*
 * Collects the chat-related constants: the two chat item view types, the WebSocket host and port,
 * API query paths, the three send states, and the upload and download URLs.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.call;

/**
 * 常量
 */
public class Constants {


    public static final int CHAT_ITEM_TYPE_LEFT = 1;
    public static final int CHAT_ITEM_TYPE_RIGHT = 2;
    public static final String WEB_SOCKET_IP = "id.care-call.example";
    public static final int WEB_SOCKET_PORT = 10011;
    public static final String RECOMMEND_LIST = "api.php?app=api&mod=Information&act=recommendList"; //推荐列表
    public static final String INFORMATION_LIST = "api.php?app=api&mod=Information&act=NewsList"; //资讯列表
    public static final String INFORMATION_TITLE_LIST = "api.php?app=api&mod=Information&act=NewsCate"; //资讯分类
    public static final String INFORMATION_DETAIL = "api.php?app=api&mod=Information&act=informationDetail";//资讯详情
    public static final String WDKL_SHOP = "api.php?mod=User&act=shopLoginUrl";//跳转商城

    //发送状态
    public static final int CHAT_ITEM_SENDING = 3;
    /**
     * Send states 3 to 5 are the values ChatSendViewHolder switches on, and they do not overlap
     * the item type values 1 and 2.
     */
    public static final int CHAT_ITEM_SEND_ERROR = 4;
    public static final int CHAT_ITEM_SEND_SUCCESS = 5;

    public static final String BASE_URL = "http://test.care-call.example/";
    /**
     * Not final, so any code may reassign these service URLs at runtime.
     */
    public static String UpLoadIpService = "http://id.care-call.example:88/Chat/UpLoadHandler.ashx";
    public static String DownLoadIpService = "http://id.care-call.example:88/Chat/UpLoads/";
}
