/*
 * Sends the current user's doctor and shop requests asynchronously, as GET, POST, PUT or DELETE
 * calls built from a URL constant plus the arguments. Each method passes the raw response string
 * or the exception to the DoctorCallBack and logs both under its own name, and a null callback
 * just leaves the result logged. The user id is read once when the instance is created and
 * attached to every request, as a query parameter or a form field, so an instance keeps using the
 * id it started with.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.DoctorCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.DoctorModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

public class DoctorModelImpl implements DoctorModel{
    /**
     * Like uid, the token and uuid are values read at construction.
     */
    String token = SpUtil.getAccessToken();
    String uuid = SpUtil.getUUID();
    /**
     * Field initializers run at construction, so a login change made afterwards is only seen by a
     * new DoctorModelImpl.
     */
    String uid = SpUtil.getUserid();


    /**
     * Lists the doctors for the user, and the result arrives later through callBack rather than as
     * a return value.
     */
    @Override
    public void getDoctorList(DoctorCallBack callBack) {
        // The query string is joined by hand rather than through addParams, so uid is placed in
        // the URL exactly as stored.
        OkHttpUtils
                .get()
                .url(ConstantHttp.DOCTER_URL + "?uid=" + uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() can be null, which only makes the log line end in "null",
                        // and the exception itself is still delivered.
                        LogUtil.e("getDoctorList", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getDoctorList", "2===response==" + response);
                        // The response is handed over unparsed, so any status inside it is checked
                        // by the callback.
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void getDoctor(String doctorID, DoctorCallBack callBack) {
        // With doctorID "12" and uid "5", the request goes to DOCTOR_URL + "?doctorid=12&uid=5",
        // and a null doctorID would appear as the text "null".
        OkHttpUtils
                .get()
                .url(ConstantHttp.DOCTOR_URL + "?doctorid="  + doctorID + "&uid=" + uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getDoctor", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getDoctor", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void bindingDoctor(String doctorID, String shopId, DoctorCallBack callBack) {
        // Binding is a POST whose doctorId, shopId and uid travel as form fields, unlike the other
        // calls here, which carry uid in the URL.
        OkHttpUtils.post()
                .url(ConstantHttp.BINDING_DOCTOR_URL)
                .addParams("doctorId",doctorID)
                .addParams("shopId",shopId)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("bindingDoctor", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("bindingDoctor", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void getShopDetailInfo(String shopId, DoctorCallBack callBack) {
        // shopId becomes a path segment and uid a query parameter, so shop "8" and uid "5" give
        // SHOP_DETAIL_INFO_URL + "/8?uid=5".
        OkHttpUtils.get()
                .url(ConstantHttp.SHOP_DETAIL_INFO_URL + "/" + shopId + "?uid=" + uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getShopDetailInfo", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getShopDetailInfo", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void unbindDoctor(String doctorId, String shopId, DoctorCallBack callBack) {
        // Unbinding is a DELETE with no body, so all three identifiers go in the query string.
        OkHttpUtils.delete()
                .url(ConstantHttp.UNBIND_DOCTOR_URL  + "?doctorId=" + doctorId + "&shopId=" + shopId + "&uid=" + uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("unbindDoctor", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("unbindDoctor", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void getUserDoctorShop(DoctorCallBack callBack) {
        // Sends only the stored user id, as the uid query parameter.
        OkHttpUtils.get()
                .url(ConstantHttp.USER_DOCTOR_SHOP + "?uid=" + uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getUserDoctorShop", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getUserDoctorShop", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    @Override
    public void setChiefDoctor(String doctorId, String shopId, String type , DoctorCallBack callBack) {
        // doctorId and shopId always go into the PUT body, while uid stays in the URL query.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("doctorId",doctorId);
        builder.add("shopId",shopId);
        // type is optional and is added only when StringUtils.notEmpty accepts it. Otherwise the
        // body carries just the two ids.
        if (StringUtils.notEmpty(type)) {
            builder.add("type",type);
        }

        // The body is finished with builder.build() before the request is built, so every field
        // must be added above this call.
        OkHttpUtils
                .put()
                .url(ConstantHttp.CHIEF_DOCTOR+"?uid="+uid)
                .requestBody(builder.build())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("setChiefDoctor","1===onError=="+e.getMessage());
                if(callBack != null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("setChiefDoctor","2===response=="+response);
                if (callBack != null) {
                    callBack.onResponse(response);
                }
            }
        });
    }
}
