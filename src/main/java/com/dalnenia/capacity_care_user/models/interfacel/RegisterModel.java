/*
 * Registration contract: request an SMS code, then register by one of three routes, reporting
 * through RegisterCallBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

public interface RegisterModel {
    //注册
    void getMsgCode(String mobile, String type, String strbase64, RegisterCallBack registerCallBack);
    /**
     * register and registerPC share the same parameter list.
     */
    void register(String mobile, String msg, String pwd, String action, RegisterCallBack registerCallBack);
    void registerPC(String mobile, String msg, String pwd, String action, RegisterCallBack registerCallBack);
    /**
     * Adds a sceneId and a memberId to the usual mobile, code and password.
     */
    void scanRegister(String mobile, String msg, String pwd, String sceneId, String memberId, RegisterCallBack callBack);
}
