/*
 * Loads one page of recorded talk messages and passes the parsed entries to the record-talk
 * interactor's callback. getRecordTalksMessage sends limit, sort and start through the static
 * provider with the tag RECORD_TALK_LIST. The reply reaches jugeMsg on the event bus, which
 * rebuilds the list held by the single instance. A failed reply shows its success value in a toast
 * instead.
 */
package com.dalnenia.capacity_care_user.domain.repository.impl.get_health;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.etong.android.frame.publisher.HttpMethod;
import com.google.gson.Gson;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.domain.entity.my_doctor.MessageEntity;
import com.dalnenia.capacity_care_user.domain.interactors.impl.MyDoctorActivityRecordTalkIconInteractorImpl;
import com.dalnenia.capacity_care_user.domain.repository.interfaceI.IMessageRepository;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//todo:Repository,获取心语记录
public class GetRecordTalksRepository implements IMessageRepository.RecordTalksRepository {

    private static GetRecordTalksRepository mGetRecordTalksRepository;
    private static UserProvider mProvider;
    private boolean isSuccessConnected = false;
    private ArrayList<MessageEntity> mMessageEntityList = new ArrayList<>();

    public GetRecordTalksRepository() {
        //这个地方要注意把它初始化为一个订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the provider on every call and builds the registered instance only once, so later
     * requests use the most recent provider.
     */
    public static GetRecordTalksRepository getInstance(UserProvider provider) {
        mProvider = provider;
        if (mGetRecordTalksRepository == null) {
            mGetRecordTalksRepository = new GetRecordTalksRepository();
        }
        return mGetRecordTalksRepository;
    }

    @Override
    public void getRecordTalksMessage(String limit, String sort, String start) {
        sendRequest(limit, sort, start);
    }

    private static void sendRequest(String limit, String sort, String start) {

        Map<String, String> map = new HashMap<>();
        map.put("limit", limit);
        map.put("sort", sort);
        map.put("start", start);
        // Replies for this request come back under the RECORD_TALK_LIST tag, which must match the
        // Subscriber tag on jugeMsg.
        mProvider.GetRecordTalkInfoList(map, "RECORD_TALK_LIST", "get");
    }

    @Subscriber(tag = "RECORD_TALK_LIST")
    private void jugeMsg(HttpMethod method) {

        // Anything other than the exact string "true", including a missing field, goes to the
        // error toast, so a null value shows as errCode：null.
        String errCode = method.data().getString("success");
        if ("true".equals(errCode)) {
            Gson gson = new Gson();

            String json = method.data().getString("root");
            JSONArray jsonArray = JSON.parseArray(json);

            // The list is cleared before each page is filled, so an empty page yields an empty
            // list.
            mMessageEntityList.clear();
            for (int i = 0; i < jsonArray.size(); i++) {

                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                MessageEntity datas = JSON.toJavaObject(jsonObject, MessageEntity.class);
                mMessageEntityList.add(datas);
            }

            // The same list object goes to the callback each time, so a caller that keeps it past
            // the next reply sees the newer page.
            MyDoctorActivityRecordTalkIconInteractorImpl.getmCallback().onMessageRetrieved("200", mMessageEntityList);

        } else {
            ToastUtil.showToast(MyApplication.getApplication(), "errCode：" + errCode);
        }
    }

    public boolean isSuccessConnected() {
        return isSuccessConnected;
    }
}
