/*
 * Sends the app's health-alarm, device, token and vital-sign requests to the server and hands each
 * raw result back to the caller. Each method builds one OkHttpUtils request (GET, form POST,
 * DELETE or a JSON string POST) and runs it asynchronously. The reply body or exception goes
 * unparsed to the given HealthAlarmCallBack, and a null callback just drops the result after
 * logging. The only shared state is the user id, access token and UUID copied from SpUtil when the
 * instance is created. Most requests send that cached uid, so an instance should be created after
 * the user id has been stored.
 */
package com.dalnenia.capacity_care_user.models.impl;

import android.content.Context;

import com.blankj.ALog;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmModel;
import com.dalnenia.capacity_care_user.utils.PhoneIdsUtils;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Every public method returns at once. The outcome reaches the caller later through
 * callBack.onResponse with the raw body string, or through callBack.onError with the exception.
 */
public class HealthAlarmModelImpl implements HealthAlarmModel {
    /**
     * Copied once in the constructor and never reassigned, so a token stored in SpUtil later is
     * not seen by this instance.
     */
    String  token = null;
    String  uuid = null;
    /**
     * Cached user id added to most requests as "uid". If SpUtil had no id at construction, string
     * concatenation puts the text "null" into URLs built from it.
     */
    String uid = null;
    /**
     * Snapshots the three stored values. Create a new instance after login or logout so later
     * requests carry the current user.
     */
    public HealthAlarmModelImpl(){
        this.token= SpUtil.getAccessToken();
        this.uuid = SpUtil.getUUID();
        this.uid = SpUtil.getUserid();
    }

