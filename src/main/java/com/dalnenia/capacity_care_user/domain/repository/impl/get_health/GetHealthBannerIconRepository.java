/*
 * Requests the health module's banner icons for a station and hands the parsed list to the banner
 * interactor's callback. getBannerIconMessage sends the request through the shared provider with
 * the tag HEALTH_MODULE_BANNER_ICON. The reply comes back later on the event bus to jugeMsg, which
 * fills the list held by the single instance. getInstance must run before any request, because the
 * provider lives in a static field.
 */
package com.dalnenia.capacity_care_user.domain.repository.impl.get_health;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.etong.android.frame.publisher.HttpMethod;
import com.google.gson.Gson;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthFragmentBannerIconDatas;
import com.dalnenia.capacity_care_user.domain.interactors.impl.HealthFragmentHealthBannerIconInteractorImpl;
import com.dalnenia.capacity_care_user.domain.repository.interfaceI.IMessageRepository;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//todo:Repository,获取健康模块Banner图标
public class GetHealthBannerIconRepository implements IMessageRepository.HealthBannerIconRepository {

    private static GetHealthBannerIconRepository mGetHealthBannerIconRepository;
    private static UserProvider mProvider;
    private boolean isSuccessConnected = false;
    private ArrayList<HealthFragmentBannerIconDatas> mHealthFragmentBannerIconDatasList = new ArrayList<>();

    /**
     * Registering in the constructor is what lets jugeMsg receive the tagged replies.
     */
    public GetHealthBannerIconRepository() {
        //这个地方要注意把它初始化为一个订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Each call replaces the static provider even when the instance already exists, so the latest
     * caller's provider serves all later requests.
     */
    public static GetHealthBannerIconRepository getInstance(UserProvider provider) {
        mProvider = provider;
        if (mGetHealthBannerIconRepository == null) {
            mGetHealthBannerIconRepository = new GetHealthBannerIconRepository();
        }
        return mGetHealthBannerIconRepository;
    }

    @Override
    public void getBannerIconMessage(String stationId) {
        sendRequest(stationId);
    }

    private static void sendRequest(String stationId) {

        Map<String, String> map = new HashMap<>();
        map.put("stationId", stationId);

        mProvider.GetHealthBannerIcon(map, "HEALTH_MODULE_BANNER_ICON", "");
    }

    @Subscriber(tag = "HEALTH_MODULE_BANNER_ICON")
    private void jugeMsg(HttpMethod method) {

        String errCode = method.data().getString("success");
        if ("true".equals(errCode)) {
            Gson gson = new Gson();

            String json = method.data().getString("data");
            JSONArray jsonArray = JSON.parseArray(json);

            // The old list is cleared only when the reply has entries; an empty data array leaves
            // the previous icons in place, and they are passed to the callback again.
            if (jsonArray.size() > 0) mHealthFragmentBannerIconDatasList.clear();
            for (int i = 0; i < jsonArray.size(); i++) {

                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                HealthFragmentBannerIconDatas datas = JSON.toJavaObject(jsonObject, HealthFragmentBannerIconDatas.class);
                mHealthFragmentBannerIconDatasList.add(datas);
            }

            // The same list object is handed over on every reply, so the receiver sees later
            // changes to it.
            HealthFragmentHealthBannerIconInteractorImpl.getmCallback().onMessageRetrieved("200", mHealthFragmentBannerIconDatasList, null);

        } else {
            ToastUtil.showToast(MyApplication.getApplication(), "errCode：" + errCode);
        }
    }

    public boolean isSuccessConnected() {
        return isSuccessConnected;
    }
}
