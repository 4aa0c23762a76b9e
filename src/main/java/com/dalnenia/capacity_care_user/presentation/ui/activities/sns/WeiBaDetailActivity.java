/*
 * Shows one weiba's details and its post list, and lets the user join, leave, create a post or
 * open the walking screen. init reads the title and wibaId from the launching Intent, sets up the
 * RecyclerView over weibaPostBeansbig and requests the details. onResume requests them again, and
 * pull-to-refresh goes through searchSingleList to searchData. Every detail reply ends in
 * setWeibaDetail, which parses the JSON into weibaDetailBean, switches the header between its
 * joined and not-joined looks, and replaces or appends posts according to bool. Join and leave go
 * through setFlow2, which reloads the details after a successful reply.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.bumptech.glide.Glide;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.SNSBaseBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeibaDetailBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeibaDetailAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.PopupDialog;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  微吧详情
 */
public class WeiBaDetailActivity extends BaseActivity {

    /**
     * These fields are filled by the generated ViewBinder's bind() and set to null by its
     * unbind(). Each id must exist in activity_weiba_detail, or binding fails.
     */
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
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_client)
    TextView tvClient;
    @Bind(R.id.ll01)
    LinearLayout ll01;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.rl_rt)
    RecyclerView rlRt;
    @Bind(R.id.tv_flow)
    TextView tvFlow;
    @Bind(R.id.tv_run)
    TextView tvRun;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.tv_focus)
    TextView tvFocus;
    @Bind(R.id.ll_jj)
    LinearLayout llJj;
    @Bind(R.id.ll_hearder)
    LinearLayout llHearder;
    @Bind(R.id.floa_button)
    ImageView floaButton;
    @Bind(R.id.view)
    View view;
    /**
     * Despite its name, this holds the feed_id of the last loaded post once
     * searchSingleList(false) runs, and it is sent as max_id. Its initial value of 1 is never
     * sent, because it is always overwritten first.
     */
    private int pageNo = 1;
    /**
     * Sent as count in every detail request.
     */
    private int pageSize = 20;
    /**
     * Set true when an append leaves fewer than 10 posts in total and false otherwise. A refresh
     * resets it to false.
     */
    private boolean notmore = false;
    /**
     * When true, the next setWeibaDetail replaces the post list; when false, it appends. init and
     * the refresh listener set it to true before requesting.
     */
    private boolean bool;
    private String title;
    /**
     * getIntExtra gives 0 when the launching Intent has no wibaId extra, and 0 is then sent as
     * weiba_id.
     */
    private int wibaId;
    /**
     * Holds the last parsed reply and stays null until one arrives. The floa_button case and
     * setFlow2 check it for that reason.
     */
    WeibaDetailBean weibaDetailBean;
    WeibaDetailAdapter weibaDetailAdapter;
    /**
     * This is the list handed to the adapter in init. The code only clears and refills it and
     * never reassigns it, so the reference given to the adapter stays the one being changed.
     */
    List<WeibaDetailBean.WeibaPostBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_weiba_detail;
    }

    @Override
    protected void init() {
        // 获取标题和微吧id
        title = getIntent().getStringExtra("title");// 标题
        wibaId = getIntent().getIntExtra("wibaId", 0);// 微吧id

        // 设置标题
        if (StringUtils.notEmpty(title)) {
            titlebarTitle.setText(title);
        } else {
            titlebarTitle.setText("微吧详情");
        }

        // 加载微吧详情
        bool = true;
        initData();
        // 微吧列表
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        weibaDetailAdapter = new WeibaDetailAdapter(R.layout.item_weiba_detail, weibaPostBeansbig);
        rlRt.setAdapter(weibaDetailAdapter);
        rlRt.setLayoutManager(layoutManager3);

        // A refresh resets the end flag, forces replace mode and asks again without max_id.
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
     * 加载数据
     */
    private void initData() {
        // These are the same parameters as a refresh in searchSingleList(true), so no max_id is
        // sent.
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "detail");
        map.put("weiba_id", "" + wibaId);
        map.put("count", "" + pageSize);

        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(Object response) {
                // The callback's Object is cast to String, and setWeibaDetail ignores an empty
                // reply. onError below is empty, so failed requests change nothing on screen.
                String res = (String) response;
                setWeibaDetail(res);
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * 设置数据 bool为true时替换帖子列表，否则追加
     * @param res
     */
    @SuppressLint("RestrictedApi")
    private void setWeibaDetail(String res) {
        // An empty reply leaves every view, the post list and the refresh indicator unchanged.
        if (StringUtils.notEmpty(res)) {
            weibaDetailBean = JSON.parseObject(res, WeibaDetailBean.class);
            // These are the posts from this reply only. They drive both the post-count label and
            // the list update below.
            List<WeibaDetailBean.WeibaPostBean> weibaPostBeans = weibaDetailBean != null ? weibaDetailBean.getWeiba_post() : null;
            // 微吧信息
            if (weibaDetailBean != null) {// 微吧信息
                // 设置隐藏布局
                if (weibaDetailBean.getFollow() == 1) {// 1已加入 0未加入
                    // Joined: the join area and bottom bar are hidden, the post and leave controls
                    // are shown, and white text is drawn over the header image. Every follow value
                    // other than 1 takes the else branch, not only 0.
                    llJj.setVisibility(View.GONE);// 隐藏加入
                    llBottom.setVisibility(View.GONE);
                    floaButton.setVisibility(View.VISIBLE);
                    tvName.setTextColor(0xffffffff);
                    tvTime.setTextColor(0xffffffff);
                    tvClient.setTextColor(0xffffffff);
                    tvFocus.setVisibility(View.VISIBLE);// 显示
                    view.setVisibility(View.VISIBLE);
                    llHearder.setBackgroundResource(R.mipmap.bg_weiba_detail_header);
                } else {// 未加入
                    llJj.setVisibility(View.VISIBLE);// 显示加入
                    llBottom.setVisibility(View.VISIBLE);
                    floaButton.setVisibility(View.GONE);
                    tvName.setTextColor(Color.parseColor("#999999"));
                    tvTime.setTextColor(Color.parseColor("#999999"));
                    tvClient.setTextColor(Color.parseColor("#999999"));
                    tvFocus.setVisibility(View.GONE);// 隐藏
                    llHearder.setBackgroundColor(0xffffffff);
                    view.setVisibility(View.GONE);
                }

                // 微吧基本信息
                WeibaDetailBean.WeibaInfoBean weibaInfoBean = weibaDetailBean.getWeiba_info();
                // The name, follow and post labels update only when the avatar URL is non-empty.
                // The intro below is set whenever weiba_info is present.
                if (weibaInfoBean != null) {
                    if (StringUtils.notEmpty(weibaInfoBean.getAvatar_middle())) {
                        Glide.with(this).load(weibaInfoBean.getAvatar_middle()).into(ivHead);
                        tvName.setText(weibaInfoBean.getWeiba_name());
                        tvTime.setText("关注  " + weibaDetailBean.getFollow());
                        if (weibaPostBeans != null && weibaPostBeans.size() > 0) {
                            // This counts only the posts in this reply, not the running list. For
                            // example, a full reply with count=20 shows 20.
                            tvClient.setText("帖子  " + weibaDetailBean.getWeiba_post().size());
                        } else {
                            tvClient.setText("帖子  " + 0);
                        }

                    }
                    tvJj.setText(weibaInfoBean.getIntro());
                }
            }
            // 微吧帖子列表
            if (weibaPostBeans != null && weibaPostBeans.size() > 0) {
                // Replace mode: the list becomes exactly this reply's posts.
                if (bool == true) {
                    weibaPostBeansbig.clear();
                    if (weibaPostBeans != null && weibaPostBeans.size() > 0) {
                        weibaPostBeansbig.addAll(weibaDetailBean.getWeiba_post());
                    }
                    weibaDetailAdapter.notifyDataSetChanged();
                } else {
                    // Append mode checks the running total. For example, 4 loaded plus 3 new gives
                    // 7, which is below 10, so loadMoreEnd marks the end; 8 plus 5 gives 13, so
                    // loadMoreComplete allows another load.
                    weibaPostBeansbig.addAll(weibaPostBeans);
                    weibaDetailAdapter.notifyDataSetChanged();
                    if (weibaPostBeansbig.size() < 10) {
                        notmore = true;
                        weibaDetailAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        weibaDetailAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A reply with no posts empties the list in either mode. This is the only place in
                // setWeibaDetail that stops the refresh indicator.
                weibaPostBeansbig.clear();
                weibaDetailAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 从其他页面返回时刷新
     */
    @Override
    protected void onResume() {
        // Details are requested on every resume, so changes made on other screens show up. bool
        // keeps its last value, so the reply replaces or appends accordingly.
        super.onResume();
        // 加载微吧详情
        initData();
    }

    /**
     * 刷新或加载更多帖子
     */
    private void searchSingleList(boolean bools) {
        // true means a pull-to-refresh. false means load more, which needs at least one post in
        // weibaPostBeansbig, because an empty list makes get(-1) throw.
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            // 加载更多，从最后一条帖子开始
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }

        // The indicator is cleared here, before the request is sent, in both modes.
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("mod", "Weiba");
        map.put("act", "detail");
        map.put("weiba_id", "" + wibaId);
        map.put("count", "" + pageSize);
        // Only load-more sends max_id, taken from the last post's feed_id.
        if (!bools) {
            map.put("max_id", "" + pageNo);
        }
        searchData(map);
    }

    /**
     * 请求微吧详情
     *
     * @param map
     */
    private void searchData(Map<String, String> map) {
        // Reply handling here matches initData, and onError is empty, so failures are dropped.
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = (String) response;
                setWeibaDetail(res);
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * One handler covers the five bound clicks and tells them apart by view id.
     */
    @OnClick({R.id.tv_flow, R.id.tv_run, R.id.titlebar_left, R.id.tv_focus, R.id.floa_button})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_flow:// 加入
                // On a status 1 reply, setFlow2 reloads the details, and the header then switches
                // to the joined look.
                setFlow2("doFollowWeiba");
                break;
            case R.id.tv_run:// 立即运动
                intent = new Intent(this, WalkActivity.class);
                startActivity(intent);
                break;
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.floa_button://  发帖子
                // weibaDetailBean and its weiba_info must already be loaded; taps before the
                // first successful reply are ignored.
                if (weibaDetailBean == null || weibaDetailBean.getWeiba_info() == null) {
                    break;
                }
                // The weiba_id extra comes from the loaded reply, not from the wibaId Intent
                // extra.
                intent = new Intent(this, CreatePostActivity.class);
                intent.putExtra("weiba_id", weibaDetailBean.getWeiba_info().getWeiba_id());
                startActivity(intent);
                break;
            case R.id.tv_focus:// 退出
                // Leaving asks for confirmation first. Only the confirm listener calls setFlow2;
                // the cancel listener does nothing.
                PopupDialog popupDialog = PopupDialog.create(this, "", "确定取消关注？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFlow2("unFollowWeiba");
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, true, true, false);
                popupDialog.show();
                break;
        }
    }


    private void setFlow2(String flowStaus) {

        // Does nothing until weibaDetailBean and its info are loaded. flowStaus is passed as the action
        // name, e.g. "doFollowWeiba" or "unFollowWeiba".
        if (weibaDetailBean == null || weibaDetailBean.getWeiba_info() == null) {
            return;
        }
        // Sends the loaded weiba id, the module name "Weiba" and the action string through
        // weibaFlow.
        new SNSModelImpl().weibaFlow(weibaDetailBean.getWeiba_info().getWeiba_id(), "Weiba", flowStaus, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    SNSBaseBean snsBaseBean = JSON.parseObject(succes, SNSBaseBean.class);
                    if (snsBaseBean != null) {
                        // Status 1 reloads the details, so the header and list follow the new
                        // membership. Any other status shows the server message with a retry hint
                        // and hands a broadcast carrying code 403 to ReceiverUtil.
                        switch (snsBaseBean.getStatus()) {
                            case 1:// 操作成功
                                // 加载微吧详情
                                initData();
                                break;
                            default:
                                ToastUtil.showToast(WeiBaDetailActivity.this, snsBaseBean.getMsg() + ",请重试！");
                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                intent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                break;
                        }

                    }
                }
            }

            // An error, an empty reply or a null parsed bean ends with no message and no change to
            // the screen.
            @Override
            public void onError(Object e) {

            }
        });

    }

    /**
     * 加入退出微吧
     *
     * @param map
     */
    private void setFlow(Map<String, String> map) {
        // Reply handling here matches setFlow2, but the caller builds every request parameter and
        // the map is sent through postRequest instead of weibaFlow.
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    SNSBaseBean snsBaseBean = JSON.parseObject(succes, SNSBaseBean.class);
                    if (snsBaseBean != null) {
                        switch (snsBaseBean.getStatus()) {
                            case 1:// 操作成功
                                // 加载微吧详情
                                initData();
                                break;
                            default:
                                ToastUtil.showToast(WeiBaDetailActivity.this, snsBaseBean.getMsg() + ",请重试！");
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


}
