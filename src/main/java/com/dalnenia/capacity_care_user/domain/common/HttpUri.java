/*
 * Collects the endpoint addresses and path fragments that network calls are built from. Full URLs
 * are composed at class load from a few base strings, such as HTTP_BASE_URL and
 * HTTP_BASE_IDENTIFY_URL. The fragment constants carry no host, so callers must join them in a set
 * order to a base such as URL. The class extends BaseHttpUri and reads HTTP_SERVER_UNIFIED from
 * it, and several fields are static but not final, so they act as shared, reassignable settings.
 */
package com.dalnenia.capacity_care_user.domain.common;

import com.etong.android.frame.common.BaseHttpUri;

public class HttpUri extends BaseHttpUri {

    public static final String HTTP_BASE_IDENTIFY_URL = "http://203.0.113.10:8089/CarDealerWeb/";

    /**
     * Both payment endpoints are appended to HTTP_BASE_IDENTIFY_URL, which ends with a slash, so
     * the appended paths start without one.
     */
    public static final String ALI_PAY_IDENTIFY = HTTP_BASE_IDENTIFY_URL + "hg2sc/merchat/carIdentifyAppAli.do";
    public static final String WECHAT_PAY_IDENTIFY = HTTP_BASE_IDENTIFY_URL + "hg2sc/merchat/carIdentifyAppWX.do";

    public static final String HTTP_BASE_URL = "http://dealer-platform.example/etong2scplat/";
    public static final String LOGIN_URL = HTTP_BASE_URL + "hg2sc/merchat/login.do";
    /**
     * Resolves to the same address as LOGIN_URL, so both constants point at one endpoint.
     */
    public static final String PULL_URL = HTTP_BASE_URL + "hg2sc/merchat/login.do";
    public static final String IN_STORE_URL = HTTP_BASE_URL + "hg2sc/merchat/carin.do";
    public static final String OUT_STORE_URL = HTTP_BASE_URL + "hg2sc/merchat/carout.do";
    public static final String READY_LIST_URL = HTTP_BASE_URL + "hg2sc/merchat/maintenanace.do";
    public static final String READY_LIST_URLll = "http://192.168.30.8:8081/etong2scplat/hg2sc/merchat/maintenanace.do";
    public static final String DETAIL_URL = HTTP_BASE_URL + "hg2sc/merchat/client.do";
    /**
     * Resolves to the same address as DETAIL_URL, just as INSTORE_URL below matches IN_STORE_URL.
     */
    public static final String ADD_INFO_URL = HTTP_BASE_URL + "hg2sc/merchat/client.do";
    public static final String INSTORE_URL = HTTP_BASE_URL + "hg2sc/merchat/carin.do";
    public static final String HTTP_VEHICLE_BRAND_URL = "http://203.0.113.20:8384/car/queryBrand";
    public static final String HTTP_VEHICLE_TYPE_URL = "http://203.0.113.20:8384/car/queryCarset";

    public static final String VEHICLE_MODEL_URL = "http://203.0.113.20:8384/car/queryCar";

    /**
     * The request code is already in the query string, so any further parameter must be appended
     * with "&", not "?".
     */
    public static final String CITY_LIST_URL = HTTP_BASE_URL + "hg2sc/merchat/login.do?reqCode=queryChinaArea";
    public static final String DATA_CHART_URL = HTTP_BASE_URL + "hg2sc/merchat/report.do?reqCode=getReportData";
    //版本跟新
    public static final String URL_UPDATE = HTTP_SERVER_UNIFIED + "/version/app";
    //获取护理计划列表
    public final static String NURSE_LIST_DETAIL_FIRST = "doctor_advice/getlist";
    /**
     * Ends with "=", so the user id value is appended directly after it.
     */
    public final static String NURSE_LIST_DETAIL_SECOND = "&userId=";
    public static final String URL_END = "/";
    //获取融云Token
    public final static String URL_TOKEN_START = URL_END;
    /**
     * Joining URL_TOKEN_START, URL_TOKEN_END, the user id, URL_TOKEN_END_NAME and the name in that
     * order gives "/token/get?userid=<id>&name=<name>". Nothing here encodes the values, so
     * callers must encode any that may hold reserved characters.
     */
    public final static String URL_TOKEN_END = "token/get?userid=";
    public final static String URL_TOKEN_END_NAME = "&name=";

