/*
 * Shows a pull-to-refresh list of comment entries fetched with act user_comments_to_me and type
 * weiba_post. init sets the title, sends the first request through searchData and attaches the
 * adapter to weibaPostBeansbig. The adapter reads that same list, so searchData edits it in place
 * and then notifies the adapter. A pull-down resets the paging flags and goes through
 * searchSingleList, which builds the same request and adds a max_id cursor when not refreshing.
 * The bool flag decides whether a response replaces the list or is appended to it.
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
import com.dalnenia.capacity_care_user.domain.entity.sns.CommentOnMyBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeiBaCommentOnMyAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微吧 评论我的
 */

public class WeibaCommentOnMyActivity extends BaseActivity {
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
     * The max_id cursor for the next page, taken from the last item's feed id; the starting 1 is
     * never sent, because the first request has no max_id.
     */
    private int pageNo = 1;
    /**
     * Sent as count in every request.
     */
    private int pageSize = 10;
    /**
     * Set true once an append leaves fewer than 10 items loaded, false otherwise.
     */
    private boolean notmore = false;
    /**
     * True means the next response replaces the list, as on a refresh; false means it is appended.
     */
    private boolean bool;
    /**
     * Backing list shared with the adapter; it is cleared and refilled rather than reassigned, so
     * the adapter keeps the same instance.
     */
    List<CommentOnMyBean> weibaPostBeansbig = new ArrayList<>();
    WeiBaCommentOnMyAdapter commentOnMyAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_comment_on_my;
    }

    @Override
    public void init() {
        titlebarTitle.setText("微吧评论");
        // Marks the first load as a replace, so the response clears anything already in the list.
        bool = true;
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weibo");
        map.put("act", "user_comments_to_me");
        map.put("type", "weiba_post");
        map.put("count", pageSize + "");
        // The adapter is only created below, so onResponse must not run before init finishes, or
        // commentOnMyAdapter would still be null.
        searchData(map);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        commentOnMyAdapter = new WeiBaCommentOnMyAdapter(R.layout.item_comment_on_my, weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(linearLayoutManager3);

        // A pull-down always reloads from the top: the paging flags are reset and no max_id is
        // sent.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });

    }

    private void searchData(final Map<String, String> map) {
        final SNSModelImpl weibaModelImpl = new SNSModelImpl();
        weibaModelImpl.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                // The response is parsed as a JSON array of CommentOnMyBean; when
                // StringUtils.notEmpty rejects it, nothing changes, including the refresh spinner.
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<CommentOnMyBean> weibaAllBeans = JSONArray.parseArray(succes, CommentOnMyBean.class);
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        // Replace mode: old items are dropped before the new page is added.
                        if (bool) {
                            weibaPostBeansbig.clear();
                            if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                                weibaPostBeansbig.addAll(weibaAllBeans);
                            }
                            commentOnMyAdapter.notifyDataSetChanged();
                        } else {
                            // Append mode: the new page goes after what is loaded, and the footer
                            // state comes from the total count; for example, 4 items loaded ends
                            // loading more, while 10 or more marks the load complete.
                            weibaPostBeansbig.addAll(weibaAllBeans);
                            commentOnMyAdapter.notifyDataSetChanged();
                            if (weibaPostBeansbig.size() < 10) {
                                notmore = true;
                                commentOnMyAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                commentOnMyAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // An empty parsed array clears the list in either mode, and this is the
                        // only branch in onResponse that stops the refresh spinner.
                        weibaPostBeansbig.clear();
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
     * bools true reloads from the top with the spinner shown; false requests the page after the
     * last loaded item by max_id.
     */
    private void searchSingleList(boolean bools) {
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            // Requires at least one loaded item; with an empty list, get(-1) would throw.
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weibo");
        map.put("act", "user_comments_to_me");
        map.put("type", "weiba_post");
        map.put("count", pageSize + "");
        if (!bools) {
            map.put("max_id", pageNo + "");
        }
        searchData(map);
    }

    /**
     * Only the back arrow is routed here, and it closes the screen.
     */
    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
