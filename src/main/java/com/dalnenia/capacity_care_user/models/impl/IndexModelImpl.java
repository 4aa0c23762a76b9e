/*
 * Fetches the home-screen data for one shop by posting its shopid and passes the raw reply or
 * exception to an IndexCallBack. The constructor caches the user id, token and UUID from SpUtil.
 * The only request here sends none of those cached values.
 */
package com.dalnenia.capacity_care_user.models.impl;

import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.models.interfacel.IndexCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.IndexModel;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class IndexModelImpl implements IndexModel {
    String  token = null;
    String  uuid = null;
    String uid = null;
    public IndexModelImpl(){
        this.token= SpUtil.getAccessToken();
        this.uuid = SpUtil.getUUID();
        this.uid = SpUtil.getUserid();
    }



    /**
     * Returns at once. The result arrives later through callBack, and a null callback means the
     * reply is only logged.
     */
    @Override
    public void getIndexData(String shopid, final IndexCallBack callBack) {
        OkHttpUtils.post()
                .url(ConstantHttp.GET_INDEX_DATA)
                .addParams("shopid", shopid)
                .build().execute(new StringCallback() {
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
                if (callBack!=null){
                    callBack.onResponse(response);
                }
            }
        });
    }
}
