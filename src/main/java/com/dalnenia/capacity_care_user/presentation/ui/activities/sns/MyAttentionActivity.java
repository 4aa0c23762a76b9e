/*
 * Lists the users that a given user follows, lets the viewer follow or unfollow each one, and
 * filters the list by a typed key. init reads the user id, starts a load and wires the
 * RecyclerView to the shared list weibaPostBeansbig. Every load goes through searchData, which
 * posts a User/user_following request and replaces that list's contents with the parsed reply.
 * Pull-to-refresh and a successful follow toggle both reload through initData, which sends no key.
 * The keyboard's search action adds the typed text as "key".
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

public class MyAttentionActivity extends BaseActivity {

    @Bind(R.id.titlebar_left)
    ImageView        titlebarLeft;
    @Bind(R.id.titlebar_title)
    TextView         titlebarTitle;
    @Bind(R.id.tv_right)
    TextView         tvRight;
    @Bind(R.id.img_right1)
    ImageView        imgRight1;
    @Bind(R.id.img_right2)
    ImageView        imgRight2;
    @Bind(R.id.title_line)
    TextView         titleLine;
    @Bind(R.id.title_bar)
    LinearLayout     titleBar;
    @Bind(R.id.rl_rt)
    RecyclerView     rlRt;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.et_search)
    EditText           etSearch;
    @Bind(R.id.ll_hint)
    LinearLayout       llHint;
    @Bind(R.id.fl_search)
    FrameLayout        flSearch;

    /**
     * Taken from the "userId" intent extra and sent as user_id on every list request; it is 0 when
     * the extra is absent.
     */
    int                userId;
    /**
     * Latest search text, rewritten both by the search action and by every text change.
     */
    String             etSearchStr;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void init() {
        titlebarTitle.setText("关注");
        userId = getIntent().getIntExtra("userId",0);
        initData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is given the same list instance that searchData clears and refills, so that
        // list must be changed in place and never reassigned.
        allWeiBaAdapter = new MyAttentionAdapter(R.layout.item_weiba_join,weibaPostBeansbig);

        rlRt.setAdapter(allWeiBaAdapter);
        rlRt.setLayoutManager(linearLayoutManager);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the full following list without a key, even when the
                // search box still holds text.
                initData();
            }
        });

        allWeiBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String,String> map;
                switch (view.getId()) {
                    // Only the focus button inside a row is handled; other child clicks fall
                    // through the switch and do nothing.
                    case R.id.tv_wb_focus:
                        map = new HashMap<>();
                        map.put("user_id",weibaPostBeansbig.get(position).getUid()+"");
                        map.put("mod","User");
                        // A following value of 0 sends "follow"; any other value sends "unfollow".
                        // For example, a row whose following is 1 sends act=unfollow for that
                        // row's uid.
                        if(weibaPostBeansbig.get(position).getFollow_status().getFollowing() == 0) {
                            map.put("act","follow");
                        } else {
                            map.put("act", "unfollow");
                        }

                        new SNSModelImpl().postRequest(map, new SNSCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                String succes = (String) response;
                                // An empty reply is ignored: no toast and no reload.
                                if (StringUtils.notEmpty(succes)) {
                                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                                    // Status 0 shows the server message plus a retry prompt and
                                    // broadcasts CODE_ERROR with code 403. Any other status
                                    // reloads the list so each row's follow state comes back from
                                    // the server.
                                    if (fllowBean.getStatus() == 0){
                                        ToastUtil.showToast(MyAttentionActivity.this,StringUtils.getCountry(fllowBean.getMsg())+",请重试！");
                                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                        intent.putExtra("code",403);
                                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR",intent);
                                    }else{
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

    private void initSearch(){
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true. Other editor actions
                // return false, so their default handling goes on.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    StringUtils.hideSoftKeyboard(MyAttentionActivity.this, etSearch);
                    etSearchStr = etSearch.getText().toString();
                    Map<String, String> map = new HashMap<>();
                    // Non-empty text hides the hint and adds "key". Empty text sends the same map
                    // that initData builds, which reloads the whole list.
                    if (!StringUtils.isEmpty(etSearchStr)) {
                        llHint.setVisibility(View.GONE);
                        map.put("mod","User");
                        map.put("act", "user_following");
                        map.put("user_id",userId+"");
                        map.put("key",etSearchStr);
                    } else {
                        map.put("mod","User");
                        map.put("act", "user_following");
                        map.put("user_id",userId+"");
                    }

                    searchData(map);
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
                // The hint overlay is visible exactly when the box is empty, so typing hides it
                // and clearing the text shows it again.
                etSearchStr = etSearch.getText().toString();
                if(!StringUtils.isEmpty(etSearchStr)){
                    llHint.setVisibility(View.GONE);
                }else{
                    llHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Posts the given query and, on a non-empty reply, parses it as a JSON array of
     * MyAttentionBean into the shared list.
     */
    private void searchData(Map<String,String> map){
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                List<MyAttentionBean> weibaAllBeans;
                if (StringUtils.notEmpty(succes)) {
                    weibaAllBeans = JSONArray.parseArray(succes, MyAttentionBean.class);
                    // The list is cleared before any add, so a null or empty parse also empties
                    // the screen. For example, a reply of "[]" leaves zero rows after
                    // notifyDataSetChanged.
                    weibaPostBeansbig.clear();
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        weibaPostBeansbig.addAll(weibaAllBeans);
                    }
                    allWeiBaAdapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Object e) {
                // On failure the spinner stops and a load-failed toast appears, but the current
                // rows stay in place.
                swipeLayout.setRefreshing(false);
                ToastUtil.showToast(MyAttentionActivity.this,"加载失败，请重试！");
            }
        });
    }

    /**
     * Backing list for the adapter; it is filled only by searchData.
     */
    List<MyAttentionBean>        weibaPostBeansbig = new ArrayList<>();
    MyAttentionAdapter allWeiBaAdapter;
    /**
     * Builds the unfiltered query (mod=User, act=user_following, user_id) and runs it through
     * searchData.
     */
    private void initData(){
        Map<String,String> map;
        map = new HashMap<>();
        map.put("mod","User");
        map.put("act","user_following");
        map.put("user_id",userId+"");

        searchData(map);

    }

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
