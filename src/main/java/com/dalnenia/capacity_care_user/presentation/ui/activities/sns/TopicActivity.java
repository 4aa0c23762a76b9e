/*
 * Shows a topic screen with two server-loaded lists, hot topics and current topics, plus a search
 * box that swaps them for a list of matching topics. init connects three RecyclerViews to adapters
 * over the activity's own list fields, requests all topics through searchData, then installs the
 * search listeners. searchData and searchTopic each post a mod/act map through SNSModelImpl. On a
 * non-empty reply they refill the shared lists in place and call notifyDataSetChanged, so the
 * adapters are refreshed rather than rebuilt. An empty search box leads to an all_topic request,
 * and typed text leads to a search_topic request carrying that text as key.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.AllTopicBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.SearchTopicBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.HotTopicAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.NowTopicAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.SearchTopicAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;
    @Bind(R.id.rv_search)
    RecyclerView rvSearch;
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.rv_hot)
    RecyclerView rvHot;
    @Bind(R.id.tv_now)
    TextView tvNow;
    @Bind(R.id.rv_now)
    RecyclerView rvNow;
    @Bind(R.id.ll_show)
    LinearLayout llShow;
    /**
     * These three lists are passed to the adapters in init and afterwards only cleared and
     * refilled, never reassigned, so the adapters built on them can be refreshed with
     * notifyDataSetChanged.
     */
    List<AllTopicBean.CommendsBean> commendsBeansBig = new ArrayList<>();
    List<AllTopicBean.ListsBean> listsBeansBig = new ArrayList<>();
    List<SearchTopicBean> searchTopicBeans = new ArrayList<>();

    NowTopicAdapter nowTopicAdapter;
    HotTopicAdapter hotTopicAdapter;
    SearchTopicAdapter searchTopicAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_topic;
    }

    @Override
    public void init() {
        titlebarTitle.setText("话题");
        //设置布局管理器
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        // Hot topics (commends) and current topics (lists) share a row layout but get separate
        // adapters. Each RecyclerView also gets its own LinearLayoutManager, because a layout
        // manager can be attached to only one RecyclerView.
        hotTopicAdapter = new HotTopicAdapter(R.layout.item_topic_list, commendsBeansBig);
        rvHot.setAdapter(hotTopicAdapter);
        rvHot.setLayoutManager(layoutManager1);

        //设置布局管理器
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(OrientationHelper.VERTICAL);
        nowTopicAdapter = new NowTopicAdapter(R.layout.item_topic_list, listsBeansBig);
        rvNow.setAdapter(nowTopicAdapter);
        rvNow.setLayoutManager(layoutManager2);

        //设置布局管理器
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(OrientationHelper.VERTICAL);
        searchTopicAdapter = new SearchTopicAdapter(R.layout.item_topic_search, searchTopicBeans);
        rvSearch.setAdapter(searchTopicAdapter);
        rvSearch.setLayoutManager(layoutManager3);

        // The first request asks for all_topic with no key; its reply fills both the hot and the
        // current lists.
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weibo");
        map.put("act", "all_topic");

        searchData(map);

        initSearch();
    }

    private void searchData(Map<String, String> map) {
        final SNSModelImpl snsModel = new SNSModelImpl();
        snsModel.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                // Only a body that passes StringUtils.notEmpty is handled; otherwise the screen is
                // left as it is.
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    // An all_topic reply always brings back the two-list view and hides search
                    // results, which is how clearing the search box returns to the start screen.
                    llShow.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                    // The body is parsed as one AllTopicBean object. Each list is cleared before
                    // refilling, so a section that is null or empty leaves its list empty and
                    // hides its heading. Example: commends with 3 items and lists null give 3 hot
                    // rows with tvHot visible, while tvNow is hidden and the current list shows
                    // nothing.
                    AllTopicBean allTopicBean = JSON.parseObject(succes, AllTopicBean.class);
                    commendsBeansBig.clear();
                    if (allTopicBean.getCommends() != null && allTopicBean.getCommends().size() > 0) {
                        commendsBeansBig.addAll(allTopicBean.getCommends());
                    }
                    hotTopicAdapter.notifyDataSetChanged();
                    if (allTopicBean.getCommends() != null && allTopicBean.getCommends().size()>0){
                        tvHot.setVisibility(View.VISIBLE);
                    } else {
                        tvHot.setVisibility(View.GONE);
                    }
                    listsBeansBig.clear();
                    if (allTopicBean.getLists() != null && allTopicBean.getLists().size() > 0) {
                        listsBeansBig.addAll(allTopicBean.getLists());
                    }
                    nowTopicAdapter.notifyDataSetChanged();
                    if (allTopicBean.getLists() != null && allTopicBean.getLists().size()>0){
                        tvNow.setVisibility(View.VISIBLE);
                    } else {
                        tvNow.setVisibility(View.GONE);
                    }

                }
            }

            // Request errors are ignored, so the views keep whatever they showed before.
            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * Bound to the titlebar_left view; closes the screen.
     */
    @OnClick({R.id.titlebar_left})
    public void onClick() {
        finish();
    }

    private void initSearch() {
        // The keyboard's search action first hides the keyboard, then searches by the typed text,
        // or reloads all topics when the box is empty. It returns true for that action so it
        // counts as handled, and false for any other action so default handling continues.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //先隐藏键盘
                        StringUtils.hideSoftKeyboard(TopicActivity.this, etSearch);
                        String etSearchStr = etSearch.getText().toString();
                        if (!StringUtils.isEmpty(etSearchStr)) {
                            llHint.setVisibility(View.GONE);
                            Map<String, String> map = new HashMap<>();
                            map.put("mod", "Weibo");
                            map.put("act", "search_topic");
                            map.put("key", etSearchStr);
                            searchTopic(map);
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("mod", "Weibo");
                            map.put("act", "all_topic");
                            searchData(map);
                        }
                        return true;
                }
                return false;
            }
        });
        // afterTextChanged runs on every edit, so each keystroke posts a new request. Each reply
        // overwrites the shown lists, so the last reply to arrive is what stays on screen.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String etSearchStr = etSearch.getText().toString();
                // llHint, the hint layer over the box, is hidden while there is text and shown
                // again once the box is cleared.
                if (!StringUtils.isEmpty(etSearchStr)) {
                    llHint.setVisibility(View.GONE);
                } else {
                    llHint.setVisibility(View.VISIBLE);
                }
                if (StringUtils.notEmpty(etSearchStr)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mod", "Weibo");
                    map.put("act", "search_topic");
                    map.put("key", etSearchStr);
                    searchTopic(map);

                } else {
                    //先隐藏键盘
                    StringUtils.hideSoftKeyboard(TopicActivity.this, etSearch);
                    Map<String, String> map = new HashMap<>();
                    map.put("mod", "Weibo");
                    map.put("act", "all_topic");
                    searchData(map);
                }
            }
        });
    }

    /**
     * Parses the reply as a JSON array of SearchTopicBean. With at least one match it hides the
     * two-list view, shows rvSearch and replaces its items. With no match or a null parse it only
     * shows a toast, so whatever was visible before, earlier results or the topic lists, stays on
     * screen.
     */
    private void searchTopic(Map<String, String> map) {
        final SNSModelImpl snsModel = new SNSModelImpl();
        snsModel.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<SearchTopicBean> searchTopic = JSONArray.parseArray(succes, SearchTopicBean.class);
                    if (searchTopic != null && searchTopic.size() > 0) {
                        llShow.setVisibility(View.GONE);
                        rvSearch.setVisibility(View.VISIBLE);
                        searchTopicBeans.clear();
                        searchTopicBeans.addAll(searchTopic);
                        searchTopicAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(TopicActivity.this, "暂无搜索结果");
                    }
                }
            }

            // Search errors are ignored and leave the current view unchanged.
            @Override
            public void onError(Object e) {

            }
        });
    }
}
