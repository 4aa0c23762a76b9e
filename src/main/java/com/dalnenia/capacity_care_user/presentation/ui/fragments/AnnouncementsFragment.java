/*
 * Shows a member's doctor advice entries in a pull-to-refresh list and opens an entry's content in
 * a popup when it is tapped. init runs once the layout is inflated and bound; it wires the adapter
 * and requests the first page, and onRefresh repeats that request from page 1. Each network reply
 * passes through analysisDoctorAdviceStr, which either replaces or appends to both
 * doctorAdviceList and the adapter, keeping them in the same order for onItemClick's index lookup.
 * One popup is created on the first tap, reused after that and dismissed on pause.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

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
import com.dalnenia.capacity_care_user.domain.entity.health_entity.DoctorAdviceListEntity;
import com.dalnenia.capacity_care_user.models.impl.mainpagemodel.IDoctorAdviceModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.IDoctorAdviceCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.DoctorAdviceAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.DoctorAdvicePopupwindow;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.network.NetWorkUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementsFragment extends SubcriberFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {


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
    private DoctorAdviceAdapter doctorAdviceAdapter;


    private ArrayList<ChekListHistoryBean.DataBean> checkList = new ArrayList<>();
    /**
     * Page size sent with every request; jkxj_limit starts from it and is reset to it on refresh.
     */
    private int jkxj_page_num = 10;
    /**
     * Pages are 1-based, and a refresh resets this to 1.
     */
    private int jkxj_start = 1;
    private int jkxj_limit = jkxj_page_num;
    /**
     * Holds the same rows as the adapter. onItemClick indexes into it, so it has to change
     * whenever the adapter's contents change.
     */
    private ArrayList<DoctorAdviceListEntity> doctorAdviceList = new ArrayList<>();
    /**
     * Read from the fragment arguments under "memberId"; Bundle.getInt yields 0 when the key is
     * absent.
     */
    private int memberId;

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_announcements, viewGroup, false);
        // Binding has to come first because init uses the bound recycler view.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected void init() {
        memberId = getArguments().getInt("memberId");
        doctorAdviceAdapter = new DoctorAdviceAdapter(getActivity());
        jkxjEasyrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        jkxjEasyrecyclerview.setAdapter(doctorAdviceAdapter);
        jkxjEasyrecyclerview.setRefreshListener(this);
        // The first load is treated as a refresh, so the adapter is filled from empty rather than
        // appended to.
        initDoctorAdvice("" + jkxj_start, "" + jkxj_page_num, true);
        doctorAdviceAdapter.setOnItemClickListener(this);
    }

    /**
     * Start and limit are sent as strings together with the member id. isRefresh is captured for
     * the callback, where it decides between replacing and appending.
     */
    private void initDoctorAdvice(String jkxj_start, String jkxj_limit, final boolean isRefresh) {
       new IDoctorAdviceModelImpl().getDoctorAdvice(jkxj_start, jkxj_limit,"" + memberId, new IDoctorAdviceCallBack() {
            @Override
            public void onResponse(Object response) {
                // The refresh spinner is stopped on success and on error alike, so a finished
                // request never leaves it spinning.
                jkxjEasyrecyclerview.setRefreshing(false);
                analysisDoctorAdviceStr((String) response, false, isRefresh);
            }

            @Override
            public void onError(Object e) {
                jkxjEasyrecyclerview.setRefreshing(false);
            }
        });
    }

    /**
     * Takes the "data" field from the reply and decodes it with Gson as a list of
     * DoctorAdviceListEntity. An empty reply or an empty data field changes nothing. On refresh, a
     * non-empty list replaces both the adapter and doctorAdviceList, and an empty list shows the
     * no-data panel and clears both. When appending, new items go into both, and an empty page
     * only shows a toast. Parse exceptions are printed and the screen stays as it was.
     */
    private void analysisDoctorAdviceStr(String response, boolean netError, boolean isRefresh) {
        if (StringUtils.notEmpty(response)) {
            try {
                String page_no = AnalysisUtil.GetStringData(response, "page_no");
                String page_size = AnalysisUtil.GetStringData(response, "page_size");
                String data_total = AnalysisUtil.GetStringData(response, "data_total");
                String data = AnalysisUtil.GetStringData(response, "data");

                if (StringUtils.notEmpty(data)) {
                    ArrayList<DoctorAdviceListEntity> list_now = new Gson().fromJson(data, new TypeToken<List<DoctorAdviceListEntity>>() {
                    }.getType());
                    if (isRefresh) {
                        if (StringUtils.listNotEmpty(list_now)) {
                            noData.setVisibility(View.GONE);
                            jkxjEasyrecyclerview.setVisibility(View.VISIBLE);
                            doctorAdviceAdapter.clear();
                            // The decoded list becomes the backing copy, so it matches exactly
                            // what the adapter now holds.
                            doctorAdviceList = list_now;
                            doctorAdviceAdapter.addAll(doctorAdviceList);
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            tvNoData.setText("暂无健康宣教");
                            jkxjEasyrecyclerview.setVisibility(View.GONE);
                            doctorAdviceList.clear();
                            doctorAdviceAdapter.clear();
                        }

                    } else {
                        if (StringUtils.listNotEmpty(list_now)) {
                            doctorAdviceList.addAll(list_now);
                            doctorAdviceAdapter.addAll(list_now);
                        } else {
                            ToastUtil.showToast(getActivity(), "没有更多了");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup only exists after the first item tap, which is why it is checked for null.
        if (null != doctorAdvicePopupwindow) {
            doctorAdvicePopupwindow.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // With no network the request is skipped, but the spinner still has to be stopped.
        if (NetWorkUtils.checkNetworkAvailable()) {
            jkxj_start = 1;
            jkxj_limit = jkxj_page_num;
            initDoctorAdvice("" + jkxj_start, "" + jkxj_limit, true);
        } else {
            jkxjEasyrecyclerview.setRefreshing(false);
        }
    }


    DoctorAdvicePopupwindow doctorAdvicePopupwindow;

    @Override
    public void onItemClick(int position) {
        // position comes from the adapter, and doctorAdviceList holds the same items in the same
        // order, so the index lines up.
        String s = doctorAdviceList.get(position).getContent();
        if (null == doctorAdvicePopupwindow) {
            // Built only once; later taps reuse it and only change its text.
            doctorAdvicePopupwindow = new DoctorAdvicePopupwindow(getActivity(), null, 100, true);
            doctorAdvicePopupwindow.setWindowPhoneSize();
        }
        doctorAdvicePopupwindow.setWindowContentText(s).show();
    }
}
