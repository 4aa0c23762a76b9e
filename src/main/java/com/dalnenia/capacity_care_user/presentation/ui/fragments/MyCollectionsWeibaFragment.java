/*
 * Lists the user's favourite Weiba posts in a RecyclerView with pull-to-refresh. init sends the
 * first request and wires the adapter to weibaPostBeansbig. searchSingleList builds later
 * requests, and searchData posts them through SNSModelImpl and writes the parsed posts into that
 * shared list. The bool flag is set before each request and decides, in the callback, whether the
 * response replaces the list or is appended to it. The last post's feed_id serves as the max_id
 * cursor for the next page.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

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
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.CollectionsWeibaBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeibaAllBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeibaAllAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionsWeibaFragment extends SubcriberFragment {

    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    WeibaAllAdapter weibaDetailAdapter;
    /**
     * True means the next response replaces the list, and false means it is appended. It is set to
     * true by init and on refresh.
     */
    private boolean bool;
    /**
     * Holds the feed_id of the last loaded post once searchSingleList(false) runs, and is sent as
     * max_id. The start value 1 is never sent, because max_id is only added after this field has
     * been overwritten.
     */
    private int pageNo = 1;
    /**
     * Sent as the count parameter of every request.
     */
    private int pageSize = 20;
    /**
     * Set true when an appended page leaves fewer than 10 posts in total. It is set false
     * otherwise, and on refresh.
     */
    private boolean notmore = false;
    /**
     * The same list object handed to the adapter. searchData's callback changes it in place and
     * then notifies the adapter.
     */
    List<WeibaAllBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_my_collection_weiba, viewGroup, false);
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    public void init() {
        // Makes the first response replace the list rather than append to it.
        bool = true;
        // The first request asks for getUserFavorite; refreshes later go through searchSingleList,
        // which asks for getUserFavorite too.
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "getUserFavorite");
        map.put("count", pageSize + "");
        searchData(map);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        weibaDetailAdapter = new WeibaAllAdapter(R.layout.item_weiba_detail, weibaPostBeansbig);
        rlRt.setAdapter(weibaDetailAdapter);
        rlRt.setLayoutManager(mLayoutManager);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both flags are reset before the reload so that the response replaces the list.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
    }

    private void searchData(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                // Parsing only goes ahead when the body is non-empty and
                // AnalysisUtil.GetStringData returns a non-empty value for the max_id key.
                // Otherwise the response is ignored and the list stays as it was.
                String result = (String) response;
                if (StringUtils.notEmpty(result)) {
                    String status = AnalysisUtil.GetStringData(result, "max_id");
                    if (StringUtils.notEmpty(status)) {
                        CollectionsWeibaBean weibaTopicListBean = JSON.parseObject(result, CollectionsWeibaBean.class);
                        if (weibaTopicListBean != null) {
                            if (weibaTopicListBean.getData() != null && weibaTopicListBean.getData().size() > 0) {
                                // Replace path, used by the first load and by refresh: the old
                                // posts are cleared and the new ones are copied in.
                                if (bool) {
                                    weibaPostBeansbig.clear();
                                    if (weibaTopicListBean.getData() != null && weibaTopicListBean.getData().size() > 0) {
                                        weibaPostBeansbig.addAll(weibaTopicListBean.getData());
                                    }
                                    weibaDetailAdapter.notifyDataSetChanged();
                                } else {
                                    weibaPostBeansbig.addAll(weibaTopicListBean.getData());
                                    weibaDetailAdapter.notifyDataSetChanged();
                                    // The check is on the whole list size, not the page size. With
                                    // 5 posts already shown and 3 appended, 8 is under 10, so
                                    // loading more is ended. With 15 shown and 5 appended, the
                                    // total is 20, so more can be loaded.
                                    if (weibaPostBeansbig.size() < 10) {
                                        notmore = true;
                                        weibaDetailAdapter.loadMoreEnd();
                                    } else {
                                        notmore = false;
                                        weibaDetailAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // An empty or missing data array clears the list and stops the
                                // refresh spinner, even on the append path.
                                weibaPostBeansbig.clear();
                                weibaDetailAdapter.notifyDataSetChanged();
                                swipeLayout.setRefreshing(false);
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Object response) {

            }
        });
    }

    private void searchSingleList(boolean b) {

        if (b) {
            swipeLayout.setRefreshing(true);
        } else {
            // Append path: takes the feed_id of the last post as the cursor, for example a last
            // feed_id of 57 gives max_id 57. This needs a non-empty list, because get(-1) throws
            // IndexOutOfBoundsException on an empty one.
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        // Runs on both paths, so the spinner is off again before the request is sent.
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "getUserFavorite");
        map.put("count", pageSize + "");
        // A refresh sends no max_id, so it requests the first page again with the same parameters
        // init uses.
        if (!b) {
            map.put("max_id", pageNo + "");
        }
        searchData(map);
    }
}
