/*
 * Holds the server endpoints as compile-time string constants built by concatenation from a few
 * roots, so changing a root moves every URL derived from it. Constants that end in a slash are
 * prefixes, and callers append a path segment to them. Constants without a trailing slash are
 * complete paths.
 */
package com.dalnenia.capacity_care_user.common;

/**
 * 康护用户端接口地址
 */
public class ConstantHttp {

    //接口根地址：登录注册等账号接口在 URL_API_BASE 下，业务接口在 URL_API_BUYER 下
    public static final String URL_API_BASE = "http://care-api.example/api/";
    /**
     * Business endpoints nest under the account root. For example, USER_INFO_URL resolves to
     * URL_API_BASE + "buyer/" + "user/info".
     */
    public static final String URL_API_BUYER = URL_API_BASE + "buyer/";
    //网页（云房间、商城、协议）
    public static final String URL_WEB_BASE = "http://care-web.example/";
    /**
     * A separate web root. Nothing in this class is built from it or from the O2O root, so
     * changing URL_WEB_BASE does not move either of them.
     */
    public static final String OLD_WEB_BASE = "http://old.care-web.example/";
    public static final String URL_O2O_WEB_BASE = "http://o2o.care-web.example/";

    //验证码图片：CODE_URL + uuid + "/LOGIN"
    public static final String CODE_URL = URL_API_BASE + "captcha/";
    /**
     * The login and register SMS URLs end in a slash and take an appended segment.
     * SMS_CODE_PASSWORD_URL and VERIFICATION_SMS_CODE do not.
     */
    public static final String SMS_CODE_URL = URL_API_BASE + "sms/login/";
    public static final String SMS_CODE_REGISTER_URL = URL_API_BASE + "sms/register/";
    public static final String SMS_CODE_PASSWORD_URL = URL_API_BASE + "sms/password";
    /**
     * The nocaptcha endpoints sit under their own path segment and do not use the CODE_URL image
     * step.
     */
    public static final String SEND_CODE_NOCAPTCHA = URL_API_BASE + "nocaptcha/sms/";
    public static final String VERIFICATION_SMS_CODE = URL_API_BASE + "sms/verify";
    public static final String LOGIN_URL = URL_API_BASE + "login/captcha";
    public static final String LOGIN_SMS_URL = URL_API_BASE + "login/sms/";
    public static final String GET_LOGIN_BY_PSW_NOCAPTCHA = URL_API_BASE + "nocaptcha/login";
    public static final String REGISTER_LOGIN_NOCAPTCHA = URL_API_BASE + "nocaptcha/register/";
    public static final String REGISTER_URL = URL_API_BASE + "register";
    public static final String REGISTER_URL_PC = URL_API_BASE + "pc-register";
    public static final String SCAN_ON_REGISTER_URL = URL_API_BASE + "scan-register";
    /**
     * Built on URL_API_BASE, not URL_API_BUYER, like the other account endpoints above.
     */
    public static final String REFRESH_TOKEN_URL = URL_API_BASE + "token/refresh";
    public static final String GET_USER = URL_API_BASE + "password/user";
    public static final String UPDATE_PASSWORD = URL_API_BASE + "password";

    //用户信息
    public static final String USER_INFO_URL = URL_API_BUYER + "user/info";
    public static final String EDIT_USER_INFO_URL = URL_API_BUYER + "user/edit";
    public static final String UPLOADFILE_URL = URL_API_BUYER + "file/upload";
    public static final String REGISTER_DEVICE = URL_API_BUYER + "user/device";

    //首页
    public static final String GET_INDEX_DATA = URL_API_BUYER + "index";
    public static final String INDEX_IMG_URL = URL_API_BUYER + "index/carousel";
    public static final String ADVICE_URL = URL_API_BUYER + "doctor/advice";
    public static final String ADVERT_URL = URL_API_BUYER + "health/advert";
    public static final String LEAVEWORD_UTL = URL_API_BUYER + "leaveword/list";
    public static final String ADD_LEAVEWORD_URL = URL_API_BUYER + "leaveword/add";

    //体征、报警
    public static final String HEALTH_ALARM_URL = URL_API_BUYER + "health/alarm";
    public static final String GET_CARE_VITAL_SIGNS_SETTING = URL_API_BUYER + "vitalsigns/setting";
    /**
     * The same path as GET_CARE_VITAL_SIGNS_SETTING plus a trailing slash, so a segment can be
     * appended. The two constants are not interchangeable.
     */
    public static final String GET_CARE_VITAL_SIGNS_SETTING2 = URL_API_BUYER + "vitalsigns/setting/";
    /**
     * A prefix: callers append a path segment after "params/".
     */
    public static final String GET_CARE_VITAL_SIGNS_PARAMS = URL_API_BUYER + "vitalsigns/params/";
    public static final String GET_CARE_VITAL_SIGNS_LOG = URL_API_BUYER + "vitalsigns/log";
    /**
     * Extends the GET_CARE_VITAL_SIGNS_LOG path with "/latest", so the two differ only by that
     * suffix.
     */
    public static final String GET_CARE_VITAL_SIGNS_LOG_NO = URL_API_BUYER + "vitalsigns/log/latest";
    public static final String GET_CARE_VITAL_SIGNS_GROUP_LOG = URL_API_BUYER + "vitalsigns/grouplog";
    public static final String ADD_CARE_VITAL_SIGNS_LOG = URL_API_BUYER + "vitalsigns/log/add";
    public static final String DELETE_CARE_VITAL_SIGNS_LOG = URL_API_BUYER + "vitalsigns/log/delete";

