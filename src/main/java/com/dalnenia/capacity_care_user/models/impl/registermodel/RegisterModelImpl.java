/*
 * Sends account-creation requests and the SMS verification-code request by posting form fields
 * through OkHttpUtils. register and registerPC both add a uuid header from PhoneIdsUtils, but they
 * use different URLs and field names: uname with isself against username with sms_code.
 * scanRegister instead passes a caller-supplied uuid as the deviceuuid form field and sends no
 * header. getMsgCode puts the phone number into the URL and sends the captcha and uuid as fields,
 * and registerPC then sends the received code as sms_code. Every outcome is forwarded raw to
 * RegisterCallBack when a callback is given.
 */
package com.dalnenia.capacity_care_user.models.impl.registermodel;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.RegisterCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.RegisterModel;
import com.dalnenia.capacity_care_user.utils.PhoneIdsUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Keeps no state; each method builds and fires one independent asynchronous request.
 */
public class RegisterModelImpl implements RegisterModel {

    /**
     * Sends the account fields as form parameters and the device id only as a header, so the
     * server reads the device from a different place than in scanRegister.
     */
    @Override
    public void register(String name, String password ,String mobile, String isself,
                         final RegisterCallBack callBack) {
        LogUtil.e("performLogin" ,"url=="+ ConstantHttp.REGISTER_URL);
        OkHttpUtils
                .post()
                .url(ConstantHttp.REGISTER_URL)
                .addParams("uname", name)
                .addParams("password", password)
                .addParams("mobile", mobile)
                .addParams("isself", isself)
                .addHeader("uuid", PhoneIdsUtils.getUUID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("register", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("register", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * The device uuid comes from the caller and travels as the deviceuuid form field; no uuid
     * header is added here.
     */
    @Override
    public void scanRegister(String name, String password, String mobile, String iself, String uuid, final RegisterCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.SCAN_ON_REGISTER_URL)
                .addParams("uname", name)
                .addParams("password", password)
                .addParams("mobile", mobile)
                .addParams("isself", iself)
                .addParams("deviceuuid", uuid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("scanRegister" ,"1===onError=="+ e.getMessage() );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("scanRegister" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Uses username and sms_code rather than uname and isself, so the code from a prior getMsgCode
     * request must be passed in as msgCode.
     */
    @Override
    public void registerPC(String name, String password ,String mobile, String msgCode, final RegisterCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.REGISTER_URL_PC)
                .addParams("username", name)
                .addParams("password", password)
                .addParams("mobile", mobile)
                .addParams("sms_code", msgCode)
                .addHeader("uuid", PhoneIdsUtils.getUUID())
                .build()
                .execute(new StringCallback() {
                    // Logs under the same "register" tag as register, so failures from the two
                    // methods look the same in the log.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("register", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("register", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * uuid is sent as a form field here, not as a header as in register and registerPC.
     */
    @Override
    public void getMsgCode(String phone, String captcha, String uuid,final RegisterCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.SMS_CODE_REGISTER_URL + phone)
                .addParams("captcha", captcha)
                .addParams("uuid", uuid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Here the callback runs before the log line, the reverse of the other
                        // methods, so an exception thrown from the callback would skip the log.
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        LogUtil.e("getMsgCode_register", "1===onError==" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                        LogUtil.e("getMsgCode_register", "2===response==" + response);
                    }
                });
    }
}
