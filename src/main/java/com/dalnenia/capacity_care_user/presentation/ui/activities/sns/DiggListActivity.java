/*
 * Shows the users who liked either a forum post or a feed item. init builds a vertical list whose
 * adapter is constructed over diggListBeans. It then picks request parameters from the ids in the
 * launching intent and sends one request. When the response arrives, the callback refills
 * diggListBeans and tells the adapter to redraw. The back icon just finishes the screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.DiggListBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.DiggListAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiggListActivity extends BaseActivity {
    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.rv_digg_list)
    RecyclerView rvDiggList;
    DiggListAdapter diggListAdapter;
    private int post_id;
    private int feed_id;

    @Override
    protected int initContentView() {
        return R.layout.activity_digg_list;
    }

    /**
     * The adapter is built on this list in init, and the request callback clears and refills it
     * before notifying that adapter.
     */
    List<DiggListBean> diggListBeans = new ArrayList<>();

    @Override
    protected void init() {
        titlebarTitle.setText("点赞人列表");
        diggListAdapter = new DiggListAdapter(R.layout.item_digg_list, diggListBeans);
        rvDiggList.setAdapter(diggListAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rvDiggList.setLayoutManager(lm);
        // Both ids default to 0 when the intent does not carry them.
        post_id = getIntent().getIntExtra("post_id", 0);
        feed_id = getIntent().getIntExtra("feed_id", 0);
        Map<String, String> maps = null;
        // A positive post_id asks the Weiba module for that post's likes, starting at max_id 0.
        // Otherwise the Weibo module is asked for the likes of feed_id, with post_id still sent.
        // Example: post_id 0 and feed_id 12 send mod Weibo, act weibo_diggs, post_id "0" and
        // feed_id "12".
        if (post_id > 0) {
            maps = new HashMap<>();
            maps.put("post_id", post_id + "");
            maps.put("max_id", "0");
            maps.put("mod", "Weiba");
            maps.put("act", "digg_lists");
        } else {
            maps = new HashMap();
            maps.put("post_id", post_id + "");
            maps.put("feed_id", feed_id + "");
            maps.put("mod", "Weibo");
            maps.put("act", "weibo_diggs");
        }
        new SNSModelImpl().postRequest(maps, new SNSCallBack() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                // An empty response leaves the current list as it is.
                if (StringUtils.notEmpty(response)) {
                    List<DiggListBean> diggList = JSONArray.parseArray(response, DiggListBean.class);
                    // The list is cleared before adding, so a second response replaces the rows
                    // instead of repeating them. If parsing yields null, the list is left empty.
                    diggListBeans.clear();
                    if (diggList != null) {
                        diggListBeans.addAll(diggList);
                    }
                    diggListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Object o) {

            }
        });

    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }
}
