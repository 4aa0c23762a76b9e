/*
 * Shows every channel in a vertical list and lets the user follow or unfollow each one. The list
 * loads once when the view is built, and again on each swipe-to-refresh, through a
 * "Channel"/"get_all_channel" request. A row's follow button sends a "channel_follow" request; on
 * success only that row's is_follow flag is flipped locally, with no reload. Both request
 * callbacks change the one list instance the adapter holds, in place, and then notify the adapter.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.AllChannelBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.SNSBaseBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AllChanelAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryChannelFragment extends SubcriberFragment {


    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * The adapter is built around this exact instance, so it must never be reassigned; callbacks
     * only clear and refill it.
     */
    List<AllChannelBean> weibaPostBeansbig = new ArrayList<>();
    AllChanelAdapter allChanelAdapter;
    /**
     * Set on each child click and read later by the follow callback, so a response always updates
     * the row clicked most recently.
     */
    int groupPosition;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_discovery_channel, container, false);
        // Binding must come before init(), which uses rlRt and swipeLayout.
        ButterKnife.bind(this, parent);
        init();
        return parent;

    }

    public void init() {
        // The load starts before the adapter exists; its callback needs allChanelAdapter to be
        // assigned by the time a response is handled.
        initData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allChanelAdapter = new AllChanelAdapter(R.layout.item_channel_list, weibaPostBeansbig);

        rlRt.setAdapter(allChanelAdapter);
        rlRt.setLayoutManager(linearLayoutManager);


        // A pull reruns the same full load; searchData's callbacks turn the spinner off.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                initData();
            }
        });
        allChanelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                groupPosition = position;
                switch (view.getId()) {
                    case R.id.tv_wb_focus:
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("mod", "Channel");
                        map.put("act", "channel_follow");
                        map.put("channel_category_id", "" + weibaPostBeansbig.get(position).getChannel_category_id());
                        // The request carries the opposite of the current state: a row with
                        // is_follow 1 sends type "0", and any other value (such as 0) sends "1".
                        if (weibaPostBeansbig.get(position).getIs_follow() == 1) {
                            map.put("type", "0");
                        } else {
                            map.put("type", "1");
                        }
                        setFlow(map);
                        break;
                }
            }
        });


    }

    private void setFlow(Map<String, String> map) {

        SNSModelImpl model = new SNSModelImpl();
        model.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                // The model hands back the raw response body, which is expected to be a String.
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    SNSBaseBean snsBaseBean = JSON.parseObject(succes, SNSBaseBean.class);
                    // Only status 1 counts as success; any other status goes to default.
                    switch (snsBaseBean.getStatus()) {
                        case 1:

                            // The server does not return the new state, so the flag is flipped
                            // locally. For example, 1 becomes 0, matching the type "0" that was
                            // sent.
                            if (weibaPostBeansbig.get(groupPosition).getIs_follow() == 1) {
                                weibaPostBeansbig.get(groupPosition).setIs_follow(0);
                            } else {
                                weibaPostBeansbig.get(groupPosition).setIs_follow(1);
                            }
                            allChanelAdapter.notifyDataSetChanged();
                            break;
                        // On failure the server message is shown as a toast, and a CODE_ERROR
                        // broadcast with code 403 is sent for a receiver elsewhere to handle.
                        default:
                            ToastUtil.showToast(getActivity(), snsBaseBean.getMsg() + ",请重试！");
                            Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                            intent.putExtra("code", 403);
                            ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            break;
                    }


                }
            }

            @Override
            public void onError(Object e) {

            }
        });

    }


    /**
     * Both the first load and every refresh go through here with the same fixed parameters.
     */
    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mod", "Channel");
        map.put("act", "get_all_channel");
        searchData(map);
    }

    private void searchData(Map<String, String> map) {
        SNSModelImpl model = new SNSModelImpl();
        model.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {

                String succes = (String) response;
                // An empty response leaves the list and the spinner as they are.
                if (StringUtils.notEmpty(succes)) {
                    List<AllChannelBean> weibaAllBeans = JSONArray.parseArray(succes, AllChannelBean.class);
                    // The list is cleared before the null check, so a null or empty array empties
                    // the list rather than keeping stale rows.
                    weibaPostBeansbig.clear();
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        weibaPostBeansbig.addAll(weibaAllBeans);
                    }


                    // A full dataset notify is used because the whole list is replaced.
                    allChanelAdapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);

                }
            }

            // A failed load keeps the previous rows and only stops the spinner and shows a toast.
            @Override
            public void onError(Object e) {
                swipeLayout.setRefreshing(false);
                ToastUtil.showToast(getActivity(), "加载失败,请重试！");
            }
        });


    }

}
