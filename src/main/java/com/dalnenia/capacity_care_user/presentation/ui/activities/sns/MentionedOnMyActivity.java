/*
 * Shows a pull-to-refresh list of posts that mention the current user. init sets the title, asks
 * the SNS model for the Weibo user_related list with count 15, and wires a vertical RecyclerView
 * to an AllPostAdapter built over weibaPostBeansbig. Pulling down resets the flags and calls
 * searchSingleList(true), which sends the same first-page request, while searchSingleList(false)
 * adds a max_id cursor taken from the last loaded post. Every response lands in searchData's
 * callback, which uses bool to decide between replacing and appending, and switches between the
 * list and the no-data panel.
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
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AllPostAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentionedOnMyActivity extends BaseActivity {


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
     * In load-more mode this is overwritten with the feed id of the last loaded post and sent as
     * max_id, so the initial 1 is never sent.
     */
    private int pageNo = 1;
    /**
     * 请求每次请求的数量
     */
    private int pageSize = 15;
    /**
     * Set to true when an append leaves fewer than 10 posts in total, and reset to false on each
     * pull-down refresh.
     */
    private boolean notmore = false;
    private boolean bool;    //true: 表示下拉刷新数据；false：表示加载更多数据
    //微博
    AllPostAdapter commentOnMyAdapter;
    /**
     * The list the adapter was built with; searchData changes it only in place with clear and
     * addAll and then calls notifyDataSetChanged.
     */
    List<WeiBoBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_comment_on_my;
    }

    @Override
    public void init() {
        titlebarTitle.setText("提到我的");
        bool = true;
        Map<String, String> map = new HashMap<>();
        map.put("count", "" + pageSize);
        searchData(map);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        commentOnMyAdapter = new AllPostAdapter(R.layout.item_all_post, weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(layoutManager);


        // A pull-down sets bool before reloading, so the response replaces the list with the first
        // page instead of appending to it.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });

    }

    /**
     * Only a non-empty response string is parsed, so an empty response leaves the list and the
     * panels as they were.
     */
    private void searchData(Map<String, String> map) {
        new SNSModelImpl().getRequestAll("Weibo", "user_related", map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<WeiBoBean> weibaAllBeans = JSONArray.parseArray(succes, WeiBoBean.class);
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        if (bool) {
                            weibaPostBeansbig.clear();
                            if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                                weibaPostBeansbig.addAll(weibaAllBeans);
                                rlRt.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                            } else {
                                rlRt.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                tvNoData.setText("暂无提到我的");
                            }
                            commentOnMyAdapter.notifyDataSetChanged();
                        } else {
                            weibaPostBeansbig.addAll(weibaAllBeans);
                            commentOnMyAdapter.notifyDataSetChanged();
                            // This checks the total list size, not the page size. For example, 15
                            // posts already loaded plus 4 appended gives 19, so loading more stays
                            // open, and only a total under 10 ends it.
                            if (weibaPostBeansbig.size() < 10) {
                                notmore = true;
                                commentOnMyAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                commentOnMyAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A null or empty parsed page clears the list in either mode and shows the
                        // no-data panel with its message.
                        weibaPostBeansbig.clear();
                        rlRt.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        tvNoData.setText("暂无提到我的");
                        commentOnMyAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);
                    }
                }
            }

            // Errors are ignored, and the screen keeps whatever it already showed.
            @Override
            public void onError(Object e) {
            }
        });
    }


    /**
     * 获取集合类:
     *
     * @param bools :true，每次重新下载数据，false：不重新下载数据，在当前基础上在下载
     */
    private void searchSingleList(boolean bools) {
        if (bools) {         //重新下载数据
            swipeLayout.setRefreshing(true);
        } else {     //在当前基础上在下载
            // This reads the last element, so this branch needs at least one loaded post, and that
            // post's feed_id becomes the cursor for the next page.
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("count", "" + pageSize);
        // Only the load-more path sends max_id; a refresh sends count alone, the same request that
        // init makes.
        if (!bools) {
            map.put("max_id", "" + pageNo);
        }
        searchData(map);
    }


    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }

}
