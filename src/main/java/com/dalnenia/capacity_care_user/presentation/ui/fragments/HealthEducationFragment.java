/*
 * Shows a paged list of health-education items for one member in a pull-to-refresh list, and swaps
 * in an empty-state panel when a refresh returns nothing. init binds the list and fires the first
 * request for page 1. initHealthTalk calls the model and passes the JSON reply to
 * analysisHealthTalkStr, which either replaces or extends the rows. heathTalkList is kept in step
 * with the adapter's rows, so onItemClick can map a tapped position to an item id and open it in
 * JkActivity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.ChekListHistoryBean;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HeathListEntity;
import com.dalnenia.capacity_care_user.models.impl.mainpagemodel.IHealthTalkModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.IHealthTalkCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.JkActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.HealthTalkAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.network.NetWorkUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthEducationFragment extends SubcriberFragment implements SwipeRefreshLayout.OnRefreshListener ,RecyclerArrayAdapter.OnItemClickListener {

    @Bind(R.id.jkxj_easyrecyclerview)
    EasyRecyclerView jkxjEasyrecyclerview;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    /**
     * Member whose items are requested, read from the fragment arguments in init.
     */
    private int memberId;

    private HealthTalkAdapter healthTalkAdapter;
    private ArrayList<ChekListHistoryBean.DataBean> checkList = new ArrayList<>();

    /**
     * Page size sent with each request. jkxj_start is the page number and jkxj_limit mirrors the
     * size; both are reset together on refresh.
     */
    private int jkxj_page_num = 10;
    private int jkxj_start = 1;
    private int jkxj_limit = jkxj_page_num;
    /**
     * Copy of the rows shown by the adapter, indexed by the same positions.
     */
    private ArrayList<HeathListEntity> heathTalkList = new ArrayList<>();

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_announcements, viewGroup, false);
        // Views must be bound before init, because init uses the recycler view at once.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected void init() {
        // The fragment must be created with an arguments Bundle. getInt yields 0 when the
        // "memberId" key is absent.
        memberId = getArguments().getInt("memberId");
        healthTalkAdapter = new HealthTalkAdapter(getActivity());
        jkxjEasyrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        jkxjEasyrecyclerview.setAdapter(healthTalkAdapter);
        jkxjEasyrecyclerview.setRefreshListener(this);
        // The first load uses refresh mode, so page 1 replaces any rows. With the defaults the
        // request sends page "1" and size "10".
        initHealthTalk(jkxj_start + "", jkxj_page_num + "", true);
        healthTalkAdapter.setOnItemClickListener(this);
    }


    /**
     * 请求健康宣教接口
     */
    private void initHealthTalk(String page_no, String page_size, final boolean flag) {
        IHealthTalkModelImpl iHealthTalkModel = new IHealthTalkModelImpl();
        iHealthTalkModel.getHealthTalk(memberId+"", page_no, page_size, new IHealthTalkCallBack() {
            @Override
            public void onResponse(Object response) {
                // Both callbacks stop the refresh spinner, so a failed request does not leave it
                // running.
                jkxjEasyrecyclerview.setRefreshing(false);
                // The reply must be a String. The flag chosen by the caller decides whether rows
                // replace or extend the list.
                analysisHealthTalkStr((String) response, false, flag);
            }

            @Override
            public void onError(Object e) {
                jkxjEasyrecyclerview.setRefreshing(false);
            }
        });
    }

    /**
     * 解析健康宣教数据
     */
    private void analysisHealthTalkStr(String resultJson, boolean isCache, boolean isRefresh) {
        // An empty reply is ignored, and the current rows and visibility stay as they were.
        if (StringUtils.notEmpty(resultJson)) {
            try {
                AnalysisUtil.GetStringData(resultJson, "page_no");
                AnalysisUtil.GetStringData(resultJson, "page_size");
                AnalysisUtil.GetStringData(resultJson, "data_total");
                // Only the "data" field feeds the list. Gson parses it as a JSON array of
                // HeathListEntity.
                String data = AnalysisUtil.GetStringData(resultJson, "data");
                if (StringUtils.notEmpty(data)) {
                    Gson gson = new Gson();
                    ArrayList<HeathListEntity> list_now = gson.fromJson(data, new TypeToken<List<HeathListEntity>>() {
                    }.getType());
                    LogUtil.e("size", list_now.size() + "--------");
                    // In refresh mode, a non-empty page replaces the whole list and shows the
                    // recycler. An empty page shows the no-data panel and clears both the adapter
                    // and heathTalkList.
                    if (isRefresh) {
                        if (StringUtils.listNotEmpty(list_now)) {
                            noData.setVisibility(View.GONE);
                            jkxjEasyrecyclerview.setVisibility(View.VISIBLE);
                            healthTalkAdapter.clear();
                            // The field is reassigned rather than filled, so it now refers to the
                            // parsed page itself.
                            heathTalkList = list_now;
                            healthTalkAdapter.addAll(heathTalkList);
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            tvNoData.setText("暂无健康宣教");
                            jkxjEasyrecyclerview.setVisibility(View.GONE);
                            heathTalkList.clear();
                            healthTalkAdapter.clear();
                        }
                    } else {
                        // In append mode, rows go into both lists in the same order to keep
                        // positions aligned. An empty page only shows a toast.
                        if (StringUtils.listNotEmpty(list_now)) {
                            heathTalkList.addAll(list_now);
                            healthTalkAdapter.addAll(list_now);
                        } else {
                            ToastUtil.showToast(getActivity(), "没有更多了");
                        }
                    }
                }
            } catch (Exception e) {
                // Any parsing or view error is printed and swallowed, leaving the displayed state
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Without a network connection, the spinner is stopped at once and no request is made.
        if (NetWorkUtils.checkNetworkAvailable()) {
            // A refresh always restarts from page 1 with the default size of 10.
            jkxj_start = 1;
            jkxj_limit = jkxj_page_num;
            initHealthTalk(jkxj_start + "", jkxj_limit + "", true);
        } else {
            jkxjEasyrecyclerview.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is looked up in heathTalkList, so it must match the adapter's rows. The
        // item's id is passed as the "url" extra, as a string.
        Intent intent = new Intent(getActivity(), JkActivity.class).putExtra("url",""+heathTalkList.get(position).getId());
        getActivity().startActivity(intent);
    }
}
