/*
 * Fetches pages of health-talk entries by posting form fields to ConstantHttp.ADVERT_URL with the
 * OkHttpUtils builder. Each method sends one asynchronous request that always includes page_no,
 * page_size and the stored user id, and adds either doctor and shop ids, an othermemberid, or no
 * filter at all. Results are not parsed here: the raw response string or the exception is
 * forwarded to the caller's callback when one is given.
 */
package com.dalnenia.capacity_care_user.models.impl.mainpagemodel;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.IHealthTalkCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.IHealthTalkModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Stateless; the user id is read from SpUtil each time a request is built rather than cached in a
 * field.
 */
public class IHealthTalkModelImpl implements IHealthTalkModel {
    /**
     * Filters by doctor and shop; start and limi go straight into page_no and page_size as
     * strings, with no conversion or range check.
     */
    @Override
    public void getHealthTalk(String doctor_id,String shopId, String start, String limi, final IHealthTalkCallBack callBack) {
        // All three methods post to the same URL, so the set of fields sent is the only thing that
        // distinguishes the queries.
        OkHttpUtils
                .post()
                .url(ConstantHttp.ADVERT_URL)
                .addParams("doctorid", doctor_id)
                .addParams("shopid",shopId)
                .addParams("page_no", start)
                .addParams("page_size", limi)
                .addParams("uid",SpUtil.getUserid())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a fixed marker is logged, not the exception text, so the cause has
                        // to be read from the exception passed to the callback.
                        LogUtil.e("getHealthTalk" ,"1===onError=="  );
                        // The callback may be null, in which case the failure is only logged.
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getHealthTalk" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }
    /**
     * Takes othermemberid as its first argument, before the paging values, unlike the doctor
     * overload, so callers must keep that argument order.
     */
    @Override
    public void getHealthTalk(String othermemberid,String start, String limi, final IHealthTalkCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.ADVERT_URL)
                .addParams("page_no", start)
                .addParams("page_size", limi)
                .addParams("uid",SpUtil.getUserid())
                .addParams("othermemberid",othermemberid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getHealthTalk" ,"1===onError=="  );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("getHealthTalk" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Sends only paging and uid, with no doctor, shop or member filter.
     */
    @Override
    public void getHealthTalkNoId(String start, String limi, final IHealthTalkCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.ADVERT_URL)
                .addParams("page_no", start)
                .addParams("page_size", limi)
                .addParams("uid",SpUtil.getUserid())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getHealthTalkNoId" ,"1===onError=="  );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The full response body is written to the log at error level on every
                        // success.
                        LogUtil.e("getHealthTalkNoId" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }
}
