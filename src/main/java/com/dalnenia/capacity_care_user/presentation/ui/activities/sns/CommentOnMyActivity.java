/*
 * Lists the comments other users left on the current user's posts, with pull-to-refresh and an
 * empty-state panel. init sends the first request for a page of pageSize items. Every request,
 * first or refresh, goes through searchData, which parses the reply and then replaces the list,
 * appends to it, or shows the no-data panel. The bool flag chooses between replacing and
 * appending. searchSingleList builds the request and adds a max_id cursor, taken from the last
 * item, when the call is not a refresh.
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
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.CommentOnMyAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentOnMyActivity extends BaseActivity {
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
    CommentOnMyAdapter commentOnMyAdapter;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    /**
     * When true the next reply replaces the list; when false it is appended. init and the refresh
     * listener both set it to true.
     */
    private boolean bool;
    /**
     * Holds the feed_id of the last loaded item once searchSingleList pages forward, and is sent
     * as max_id. The starting value 1 is never sent, because the first load and refreshes omit
     * max_id.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set to true once an appended page leaves fewer than 10 items in the whole list, and set back
     * to false by a refresh.
     */
    private boolean notmore = false;

    List<CommentOnMyBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_comment_on_my;
    }

    @Override
    public void init() {
        titlebarTitle.setText("评论我的");
        bool = true;
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weibo");
        map.put("act", "user_comments_to_me");
        // The first load sends count but no max_id cursor.
        map.put("count", pageSize + "");
        searchData(map);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        commentOnMyAdapter = new CommentOnMyAdapter(R.layout.item_comment_on_my, weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(layoutManager3);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notmore = false;
                bool = true;
                // A refresh clears the paging flags and requests the first page again, so its
                // reply replaces the current list.
                searchSingleList(true);
            }
        });

    }
    private void searchData(Map<String, String> map) {
        SNSModelImpl tModel = new SNSModelImpl();
        tModel.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<CommentOnMyBean> weibaAllBeans = JSONArray.parseArray(succes, CommentOnMyBean.class);
                    // A null or empty parse falls to the else branch, which shows the empty-state
                    // panel whether this reply was meant to replace or append.
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        if (bool) {
                            weibaPostBeansbig.clear();
                            if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                                rlRt.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                weibaPostBeansbig.addAll(weibaAllBeans);
                            } else {
                                rlRt.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                tvNoData.setText("暂无评论我的");
                            }
                            commentOnMyAdapter.notifyDataSetChanged();
                        } else {
                            weibaPostBeansbig.addAll(weibaAllBeans);
                            commentOnMyAdapter.notifyDataSetChanged();
                            // The threshold counts the whole list, not the page just added. With
                            // pageSize 10, a first page of 10 plus an appended 3 gives 13, so
                            // loading more stays enabled, while a total of 7 items would end it.
                            if (weibaPostBeansbig.size() < 10) {
                                notmore = true;
                                commentOnMyAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                commentOnMyAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        weibaPostBeansbig.clear();
                        rlRt.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        tvNoData.setText("暂无评论我的");
                        commentOnMyAdapter.notifyDataSetChanged();
                        // Of the reply paths, only this empty-result branch stops the refresh
                        // indicator.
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
     * Builds a request for the first page when refresh is true, or for the items after the last
     * loaded one otherwise, using that item's feed_id as max_id. A non-refresh call needs at least
     * one item in the list, or get(size - 1) throws.
     */
    private void searchSingleList(boolean refresh) {
        if (refresh) {
            swipeLayout.setRefreshing(true);
        } else {
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        // This runs in both cases, so a refresh shows the indicator only until this line, before
        // the request is sent.
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weibo");
        map.put("act", "user_comments_to_me");
        map.put("count", pageSize + "");
        if (!refresh) {
            map.put("max_id", pageNo + "");
        }
        searchData(map);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
