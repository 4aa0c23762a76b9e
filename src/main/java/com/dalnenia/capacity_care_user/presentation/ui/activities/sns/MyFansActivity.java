/*
 * Shows the followers of a user in a pull-to-refresh list, filters them by a search key, and lets
 * the viewer follow or unfollow each entry. init reads the user id from the intent, starts the
 * first load, builds the list and wires the listeners. initData, pull-to-refresh and the search
 * box all lead to searchData, which posts a User/user_follower request and refills
 * weibaPostBeansbig with the parsed reply. A follow tap posts a follow or unfollow request for the
 * tapped row and, on success, reloads the whole list through initData. weibaPostBeansbig is the
 * list handed to the adapter, and the code only ever clears and refills it in place, never
 * reassigns it.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.MyAttentionBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.MyAttentionAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFansActivity extends BaseActivity  {
    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right1)
    ImageView imgRight1;
    @Bind(R.id.img_right2)
    ImageView imgRight2;
    @Bind(R.id.title_line)
    TextView titleLine;
    @Bind(R.id.title_bar)
    LinearLayout titleBar;
    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.ll_hint)
    LinearLayout llHint;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;
    /**
     * List adapter for the followers, created in init and notified by searchData after each
     * refill.
     */
    MyAttentionAdapter allWeiBaAdapter;
    /**
     * Rows currently shown; also the list that follow taps index by adapter position.
     */
    List<MyAttentionBean> weibaPostBeansbig = new ArrayList<>();
    /**
     * Id of the user whose followers are listed, sent as user_id on every list request; it is 0
     * when the intent has no userId extra.
     */
    int userId;
                /**
                 * Last text read from the search box, written both by the search action and by the
                 * text watcher.
                 */
                String etSearchStr;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void init() {
        titlebarTitle.setText("粉丝");
        // The id must be read before initData, since the request built there carries it.
        userId = getIntent().getIntExtra("userId",0);
        initData();
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is built on weibaPostBeansbig, the same list that searchData later clears
        // and refills.
        allWeiBaAdapter = new MyAttentionAdapter(R.layout.item_weiba_join, weibaPostBeansbig);
        rlRt.setAdapter(allWeiBaAdapter);
        rlRt.setLayoutManager(layoutManager3);


        // Pull-to-refresh reloads without a search key, so it always brings back the unfiltered
        // follower list.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

               initData();
            }
        });

        // Of the child views in a row, only the follow button tv_wb_focus is handled; other child
        // clicks do nothing.
        allWeiBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()  {
            @Override
            public void onItemChildClick( BaseQuickAdapter adapter, View view,final   int position) {


                switch (view.getId()) {

                    case R.id.tv_wb_focus:




                        Map<String,String> map= new HashMap<>();
                        // The tapped row's uid is turned into a string by concatenating it with an
                        // empty string, because the request map holds only strings.
                        map.put("user_id", weibaPostBeansbig.get(position).getUid()+"");
                        map.put("mod","User");

                        // toggle follow state of the tapped user
                        if (weibaPostBeansbig.get(position).getFollow_status().getFollowing()==0){
                            // A following value of 0 means the viewer does not follow this user
                            // yet, so the tap sends follow; any other value sends unfollow.
                            map.put("act","follow");
                        }else {
                            map.put("act","unfollow");
                        }
                        new SNSModelImpl().postRequest(map, new SNSCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                String succes= (String) response;
                                // An empty or null reply is ignored, which leaves the row and its
                                // button as they were.
                                if (StringUtils.notEmpty(succes)){
                                    FllowBean fllowBean= JSON.parseObject(succes,FllowBean.class);
                                    // A status of 0 counts as failure: a toast shows the server's
                                    // msg passed through StringUtils.getCountry plus a retry
                                    // prompt, and a CODE_ERROR broadcast carrying code 403 is
                                    // sent.
                                    if (fllowBean.getStatus()==0){
                                        ToastUtil.showToast(MyFansActivity.this, StringUtils.getCountry(fllowBean.getMsg())+",请重试！");
                                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                        intent.putExtra("code", 403);
                                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                    }else{
                                        // On any non-zero status the full list is reloaded so the
                                        // follow buttons match the server. That reload has no key,
                                        // so an active search filter is dropped.
                                        initData();


                                    }
                                }
                            }

                            @Override
                            public void onError(Object e) {

                            }
                        });



                        break;
                }
            }
        });

        initSearch();
    }

    /**
     * Sets up the search box: the keyboard's search action runs a query, and typing only shows or
     * hides the hint.
     */
    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only IME_ACTION_SEARCH is consumed by returning true. Other editor actions
                // return false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    StringUtils.hideSoftKeyboard(MyFansActivity.this, etSearch);
                    etSearchStr = etSearch.getText().toString();
                    Map<String, String> map = new HashMap<>();
                    // Non-empty text adds it as key and hides the hint. Empty text sends the same
                    // parameters as initData, so searching with a blank box restores the full
                    // list.
                    if (!StringUtils.isEmpty(etSearchStr)) {

                        llHint.setVisibility(View.GONE);
                        map.put("mod","User");
                        map.put("act","user_follower");
                        map.put("user_id",userId+"");
                        map.put("key",etSearchStr);

                    } else {
                        map.put("mod","User");
                        map.put("act","user_follower");
                        map.put("user_id",userId+"");
                    }

                  searchData(map);

                    // 联网获取数据

                    return true;
                }

                return false;
            }
        });
        // The watcher never sends a request. It only hides llHint while the box has text and shows
        // it again when the box is empty.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
     * Posts the given parameters, parses the reply as a JSON array of MyAttentionBean, and
     * replaces the shown rows with the result.
     */
    private void searchData(Map<String,String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {

            public void onResponse(Object response) {
                String succes = (String) response;
                // On an empty or null reply the list, the adapter and the refresh spinner are all
                // left as they were.
                if (StringUtils.notEmpty(succes)) {
                    List<MyAttentionBean> weibaAllBeans = JSONArray.parseArray(succes, MyAttentionBean.class);
                    // The list is cleared before the size check, so a reply with no items empties
                    // the list instead of keeping the old rows. For example, 5 rows shown and a
                    // reply of [] leaves 0 rows.
                    weibaPostBeansbig.clear();
                    if (weibaAllBeans!=null&&weibaAllBeans.size()>0){

                        weibaPostBeansbig.addAll(weibaAllBeans);
                    }
                    allWeiBaAdapter.notifyDataSetChanged();
                    // The spinner is stopped only here, after a non-empty reply has been applied.
                    swipeLayout.setRefreshing(false);


                }

            }

            public void onError(Object e) {

            }
        });
    }

    /**
     * Builds the unfiltered follower request for userId, with no key, and hands it to searchData.
     */
    private void initData() {
        Map<String,String> map = new HashMap<>();

        map.put("mod","User");
        map.put("act","user_follower");
        map.put("user_id",userId+"");
        searchData(map);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {

        // Only the title bar's left button is handled, and it closes the activity. The view
        // binder's debounced listener is what calls this method.
        switch (view.getId()) {

            case R.id.titlebar_left:

                finish();


                break;

            default:
                break;
        }

    }



}
