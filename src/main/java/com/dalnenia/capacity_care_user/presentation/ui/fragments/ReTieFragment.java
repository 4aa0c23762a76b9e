/*
 * Shows two vertical lists of posts, a recommended list in rvHot and the user's own list in
 * rvFocus, and fills both from one network request. init wires each RecyclerView to an adapter
 * built over a field list. initData then posts the request and, on a non-empty reply, parses it as
 * WeibaReTieBean, refills both field lists in place and notifies the adapters. The load runs from
 * init, on every swipe-to-refresh and on every onResume, and tapping tv_all opens HotTieActivity.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeibaReTieBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.HotTieActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeibaHotTieAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeibaMyFoucesTieAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包名：com.dalnenia.capacity_care_user.presentation.ui.fragments
 */

public class ReTieFragment extends SubcriberFragment {
    @Bind(R.id.rv_hot)
    RecyclerView rvHot;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.rv_focus)
    RecyclerView rvFocus;
    @Bind(R.id.refrensh)
    SwipeRefreshLayout refrensh;
    WeibaHotTieAdapter weibaHotAdapter;
    WeibaMyFoucesTieAdapter weibaMyFoucesTieAdapter;
    /**
     * Both lists are handed to the adapters in init and afterwards only cleared and refilled,
     * never reassigned, so the objects passed to the adapters stay the ones initData updates.
     */
    List<WeibaReTieBean.MyBean> myBeans =new ArrayList<>();
    List<WeibaReTieBean.CommendBean> commendBeans=new ArrayList<>();

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_retie,container,false);
        // Views must be bound before init, which dereferences rvHot, rvFocus and refrensh.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    public void init() {
        // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        weibaHotAdapter = new WeibaHotTieAdapter(R.layout.item_weiba_detail, commendBeans);
        rvHot.setAdapter(weibaHotAdapter);
        rvHot.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        weibaMyFoucesTieAdapter = new WeibaMyFoucesTieAdapter(R.layout.item_weiba_detail, myBeans);
        rvFocus.setAdapter(weibaMyFoucesTieAdapter);
        rvFocus.setLayoutManager(layoutManager1);
        // First load. onResume also calls initData, so when the fragment first appears both paths
        // send a request.
        initData();
        refrensh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initData() {
        Map<String,String> map=new HashMap<>();
        map.put("mod","Weiba");
        map.put("act","recommend_topic");
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object o) {
                // The reply is expected as a String. When notEmpty rejects it, both lists and both
                // adapters keep their previous contents.
                String succes=(String)o;
                if(StringUtils.notEmpty(succes)){
                    WeibaReTieBean weibaBean = JSON.parseObject(succes, WeibaReTieBean.class);
                    // Clearing before the null and size check means a reply with no "my" entries
                    // empties the focus list rather than keeping old rows. The commend list below
                    // is handled the same way.
                    myBeans.clear();
                    if(weibaBean.getMy()!=null&&weibaBean.getMy().size()>0) {
                        myBeans.addAll(weibaBean.getMy());
                    }
                    weibaMyFoucesTieAdapter.notifyDataSetChanged();
                    commendBeans.clear();
                    if(weibaBean.getCommend()!=null&&weibaBean.getCommend().size()>0) {
                        commendBeans.addAll(weibaBean.getCommend());
                    }
                    weibaHotAdapter.notifyDataSetChanged();
                    // The spinner is stopped here on success, and in onError when the request
                    // fails.
                    refrensh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Object error) {
                refrensh.setRefreshing(false);
            }
        });
    }
    /**
     * Reloads on each resume, for example after returning from HotTieActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
    @OnClick(R.id.tv_all)
    public void onClick(){
        Intent intent=new Intent(getActivity(), HotTieActivity.class);
        startActivity(intent);
    }
}