    /**
     * Sends the uid twice, as the last path segment and as a query parameter. For example, uid 42
     * gives HEALTH_ALARM_URL + "/42?uid=42".
     */
    @Override
    public void getHealthAlarm(final HealthAlarmCallBack callBack) {
        OkHttpUtils.get()
                .url(ConstantHttp.HEALTH_ALARM_URL+"/"+uid+"?uid="+uid)
                .build().execute(new StringCallback() {
            // Network or HTTP failures end here instead of onResponse. The exception is passed on
            // unchanged.
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getHealthAlarm","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getHealthAlarm","2===response=="+response);
                // The null check lets callers fire the request without listening. The response is
                // still logged in that case.
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * Form POST keyed by shop id plus the cached uid. The body comes back as-is for the caller to
     * parse.
     */
    @Override
    public void getIndexImg(String shopId, final HealthAlarmCallBack callBack) {
        OkHttpUtils.post()
                .url(ConstantHttp.INDEX_IMG_URL)
                .addParams("shopid",shopId)
                .addParams("uid",uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getIndexImg","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getIndexImg","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * Reports this handset's identifiers for a device. The Android ID, IMEI, MEID and MAC come
     * from PhoneIdsUtils using the given context, and the push registration id is read from
     * MyApplication at call time rather than cached.
     */
    @Override
    public void refreshDevice(Context context , String deviceId, final HealthAlarmCallBack callBack) {
        OkHttpUtils.post()
                .url(ConstantHttp.REFRESH_DEVICE_URL)
                .addParams("deviceid", deviceId)
                .addParams("androididno",PhoneIdsUtils.getAndroidID(context))
                .addParams("imei",PhoneIdsUtils.getIMEI(context))
                .addParams("meid",PhoneIdsUtils.getMEID(context))
                .addParams("mac",PhoneIdsUtils.getLocalMacAddress(context, false))
                .addParams("jpushid", MyApplication.registerId)
                .addParams("uid",uid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("refreshDevice","1===onError=="+e.getMessage());
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("refreshDevice","2===response=="+response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Paging values are sent as strings exactly as given. No uid is added to this request.
     */
    @Override
    public void getDevice(String page_no, String page_size, final HealthAlarmCallBack callBack) {
        OkHttpUtils.post()
                .url(ConstantHttp.NEW_BIND_DEVICES_USER_URL)
                .addParams("page_no",page_no)
                .addParams("page_size",page_size)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getDevice","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtil.e("getDevice","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * Removes a binding with an HTTP DELETE on DEVICE_MEMBER_BIND + "/" + id. The uid here is read
     * fresh from SpUtil rather than from the cached field.
     */
    @Override
    public void deleteDevice(Integer id, final HealthAlarmCallBack callBack) {
        OkHttpUtils.delete()
                .url(ConstantHttp.DEVICE_MEMBER_BIND+"/"+id+"?uid="+SpUtil.getUserid())
                .build()
                .execute(new StringCallback() {

                    // The int id parameter of these callbacks is the request id from OkHttpUtils
                    // and shadows the binding id passed to deleteDevice.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("addEmergencyContact","1===onError=="+e.getMessage());
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("addEmergencyContact","2===response=="+response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Exchanges the stored refresh token for new tokens. Both the refresh token and the "uuid"
     * header are read from SpUtil at call time, not from the fields cached in the constructor.
     */
    @Override
    public void refreshToken(final HealthAlarmCallBack callBack) {
        String refresh_token = SpUtil.getRefreshToken();
        OkHttpUtils.post().url(ConstantHttp.REFRESH_TOKEN_URL).addParams("refresh_token", refresh_token).addParams("uid", uid).addHeader("uuid", SpUtil.getUUID()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("refreshToken","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                // the response carries the new tokens, so its content is not logged
                LogUtil.e("refreshToken","2===response received");
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * The cached uid is sent both as "uid" and as "memberId", so the device given by imei is bound
     * to the current user.
     */
    @Override
    public void bindDevice(String imei, final HealthAlarmCallBack callBack) {
        OkHttpUtils.post()
                .url(ConstantHttp.NEW_BIND_DEVICES_URL)
                .addParams("imei", imei)
                .addParams("uid", uid)
                .addParams("memberId", uid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("bindDevice","1===onError=="+e.getMessage());
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("bindDevice","2===response=="+response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Fetches vital-sign settings for the current user by uid alone.
     */
    @Override
    public void getCareVitalSignsSetting(HealthAlarmCallBack callBack) {
        OkHttpUtils.post().url(ConstantHttp.GET_CARE_VITAL_SIGNS_SETTING).addParams("uid",uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getCareVitalSignsSetting","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getCareVitalSignsSetting","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });

    }

    /**
     * Same endpoint as the no-argument overload, but the lookup is by group id only and no uid is
     * sent.
     */
    @Override
    public void getCareVitalSignsSetting(String groupid, HealthAlarmCallBack callBack) {
        OkHttpUtils.post().url(ConstantHttp.GET_CARE_VITAL_SIGNS_SETTING).addParams("groupid",groupid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getCareVitalSignsSetting","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getCareVitalSignsSetting","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });

    }

    /**
     * Pages through the vital-sign log of one group, sorted by create_time in DESC order so the
     * newest entries come first.
     */
    @Override
    public void getCareVitalSignsLog(String groupid, String pageNo, String pageSize, HealthAlarmCallBack callBack) {
        OkHttpUtils.post().url(ConstantHttp.GET_CARE_VITAL_SIGNS_LOG)
                .addParams("sort","create_time")
                .addParams("dir","DESC")
                .addParams("groupid",groupid)
                .addParams("page_no",pageNo)
                .addParams("page_size",pageSize)
                .addParams("uid",uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getCareVitalSignsLog","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getCareVitalSignsLog","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * Like the four-argument overload but sorted ascending, so the oldest entries come first, and
     * filtered by member id. Every entry of map is then added as an extra form field. The map must
     * not be null; an empty map adds nothing.
     */
    @Override
    public void getCareVitalSignsLog(String groupid,String memberid,String pageNo,String pageSize, Map<String,String> map ,HealthAlarmCallBack callBack) {
        PostFormBuilder postF = OkHttpUtils.post();
        postF.url(ConstantHttp.GET_CARE_VITAL_SIGNS_LOG)
                .addParams("sort","create_time")
                .addParams("dir","asc")
                .addParams("groupid",groupid)
                .addParams("page_no",pageNo)
                .addParams("page_size",pageSize)
                .addParams("memberid",memberid)
                .addParams("uid",uid);
        // Extra fields are added after the fixed ones, in the map's own iteration order.
        Iterator<String> iter = map.keySet().iterator();
        while (iter.hasNext()){
            String key = iter.next();
            postF.addParams(key,map.get(key));
        }

        postF.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getCareVitalSignsLog","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getCareVitalSignsLog","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * GET with groupid and uid placed straight into the query string without URL encoding. For
     * example, groupid 7 and uid 42 give "?groupid=7&uid=42".
     */
    @Override
    public void getCareVitalSignsGroupLog(String paramid, HealthAlarmCallBack callBack) {
        OkHttpUtils.get().url(ConstantHttp.GET_CARE_VITAL_SIGNS_GROUP_LOG+"?groupid="+paramid+"&uid="+uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getCareVitalSignsGroupLog","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getCareVitalSignsGroupLog","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }


    /**
     * Posts a single log record as JSON. The map becomes one JSONObject and is wrapped in
     * brackets, so the body is always a one-element array. For example, {"value":"80"} is sent as
     * [{"value":"80"}].
     */
    @Override
    public void addCareVitalSignsLog(Map<String, String> map, HealthAlarmCallBack callBack) {
        JSONObject jsonObject = new JSONObject(map);
        ALog.i("json"+jsonObject);
        // uid travels in the query string because the body is reserved for the JSON array.
        OkHttpUtils.postString().
                url(ConstantHttp.ADD_CARE_VITAL_SIGNS_LOG+"?uid="+uid).
                content("["+jsonObject+"]").  //json可以自己构建
                mediaType(MediaType.parse("application/json")).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("addCareVitalSignsLog","1===onError=="+e.getMessage());
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("addCareVitalSignsLog","2===response=="+response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Sends two records in one request as a two-element JSON array, with map first and map2
     * second. For example, {"a":"1"} and {"b":"2"} become [{"a":"1"},{"b":"2"}].
     */
    @Override
    public void addCareVitalSignsLog2(Map<String, String> map, Map<String, String> map2, HealthAlarmCallBack callBack) {
        JSONObject jsonObject = new JSONObject(map);
        JSONObject jsonObject2 = new JSONObject(map2);
        ALog.i("json["+jsonObject+","+jsonObject2+"]");
        OkHttpUtils.postString().
                url(ConstantHttp.ADD_CARE_VITAL_SIGNS_LOG+"?uid="+uid).
                content("["+jsonObject+","+jsonObject2+"]").  //json可以自己构建
                mediaType(MediaType.parse("application/json")).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("addCareVitalSignsLog2","1===onError=="+e.getMessage());
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("addCareVitalSignsLog2","2===response=="+response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Deletes log entries by passing id as the parentid query parameter of an HTTP DELETE.
     */
    @Override
    public void deleteCareVitalSignsLog(String id, final HealthAlarmCallBack callBack) {

        OkHttpUtils.delete().url(ConstantHttp.DELETE_CARE_VITAL_SIGNS_LOG+"?parentid="+id+"&uid="+uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("deleteCareVitalSignsLog","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("deleteCareVitalSignsLog","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });

    }

    /**
     * No separator is inserted before id, so the id text directly follows
     * GET_CARE_VITAL_SIGNS_PARAMS. For example, id 5 gives that constant + "5?uid=42" when uid is
     * 42.
     */
    @Override
    public void getCareVitalSignsParams(String id, final HealthAlarmCallBack callBack) {

        OkHttpUtils.get().url(ConstantHttp.GET_CARE_VITAL_SIGNS_PARAMS+id+"?uid="+uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getCareVitalSignsParams","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtil.e("getCareVitalSignsParams","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }
    /**
     * 保存用户注册成功的身份id信息
     */
    @Override
    public void getRegisterDevice(String jpush_register_id, String ostype, String model, String brand, final HealthAlarmCallBack callBack) {
        // The cached uid is sent both as member_id and as uid alongside the push id and handset
        // details.
        OkHttpUtils
                .post()
                .url(ConstantHttp.REGISTER_DEVICE)
                .addParams("member_id",uid)
                .addParams("jpush_register_id", jpush_register_id)
                .addParams("ostype", ostype)
                .addParams("model", model)
                .addParams("brand", brand)
                .addParams("uid", uid)
                .build().execute(new StringCallback() {
            // Unlike the other methods, this one notifies the callback before logging.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (callBack!=null){
                    callBack.onError(e);
                }
                LogUtil.e("getRegisterDevice","1===onError=="+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (callBack!=null){
                    callBack.onResponse(response);
                }
                LogUtil.e("getRegisterDevice","2===response=="+response);
            }
        });
    }

    /**
     * Posts a member id together with the cached uid and passes back the raw reply.
     */
    @Override
    public void getCareVitalSignsLogNo(String memberid, final HealthAlarmCallBack callBack) {
        OkHttpUtils.post()
                .url(ConstantHttp.GET_CARE_VITAL_SIGNS_LOG_NO)
                .addParams("memberid",memberid)
                .addParams("uid",uid)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getCareVitalSignsLogNo","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getCareVitalSignsLogNo","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * Same paging request shape as getDevice but against the device SKU endpoint. No uid is sent.
     */
    @Override
    public void getDeviceSku(String page_no, String page_size, final HealthAlarmCallBack callBack) {
        OkHttpUtils.post()
                .url(ConstantHttp.CARE_DEVICE_SKU)
                .addParams("page_no",page_no)
                .addParams("page_size",page_size)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getDevice","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtil.e("getDevice","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * GET on GET_CARE_VITAL_SIGNS_SETTING2 with id appended directly and no uid.
     */
    @Override
    public void getSignsSetting(String id,  final HealthAlarmCallBack callBack) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantHttp.GET_CARE_VITAL_SIGNS_SETTING2+id);

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getCareVitalSignsParams","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtil.e("getCareVitalSignsParams","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }

    /**
     * Form POST whose fields come only from map. Nothing else is added, so callers must supply
     * every field the endpoint needs, including any user id.
     */
    @Override
    public void updateSignsSetting(Map<String,String> map, final HealthAlarmCallBack callBack) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(ConstantHttp.GET_CARE_VITAL_SIGNS_SETTING2);
        // A null map fails here with a NullPointerException before any request is sent.
        Iterator<String> iter = map.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            postFormBuilder.addParams(key,map.get(key));
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("addCareVitalSignsLog","1===onError=="+e.getMessage());
                if (callBack!=null){
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("addCareVitalSignsLog","2===response=="+response);
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }
}
