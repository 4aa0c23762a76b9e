/*
 * Shows a selectable list of the user's contacts, loaded from the SNS backend with mod=User and
 * act=user_friend and optionally filtered by the text typed in the search box. init wires the list
 * and adapter, sends the first unfiltered request and installs the search listeners. searchData's
 * callback refills the list that the adapter and the row-click handler both read. Tapping a row
 * sends that contact's uname back to the calling activity and closes this screen.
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
import com.dalnenia.capacity_care_user.domain.entity.sns.ContectBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.ContectAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactActivity extends BaseActivity {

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

    /**
     * The adapter holds this same list instance. Responses clear and refill it in place rather
     * than replacing it, so the adapter and the row-click lookup always see the current rows.
     */
    List<ContectBean> searchTopicBeans = new ArrayList<>();

    ContectAdapter searchTopicAdapter;

    public ContactActivity() {
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_recommend_topic;
    }


    @Override
    public void init() {
        titlebarTitle.setText("联系人");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter is created on the still-empty list, so the screen shows no rows until the
        // first response arrives.
        searchTopicAdapter = new ContectAdapter(R.layout.item_contact, searchTopicBeans);
        rvSearch.setAdapter(searchTopicAdapter);
        rvSearch.setLayoutManager(linearLayoutManager);

        // With no "key" entry, the request asks for the full friend list.
        Map<String, String> args = new HashMap<>();
        args.put("mod", "User");
        args.put("act", "user_friend");
        searchData(args);

        // position indexes searchTopicBeans directly. This stays correct because the adapter draws
        // from the same list.
        searchTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller receives the tapped contact's uname under the extra "contectContent",
                // with result code 4.
                intent.putExtra("contectContent", searchTopicBeans.get(position).getUname());
                setResult(4, intent);
                finish();
            }
        });
        initSearch();
    }

    /**
     * A new SNSModelImpl is made for each request. The response is cast to String and parsed as a
     * JSON array of ContectBean. A null or empty string does nothing, and onError is empty, so a
     * failed request leaves the list unchanged without any message.
     */
    private void searchData(Map<String, String> args) {
        SNSModelImpl snsModel = new SNSModelImpl();
        snsModel.postRequest(args, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<ContectBean> searchTopic = JSONArray.parseArray(succes, ContectBean.class);
                    // A non-empty array replaces every row. An empty or unparsable-to-null result
                    // keeps the previous rows and only shows a "no results" toast.
                    if (searchTopic != null && searchTopic.size() > 0) {
                        searchTopicBeans.clear();
                        searchTopicBeans.addAll(searchTopic);
                        searchTopicAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(ContactActivity.this, "暂无搜索结果");
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    private void initSearch() {
        //设置输入监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it.
                // Any other action returns false, so the default editor behaviour still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    StringUtils.hideSoftKeyboard(ContactActivity.this, etSearch);

                    String etSearchStr = etSearch.getText().toString();
                    // Example: with "li" typed, the request carries key=li. An empty box sends the
                    // same request without "key", which reloads the full list.
                    if (!StringUtils.isEmpty(etSearchStr)) {
                        llHint.setVisibility(View.GONE);
                        Map<String, String> args = new HashMap<>();
                        args.put("mod", "User");
                        args.put("act", "user_friend");
                        args.put("key", etSearchStr);
                        searchData(args);
                    } else {
                        Map<String, String> args = new HashMap<>();
                        args.put("mod", "User");
                        args.put("act", "user_friend");
                        searchData(args);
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

            // Runs after every edit, but only toggles the hint; no request is sent until the
            // search action fires. Clearing the box shows the hint again while the old results
            // stay in the list.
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

    // 点击事件
    @OnClick({R.id.titlebar_left})
    public void onClick() {
        // No result is set here, so the caller gets the default cancelled result with no contact
        // name.
        finish();
    }



}
