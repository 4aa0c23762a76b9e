/*
 * Lists the entries returned by FamilyManagerModelImpl.careMemberRelation2, or shows a no-data
 * panel when there are none. initData attaches a fresh adapter and layout manager over dataBeans
 * and requests page 1 with up to 100 entries. It runs when the view is created and again on every
 * onResume, so the list reloads each time the fragment comes back.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.dalnenia.capacity_care_user.presentation.ui.adapter.Family2Adapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MeCanSeeFragment extends SubcriberFragment {

    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    Family2Adapter familyAdapter;
    private int page_no = 1;
    /**
     * page_no and page_size are never changed, so only the first 100 entries are ever requested.
     */
    private int page_size = 100;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_can_see, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Shared by the adapter and the request callback, and cleared and refilled in place on each
     * reply.
     */
    List<FamilySeeBean.DataBean> dataBeans = new ArrayList<>();

    private void initData() {
        // Every call attaches a new adapter and layout manager, each over the same dataBeans list.
        familyAdapter = new Family2Adapter(R.layout.item_family_see, dataBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlRt.setAdapter(familyAdapter);
        rlRt.setLayoutManager(layoutManager);
        new FamilyManagerModelImpl().careMemberRelation2(page_no, page_size, new FamilyManagerBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FamilySeeBean familySeeBean = JSON.parseObject(succes, FamilySeeBean.class);
                    // Cleared before the null check, so a reply that parses to null empties the
                    // data without notifying the adapter or changing visibility.
                    dataBeans.clear();
                    if (familySeeBean != null) {
                        if (familySeeBean.getData() != null && familySeeBean.getData().size() > 0) {
                            rlRt.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            dataBeans.addAll(familySeeBean.getData());
                            familyAdapter.notifyDataSetChanged();
                        } else {
                            // With no entries the list is hidden and noData shows the text 暂无数据;
                            // dataBeans was already cleared above.
                            rlRt.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            tvNoData.setText("暂无数据");
                        }
                    }
                }

            }

            // Failures are ignored, so the previous list or panel stays visible.
            @Override
            public void onError(Object e) {

            }
        });
    }
}
