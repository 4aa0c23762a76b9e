/*
 * Lets the user choose a topic and returns it to the calling screen. On start, topics are loaded
 * from the SNS model with mod Weibo and act search_topic. Tapping a topic returns its name.
 * Pressing search with text typed in returns that text and also requests a list filtered by key.
 * Each return uses result code 3 with the extra topicContent and then closes the activity. The
 * list searchTopicBeans backs the adapter, and searchData replaces its contents whenever a
 * response has entries.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.SearchTopicBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.RecommendTopicAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendTopicActivity extends BaseActivity {


    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;

    @Override
    protected int initContentView() {
        return R.layout.activity_recommend_topic;
    }


    @Bind(R.id.rv_search)
    RecyclerView rvSearch;

    RecommendTopicAdapter searchTopicAdapter;

    /**
     * Shared with the adapter. Item click positions index directly into this list.
     */
    List<SearchTopicBean> searchTopicBeans = new ArrayList<>();

    @Override
    public void init() {
        titlebarTitle.setText("推荐话题");
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        searchTopicAdapter = new RecommendTopicAdapter(R.layout.item_topic_recommend,searchTopicBeans);
        rvSearch.setAdapter(searchTopicAdapter);
        rvSearch.setLayoutManager(layoutManager1);

        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weibo");
        map.put("act", "search_topic");
        searchData(map);

        // The position is valid for searchTopicBeans because the adapter shows that same list. The
        // caller reads the chosen name from the topicContent extra.
        searchTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("topicContent", searchTopicBeans.get(position).getTopic_name());
                // Result code 3, together with the topicContent extra, is what the caller
                // receives.
                setResult(3, intent);
                finish();
            }
        });

        // The search listeners are installed after the adapter is set, so a search response always
        // has an adapter to notify.
        initSearch();
    }

    /**
     * A response with entries replaces the whole list. An empty parsed list keeps the old entries
     * and only shows a toast, so a search with no match leaves the previous topics on screen.
     */
    private void searchData(Map<String, String> map) {
        SNSModelImpl snsModel = new SNSModelImpl();
        snsModel.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<SearchTopicBean> searchTopic = JSONArray.parseArray(succes, SearchTopicBean.class);
                    if (searchTopic != null && searchTopic.size() > 0) {
                        searchTopicBeans.clear();
                        searchTopicBeans.addAll(searchTopic);
                        searchTopicAdapter.notifyDataSetChanged();
                    }else{
                        ToastUtil.showToast(RecommendTopicActivity.this,"暂无搜索结果");
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    private void initSearch() {

        // Only the search action on the keyboard is handled. Returning true consumes it; any other
        // action returns false and gets default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String etSearchStr = etSearch.getText().toString();
                    // Non-empty text hides the hint and sends it as key, so the server filters the
                    // topics.
                    if (!StringUtils.isEmpty(etSearchStr)) {
                        llHint.setVisibility(View.GONE);
                        Map<String, String> map = new HashMap<>();
                        map.put("mod", "Weibo");
                        map.put("act", "search_topic");
                        map.put("key", etSearchStr);
                        searchData(map);
                    } else {
                        // An empty field requests the unfiltered topic list again, the same
                        // request init sends.
                        Map<String, String> map = new HashMap<>();
                        map.put("mod", "Weibo");
                        map.put("act", "search_topic");
                        searchData(map);
                    }
                    // Typed text is returned as the chosen topic; an empty field stays on the
                    // recommended list requested above.
                    if (!StringUtils.isEmpty(etSearchStr)) {
                        Intent intent = new Intent();
                        intent.putExtra("topicContent", etSearchStr);
                        setResult(3, intent);
                        finish();
                    }
                    // The search action is consumed whether or not any text was typed.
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
                String etSearchStr = etSearch.getText().toString();
                if (!StringUtils.isEmpty(etSearchStr)) {
                    llHint.setVisibility(View.GONE);
                } else {
                    llHint.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @OnClick({R.id.titlebar_left})
    public void onClick() {
        finish();
    }
}
