/*
 * Wraps one private SharedPreferences file with typed getters and savers for the login session:
 * user identity, access and refresh tokens with their timeouts, login time, avatar and the
 * community oauth pair, uid and status. init must run with a Context before any other call,
 * because every accessor goes through that static field. Each getter returns a fixed default when
 * its key is missing, and each saver writes synchronously with commit().
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.etong.android.frame.utils.DateUtils;

public class SpUtil {
    /**
     * Stays null until init runs; any getter or saver called earlier throws a NullPointerException
     * in get().
     */
    public static Context applicationContext;

    public static void init(Context _applicationContext) {
        applicationContext = _applicationContext;
    }

    /**
     * app配置SharedPref文件名
     */
    public static final String SPFILE = "StarAppSpFile";
    /**
     * token refreshToken userid key
     */
    public static final String UUID = "UUID";
    public static final String USERNAME = "UserName";
    public static final String NICKNAME = "NickName";
    public static final String ACCESSTOKEN = "AccessToken";
    public static final String REFRESHTOKEN = "RefreshToken";
    public static final String USERID = "UserID";
    public static final String SHOPID = "ShopID";
    public static final String ACCESSTOKEN_TIMEOUT = "AccessTokenTimeout";
    public static final String REFRESHTOKEN_TIMEOUT = "RefreshTokenTimeout";
    public static final String LOGIN_TIME = "LoginTime";
    public static final String SNS_OAUTHTOKEN = "oauthtoken";
    public static final String SNS_OAUTH_TOKEN_SECRET = "oauthTokensecret";
    public static final String SNS_UID = "snsUid";
    public static final String SNS_STATUS = "snsStatus";
    public static final String FACE = "face";

    /**
     * The preferences object is fetched again on every call rather than held in a field; Android
     * caches it per file name.
     */
    public static SharedPreferences get() {
        return applicationContext.getSharedPreferences(SPFILE, Context.MODE_PRIVATE);
    }

    /**
     * Each save opens a fresh editor for a single key, so saving several values costs one
     * synchronous commit() each, and the boolean result is ignored.
     */
    public static SharedPreferences.Editor getEdit() {
        return get().edit();
    }

    /**
     * Empty means no UUID is stored; SignInterceptor then falls back to a device-derived UUID.
     */
    public static String getUUID() {
        return get().getString(UUID, "");
    }

    public static void saveUUID(String uuid) {
        getEdit().putString(UUID, uuid).commit();
    }

    public static String getUserName() {
        return get().getString(USERNAME, "");
    }

    public static void saveUserName(String username) {
        getEdit().putString(USERNAME, username).commit();
    }

    public static String getNickName() {
        return get().getString(NICKNAME, "");
    }

    public static void saveNickName(String nickname) {
        getEdit().putString(NICKNAME, nickname).commit();
    }

    /**
     * Empty until a token is saved, so unauthenticated requests carry an empty Authorization
     * header.
     */
    public static String getAccessToken() {
        return get().getString(ACCESSTOKEN, "");
    }

    public static void saveAccessToken(String accessToken) {
        getEdit().putString(ACCESSTOKEN, accessToken).commit();
    }

    public static String getRefreshToken() {
        return get().getString(REFRESHTOKEN, "");
    }

    public static void saveRefreshToken(String refreshToken) {
        getEdit().putString(REFRESHTOKEN, refreshToken).commit();
    }

    public static String getUserid() {
        return get().getString(USERID, "");
    }

    public static void saveUserid(String userId) {
        getEdit().putString(USERID, userId).commit();
    }

    public static String getShopId() {
        return get().getString(SHOPID, "");
    }

    public static void saveShopId(String shopId) {
        getEdit().putString(SHOPID, shopId).commit();
    }
    public static String getFace() {
        return get().getString(FACE, "");
    }

    public static void saveFace(String face) {
        getEdit().putString(FACE, face).commit();
    }
    /**
     * Defaults to 24 * 60 * 60 = 86400, which is one day if the value is counted in seconds.
     */
    public static Integer getAccesstokenTimeout() {
        return get().getInt(ACCESSTOKEN_TIMEOUT, 24 * 60 * 60);
    }

    public static void saveAccesstokenTimeout(Integer accessTokenTimeout) {
        getEdit().putInt(ACCESSTOKEN_TIMEOUT, accessTokenTimeout).commit();
    }

    /**
     * Defaults to 48 * 60 * 60 = 172800, twice the access-token default.
     */
    public static Integer getRefreshTokenTimeout() {
        return get().getInt(REFRESHTOKEN_TIMEOUT, 48 * 60 * 60);
    }

    public static void saveRefreshTokenTimeout(Integer refreshTokenTimeout) {
        getEdit().putInt(REFRESHTOKEN_TIMEOUT, refreshTokenTimeout).commit();
    }

    /**
     * The current time is computed first and used as the default, so with nothing saved the login
     * time reads as now, and any age derived from it is zero.
     */
    public static long getLoginTime() {
        long timestampNow = DateUtils.getCurrentSeconds();
        return get().getLong(LOGIN_TIME, timestampNow);
    }

    public static void saveLoginTime(long loginTime) {
        getEdit().putLong(LOGIN_TIME, loginTime).commit();
    }


    //SNS OAUTHTOKEN
    public static String getSNS_OAUTHTOKEN() {
        // SignInterceptor appends this value and the secret below to every community request.
        return get().getString(SNS_OAUTHTOKEN, "");
    }

    public static void saveSNS_OAUTHTOKEN(String sns_oauthtoken) {
        getEdit().putString(SNS_OAUTHTOKEN, sns_oauthtoken).commit();
    }

    //SNS_OAUTH_TOKEN_SECRET
    public static String getSNS_OAUTH_TOKEN_SECRET() {
        return get().getString(SNS_OAUTH_TOKEN_SECRET, "");
    }

    public static void saveSNS_OAUTH_TOKEN_SECRET(String sns_oauth_token_secret) {
        getEdit().putString(SNS_OAUTH_TOKEN_SECRET, sns_oauth_token_secret).commit();
    }

    //SNS_UID
    public static int getSNS_UID() {
        // Stored as an int, unlike the string user id; 0 means nothing is saved.
        return get().getInt(SNS_UID, 0);
    }

    public static void saveSNS_UID(int sns_uid) {
        getEdit().putInt(SNS_UID, sns_uid).commit();
    }

    //SNS_STATUS
    public static int getSNS_STATUS() {
        return get().getInt(SNS_STATUS, 0);
    }

    public static void saveSNS_STATUS(int sns_status) {
        getEdit().putInt(SNS_STATUS, sns_status).commit();
    }
}
