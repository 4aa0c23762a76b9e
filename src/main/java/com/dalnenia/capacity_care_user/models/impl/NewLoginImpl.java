/*
 * Runs the login flows that skip a captcha: password login, sending an SMS code, and mobile
 * login-or-register. Each method builds one OkHttpUtils request, executes it asynchronously and,
 * after logging, forwards the raw response text or exception to the optional BaseCallBack.
 * Caller-supplied maps become request parameters unchanged, and the mobile number is placed in the
 * URL path rather than sent as a parameter.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.BaseCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.NewLoginModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class NewLoginImpl implements NewLoginModel {

    @Override
    public void noCaptchaLoginByPsw(Map<String,String> map, final BaseCallBack callBack) {
        // GET request: each map entry becomes a query parameter, added in the map's own key
        // iteration order.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantHttp.GET_LOGIN_BY_PSW_NOCAPTCHA);
        for (String key : map.keySet())
        {
            getBuilder.addParams(key, map.get(key));
        }
        // The stored UUID is read at call time here, not cached in a field, and goes out as a
        // header rather than a parameter.
        getBuilder.addHeader("uuid", SpUtil.getUUID());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("noCaptchaLoginByPsw", "1===onError==" + e.getMessage());
                if (callBack != null) {
                    callBack.onError(e);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.i("noCaptchaLoginByPsw", "2===response==" + response);
                if (callBack != null) {
                    callBack.onResponse(response);
                }
            }
        });
    }

    @Override
    public void noCaptchaLoginSmscode(String mobile, final BaseCallBack callBack) {
        PostFormBuilder postBuilder = OkHttpUtils.post();
        // No body fields are added: the URL is SEND_CODE_NOCAPTCHA + mobile + "/noCaptcha", with
        // no separator inserted before the mobile, so the constant itself has to supply any
        // trailing slash.
        postBuilder.url(ConstantHttp.SEND_CODE_NOCAPTCHA + mobile + "/noCaptcha");
        postBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("noCaptchaLoginSmscode", "1===onError==" + e.getMessage());
                if (callBack != null) {
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.i("noCaptchaLoginSmscode", "2===response==" + response);
                if (callBack != null) {
                    callBack.onResponse(response);
                }
            }
        });
    }

    @Override
    public void noCaptchaMobileLoginOrRegister(Map<String, String> map, String mobile, final BaseCallBack callBack) {
        PostFormBuilder postBuilder = OkHttpUtils.post();
        // Same path shape as the SMS request, with every map entry sent as a form field.
        postBuilder.url(ConstantHttp.REGISTER_LOGIN_NOCAPTCHA + mobile + "/noCaptcha");
        postBuilder.params(map);
        postBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs under the noCaptchaLoginSmscode tag, so its entries mix with those of the
                // SMS request.
                LogUtil.e("noCaptchaLoginSmscode", "1===onError==" + e.getMessage());
                if (callBack != null) {
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.i("noCaptchaLoginSmscode", "2===response==" + response);
                if (callBack != null) {
                    callBack.onResponse(response);
                }
            }
        });
    }
}
