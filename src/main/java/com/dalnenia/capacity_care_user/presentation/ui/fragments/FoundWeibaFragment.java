/*
 * Lists Weiba boards, lets the user follow or unfollow a board from its row, and searches boards
 * by key. init attaches the adapter over weibaPostBeansbig, loads the full list with initData, and
 * hooks up pull-to-refresh, the row child-click handler and the search box. Follow toggles and
 * searches both go through searchData. The isfouce field, set just before a call, tells searchData
 * whether the response is a status result or a list of boards. A successful follow change reloads
 * the full list through initData.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.AllWeibaBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.SNSBaseBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AllWeiBaAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoundWeibaFragment extends SubcriberFragment {

        @Bind(R.id.et_search)
        EditText etSearch;
        @Bind(R.id.ll_hint)
        LinearLayout llHint;
        @Bind(R.id.fl_search)
        FrameLayout flSearch;
    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.refrensh)
    SwipeRefreshLayout refrensh;

    /**
     * Adapter of rvRecommend. It reads weibaPostBeansbig by reference, so that list is always
     * cleared and refilled in place.
     */
    AllWeiBaAdapter allWeiBaAdapter;
    /**
     * Single backing list for the board rows. Both the full load and search results replace its
     * contents, and the child-click handler indexes it by adapter position, so it must match what
     * the adapter shows.
     */
    List<AllWeibaBean>weibaPostBeansbig=new ArrayList<>();
    /**
     * Latest text of the search box. Both the editor-action listener and the text watcher update
     * it.
     */
    String etSearchStr;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found_weiba, container,false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allWeiBaAdapter =new AllWeiBaAdapter(R.layout.item_weiba_join,weibaPostBeansbig);
        rvRecommend.setAdapter(allWeiBaAdapter);
        rvRecommend.setLayoutManager(layoutManager);
        initData();
        refrensh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
            // A child view inside a row toggles the follow state. For example, a board whose
            // getFollowing() is 1 sends act=unFollowWeiba with its weiba_id, and any other value
            // sends doFollowWeiba.
            allWeiBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Setting the flag right before searchData makes the response be parsed as a
                    // status result instead of a board list.
                    isfouce=true;
                    AllWeibaBean allWeibaBean=weibaPostBeansbig.get(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("mod", "Weiba");
                    if (allWeibaBean.getFollowing()==1) {
                        map.put("act", "unFollowWeiba");
                    }else{
                        map.put("act", "doFollowWeiba");
                    }
                    // Map values must be strings, so the id is concatenated onto an empty string.
                    map.put("weiba_id", ""+allWeibaBean.getWeiba_id());
                    searchData(map);

                }
            });
        initSearch();
    }
    /**
     * Decides how searchData reads the response to the request it sends next; searchData reads
     * and resets it when sending.
     */
    private boolean isfouce;
    private void searchData(Map<String, String> map) {
        // The callback runs later, after the field may already have been set again for another
        // request. Copying the value into a local here ties each response to the mode it was sent
        // with.
        final boolean fouce = isfouce;
        isfouce = false;
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    if(fouce){
                        SNSBaseBean loginBean = JSON.parseObject(succes, SNSBaseBean.class);
                        if (loginBean != null) {
                            // Status 1 reloads the full list, so the follow state shown comes from
                            // the server. Any other status shows a toast built from the server's
                            // message and sends the CODE_ERROR broadcast with code 403.
                            switch (loginBean.getStatus()) {
                                case 1:
                                    initData();
                                   break;
                                default:
                                    ToastUtil .showToast(getActivity(),loginBean.getMsg()+",请重试！");
                                    Intent intentError = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                    intentError.putExtra("code", 403);
                                    ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intentError);
                                    break;
                            }
                        }
                    }else {
                        // A search response is read as a JSON array whose element at index 1 holds
                        // the boards; element 0 is not used. That element is written back to a
                        // JSON string and parsed again as a list of AllWeibaBean.
                        List<Object> objects = JSONArray.parseArray(succes, Object.class);
                        List<AllWeibaBean> search = new ArrayList<>();
                        search.clear();
                        // An array with fewer than two elements, or a null parse, leaves search
                        // empty.
                        if (objects != null && objects.size() > 1) {
                            String JSONObjectList = JSON.toJSONString(objects.get(1));
                            List<AllWeibaBean> weibaAllBeans = JSONArray.parseArray(JSONObjectList, AllWeibaBean.class);
                            if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                                search.addAll(weibaAllBeans);
                            }
                        }
                        // Unlike the full load, an empty search result still clears the list, so a
                        // search with no hits shows no rows.
                        weibaPostBeansbig.clear();
                        if (search != null && search.size() > 0) {
                            weibaPostBeansbig.addAll(search);
                        }
                        allWeiBaAdapter.notifyDataSetChanged();
                    }
                    // The spinner is stopped only after a non-empty response. An empty string
                    // leaves it running.
                    refrensh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Object e) {
                // Network failure stops the spinner and shows a toast; the list is not changed.
                refrensh.setRefreshing(false);
                ToastUtil.showToast(getActivity(), "网络异常,请重试！");
            }
        });
    }

    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    StringUtils.hideSoftKeyboard(getActivity(), etSearch);
                    etSearchStr = etSearch.getText().toString();
                    // A non-empty key searches with findWeiba. isfouce is false at this point,
                    // because it is only set to true in the row click handler and searchData
                    // resets it, so the response is read as a board list. An empty key reloads the
                    // full list instead.
                    if (!StringUtils.isEmpty(etSearchStr)) {
                        llHint.setVisibility(View.GONE);
                        Map<String,String>map=new HashMap<>();
                        map.put("mod","Weiba");
                        map.put("act","findWeiba");
                        map.put("key",etSearchStr);
                        searchData(map);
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
                // The hint is visible exactly when the box is empty, checked on every edit.
                etSearchStr = etSearch.getText().toString();
                if (!StringUtils.isEmpty(etSearchStr)) {
                    llHint.setVisibility(View.GONE);
                } else {
                    llHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests every board with act all_wieba. The response is a bare JSON array of AllWeibaBean
     * that replaces the current rows, including any search result.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "all_wieba");
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<AllWeibaBean> weibaAllBeans = JSONArray.parseArray(succes, AllWeibaBean.class);
                    weibaPostBeansbig.clear();
                    // A null or empty parse leaves the list empty, and the adapter is still
                    // notified so old rows are removed.
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        weibaPostBeansbig.addAll(weibaAllBeans);
                    }
                    allWeiBaAdapter.notifyDataSetChanged();
                    // Runs only for a non-empty response, so an empty string leaves the refresh
                    // spinner showing.
                    refrensh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Object e) {
                refrensh.setRefreshing(false);
                ToastUtil.showToast(getActivity(), "网络异常,请重试！");
            }
        });
    }
}
