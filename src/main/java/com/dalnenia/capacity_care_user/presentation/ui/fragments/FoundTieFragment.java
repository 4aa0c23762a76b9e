/*
 * Shows recommended posts and the user's own posts in two lists, and lets the user search topics
 * in place of the default view. onNewInit inflates the layout, binds the views and calls init.
 * init attaches adapters over the fields myBeans and commendBeans, starts the first load, and
 * hooks up pull-to-refresh and the search box. initData fills both lists from a recommend_topic
 * request and restores the default section. A non-empty search replaces myBeans with search_topic
 * results and swaps the llAll section for rvSearch.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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

public class FoundTieFragment extends SubcriberFragment {

    @Bind(R.id.rv_hot)
    RecyclerView rvHot;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.rv_focus)
    RecyclerView rvFocus;
    /**
     * Adapter of rvFocus. It reads myBeans by reference, so the list is refilled in place and
     * never reassigned.
     */
    WeibaMyFoucesTieAdapter weibaMyFoucesTieAdapter;
    @Bind(R.id.refrensh)
    SwipeRefreshLayout refrensh;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;
    /**
     * Shared backing list of the rvFocus and rvSearch adapters. It holds either the user's own
     * posts from initData or the latest non-empty search result.
     */
    List<WeibaReTieBean.MyBean> myBeans = new ArrayList<>();
    @Bind(R.id.rv_search)
    RecyclerView rvSearch;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Backing list of the rvHot adapter. Only initData writes to it, so a search never changes the
     * hot list.
     */
    List<WeibaReTieBean.CommendBean>commendBeans=new ArrayList<>();
    WeibaHotTieAdapter  weibaHotAdapter;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fonud_tie, container,false);
        // Binding has to come before init, because init reads every bound view field at once.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager instance
        // can be attached to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        weibaHotAdapter =new WeibaHotTieAdapter(R.layout.item_weiba_detail,commendBeans);
        rvHot.setAdapter(weibaHotAdapter);
        rvHot.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        weibaMyFoucesTieAdapter =new WeibaMyFoucesTieAdapter(R.layout.item_weiba_detail,myBeans);
        rvFocus.setAdapter(weibaMyFoucesTieAdapter);
        rvFocus.setLayoutManager(layoutManager1);
        LinearLayoutManager layoutManager12 = new LinearLayoutManager(getActivity());
        layoutManager12.setOrientation(LinearLayoutManager.VERTICAL);
        // The search list has its own adapter over the same myBeans, so both adapters must be
        // notified when myBeans changes.
        rvSearch.setAdapter(new WeibaMyFoucesTieAdapter(R.layout.item_weiba_detail,myBeans));
        rvSearch.setLayoutManager(layoutManager12);
        // The first load runs straight away, and the refresh listener below repeats the same
        // request when the user pulls down.
        initData();
        refrensh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initSearch();
    }

    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    StringUtils.hideSoftKeyboard(getActivity(), etSearch);
                    String etSearchStr = etSearch.getText().toString();
                    // An empty query does not search. It calls initData, which refills the default
                    // lists and shows llAll again.
                    if (!StringUtils.isEmpty(etSearchStr)) {
                        llHint.setVisibility(View.GONE);
                        Map<String, String> map = new HashMap<>();
                        map.put("mod", "Weiba");
                        map.put("act", "search_topic");
                        map.put("key", etSearchStr);
                        new SNSModelImpl().postRequest(map, new SNSCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                String succes = (String) response;
                                if (StringUtils.notEmpty(succes)) {
                                    // The search response is expected to be a bare JSON array of
                                    // MyBean objects.
                                    List<WeibaReTieBean.MyBean> myBe = JSONArray.parseArray(succes, WeibaReTieBean.MyBean.class);
                                    // A null or empty result leaves myBeans and the visible
                                    // section as they were, so a search with no hits keeps showing
                                    // the previous content.
                                    if (myBe != null && myBe.size() > 0) {
                                        myBeans.clear();
                                        myBeans.addAll(myBe);
                                        llAll.setVisibility(View.GONE);
                                        rvSearch.setVisibility(View.VISIBLE);
                                        weibaMyFoucesTieAdapter.notifyDataSetChanged();
                                        rvSearch.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onError(Object e) {

                            }
                        });
                    } else {
                        initData();
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint overlay follows the box on every edit: it is visible exactly when the
                // text is empty, whether or not a search has run.
                String etSearchStr = etSearch.getText().toString();
                if (!StringUtils.isEmpty(etSearchStr)) {
                    llHint.setVisibility(View.GONE);
                } else {
                    llHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests the recommended topics. The response is a JSON object whose my and commend arrays
     * feed myBeans and commendBeans.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "recommend_topic");
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                // An empty response leaves the refresh spinner running.
                if (StringUtils.notEmpty(succes)) {
                    com.dalnenia.capacity_care_user.domain.entity.sns.WeibaReTieBean weibaBean = JSON.parseObject(succes, com.dalnenia.capacity_care_user.domain.entity.sns.WeibaReTieBean.class);
                    // Clearing myBeans and switching back to llAll undoes any earlier search
                    // result, so a refresh always returns to the default view.
                    myBeans.clear();
                    llAll.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                    // A missing or empty my section leaves myBeans empty, and its adapters still
                    // get notified so stale rows disappear.
                    if (weibaBean.getMy()!=null&&weibaBean.getMy().size()>0) {
                        myBeans.addAll(weibaBean.getMy());
                    }
                    weibaMyFoucesTieAdapter.notifyDataSetChanged();
                    rvSearch.getAdapter().notifyDataSetChanged();
                    commendBeans.clear();
                    // The commend section is handled the same way: null or empty leaves rvHot with
                    // no rows.
                    if (weibaBean.getCommend()!=null&&weibaBean.getCommend().size()>0) {
                        commendBeans.addAll(weibaBean.getCommend());
                    }
                    weibaHotAdapter.notifyDataSetChanged();
                    refrensh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Object e) {
                // On failure only the spinner is stopped; both lists keep their current contents.
                refrensh.setRefreshing(false);
            }
        });
    }

    /**
     * Reached through the listener set in FoundTieFragment$$ViewBinder. Opens HotTieActivity with
     * no extras.
     */
    @OnClick(R.id.tv_all)
    public void onClick() {
        Intent intent = new Intent(getActivity(), HotTieActivity.class);
        startActivity(intent);
    }
}
