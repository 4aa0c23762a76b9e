/*
 * Sends the requests behind a member's family and relation screens: paged lists, a PUT that sets a
 * passed value on an id, a plain list fetch, a lookup by mobile, an SMS send, and adding or
 * deleting relation records. Each method builds one OkHttpUtils request from its arguments alone,
 * with no stored user id read in this class. It runs the request asynchronously and passes the raw
 * response text or exception to the optional PatientsDetailBack. Int arguments are turned into
 * strings by concatenation with an empty string.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.PatientsDetailBack;
import com.dalnenia.capacity_care_user.models.interfacel.PatitentsDetailManagerModel;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

public class PatientsDetailModelImpl implements PatitentsDetailManagerModel {



    @Override
    public void getSingleList(String page_no, String page_size, int memberid, final PatientsDetailBack callBack) {
        // memberid is an int, so ""+memberid gives its decimal text, for example 12 becomes "12".
        OkHttpUtils.
                post().url(ConstantHttp.GET_SINGLE_LIST)
                .addParams("page_no",page_no)
                .addParams("page_size",page_size)
                .addParams("memberid",""+memberid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The getCheckList tag is shared by most methods in this class, so log lines do
                // not name the method that made them.
                LogUtil.e("getCheckList","1===onError=="+e.getMessage());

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
    public void careMemberRelation2(int page_no,int page_size, final PatientsDetailBack callBack) {
        // Unlike getSingleList, no member id is sent; only the two page numbers go in the form.
        OkHttpUtils.post().url(ConstantHttp.CARE_MEMBER_RELATION_URL2)
                .addParams("page_no",""+page_no)
                .addParams("page_size",""+page_size)
                .build().

                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getCheckList","1===onError=="+e.getMessage());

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
    public void setPassed(int id, int passed, final PatientsDetailBack callBack) {
        // The two values travel as a form-encoded PUT body, not as URL parameters.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("id", ""+id);
        formBody.add("passed", ""+passed);
        OkHttpUtils.put().url(ConstantHttp.SET_PASSED)
                .requestBody(formBody.build())
                .build().

                execute(new StringCallback() {
                    // Inside the callbacks, id is the callback's own int parameter and shadows the
                    // method's id argument.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getCheckList","1===onError=="+e.getMessage());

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
    public void getWaitPassList(final PatientsDetailBack callBack) {
        // GET with no parameters at all; its log lines use the getHealthAlarm tag.
        OkHttpUtils.get().url(ConstantHttp.GET_WAIT_PASSLIST)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
                if(callBack != null){
                    callBack.onError(e);
                }            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getHealthAlarm", "2===response==" + response);
                if(callBack != null){
                    callBack.onResponse(response);
                }            }
        });
    }

    @Override
    public void getRelativeMemberByMobile(String mobile, final PatientsDetailBack callBack) {
        // The mobile is appended as the query value as given, for example "123" gives
        // GET_RELATIVE_MEMBER_BY_MOBILE + "?mobile=123".
        OkHttpUtils.get().url(ConstantHttp.GET_RELATIVE_MEMBER_BY_MOBILE+"?mobile="+mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getHealthAlarm", "1===onError==" + e.getMessage());
                if(callBack != null){
                    callBack.onError(e);
                }            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getHealthAlarm", "2===response==" + response);
                if(callBack != null){
                    callBack.onResponse(response);
                }            }
        });
    }

    @Override
    public void sendDownAPPSms(String byName, String targetMobile, final PatientsDetailBack callBack) {
        // POST form carrying both strings exactly as given.
        OkHttpUtils.post().url(ConstantHttp.SEND_DOWN_APP_SMS)
                .addParams("byName",byName)
                .addParams("targetMobile",targetMobile)
                .build().

                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getCheckList","1===onError=="+e.getMessage());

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
    public void addFamily(String memberid,int relative_memberid, final PatientsDetailBack callBack) {
        OkHttpUtils.post().url(ConstantHttp.CARE_MEMBER_RELATION)
                .addParams("memberId",""+memberid)
                .addParams("relative_memberid",""+relative_memberid)
                .build().

                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getCheckList","1===onError=="+e.getMessage());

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
    public void deleteFamily(String ids, final PatientsDetailBack callBack) {
        // ids goes straight into the path after a slash, for example "3" gives DELETE_FAMILY +
        // "/3"; no uid query is added here.
        OkHttpUtils.delete().url(ConstantHttp.DELETE_FAMILY+"/"+ids)

                .build().

                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getCheckList","1===onError=="+e.getMessage());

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


}
