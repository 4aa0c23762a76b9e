/*
 * Fetches address data for one depth level with an asynchronous GET, logs the outcome, and hands
 * the raw response string or the exception to the caller's callback.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.AddressModel;
import com.dalnenia.capacity_care_user.models.interfacel.BindingBedsBack;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 查询 地址
 */
public class AddressImpl implements AddressModel {


    @Override
    public void searchAddress(int depth, BindingBedsBack callBack) {
        // The depth is appended to the URL constant as text rather than sent as a query parameter,
        // so depth 2 requests GET_ADDRESS followed by "2".
        OkHttpUtils.get()
                .url(ConstantHttp.GET_ADDRESS + depth)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
                // A null callback is allowed, and the result is then only logged.
                if (callBack != null) {
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getHealthAlarm", "2===response==" + response);

                if (callBack != null) {
                    callBack.onResponse(response);
                }

            }
        });
    }
}
