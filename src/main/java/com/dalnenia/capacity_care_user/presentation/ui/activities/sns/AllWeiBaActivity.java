/*
 * Shows every weiba in a pull-to-refresh list and lets the user follow or unfollow each one. init
 * sets the title and asks the server for the full list, then attaches an adapter over the shared
 * list weibaPostBeansbig. A swipe reloads the list through the same path, and so does a successful
 * follow change. initData replaces the list contents from the JSON array in the reply and tells
 * the adapter to redraw. The follow button sends doFollowWeiba or unFollowWeiba depending on the
 * item's current following flag, and only a reply status of 1 leads to a reload.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.AllWeibaBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.SNSBaseBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AllWeiBaAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllWeiBaActivity extends BaseActivity {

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
    AllWeiBaAdapter allWeiBaAdapter;

    /**
     * The adapter holds this list by reference, and it is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same object.
     */
    List<AllWeibaBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_all_weiba;
    }

    @Override
    public void init() {
        titlebarTitle.setText("全部微吧");
        // This starts the first load; its reply handler notifies allWeiBaAdapter, which is
        // assigned just below.
        initData();
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        allWeiBaAdapter = new AllWeiBaAdapter(R.layout.item_weiba_join, weibaPostBeansbig);
        rlRt.setAdapter(allWeiBaAdapter);
        rlRt.setLayoutManager(layoutManager3);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        allWeiBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list the adapter draws from, so it lines up with
                // weibaPostBeansbig as long as that list changes only through initData followed by
                // notifyDataSetChanged.
                AllWeibaBean allWeibaBean = weibaPostBeansbig.get(position);
                switch (view.getId()) {
                    case R.id.tv_wb_focus:
                        // A following value of 1 sends the unfollow action; 0 or any other value
                        // sends the follow action. The item itself is not changed here; its new
                        // state comes with the reload after a successful reply.
                        if (allWeibaBean.getFollowing() == 1) {
                            setFlow2(allWeibaBean.getWeiba_id(), "unFollowWeiba");
                        } else {
                            setFlow2(allWeibaBean.getWeiba_id(), "doFollowWeiba");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends a follow or unfollow request for one weiba, with flowStaus naming the action, and on
     * status 1 reloads the whole list so the button shows the server's state.
     */
    private void setFlow2(int weiba_id, String flowStaus) {
        SNSModelImpl tModel = new SNSModelImpl();
        tModel.weibaFlow(weiba_id, "Weiba", flowStaus, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    // A null or empty reply skips this block and shows no message.
                    SNSBaseBean snsBaseBean = JSON.parseObject(succes, SNSBaseBean.class);
                    if (snsBaseBean != null) {
                        switch (snsBaseBean.getStatus()) {
                            case 1:
                                initData();
                                break;
                            default:
                                // Any status other than 1 shows the server's message with a retry
                                // prompt and broadcasts the CODE_ERROR action carrying code 403.
                                ToastUtil.showToast(AllWeiBaActivity.this, snsBaseBean.getMsg() + ",请重试！");
                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                intent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });

    }

    /**
     * Fetches the complete weiba list with mod=Weiba and act=all_wieba, sending no paging
     * parameters, and swaps the result into weibaPostBeansbig.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "all_wieba");
        SNSModelImpl tModel = new SNSModelImpl();
        tModel.postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    List<AllWeibaBean> weibaAllBeans = JSONArray.parseArray(succes, AllWeibaBean.class);
                    // Clearing before the size check means a reply that parses to an empty array
                    // empties the list on screen instead of keeping the old items.
                    weibaPostBeansbig.clear();
                    if (weibaAllBeans != null && weibaAllBeans.size() > 0) {
                        weibaPostBeansbig.addAll(weibaAllBeans);
                    }
                    allWeiBaAdapter.notifyDataSetChanged();
                    // Only a non-empty reply reaches this line, so an empty reply or an error
                    // leaves the refresh indicator as it was.
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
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
