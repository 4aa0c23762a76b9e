/*
 * Fetches a page of step-count records for one user and hands the parsed list to the steps
 * interactor's callback. getStepsMessage builds a paged, sorted query and sends it through the
 * static provider with the tag HEALTH_MODULE_STEPS. The reply arrives on the event bus at jugeMsg,
 * which rebuilds the list kept by the single instance. getInstance must be called first so that
 * the provider is set.
 */
package com.dalnenia.capacity_care_user.domain.repository.impl.get_health;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.etong.android.frame.publisher.HttpMethod;
import com.google.gson.Gson;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthFragmentDatas;
import com.dalnenia.capacity_care_user.domain.interactors.impl.HealthFragmentHealthStepsInteractorImpl;
import com.dalnenia.capacity_care_user.domain.repository.interfaceI.IMessageRepository;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//todo:Repository,获取运动步数
public class GetHealthStepsRepository implements IMessageRepository.HealthStepsRepository {

    private static GetHealthStepsRepository mGetHealthStepsRepository;
    private static UserProvider mProvider;
    private boolean isSuccessConnected = false;
    private ArrayList<HealthFragmentDatas> mHealthFragmentDatasList = new ArrayList<>();

    public GetHealthStepsRepository() {
        //这个地方要注意把它初始化为一个订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces the static provider on every call, even when the instance is already built.
     */
    public static GetHealthStepsRepository getInstance(UserProvider provider) {
        mProvider = provider;
        if (mGetHealthStepsRepository == null) {
            mGetHealthStepsRepository = new GetHealthStepsRepository();
        }
        return mGetHealthStepsRepository;
    }

    @Override
    public void getStepsMessage(String start, String limit, String sort, String dir, String userId) {
        sendRequest(start, limit, sort, dir, userId);
    }

    private static void sendRequest(String start, String limit, String sort, String dir, String userId) {

        Map<String, String> map = new HashMap<>();
        map.put("start", start);
        map.put("limit", limit);
        map.put("sort", sort);
        map.put("dir", dir);
        // These four entries form one filter, index 0, that asks for records whose userId field
        // equals the given id as a string; for example, userId "42" sends
        // fixed[0][data][value]=42.
        map.put("fixed[0][field]", "userId");
        map.put("fixed[0][data][type]", "string");
        map.put("fixed[0][data][comparison]", "eq");
        map.put("fixed[0][data][value]", userId);
        mProvider.GetHealthModuleTodaySteps(map, "HEALTH_MODULE_STEPS", "");
    }

    @Subscriber(tag = "HEALTH_MODULE_STEPS")
    private void jugeMsg(HttpMethod method) {

        // Only a success value of exactly "true" is handled; any other reply, including one with
        // the field missing, is dropped with no callback and no message.
        String errCode = method.data().getString("success");
        if ("true".equals(errCode)) {
            Gson gson = new Gson();

            // Records are read from the root array, not from data as in the banner reply.
            String json = method.data().getString("root");
            JSONArray jsonArray = JSON.parseArray(json);

            // Each reply replaces the old step data, so an empty result reports an empty list.
            mHealthFragmentDatasList.clear();
            for (int i = 0; i < jsonArray.size(); i++) {

                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                HealthFragmentDatas datas = JSON.toJavaObject(jsonObject, HealthFragmentDatas.class);
                mHealthFragmentDatasList.add(datas);
            }

            HealthFragmentHealthStepsInteractorImpl.getmCallback().onMessageRetrieved("200", mHealthFragmentDatasList, null);
        }
    }

    public boolean isSuccessConnected() {
        return isSuccessConnected;
    }

}