    //设备（手表）
    public static final String CARE_DEVICE_SKU = URL_API_BUYER + "device/sku";
    public static final String NEW_BIND_DEVICES_URL = URL_API_BUYER + "device/bind";
    public static final String NEW_BIND_DEVICES_USER_URL = URL_API_BUYER + "device/list";
    public static final String DEVICE_MEMBER_BIND = URL_API_BUYER + "device/unbind";
    public static final String REFRESH_DEVICE_URL = URL_API_BUYER + "device/refresh";

    //床位、护士站
    public static final String GET_ADDRESS = URL_API_BUYER + "region/depth/";
    public static final String GET_SHOP_LIST_BY_TOWNID = URL_API_BUYER + "shop/town";
    public static final String GET_SHOP_PAGE_BY_PARENT_ID = URL_API_BUYER + "shop/children";
    public static final String NCS_DEVICE_DETAIL = URL_API_BUYER + "ncs/device";
    public static final String ADD_DEVICE = URL_API_BUYER + "ncs/bind";
    /**
     * ADD_DEVICE plus a trailing slash, so a segment can be appended. ADD_DEVICE itself is a
     * complete path.
     */
    public static final String UPDDATE_DEVICE = URL_API_BUYER + "ncs/bind/";
    public static final String GET_DEVICE_BY_MEMBERID = URL_API_BUYER + "ncs/member";
    public static final String GET_FROM_REDIS_BY_MEMBERID = URL_API_BUYER + "ncs/member/status";

    //家人
    public static final String CARE_MEMBER_RELATION_URL = URL_API_BUYER + "relation/see";
    /**
     * Differs from CARE_MEMBER_RELATION_URL only by the "seeme" segment, and FamilySeeBean parses
     * both responses.
     */
    public static final String CARE_MEMBER_RELATION_URL2 = URL_API_BUYER + "relation/seeme";
    public static final String CARE_MEMBER_RELATION = URL_API_BUYER + "relation/add";
    public static final String GET_WAIT_PASSLIST = URL_API_BUYER + "relation/wait";
    public static final String SET_PASSED = URL_API_BUYER + "relation/pass";
    public static final String DELETE_FAMILY = URL_API_BUYER + "relation/delete";
    public static final String GET_RELATIVE_MEMBER_BY_MOBILE = URL_API_BUYER + "relation/member";
    public static final String SEND_DOWN_APP_SMS = URL_API_BUYER + "relation/invite";
    public static final String GET_SINGLE_LIST = URL_API_BUYER + "relation/check";

    //紧急联系人
    public static final String EMERGENCY_COTACT_URL = URL_API_BUYER + "contact/list";
    public static final String ADD_EMERGENCY_COTACT_URL = URL_API_BUYER + "contact/add";
    /**
     * Despite its name, this URL is under the "contact/" path with the other emergency-contact
     * endpoints, not under "relation/".
     */
    public static final String UPDATE_FAMILY = URL_API_BUYER + "contact/update";
    public static final String DELETE_EMERGENCY_COTACT_URL = URL_API_BUYER + "contact/delete";

    //医生、机构、问诊单
    public static final String DOCTER_URL = URL_API_BUYER + "doctor/list";
    /**
     * DOCTER_URL and DOCTOR_URL differ by one letter but point to "doctor/list" and
     * "doctor/detail", so check the spelling when picking one.
     */
    public static final String DOCTOR_URL = URL_API_BUYER + "doctor/detail";
    public static final String BINDING_DOCTOR_URL = URL_API_BUYER + "doctor/bind";
    public static final String UNBIND_DOCTOR_URL = URL_API_BUYER + "doctor/unbind";
    public static final String CHIEF_DOCTOR = URL_API_BUYER + "doctor/chief";
    public static final String USER_DOCTOR_SHOP = URL_API_BUYER + "doctor/shop";
    public static final String SHOP_DETAIL_INFO_URL = URL_API_BUYER + "shop/detail";
    public static final String CHECK_URL = URL_API_BUYER + "check/list";
    public static final String ADD_CHECK_URL = URL_API_BUYER + "check/add";
    public static final String EDIT_CHECK_URL = URL_API_BUYER + "check/edit";
    public static final String SINGLE_CHECK_URL = URL_API_BUYER + "check/single";
    public static final String DELETE_CHECK_URL = URL_API_BUYER + "check/delete";
}
