/*
 * Lists the family relations returned by careMemberRelation, or shows a no-data panel when there
 * are none. initData runs after the layout is bound and again on every resume. Each time it
 * installs a new FamilyAdapter over the shared dataBeans list and sends a fresh request. The reply
 * is parsed with fastjson and written into that same list before the adapter is notified.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;
import com.dalnenia.capacity_care_user.models.impl.FamilyManagerModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.FamilyManagerBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.FamilyAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CanSeeMeFragment extends SubcriberFragment{

    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    FamilyAdapter familyAdapter;
    private int page_no = 1;
    /**
     * With page 1 and a size this large, all relations are asked for in a single request, and no
     * later page is ever requested.
     */
    private int page_size = 10000;
    /**
     * Owned by the fragment and handed to every adapter it creates, so clearing and refilling this
     * list changes what the adapter shows.
     */
    List<FamilySeeBean.DataBean> dataBeans  = new ArrayList<>();

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_me_can_see, viewGroup, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume repeats the full setup and request, including the call already made during
        // onNewInit.
        initData();
    }

    private void initData() {
        familyAdapter = new FamilyAdapter(R.layout.item_family_see,dataBeans);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rlRt.setAdapter(familyAdapter);
        rlRt.setLayoutManager(layoutManager3);
        new FamilyManagerModelImpl().careMemberRelation("" + page_no, "" + page_size, new FamilyManagerBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FamilySeeBean familySeeBean = JSON.parseObject(succes, FamilySeeBean.class);
                    // Emptying the list before filling it means a reload replaces entries rather
                    // than duplicating them. A null parse result leaves the panels as they were.
                    dataBeans.clear();
                    if (familySeeBean != null) {
                        if (familySeeBean.getData() != null && familySeeBean.getData().size() > 0) {
                            rlRt.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            dataBeans.addAll(familySeeBean.getData());
                            familyAdapter.notifyDataSetChanged();
                        } else {
                            rlRt.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            tvNoData.setText("暂无数据");
                        }
                    }
                }
            }

            // Errors are ignored, so the current list and panels stay unchanged.
            @Override
            public void onError(Object e) {

            }
        });
    }
}
