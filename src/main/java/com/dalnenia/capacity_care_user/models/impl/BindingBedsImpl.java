/*
 * Wraps the device-binding and shop-lookup endpoints as asynchronous HTTP calls. Each method
 * builds a GET, POST or PUT request from its arguments and a URL constant, sends it, and forwards
 * the raw response string or the exception to the given BindingBedsBack. Every method logs both
 * outcomes under the same tag and accepts a null callback, in which case the result is only
 * logged. The methods share no state, so they can be called in any order.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.BindingBedsBack;
import com.dalnenia.capacity_care_user.models.interfacel.BindingBedsModel;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * 获取绑定床位 实现类
 */
public class BindingBedsImpl implements BindingBedsModel {
    @Override
    public void getByUuid(String uuid, String mac, BindingBedsBack callBack) {
        // Looks up a device by both identifiers at once, and the mac argument is sent as the "sn"
        // query parameter alongside "deviceuuid".
        OkHttpUtils.get()
                .url(ConstantHttp.NCS_DEVICE_DETAIL)
                .addParams("deviceuuid", uuid)
                .addParams("sn",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // e.getMessage() may be null, in which case the log line ends in "null", but the
                // exception itself still reaches the callback.
                LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
                if (callBack != null) {
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getHealthAlarm", "2===response==" + response);

                // The body is forwarded as the raw string, so parsing it and checking any result
                // inside it are left to the callback.
                if (callBack != null) {
                    callBack.onResponse(response);
                }

            }
        });
    }

    @Override
    public void getShopListByTownId(String townId, BindingBedsBack callBack) {
        // Lists the shops for one town using a single "townId" query parameter.
        OkHttpUtils.get()
                .url(ConstantHttp.GET_SHOP_LIST_BY_TOWNID)
                .addParams("townId", townId)    //社区id（镇）
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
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

    @Override
    public void saveDeviceDetail(Map<String,String> params, BindingBedsBack callBack) {
        // Creates a device from a map the caller builds, with each entry becoming one form field
        // of the POST. An empty map sends no fields, and a null map fails with a
        // NullPointerException on keySet before any request is made.
        PostFormBuilder builder = OkHttpUtils
                .post();
        builder.url(ConstantHttp.ADD_DEVICE);
        for (String key : params.keySet()) {
            builder.addParams(key,params.get(key));
        }
        // Nothing is returned, and completion is reported only through callBack, so callers must
        // not expect the device to exist when this method returns.
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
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

    @Override
    public void updateDeviceDetail(Map<String,String> params,int id, BindingBedsBack callBack) {
        // Updates go out as a PUT whose urlencoded body is put together here from every map entry.
        // The device id is appended to the URL, so id 7 targets UPDDATE_DEVICE followed by "7".
        FormBody.Builder builder = new FormBody.Builder();
        for (String key:params.keySet()) {
            // A null value in the map makes OkHttp's FormBody.Builder.add throw, so callers must
            // supply non-null values.
            builder.add(key,params.get(key));
        }
        //修改设备信息
        OkHttpUtils
                .put()
                .requestBody(builder.build())
                .url(ConstantHttp.UPDDATE_DEVICE + id )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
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

    @Override
    public void getDeivceBindByMemberId(BindingBedsBack callBack) {
        // Sends no parameters of its own, so the request is just the URL constant.
        OkHttpUtils.get()
                .url(ConstantHttp.GET_DEVICE_BY_MEMBERID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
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

    @Override
    public void getFromRedisByMemberId(String memberId, BindingBedsBack callBack) {
        // Follows the same pattern, with a single "memberId" query parameter.
        OkHttpUtils.get()
                .url(ConstantHttp.GET_FROM_REDIS_BY_MEMBERID)
                .addParams("memberId",memberId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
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

    @Override
    public void getShopPageByParentId(String shopType, String parentId, BindingBedsBack callBack) {
        // Asks for page 1 with a page size of 100000, so one request covers up to 100000 shops of
        // that type under the parent, and no further pages are fetched.
        OkHttpUtils.get()
                .url(ConstantHttp.GET_SHOP_PAGE_BY_PARENT_ID)
                .addParams("shopType",shopType)
                .addParams("parentId",parentId)
                .addParams("page_no","1")
                .addParams("page_size","100000")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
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
