/*
 * Holds app-wide constants in one class. Most are final request-code and type-key strings. The
 * four public static fields at the end are not final, so any code can reassign them and every
 * reader sees the change.
 */
package com.dalnenia.capacity_care_user.domain.common;

/**
 * All members are static and are read through the class name. Several request codes contain
 * spaces, so any comparison against them must use the exact string: FOLLOW_COUNT is "follow
 * count", not "followcount". The non-final fields have no synchronization, so a write from one
 * thread is not guaranteed to be seen at once by another.
 */
public class Comonment {
    //登录接口相关得reqcode
    public static final String LOGIN = "login";
    //拉库得reqcode
    public static final String PULL = "pull";
    //获取已关注信息的reqcode
    public static final String FOLLOW = "follow";
    //获取已关注信息的reqcode
    public static final String FOLLOWIFO = "followinfo";
    //获取关注状态个数的reqcode
    public static final String FOLLOW_COUNT = "follow count";
    // 入库的reqcode
    public static final String INSTORECAR = "instore car";
    //出库reqcode
    public static final String OUT_STORE = "outstore car";
    //待出库列表reqcode
    public static final String READY_LIST = "ready list";
    //待出库详情reqcode
    public static final String READY_LIST_DETAIL_REQCODE = "queryVehicleMainDetail";
    //车辆品牌的type值
    public static final String VEHICLE_GORY = "vehicle category";
    //车型的type值
    public static final String VEHICLE_MODEL = "vehicle model";
    //品牌查询type
    public static final String BRAND_INQUIRE = "brand inquire";
    //系列查询type
    public static final String SERIES_INQUIRE = "series inquire";
    //修改信息的reqcode
    public static final String MODIFI = "modifi";
    //客户划单保存
    public static final String SAVE_OUTPUTINFO = "save outputinfo";
    //城市列表
    public static final String CITY_LSIT = "city list";
    //返回任务
    public static final String BACKTASK = "backtask";
    //车辆出库查询
    public static final String OUT_LIST_CHECK_REQCODE = "queryVehicleSales";
    //车辆出库详情
    public static final String OUT_LIST_DETAIL_REQCODE = "queryOutVehicleDetail";
    //获取出库车只保存
    public static final String READY_EDITING_DETAIL_SAVE = "saveVehicleMainInfo";
    //获取出库车主信息
    public static final String READY_EDITING_DETAIL_REQCODE = "queryOutVehicleMainInfo";
    //客户介绍
    public static final String DETAIL = "detail";
    //智能销售
    public static final String GUESTLIST = "guestlist";
    //下拉列表的数据字典值
    public static final String  DROP_DOWN_DATA = "drop down data";
    //是否是第一次进入App标记
    public static String IS_FIRST_USE = "is first use";
    //app进程id
    public static String APP_PROCESS_ID = "";
    //包名
    public static String PACKAGE_NAME = "com.dalnenia.capacity_care_user";
    //app激活状态
    public static boolean APP_ACTIVATE_STATUS = false;
}
