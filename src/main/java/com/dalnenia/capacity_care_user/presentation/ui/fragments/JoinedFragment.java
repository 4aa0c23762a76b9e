/*
 * Shows two vertical lists of Weiba groups, the joined ones and the recommended ones, both filled
 * from a single weiba_detail request to SNSModelImpl. initData sends that request and rebuilds
 * myBeans and recommendBeans, the lists the two adapters were built over. It runs from init, on
 * every pull-to-refresh, on every onResume and after a successful follow. Following a recommended
 * group posts doFollowWeiba; on status 1 it reloads, and any other status shows the server's
 * message and broadcasts a CODE_ERROR intent. tv_all opens AllWeiBaActivity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.SNSBaseBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeibaJoinBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.AllWeiBaActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeibaJoinAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeibaRecommendAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinedFragment extends SubcriberFragment {
    @Bind(R.id.tv_wjrd)
    TextView tvWjrd;
    @Bind(R.id.rv_my_join)
    RecyclerView rvMyJoin;
    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.refrensh)
    SwipeRefreshLayout refrensh;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joined, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Both adapters are built over the fragment's own lists, so initData can refill those lists in
     * place and only needs to notify.
     */
    public void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        weibaJoinAdapter = new WeibaJoinAdapter(R.layout.item_weiba_join, myBeans);
        rvMyJoin.setAdapter(weibaJoinAdapter);
        rvMyJoin.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(OrientationHelper.VERTICAL);
        weibaRecommendAdapter = new WeibaRecommendAdapter(R.layout.item_weiba_join, recommendBeans);
        rvRecommend.setAdapter(weibaRecommendAdapter);
        rvRecommend.setLayoutManager(layoutManager2);

        // onResume also calls initData, so the request repeats whenever the fragment resumes.
        initData();

        refrensh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // A child click in a recommended row follows that group. position indexes recommendBeans,
        // which backs this adapter.
        weibaRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                map.put("mod", "Weiba");
                map.put("act", "doFollowWeiba");
                map.put("weiba_id", recommendBeans.get(position).getWeiba_id() + "");
                new SNSModelImpl().postRequest(map, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String succes = (String) response;

                        if (StringUtils.notEmpty(succes)) {
                            SNSBaseBean snsBaseBean = JSON.parseObject(succes, SNSBaseBean.class);
                            if (snsBaseBean != null) {

                                // Status 1 means the follow was accepted, so both lists are
                                // reloaded to reflect it.
                                switch (snsBaseBean.getStatus()) {

                                    case 1:
                                        initData();

                                        break;
                                    // Any other status shows the server's msg followed by a retry
                                    // prompt, then broadcasts CODE_ERROR with code 403 as an
                                    // extra.
                                    default:
                                        ToastUtil.showToast(getActivity(), snsBaseBean.getMsg() + ",请重试！");

                                        Intent intent2 = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                        intent2.putExtra("code",403);

                                        //发送标识错误码的广播
                                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR",intent2);
                                        break;
                                }
                            }
                        }
                    }

                    // A failed follow request is ignored: no message and no reload.
                    @Override
                    public void onError(Object e) {

                    }
                });
            }
        });
    }

    /**
     * Posts mod=Weiba, act=weiba_detail and rebuilds both lists from the reply. A null or empty
     * reply leaves them as they are.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "weiba_detail");
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;

                if (StringUtils.notEmpty(succes)) {

                    WeibaJoinBean weibaJoinBean = JSON.parseObject(succes, WeibaJoinBean.class);

                    // myBeans is cleared before the checks. When my is null or empty, the joined
                    // list is emptied but the three views keep the visibility the last reply set.
                    myBeans.clear();
                    if ((weibaJoinBean.getMy()!=null&&weibaJoinBean.getMy().size()>0)){
                        if (weibaJoinBean.getMy()!=null&&weibaJoinBean.getMy().size()>0){
                            // the server sends a boolean instead of a list when nothing has been joined
                            if (weibaJoinBean.getMy().get(0) instanceof Boolean) {
                                rvMyJoin.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                tvWjrd.setVisibility(View.GONE);
                            }else {
                                rvMyJoin.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                tvWjrd.setVisibility(View.VISIBLE);

                                // my arrives untyped (its first element can be a Boolean), so it
                                // is serialised again and parsed as MyBean objects; for example,
                                // an array of two JSON objects yields two MyBean entries.
                                String json = JSON.toJSONString(weibaJoinBean.getMy());
                                List<WeibaJoinBean.MyBean> myBeen = JSONArray.parseArray(json, WeibaJoinBean.MyBean.class);
                                if (myBeen!=null&&myBeen.size()>0){
                                    myBeans.addAll(myBeen);
                                }
                            }
                        }else {
                            rvMyJoin.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                            tvWjrd.setVisibility(View.GONE);
                        }

                    }
                    weibaJoinAdapter.notifyDataSetChanged();
                    // The header count comes from myBeans, so 3 joined groups give "我加入的(3)", and
                    // it reads (0) whenever the joined list was not filled.
                    tvWjrd.setText("我加入的" + "(" + myBeans.size() + ")");


                    // Recommendations are rebuilt independently of the joined list and are emptied
                    // when the reply has none.
                    recommendBeans.clear();
                    if (weibaJoinBean.getRecommend()!=null&&weibaJoinBean.getRecommend().size()>0){

                        recommendBeans.addAll(weibaJoinBean.getRecommend());
                    }
                    weibaRecommendAdapter.notifyDataSetChanged();

                }
                // The refresh spinner stops on every response, empty body included, and on error.
                refrensh.setRefreshing(false);
            }

            @Override
            public void onError(Object e) {
                refrensh.setRefreshing(false);
            }
        });
    }

    WeibaJoinAdapter weibaJoinAdapter;
    WeibaRecommendAdapter weibaRecommendAdapter;
    /**
     * Backing lists owned by the fragment and shared with the adapters. They must be changed in
     * place, not replaced, or the adapters would keep showing the old lists.
     */
    List<WeibaJoinBean.MyBean> myBeans = new ArrayList<>();
    List<WeibaJoinBean.RecommendBean> recommendBeans = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @OnClick(R.id.tv_all)
    public void onClick() {
        Intent intent = new Intent(getActivity(), AllWeiBaActivity.class);
        startActivity(intent);
    }
}
