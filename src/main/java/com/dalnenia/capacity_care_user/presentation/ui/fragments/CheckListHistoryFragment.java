/*
 * Fetches the user's consultation list history once, when the layout is created, and shows it in a
 * RecyclerView or in a no-data panel. init wires a CheckListHistoryAdapter around the checkList
 * field and sends one request. The callback parses the reply with fastjson, refills checkList in
 * place and then notifies the adapter, so the adapter always reads the list the fragment owns.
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
import com.dalnenia.capacity_care_user.domain.entity.health_entity.ChekListHistoryBean;
import com.dalnenia.capacity_care_user.models.impl.MyCheckModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.MyCheckCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.CheckListHistoryAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;

import java.util.ArrayList;

/**
 * 描述： 我的咨询单历史
 */

public class CheckListHistoryFragment extends SubcriberFragment {

    @Bind(R.id.check_recycler_view)
    RecyclerView checkRecyclerView;
    CheckListHistoryAdapter checkListAdapter;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.no_data)
    RelativeLayout noData;

    private int page_no = 1;
    /**
     * With page 1 and a size of 1000, the whole history is asked for at once, and nothing requests
     * a second page.
     */
    private int page_size = 1000;
    /**
     * Shared with the adapter. It is only changed in place and never reassigned, which is what
     * keeps the adapter in step with it.
     */
    private ArrayList<ChekListHistoryBean.DataBean> checkList = new ArrayList<>();

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_check_list_history, viewGroup, false);
        // Views have to be bound before init touches checkRecyclerView.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    protected void init() {
        checkListAdapter = new CheckListHistoryAdapter(R.layout.item_checklist_history,checkList);
        checkRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        checkRecyclerView.setAdapter(checkListAdapter);
        getCheckList("" + page_no, "" + page_size);
    }



    private void getCheckList(String page_no, String page_size) {
        new MyCheckModelImpl().getCheckList(page_no, page_size, new MyCheckCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.e("success", response.toString());
                String res = response.toString();
                if (StringUtils.notEmpty(res)) {
                    ChekListHistoryBean chekListHistoryBean = JSON.parseObject(res, ChekListHistoryBean.class);
                    if (chekListHistoryBean != null) {
                        // Clearing first means a reply with no data still empties the list and
                        // leads to the no-data panel. A null parse result leaves everything
                        // untouched.
                        checkList.clear();
                        if (chekListHistoryBean.getData() != null && chekListHistoryBean.getData().size() > 0) {
                            checkList.addAll(chekListHistoryBean.getData());
                        }
                        if (checkList.size() > 0) {
                            checkRecyclerView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        } else {
                            checkRecyclerView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            tvNoData.setText("暂无咨询单");
                        }
                        // Notified on both branches, so the adapter redraws after the list has
                        // been either cleared or refilled.
                        checkListAdapter.notifyDataSetChanged();
                    }
                }

            }

            // Failures are ignored, and the screen keeps whatever it was showing.
            @Override
            public void onError(Object e) {

            }
        });
    }

}
