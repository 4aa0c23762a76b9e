/*
 * Shows a refreshable list of praise entries aimed at the current user, fetched from the SNS model
 * with mod Weibo and act user_diggs_to_me. init sends the first request and attaches the adapter
 * to the shared list weibaPostBeansbig. Pull-to-refresh requests the first page again. The flag
 * bool decides whether a response replaces the list or appends to it; an append request sends the
 * last entry's feed id as max_id. An empty result hides the list and shows the no-data panel
 * instead.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.CommentOnMyBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.PraiseOnMyAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赞我的
 */
public class PraiseOnMyActivity extends BaseActivity {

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
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * When true, the next response replaces the list; when false, it is appended. init and refresh
     * both set it to true.
     */
    private boolean bool;
    /**
     * Despite its name, this holds the max_id cursor and not a page number.
     * searchSingleList(false) overwrites it with the feed id of the last loaded entry; the initial
     * value 1 is never sent.
     */
    private int  pageNo =1;
    private int  pageSize = 10;
    /**
     * Set true when an append leaves fewer than 10 entries in total, false when it leaves 10 or
     * more. Refresh resets it to false.
     */
    private boolean  notmore = false;
    PraiseOnMyAdapter commentOnMyAdapter;

    /**
     * The adapter receives this same list instance. Every clear or addAll here is followed by
     * notifyDataSetChanged so the list shows the change.
     */
    List<CommentOnMyBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_comment_on_my;
    }

    @Override
    public void init() {
        titlebarTitle.setText("赞我的");
        bool = true;
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weibo");
        map.put("act", "user_diggs_to_me");
        map.put("count", pageSize + "");
        searchData(map);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        commentOnMyAdapter = new PraiseOnMyAdapter(R.layout.item_praise_on_my, weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(layoutManager3);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both flags are reset so that the response replaces the current entries instead
                // of adding to them.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
    }


    private void searchData(Map<String, String> map) {
        SNSModelImpl snsModel = new SNSModelImpl();
        snsModel.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                // The response is cast to String and parsed as a JSON array of CommentOnMyBean. If
                // StringUtils.notEmpty rejects it, nothing changes, including the refresh
                // indicator.
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<CommentOnMyBean> weibaAllBeans = JSONArray.parseArray(succes, CommentOnMyBean.class);
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        // Replace path: the old entries are dropped, the list is made visible, and
                        // the new page is shown.
                        if (bool) {
                            weibaPostBeansbig.clear();
                            if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                                rlRt.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                weibaPostBeansbig.addAll(weibaAllBeans);
                            } else {
                                rlRt.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                tvNoData.setText("暂无点赞我的");
                            }
                            commentOnMyAdapter.notifyDataSetChanged();
                        } else {
                            weibaPostBeansbig.addAll(weibaAllBeans);
                            commentOnMyAdapter.notifyDataSetChanged();
                            // The size checked is the whole accumulated list, not the new page.
                            // For example, 10 held plus 3 new gives 13, so loadMoreComplete is
                            // called; a first append of 4 onto an empty list gives 4, so
                            // loadMoreEnd is called.
                            if (weibaPostBeansbig.size() < 10) {
                                notmore = true;
                                commentOnMyAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                commentOnMyAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // An empty parsed result clears earlier entries, even after several pages
                        // have loaded, and shows the no-data text. This is the only branch that
                        // stops the refresh indicator.
                        weibaPostBeansbig.clear();
                        rlRt.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        tvNoData.setText("暂无点赞我的");
                        commentOnMyAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * When bools is true, the first page is requested without max_id. When false, max_id is taken
     * from the last loaded entry, so at least one entry must already be loaded or get(size - 1)
     * throws.
     */
    private void searchSingleList(boolean bools) {
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            // For example, if the last entry has feed id 58, the request carries max_id=58 along
            // with count=10.
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weibo");
        map.put("act", "user_diggs_to_me");
        map.put("count", pageSize + "");
        if (!bools) {
            map.put("max_id", pageNo + "");
        }
        searchData(map);
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
