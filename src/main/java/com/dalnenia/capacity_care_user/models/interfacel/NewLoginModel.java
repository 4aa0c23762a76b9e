/*
 * Login contract reporting through the shared BaseCallBack.
 */
package com.dalnenia.capacity_care_user.models.interfacel;

import java.util.Map;

public interface NewLoginModel {
    /**
     * Takes a mobile number.
     */
    void noCaptchaLoginSmscode(String mobile, BaseCallBack back);
    /**
     * The SMS code is passed apart from the other login fields in the map.
     */
    void noCaptchaMobileLoginOrRegister(Map<String, String> map, String smscode, BaseCallBack back);
    void noCaptchaLoginByPsw(Map<String, String> map, BaseCallBack back);
}