    //第一步：获取消息接口
    public static final String MESSAGE_LIST_URL = "http://dealer-platform.example/etong2scplat/hg2sc/merchat/login.do?reqCode=queryMessageList";
    //第一步：查看消息接口
    public static final String MESSAGE_IS_READ_URL = "http://dealer-platform.example/etong2scplat/hg2sc/merchat/login.do?reqCode=queryMessageIsRead";
    //信息捕获接口
    public static final String WECHAT_PAY = "http://203.0.113.10:8089/CarDealerWeb/hg2sc/merchat/chabsAppWX.do";

    /**
     * Not final, so the base host can be swapped at run time. Fragments such as RECORD_TALK_LIST
     * have no leading slash, so they need a separator like URL_END between them and this base.
     */
    public static String URL = "http://user-api.example";
    public static String URL_RONG_YUN = "http://im-api.example";

    //对话详情相关
    public final static String RECORD_TALK_LIST = "userdoctormessage/getlist";
    public final static String RECORD_TALK_ADD = "userdoctormessage/insert";
    public final static String RECORD_TALK_UPLOAD = "userdoctormessage/upload";

    public static String URL_BANNER_ICON = "indexcarousel/getlist";
    /**
     * A full prefix, unlike URL_BANNER_ICON; an entry's path is appended directly after its
     * trailing slash.
     */
    public static String URL_BANNER_ICON_SPELL = "http://station-api.example:8801/indexcarousel/";    //轮播图前缀
    /**
     * Starts true and is never written anywhere in this class, so only outside code can change it.
     */
    public static boolean NETWORK_STATUS_REFRESH = true;  //网络状态，true:需要刷新

    /**
     * Both end with "=", so the code or device id goes right after them.
     */
    public final static String AREA_LIST_MEID = "station/login_by_code?code=";
    public final static String AREA_LIST_DEVICEID = "station/get_index?deviceId=";
    public final static String AREA_LIST_REFRESH_MEID = "station/refresh_device";
    public final static String APP_CHECK_UPDATE = "apk/station/get_version";

    /**
     * Holds only "/", for use as a separator between a base and the AREA_LIST fragments, which
     * have no leading slash.
     */
    public final static String AREA_LIST_PORT = "/";

    //医生备注相关参数
    public static String DOCTOR_PLAIN_REMARK = "remark";
    /**
     * Both suffixes start with "/", so they follow DOCTOR_PLAIN_REMARK directly: "remark" +
     * "/save" gives "remark/save".
     */
    public static String DOCTOR_PLAIN_REMARK_LIST = "/getlist";
    public static String DOCTOR_PLAIN_REMARK_SAVE = "/save";

    //人体四参相关四个参数
    public static String LAST_HOUR_ALARM = "user_health_log";
    /**
     * Appended to LAST_HOUR_ALARM, with the station id placed after the "=":
     * "user_health_log/get_last_hour_alarm?stationId=" plus the id.
     */
    public static String LAST_HOUR_ALARM_PRIVATE = "/get_last_hour_alarm?stationId=";
    /**
     * The same suffix also fits LAST_HOUR_ALARM_SETTING_LIST, giving
     * "user_health_alarm_setting/getlist".
     */
    public static String LAST_HOUR_ALARM_LIST = "/getlist";
    public static String LAST_HOUR_ALARM_SETTING_LIST = "user_health_alarm_setting";

    /**
     * Ends with "id=", so an id string appended to it forms the full link.
     */
    public static String TWO_DIMENSION_CODE_PATH = "http://id-service.example:88/app/?id=";
}
