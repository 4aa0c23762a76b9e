/*
 * Shows a list of channels loaded through SNSModelImpl and lets a tap on an item's tv_wb_focus
 * view remove that channel. initData posts a get_user_channel request and refills a list shared
 * with the adapter. The same load runs at setup, on pull-to-refresh and on every resume. The
 * item-child click listener is installed inside the load's response handler. A tap posts a
 * channel_follow request, and a success status removes the tapped channel from the list locally.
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

/***
 * 频道
 */

public class FollowedChannelFragment extends SubcriberFragment {


    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    AllChanelAdapter allChanelAdapter;

    /**
     * This list is handed to the adapter when it is built. It is only cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged so the adapter shows the new
     * contents.
     */
    List<AllChannelBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery_channel, container, false);
        ButterKnife.bind(this, view);

        // Runs after binding because init uses rlRt and swipeLayout.
        init();

        return view;

    }

    /**
     * Position of the most recent tap on an item child view.
     */
    int groupPosition;

    public void init() {
        // The request starts before the adapter is created below. The response handler uses
        // allChanelAdapter, so that handler has to run only after init has returned.
        initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allChanelAdapter = new AllChanelAdapter(R.layout.item_channel_list, weibaPostBeansbig);

        rlRt.setAdapter(allChanelAdapter);
        rlRt.setLayoutManager(layoutManager);

        //下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same load. The spinner is stopped in the response
                // handler or the error handler.
                initData();
            }
        });


    }

    private void initData() {
        // No paging values are sent, so each call fetches and replaces the whole list.
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Channel");
        map.put("act", "get_user_channel");
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    // A null or empty response string skips this block. The old list and any
                    // running refresh indicator are then left as they are.
                    List<AllChannelBean> weibaAllBeans = JSONArray.parseArray(succes, AllChannelBean.class);
                    // The list is cleared before the size check, so a response holding an empty
                    // array empties the list on screen.
                    weibaPostBeansbig.clear();
                    if ((weibaAllBeans != null) && (weibaAllBeans.size() > 0)) {
                        weibaPostBeansbig.addAll(weibaAllBeans);
                        // Every loaded channel is marked with is_follow 1, so a later tap on it
                        // sends type 0.
                        for (AllChannelBean weibaBean : weibaPostBeansbig) {
                            weibaBean.setIs_follow(1);
                        }
                    }
                    allChanelAdapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                }


                // This runs on every response, even an empty one, and each call replaces the
                // listener set by the previous response.
                allChanelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        groupPosition = position;
                        // The bean is held by reference for the response below. The position alone
                        // could point at a different channel once a reload has changed the list.
                        final AllChannelBean tappedBean = weibaPostBeansbig.get(position);
                        switch (view.getId()) {
                            case R.id.tv_wb_focus:
                                Map<String, String> map = new HashMap<>();
                                map.put("mod", "Channel");
                                map.put("act", "channel_follow");
                                // Appending an empty string turns the category id into the string
                                // the request map needs.
                                map.put("channel_category_id", weibaPostBeansbig.get(position).getChannel_category_id() + "");
                                // type follows the current flag: is_follow 1 sends "0", and any
                                // other value sends "1".
                                if (weibaPostBeansbig.get(position).getIs_follow() == 1) {
                                    map.put("type", "0");
                                } else {
                                    map.put("type", "1");
                                }
                                new SNSModelImpl().postRequest(map, new SNSCallBack() {
                                    @Override
                                    public void onResponse(Object response) {
                                        String succes = (String) response;
                                        if (StringUtils.notEmpty(succes)) {
                                            SNSBaseBean snsBaseBean = JSON.parseObject(succes, SNSBaseBean.class);
                                            // Only status 1 counts as success. Any other status
                                            // shows the server's msg with the retry suffix and
                                            // broadcasts CODE_ERROR with code 403 through
                                            // ReceiverUtil.
                                            switch (snsBaseBean.getStatus()) {
                                                case 1:
                                                    // Removes the channel that was tapped, wherever it
                                                    // now sits in the list.
                                                    weibaPostBeansbig.remove(tappedBean);
                                                    allChanelAdapter.notifyDataSetChanged();
                                                    break;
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
                                    public void onError(Object msg) {

                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });


            }

            @Override
            public void onError(Object msg) {
                // A failed load also ends the refresh. The toast shows msg followed by the suffix,
                // e.g. a msg of timeout shows "timeout,请重试！".
                swipeLayout.setRefreshing(false);
                ToastUtil.showToast(getActivity(), msg + ",请重试！");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment refetches the whole list, separately from pull-to-refresh.
        initData();

    }
}
