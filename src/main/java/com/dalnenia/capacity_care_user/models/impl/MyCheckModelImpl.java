/*
 * Sends the current user's bookings requests to the server through OkHttpUtils: listing a page,
 * adding, deleting, fetching one and editing. Each method builds one request, attaches the user id
 * held in uid (as a form field or as a query parameter), and runs it asynchronously. The anonymous
 * StringCallback logs the outcome, then hands the raw response text or the exception to the given
 * MyCheckCallBack, skipping that step when it is null. No parsing happens here, so the caller
 * decides what the response string means.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.MyCheckCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.MyCheckModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的约诊 model
 */
public class MyCheckModelImpl implements MyCheckModel {

    /**
     * Read from SpUtil once, when the model is constructed, because field initializers run then; a
     * change to the stored values afterwards is only seen by a new instance.
     */
    String token = SpUtil.getAccessToken();
    String uuid = SpUtil.getUUID();
    /**
     * Sent with all five requests below: getCheckList and addCheck send it as a form field, while
     * deleteCheck, singleCheck and editCheck send it as the uid query parameter.
     */
    String uid = SpUtil.getUserid();

    @Override
    public void getCheckList(String page_no, String page_size, final MyCheckCallBack callBack) {
        // POST with form fields; page_no and page_size are passed through exactly as given, with
        // no check on their range or format.
        OkHttpUtils.post().url(ConstantHttp.CHECK_URL)
                .addParams("page_no",page_no)
                .addParams("page_size",page_size)
                .addParams("uid",uid)
                .build().

                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // If e.getMessage() is null, the string concatenation logs the word null
                        // rather than throwing.
                        LogUtil.e("getCheckList","1===onError=="+e.getMessage());

                        // The callback is optional; with null the request still runs and only this
                        // log line records the result.
                        if(callBack != null){
                            callBack.onError(e);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getCheckList","2===response=="+response);

                        if(callBack != null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void addCheck(String doctorId, String visitorName, String visitorHeadImage, String visitorAge, String visitorSex, String visitorMobile, String visitorIllnessDescription, final MyCheckCallBack callBack) {
        // Writes the parameters as a query string for reading in the log only; the request itself
        // carries them as form fields in the body, not in the URL.
        LogUtil.e("url",ConstantHttp.ADD_CHECK_URL+"?doctorId="+doctorId+"&visitorName="+visitorName+
                "&visitorHeadImage="+visitorHeadImage+"&visitorAge="+visitorAge+"&visitorSex="+visitorSex+"&visitorMobile="+visitorMobile+"&visitorIllnessDescription="+visitorIllnessDescription);
            OkHttpUtils.post().url(ConstantHttp.ADD_CHECK_URL)
                    .addParams("doctorId",doctorId)
                    .addParams("visitorName",visitorName)
                    .addParams("visitorHeadImage",visitorHeadImage)
                    .addParams("visitorAge",visitorAge)
                    .addParams("visitorSex",visitorSex)
                    .addParams("visitorMobile",visitorMobile)
                    .addParams("visitorIllnessDescription",visitorIllnessDescription)
                    .addParams("uid",uid)
                    .build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("addCheck","1===onError=="+e.getMessage());

                            if(callBack != null){
                                callBack.onError(e);
                            }

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("addCheck","2===response=="+response);

                            if(callBack != null){
                                callBack.onResponse(response);
                            }
                        }
                    });
    }

    @Override
    public void deleteCheck(String ids, final MyCheckCallBack callBack) {
            // ids goes into the path and uid into the query, for example ids "7" gives
            // DELETE_CHECK_URL + "/7?uid=" + uid; no form fields are sent.
            OkHttpUtils.delete().url(ConstantHttp.DELETE_CHECK_URL+"/"+ids+"?uid="+uid)

                    .build().

                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("deleteCheck","1===onError=="+e.getMessage());

                            if(callBack != null){
                                callBack.onError(e);
                            }

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("deleteCheck","2===response=="+response);

                            if(callBack != null){
                                callBack.onResponse(response);
                            }
                        }
                    });
    }

    @Override
    public void singleCheck(String id, final MyCheckCallBack callBack) {
        // Same URL shape as deleteCheck but sent as a GET; inside the callbacks below, id names
        // the callback's own int parameter, which shadows this method's String id.
        OkHttpUtils.get().url(ConstantHttp.SINGLE_CHECK_URL+"/"+id+"?uid="+uid)

                .build().

                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("singleCheck","1===onError=="+e.getMessage());

                        if(callBack != null){
                            callBack.onError(e);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("singleCheck","2===response=="+response);

                        if(callBack != null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void editCheck(String doctorId, String visitorName, String visitorHeadImage, String visitorAge, String visitorSex, String visitorMobile, String visitorIllnessDescription, String id, final MyCheckCallBack callBack) {
        // The logged URL shows the fields as query parameters, but the PUT below carries them in a
        // form body, with only uid in the query.
        LogUtil.e("url",ConstantHttp.EDIT_CHECK_URL+"/"+id+"?doctorId="+doctorId+"&visitorName="+visitorName+
                "&visitorHeadImage="+visitorHeadImage+"&visitorAge="+visitorAge+"&visitorSex="+visitorSex+"&visitorMobile="+visitorMobile+"&visitorIllnessDescription="+visitorIllnessDescription);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String json = "{\"doctorId\":\"" + doctorId + "\","+"\"visitorName\":\""+visitorName+"\"," +
                "\"visitorHeadImage\":\""+visitorHeadImage+"\",\"visitorAge\":\""+visitorAge+"\"," +
                "\"visitorSex\":\""+visitorSex+"\",\"visitorMobile\":\""+visitorMobile+"\"," +
                "\"visitorIllnessDescription\":\""+visitorIllnessDescription+"\"}";

        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(JSON, json);
        // These form fields are the body the PUT actually sends; the record id goes in the path
        // and uid in the query.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("doctorId", doctorId);
        formBody.add("visitorName", visitorName);
        formBody.add("visitorHeadImage", visitorHeadImage);
        formBody.add("visitorAge",visitorAge);
        formBody.add("visitorSex",visitorSex);
        formBody.add("visitorMobile",visitorMobile);
        formBody.add("visitorIllnessDescription",visitorIllnessDescription);

        OkHttpUtils.put()
                .url(ConstantHttp.EDIT_CHECK_URL+"/"+id+"?uid="+uid)
                .requestBody(formBody.build())
                .build()
                .execute(new StringCallback() {
                    // As in singleCheck, id inside this callback is the int parameter, not the
                    // String record id.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("editCheck","1===onError=="+e.getMessage());

                        if(callBack != null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("editCheck","2===response=="+response);

                        if(callBack != null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }
}
