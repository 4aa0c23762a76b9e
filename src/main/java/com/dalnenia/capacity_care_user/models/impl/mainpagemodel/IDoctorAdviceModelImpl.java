/*
 * Fetches pages of doctor advice by posting form fields to the advice URL through the OkHttpUtils
 * request builder. Each method builds one asynchronous request that always carries page_no,
 * page_size and the stored user id, and the three differ only in which filter fields they add:
 * doctor and shop ids, an othermemberid, or none. The raw response string or the exception goes
 * unchanged to the caller's callback, so any parsing and paging logic lives with the caller.
 */
package com.dalnenia.capacity_care_user.models.impl.mainpagemodel;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.IDoctorAdviceCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.IDoctorAdviceModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Keeps no state of its own; every call asks SpUtil for the user id at the moment the request is
 * built, so a changed login is picked up by the next request.
 */
public class IDoctorAdviceModelImpl implements IDoctorAdviceModel {
    /**
     * Filters by doctor and shop; start and limi are sent as text exactly as given in page_no and
     * page_size, so the caller decides the number format and page base the server expects.
     */
    @Override
    public void getDoctorAdvice(String doctor_id, String shopId, String start, String limi, final IDoctorAdviceCallBack callBack) {

        // The builder only collects the fields; nothing goes over the network until execute is
        // called at the end of the chain.
        OkHttpUtils
                .post()
                .url(ConstantHttp.ADVICE_URL)
                .addParams("doctorid", doctor_id)
                .addParams("shopid", shopId)
                .addParams("page_no", start)
                .addParams("page_size", limi)
                .addParams("uid", SpUtil.getUserid())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message is logged before the callback runs, so a failure
                        // still shows in the log even when no callback was supplied.
                        LogUtil.e("getDoctorAdvice" ,"1===onError=="+ e.getMessage() );
                        // A null callback is allowed, letting a caller fire the request and ignore
                        // the outcome.
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("getDoctorAdvice" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }
    /**
     * Drops the doctor and shop fields and sends othermemberid next to the logged-in uid instead;
     * the paging arguments behave as in the first overload.
     */
    @Override
    public void getDoctorAdvice(String start, String limi,String othermemberid, final IDoctorAdviceCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.ADVICE_URL)
                .addParams("page_no", start)
                .addParams("page_size", limi)
                .addParams("uid", SpUtil.getUserid())
                .addParams("othermemberid", othermemberid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getDoctorAdvice" ,"1===onError=="+ e.getMessage() );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("getDoctorAdvice" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }
    /**
     * Sends only paging and uid, so no doctor, shop or member filter is supplied from this side.
     */
    @Override
    public void getDoctorAdviceNoId(String start, String limi, final IDoctorAdviceCallBack callBack) {
        OkHttpUtils
                .post()
                .url(ConstantHttp.ADVICE_URL)
                .addParams("page_no", start)
                .addParams("page_size", limi)
                .addParams("uid", SpUtil.getUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("getDoctorAdviceNoId" ,"1===onError=="+ e.getMessage() );
                        if (callBack!=null){
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is logged at error level here, while the two overloads
                        // above log it at info level.
                        LogUtil.e("getDoctorAdviceNoId" ,"2===response=="+ response);
                        if (callBack!=null){
                            callBack.onResponse(response);
                        }
                    }
                });
    }

}
