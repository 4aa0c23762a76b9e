/*
 * Reads and updates the signed-in user's profile over HTTP and passes the raw responses to a
 * UserInfoCallBack. The token, UUID and user id are read from SpUtil once, when the object is
 * created, and both methods share them. getUserInfo only needs uid, while editUserInfo signs a PUT
 * with uid, a random nonce, a timestamp and the token.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.blankj.ALog;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.UserInfoCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.UserInfoModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.paypal.MD5Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * 获取个人信息的实体类
 */

public class UserInfoModelImpl implements UserInfoModel {

    /**
     * Field initializers run once per instance, so these hold the values stored at construction
     * time, and a changed login needs a new instance.
     */
    String token = SpUtil.getAccessToken();
    String uuid = SpUtil.getUUID();
    String uid = SpUtil.getUserid();

    @Override
    public void getUserInfo(final UserInfoCallBack callBack) {
        OkHttpUtils.get()
                .url(ConstantHttp.USER_INFO_URL + "?uid=" + uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getUserInfo", "1===onError==" + e.getMessage());
                        if (callBack != null)
                            callBack.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("getUserInfo", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void editUserInfo(String userName, String sex, String mobile, String address, String headphoto, final UserInfoCallBack callBack) {
        // The current time is formatted to whole seconds and converted back with
        // StringUtils.dateToStamp, which gives the stamp that is both sent and signed. The pattern
        // drops milliseconds.
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date().getTime());
        String stamp = StringUtils.dateToStamp(time, "yyyy/MM/dd HH:mm:ss");
        // Math.random() is in [0,1), so the factor lies in [1,10) and the nonce is a six-digit
        // number from 100000 to 999999. For example, 0.5 gives 5.5 * 100000 = 550000.
        int random = ((int) ((Math.random() * 9 + 1) * 100000));
        String nonce = "" + random;
        // The sign is the MD5 of uid, nonce, stamp and token joined with no separator, in that
        // order. The same nonce and stamp go into the query next to it, while the token itself is
        // not sent.
        String sign = MD5Util.md5(uid + nonce + stamp + token);

        ALog.i(sex);
        // The profile fields travel in the form body of the PUT, not in the query.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("nickname", userName);
        formBody.add("sex", sex);
        formBody.add("address", address);
        formBody.add("mobile", mobile);
        formBody.add("face", headphoto);

        // The query carries uid and the signing values, and the uuid from construction goes in a
        // header.
        OkHttpUtils.put()
                .url(ConstantHttp.EDIT_USER_INFO_URL + "?uid=" + uid + "&timestamp=" + stamp + "&nonce=" + nonce + "&sign=" + sign)
                .addHeader("uuid",uuid)
                .requestBody(formBody.build())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("editUserInfo", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("editUserInfo", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }
}
