/*
 * Shows a scrollable list of posts fetched by a post_all request, with pull-to-refresh. init sends
 * the first request for pageSize posts and attaches WeibaAllAdapter to rlRt over
 * weibaPostBeansbig. searchData posts a map through SNSModelImpl and hands every reply to
 * setAllData. The bool flag decides whether a reply replaces the list (refresh) or is appended to
 * it (next page). searchSingleList builds either request, sending the last post's feed_id as
 * max_id for a next page.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class WalkActivity extends BaseActivity {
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

    WeibaAllAdapter weibaDetailAdapter;
    List<WeibaAllBean> weibaPostBeansbig = new ArrayList<>();
    /**
     * pageNo starts at 1 but is overwritten with the last post's feed_id before a next-page
     * request, so it holds an id cursor rather than a page count. pageSize is sent as count in
     * every request.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * bool true means the next reply replaces the list, false means it is appended. notmore
     * records whether the last appended reply ended paging.
     */
    private boolean bool, notmore = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_walk;
    }

    @Override
    protected void init() {
        titlebarTitle.setText("逛一逛");
        // bool is set before the first request so that the initial reply replaces the list instead
        // of being appended.
        bool = true;
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "post_all");
        map.put("count", "" + pageSize);
        searchData(map);

        //设置布局管理器
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        weibaDetailAdapter = new WeibaAllAdapter(R.layout.item_weiba_detail, weibaPostBeansbig);
        rlRt.setAdapter(weibaDetailAdapter);
        rlRt.setLayoutManager(layoutManager1);

        // A pull-to-refresh resets both flags and requests the first page again, without max_id.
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
     * Closes the screen on a titlebar_left tap; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

    /**
     * 全部数据填入
     */
    private void setAllData(String res){
        // A non-empty parse result replaces the list when bool is true. Otherwise it is appended
        // and the adapter's load-more state is set from the total size: below 10 calls
        // loadMoreEnd, otherwise loadMoreComplete. Example: 8 shown plus 5 appended gives 13, so
        // loadMoreComplete. A null or empty parse clears the whole list and stops the refresh
        // spinner in either mode.
        if (StringUtils.notEmpty(res)) {
            List<WeibaAllBean> weibaAllBeans = JSONArray.parseArray(res, WeibaAllBean.class);
            if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                if (bool) {
                    weibaPostBeansbig.clear();
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        weibaPostBeansbig.addAll(weibaAllBeans);
                    }
                    weibaDetailAdapter.notifyDataSetChanged();
                } else {
                    weibaPostBeansbig.addAll(weibaAllBeans);
                    weibaDetailAdapter.notifyDataSetChanged();
                    if (weibaPostBeansbig.size() < 10) {
                        notmore = true;
                        weibaDetailAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        weibaDetailAdapter.loadMoreComplete();
                    }
                }
            }else {
                weibaPostBeansbig.clear();
                weibaDetailAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }
        }
    }
    /**
     * With bools false the last item's feed_id is read, so the list must hold at least one post or
     * get(size - 1) throws. In both cases the spinner is switched off again before the request is
     * sent.
     */
    private void searchSingleList(boolean bools) {
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "post_all");
        map.put("count", "" + pageSize);
        // max_id is sent only for the next-page case; for example, a last feed_id of 512 gives
        // max_id "512" alongside count "20".
        if (!bools) {
            map.put("max_id", "" + pageNo);
        }
        searchData(map);
    }
    /**
     * Every reply from any request goes to setAllData, which reads bool to decide between
     * replacing and appending. Errors are ignored and leave the list unchanged.
     */
    private void searchData(Map<String, String> map) {
        final SNSModelImpl snsModel = new SNSModelImpl();
        snsModel.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = (String) response;
                    setAllData(res);
            }

            @Override
            public void onError(Object e) {

            }
        });
    }
}
