/*
 * Shows a list of hot posts in a RecyclerView with pull-to-refresh. init sets the title and sends
 * the first request (mod Weiba, act recommend_all, count 20). It then attaches an adapter that
 * holds the same weibaPostBeansbig list the callback edits. searchData's callback parses the reply
 * as a JSON array of WeibaAllBean. Depending on the bool flag it either replaces or appends to
 * that list, then notifies the adapter. searchSingleList(true) reloads from the start, while false
 * asks for posts after the last loaded feed id. The back button finishes the activity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeibaAllBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeibaAllAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门帖子列表
 */
public class HotTieActivity extends BaseActivity {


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
    /**
     * pageSize is sent as "count". pageNo starts at 1, but before a next-page request it is
     * overwritten with a feed id and sent as max_id.
     */
    private int pageNo = 1, pageSize = 20;
    private boolean notmore = false;//是否没有数据了
    /**
     * The adapter keeps this same list instance, so the list is changed with clear and addAll and
     * never reassigned.
     */
    List<WeibaAllBean> weibaPostBeansbig = new ArrayList<>();//贴子列表

    WeibaAllAdapter weibaDetailAdapter;//热门贴子列表适配器


    /**
     * When true, the next response replaces the list; when false, it is appended and the load-more
     * state is updated.
     */
    private boolean bool;

    @Override
    protected int initContentView() {
        // This layout must contain every id the view binder looks up, or binding fails.
        return R.layout.activity_walk;
    }

    @Override
    public void init() {
        titlebarTitle.setText("热门帖子");

        // Set before the request so that the first response replaces the empty list.
        bool = true;
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        // The first load asks for "recommend_all", and pull-to-refresh in searchSingleList asks
        // for the same, so a refresh shows the same set of posts.
        map.put("act", "recommend_all");
        map.put("count", pageSize + "");
        searchData(map);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter receives the list by reference, so later clear and addAll calls show up
        // after notifyDataSetChanged.
        weibaDetailAdapter = new WeibaAllAdapter(R.layout.item_weiba_detail, weibaPostBeansbig);

        rlRt.setAdapter(weibaDetailAdapter);
        rlRt.setLayoutManager(layoutManager3);

        //下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the end-of-data flag and switches to replace mode before
                // reloading.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
    }

    //    请求接口
    private void searchData(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                // The cast assumes the model hands back a String; any other type throws
                // ClassCastException here.
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<WeibaAllBean> weibaAllBeans = JSONArray.parseArray(succes, WeibaAllBean.class);
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        //刷新
                        if (bool) {
                            weibaPostBeansbig.clear();
                            if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                                weibaPostBeansbig.addAll(weibaAllBeans);
                            }
                            weibaDetailAdapter.notifyDataSetChanged();
                        } else { //加载更多
                            weibaPostBeansbig.addAll(weibaAllBeans);
                            weibaDetailAdapter.notifyDataSetChanged();
                            // The check uses the whole list size after appending, not the size of
                            // this page: with 5 posts loaded and 3 more received, 8 < 10 ends
                            // loading; with 20 loaded and 5 received, 25 allows more.
                            if (weibaPostBeansbig.size() < 10) {
                                notmore = true;
                                weibaDetailAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                weibaDetailAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A null or empty array empties the list and stops the refresh spinner.
                        weibaPostBeansbig.clear();
                        weibaDetailAdapter.notifyDataSetChanged();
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
     * bools true reloads from the start; false requests the posts after the last one shown.
     */
    private void searchSingleList(boolean bools) {
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            // Needs a non-empty list; with no posts, get(-1) throws IndexOutOfBoundsException.
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        // This runs on both paths, so the spinner is off before the request is sent.
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "recommend_all");
        map.put("count", pageSize + "");
        // A refresh omits max_id, matching the first load; a next page sends the last feed id,
        // e.g. feed id 345 gives max_id "345".
        if (!bools) {
            map.put("max_id", pageNo + "");
        }
        searchData(map);
    }


    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Only the back button is handled here; finish closes the activity.
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
