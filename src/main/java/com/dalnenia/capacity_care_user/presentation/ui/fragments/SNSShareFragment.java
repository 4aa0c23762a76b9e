/*
 * Shows one user's posts in a paged list with pull-to-refresh. init reads the ModelUserBean
 * argument, requests the first page of the user's timeline, and installs the refresh, load-more
 * and video-click listeners. searchSingleList builds the request for a refresh or for the page
 * after the last loaded post, and searchData parses the JSON reply into weiBoBeans. The shared
 * flag bool tells searchData whether a reply replaces the list or is appended, and notmore records
 * that the last page has been reached.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.VideoPlayActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AllPostAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SNSShareFragment extends SubcriberFragment {


    @Bind(R.id.post_list)
    RecyclerView postList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Passed to the adapter; searchData changes this list in place and then notifies the adapter.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<WeiBoBean>();
    AllPostAdapter allPostAdapter;
    /**
     * True for a first load or refresh, false for load-more. The callback reads it when the reply
     * arrives, so it must be set before each request.
     */
    private boolean bool;
    private ModelUserBean modelUserBean;

    /**
     * On load-more this holds the feed_id of the last post, which is sent as max_id.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set once a load-more returns fewer than 10 posts or an empty array, so later load-more
     * requests end at once; a refresh resets it.
     */
    private boolean notmore=false;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_post, container, false);

        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init(){
        // A null bean is tolerated for the first request, which then sends user_id 0.
        modelUserBean= (ModelUserBean) getArguments().getSerializable("modelUserBean");
        bool=true;

        /**
         * 获取全部微博
         */
        final Map<String, String> map = new HashMap<>();
        // No max_id is sent for the first page.
        map.put("count", pageSize + "");
        map.put("act", "user_timeline");
        map.put("mod", "Weibo");
        int userid=0;
        if(modelUserBean!=null){
            userid=modelUserBean.getUid();
        }
        map.put("user_id", userid + "");
        searchData(map);
        // The adapter shares weiBoBeans, so the list that searchData fills is the one it shows.
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the end-of-data mark and puts searchData in replace mode before
                // requesting.
                notmore=false;
                bool = true;
                searchSingleList(true);
            }
        });

        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer than pageSize posts in total means the first page was already short. For
                // example, 7 posts with pageSize 10 ends loading without a request.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    if(notmore){
                        allPostAdapter.loadMoreEnd();
                    }else{
                        // Append mode must be set before the request so the reply is added to the
                        // end of the list.
                        bool = false;
                        searchSingleList(false);
                    }

                }
            }
        }, postList);

        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_video:
                        // The attach info is serialized back to JSON and parsed as AttachInfoBean,
                        // which turns whatever object the field holds into a typed bean whose
                        // source can be read.
                        String js=JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info());
                        WeiBoBean.AttachInfoBean attachInfoBean=JSON.parseObject(js,WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(),attachInfoBean.getSource());
                        break;
                }
            }
        });

    }

    /**
     * 获取数据
     */
    private void searchData(Map<String, String> map) {

        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String reultstr = (String) response;
                // Blank replies are ignored, leaving the list and any loading state as they were.
                if (StringUtils.notEmpty(reultstr)) {
                    // An empty JSON array leaves the list unchanged; on a load-more it ends paging.
                    if ("[]".equals(reultstr)) {
                        if (!bool) {
                            notmore = true;
                            allPostAdapter.loadMoreEnd();
                        }
                    } else {
                        List<WeiBoBean> wbs = JSONArray.parseArray(reultstr, WeiBoBean.class);
                        if (wbs != null && wbs.size() > 0) {
                            // Refresh: the new page replaces the whole list.
                            if (bool) {
                                weiBoBeans.clear();
                                weiBoBeans.addAll(wbs);
                                if (weiBoBeans.size() > 0) {
                                    allPostAdapter.setNewData(weiBoBeans);
                                }
                            } else {
                                weiBoBeans.addAll(wbs);
                                allPostAdapter.notifyDataSetChanged();
                                // A page shorter than 10 is the last one. For example, 4 new posts
                                // set notmore and end loading, while exactly 10 completes this
                                // load and allows another.
                                if (wbs.size() < 10) {
                                    notmore=true;
                                    allPostAdapter.loadMoreEnd();
                                } else {
                                    notmore=false;
                                    allPostAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A non-empty reply that parses to no posts empties the list and stops
                            // the refresh spinner.
                            weiBoBeans.clear();
                            allPostAdapter.notifyDataSetChanged();
                            swipeLayout.setRefreshing(false);
                        }

                    }

                }
            }

            @Override
            public void onError(Object e) {
                // Only a load-more has a pending loading footer to mark as failed; a failed
                // refresh just shows the error text.
                if (!bool) {
                    allPostAdapter.loadMoreFail();
                }
                ToastUtil.showToast(getActivity(), e.toString());
            }
        });
    }

    /**
     * 刷新或加载下一页
     */
    private void searchSingleList(boolean bools) {
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            // Load-more continues from the feed_id of the last post shown. This needs a non-empty
            // list, which onLoadMoreRequested ensures by requiring at least pageSize posts.
            pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
        }
        // Runs on both paths, so the refresh indicator is hidden before the request is sent, not
        // when the reply arrives.
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("count", pageSize + "");
        if (!bools)
            map.put("max_id", pageNo + "");
        map.put("user_id", modelUserBean.getUid() + "");
        map.put("act", "user_timeline");
        map.put("mod", "Weibo");
        searchData(map);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases any player the video library is running, so playback started from the list
        // stops when the fragment pauses.
        JCVideoPlayer.releaseAllVideos();
    }
}
