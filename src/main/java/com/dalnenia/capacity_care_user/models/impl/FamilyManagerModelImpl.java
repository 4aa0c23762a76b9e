/*
 * Sends each family-care member request to the server without blocking, and hands the raw result
 * to a FamilyManagerBack. Each method builds one OkHttpUtils request: a POST with form parameters,
 * a PUT with a hand-built form body, a GET with the value in the URL, or a DELETE with the value
 * as a path segment. It then runs the request with a StringCallback that logs the outcome and
 * forwards it. The class has no fields, so calls share no state and can be made in any order.
 * Results arrive later through the callback, not as return values.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.FamilyManagerBack;
import com.dalnenia.capacity_care_user.models.interfacel.FamilyManagerModel;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * 家庭日常护理接口
 */
public class FamilyManagerModelImpl implements FamilyManagerModel {


    //家庭签约成员查询
    @Override
    public void careMemberRelation(String page_no, String page_size, final FamilyManagerBack callBack) {
        // The page number and page size are sent exactly as the caller gives them, as form
        // parameters of a POST. The result comes back only through callBack.
        OkHttpUtils
                .post()
                .url(ConstantHttp.CARE_MEMBER_RELATION_URL)
                .addParams("page_no", page_no)
                .addParams("page_size", page_size)
                .build()
                .execute(new StringCallback() {
                    // Runs when the request fails. The exception message is logged first; if
                    // getMessage() returns null, the log shows the text "null".
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getCheckList", "1===onError==" + e.getMessage());
                        // A null callBack is allowed. The request still runs, and its outcome is
                        // only written to the log.
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole response body is logged and passed on as one unparsed string.
                        // Turning it into data is up to the FamilyManagerBack implementation.
                        LogUtil.e("getCheckList", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Works like careMemberRelation but targets a different URL and takes ints. The ints are
     * turned into decimal strings, so page 1 and size 20 are sent as "1" and "20".
     */
    @Override
    public void careMemberRelation2(int page_no, int page_size, final FamilyManagerBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.CARE_MEMBER_RELATION_URL2)
                .addParams("page_no", page_no + "")
                .addParams("page_size", page_size + "")
                .build()
                .execute(new StringCallback() {
                    // The error and success paths match the first method: log, then forward only
                    // when callBack is non-null.
                    @Override
                    public void onError(Call call, Exception e, int id) {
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

    //审核
    @Override
    public void setPassed(int id, int passed, final FamilyManagerBack callBack) {
        // This PUT request is not given parameters through addParams. Instead the form body is
        // built by hand and attached with requestBody. For id 12 and passed 1, the encoded body is
        // id=12&passed=1.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("id", id + "");
        formBody.add("passed", passed + "");
        OkHttpUtils
                .put()
                .url(ConstantHttp.SET_PASSED)
                .requestBody(formBody.build())
                .build()
                .execute(new StringCallback() {
                    // Inside these callbacks, the int id parameter shadows the method's id
                    // argument. Here id is the request id that OkHttpUtils supplies, not the
                    // record id sent in the body.
                    @Override
                    public void onError(Call call, Exception e, int id) {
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

    //(护理成员)待选择成员列表
    @Override
    public void getWaitPassList(final FamilyManagerBack callBack) {
        // This GET carries no parameters, so the list returned depends only on the fixed URL and
        // whatever the HTTP client sends along with it.
        OkHttpUtils
                .get()
                .url(ConstantHttp.GET_WAIT_PASSLIST)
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


    //(被护理成员)根据手机号查询
    @Override
    public void getRelativeMemberByMobile(String mobile, final FamilyManagerBack callBack) {
        // The mobile value is added to the query string as is, with no URL encoding. The caller
        // must pass text that is already valid in a query, or the server will receive a different
        // value.
        OkHttpUtils
                .get()
                .url(ConstantHttp.GET_RELATIVE_MEMBER_BY_MOBILE + "?mobile=" + mobile)
                .build()
                .execute(new StringCallback() {
                    // Failures and responses go to the log and are forwarded in the same way as
                    // the other lookup methods.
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

    //发送APP下载短信
    @Override
    public void sendDownAPPSms(String byName, String targetMobile, final FamilyManagerBack callBack) {
        // byName and targetMobile go out as POST form parameters. This method only forwards
        // whatever the server sends back; it does not check whether a message was actually sent.
        OkHttpUtils
                .post()
                .url(ConstantHttp.SEND_DOWN_APP_SMS)
                .addParams("byName", byName)
                .addParams("targetMobile", targetMobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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

    //增加家庭护工
    @Override
    public void addFamily(String memberid, int relative_memberid, final FamilyManagerBack callBack) {
        // memberid is already a String, so adding "" changes nothing except that a null becomes
        // the four-letter text "null". relative_memberid is an int turned into its decimal form,
        // so 8 is sent as "8".
        OkHttpUtils
                .post()
                .url(ConstantHttp.CARE_MEMBER_RELATION)
                .addParams("memberId", memberid + "")
                .addParams("relative_memberid", relative_memberid + "")
                .build()
                .execute(new StringCallback() {
                    // Once the request fails or answers, the same log-then-forward pattern
                    // applies, and a null callBack ends the work after logging.
                    @Override
                    public void onError(Call call, Exception e, int id) {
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

    // 删除家庭护工
    @Override
    public void deleteFamily(String ids, final FamilyManagerBack callBack) {
        // ids becomes the last path segment after a slash, with no encoding. For example, "7"
        // produces DELETE_FAMILY + "/7". The string is sent unchanged, whatever it holds.
        OkHttpUtils
                .delete()
                .url(ConstantHttp.DELETE_FAMILY + "/" + ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error from the DELETE is logged and then passed to callBack.onError,
                        // if a callback was given.
                        LogUtil.e("getCheckList", "1===onError==" + e.getMessage());
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server's reply to the delete is forwarded unparsed, so callers must
                        // read any success flag inside the body themselves.
                        LogUtil.e("getCheckList", "2===response==" + response);
                        if (callBack != null) {
                            callBack.onResponse(response);
                        }
                    }
                });
    }
}
