/*
 * Manages a user's emergency contacts through asynchronous requests: a paged list, two ways of
 * adding, deletion by id, and updates from a form the caller builds. Each method forwards the raw
 * response string or the exception to the EmergencyContactCallBack and skips the callback when it
 * is null. Where a method sends the user id, the id is read from SpUtil at call time rather than
 * kept in a field.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.EmergencyContactCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.EmergencyContactModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

public class EmergencyContactModelImpl  implements EmergencyContactModel {
    @Override
    public void getEmergencyContact(String page_no, String page_size, String Authorization, EmergencyContactCallBack callBack) {

        // The URL is logged before the request, so the endpoint in use shows up even if the call
        // never completes.
        LogUtil.e("getEmergencyContact_URL", ConstantHttp.EMERGENCY_COTACT_URL);
        // The list request is a POST, so the paging values travel as form fields rather than in
        // the URL.
        OkHttpUtils
                .post()
                .url(ConstantHttp.EMERGENCY_COTACT_URL)
                    .addParams("page_no", page_no)
                    .addParams("page_size", page_size)
                    .addParams("uid",SpUtil.getUserid())
                    .build()
                    .execute(new StringCallback() {
                        // e.getMessage() may be null, and the log then shows "null" while the
                        // exception still reaches the callback.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("getEmergencyContact", "1===onError==" + e.getMessage());
                            if (callBack != null) {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("getEmergencyContact", "2===response==" + response);
                            // The body is forwarded as the raw string, and parsing it is left to
                            // the callback.
                            if (callBack != null) {
                                callBack.onResponse(response);
                            }
                        }
                    });

    }

    @Override
    public void addEmergencyContact(String create_time, String member_id, String contact_name, String gender, String mobile, String address, String logo_url, String Authorization, EmergencyContactCallBack callBack) {

            // Seven form fields named after the arguments are sent, plus uid read from SpUtil at
            // call time.
            OkHttpUtils
                    .post()
                    .url(ConstantHttp.ADD_EMERGENCY_COTACT_URL)
                    .addParams("create_time", create_time)
                    .addParams("member_id", member_id)
                    .addParams("contact_name", contact_name)
                    .addParams("gender", gender)
                    .addParams("mobile", mobile)
                    .addParams("address", address)
                    .addParams("logo_url", logo_url)
                    .addParams("uid",SpUtil.getUserid())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("addEmergencyContact", "1===onError==" + e.getMessage());
                            if (callBack != null) {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("addEmergencyContact", "2===response==" + response);

                            if (callBack != null) {
                                callBack.onResponse(response);
                            }
                        }
                    });
        }


    /**
     * ids is passed through as text, so whatever separator a caller uses for several ids reaches
     * the server unchanged.
     */
    @Override
    public void deleteEmergencyContact(String ids, EmergencyContactCallBack callBack) {
            // ids is placed as a path segment before the query, so ids "3" and user id "5" produce
            // DELETE_EMERGENCY_COTACT_URL + "/3?uid=5".
            OkHttpUtils
                    .delete()
                    .url(ConstantHttp.DELETE_EMERGENCY_COTACT_URL + "/" + ids+"?uid="+SpUtil.getUserid())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures and responses of the delete are logged under the
                            // addEmergencyContact tag, so log searches for deletes must use that
                            // name.
                            LogUtil.e("addEmergencyContact", "1===onError==" + e.getMessage());
                            if (callBack != null) {
                                callBack.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("addEmergencyContact", "2===response==" + response);

                            if (callBack != null) {
                                callBack.onResponse(response);
                            }
                        }
                    });

    }

    @Override
    public void updateEmergencyContact(FormBody.Builder builder,int id, EmergencyContactCallBack callBack) {
        // The caller owns the builder and must add every field before calling, since build() is
        // invoked here once to create the PUT body. The contact id is appended as a path segment,
        // so id 4 targets UPDATE_FAMILY + "/4".
        OkHttpUtils
                .put()
                .url(ConstantHttp.UPDATE_FAMILY +"/"+id)
                .requestBody(builder.build())
                .build()
                .execute(new StringCallback() {
                    // The callback's int id is the library's request id, and it hides the contact
                    // id used in the URL.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Update results are logged under the getCheckList tag.
                        LogUtil.e("getCheckList", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getCheckList", "2===response==" + response);

                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * This shorter overload posts only member_id, contact_name and mobile, with no uid field, to
     * the same URL as the full add.
     */
    @Override
    public void addEmergencyContact(String member_id, String contact_name, String mobile, EmergencyContactCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.ADD_EMERGENCY_COTACT_URL)
                .addParams("member_id", member_id)
                .addParams("contact_name", contact_name)
                .addParams("mobile", mobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("addEmergencyContact", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("addEmergencyContact", "2===response==" + response);

                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

}
