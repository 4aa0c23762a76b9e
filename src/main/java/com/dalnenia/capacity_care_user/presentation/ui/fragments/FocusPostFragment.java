/*
 * Shows a paged feed of posts, requested with the "friends_timeline" type, in a RecyclerView with
 * pull-to-refresh and load-more. It lets the user like posts, follow their authors, comment, reply
 * to or delete comments, favorite, forward, share or delete posts, and play a video. The list
 * weiBoBeans is the adapter's data: row actions call SNSModelImpl and, on a successful reply,
 * update or remove the entry at the chosen position and mostly redraw the list. Refresh and paging
 * run through searchSingleList into searchData, whose one callback reads the bool field to choose
 * between replacing and appending, so bool must be set before each request. Fields such as
 * flowPosition, deletEntity and groupPosition carry the chosen row or comment from a click to the
 * dialogs and callbacks that follow it. A floating button that opens the post editor shrinks away
 * when the list scrolls down and returns when it scrolls up.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.CreateWeiboActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.VideoPlayActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AllPostAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FocusPostFragment extends SubcriberFragment {
    @Bind(R.id.post_list)
    RecyclerView postList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.floa_button)
    ImageView floaButton;
    /**
     * Built over weiBoBeans itself, so changes made to that list appear once notifyDataSetChanged
     * is called.
     */
    AllPostAdapter allPostAdapter;
    /**
     * True when the current SNS user was already in the clicked post's digg_users at click time;
     * the like callback reads it to decide between removing and adding that user.
     */
    private boolean doFlag;
    /**
     * Holds a row index after a follow or like click, but a comment index inside deletEntity after
     * a comment click; callbacks read it when they run, so a later click changes what they touch.
     */
    private int flowPosition;
    WeiBoBean.CommentInfoBean commentInfoBean;
    /**
     * User info of the post whose follow button was last tapped; the follow callback writes the
     * new following and follower counts into this object.
     */
    WeiBoBean.UserInfoBean userInfoBean;
    /**
     * Backing list of every loaded post, in load order; rows are addressed by their index in it.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    @Bind(R.id.no_data)
    RelativeLayout noData;

    /**
     * Despite the name, this is the feed_id of the last loaded post, sent as the cursor for the
     * next load-more request; a refresh sends 0 instead.
     */
    private int pageNo = 1;
    /**
     * Posts asked for per request, and the list size below which load-more stops at once.
     */
    private int pageSize = 20;
    /**
     * Number of pages loaded so far: reset to 1 on refresh, raised on each load-more and lowered
     * again when that load-more fails. It fixes which slice is replaced when a page is fetched
     * again after a comment change.
     */
    private int pageNum = 1;
    /**
     * Set after a short or empty load-more page to stop further load-more; only a pull-to-refresh
     * clears it.
     */
    private boolean notmore = false;
    private BottomSheetDialog dialog;
    /**
     * Whether the floating button is shown; distance sums the scroll since the last show or hide.
     */
    private boolean visible = true;
    private int distance;
    /**
     * True while a refresh is pending and false while a load-more is; the shared searchData
     * callback reads it to replace or append.
     */
    private boolean bool;
    private String replyContent;
    private PopupWindow popupWindow;
    /**
     * Post whose comment was last tapped; the comment menus and the reply-to-comment path read the
     * post and its comment list from here.
     */
    private WeiBoBean deletEntity;
    /**
     * Set after a comment is added or deleted while more than one page is loaded, so the next
     * searchSingleList(false) fetches the last page again instead of moving the cursor on.
     */
    private boolean isCommand;
    /**
     * Row picked in the "more" popup; share reads it to build the link and title.
     */
    private int groupPosition;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned here is the fragment's root; ButterKnife.bind must run before any
        // @Bind field is used.
        View view = inflater.inflate(R.layout.fragment_all_post, container, false);
        ButterKnife.bind(this, view);
        // Starts the first request with cursor 0 and bool set to true.
        initData();
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears notmore so that, after a refresh, load-more can run again even if an
                // earlier page was short.
                notmore = false;
                bool = true;
                searchSingleList(bool);
            }
        });
        //上拉加载更多
        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //自己请求列表小于20个就不让加载
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();
                    } else {
                        bool = false;
                        searchSingleList(bool);
                    }
                }
            }
        }, postList);
        //评论
        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int groupPosition, WeiBoBean entity, int position) {
                // Both values are kept for the dialogs opened next, which read the post and
                // comment from them, not from their own arguments.
                deletEntity = entity;
                //用于判断评论
                flowPosition = position;
                // The author of the tapped comment gets a delete-and-copy menu; anyone else gets a
                // comment-and-copy menu.
                if (entity.getComment_info().get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(entity, position);
                } else {
                    showBottomListDialog(entity, position);
                }
            }
        });
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_like:
                        setDiggDo(position);
                        break;
                    case R.id.tv_gz:
                        flow(position);
                        break;
                    case R.id.ll_reply:
                        //内容
                        showReplyDialog(false, position);
                        break;
                    case R.id.iv_more:
                        showPopwindow(position);
                        break;
                    //播放视频
                    case R.id.fl_video:
                        // attach_info is written to JSON and parsed back as AttachInfoBean so the
                        // typed bean is built from its fields, whatever its declared type is; the
                        // video source comes from that bean.
                        String js = JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info());
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), attachInfoBean.getSource());
                        break;

                }
            }
        });

        // Hysteresis for the floating button. Distance only grows with scrolling toward the other
        // state (down while shown, up while hidden), and the check runs before dy is added, so the
        // toggle comes on the event after the threshold is passed. E.g. with a slop of 8 and the
        // button shown, dy values 5, 5, 1 give distance 10 after the second event, and the third
        // hides it and resets distance to 0.
        postList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx水平滚动的距离，dy垂直滚动的距离
                //dy小于0的时候表示scrollView向上滑动，反之向下滑动
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(floaButton);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(floaButton);
                    distance = 0;
                    visible = false;
                }
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }
            }
        });
        return view;
    }

//    网络请求
private void searchSingleList(boolean bools) {
    if (bools) {
        swipeLayout.setRefreshing(true);
    } else {
        if (!isCommand) {
            // The list must not be empty here; load-more is only reached with at least pageSize
            // posts, and the comment paths only with pageNum above 1. E.g. after two pages of 20,
            // a last feed_id of 1234 gives pageNo 1234 and pageNum 3.
            pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
            pageNum += 1;
        }
    }
    swipeLayout.setRefreshing(false);
    if (!bools) {
        //上拉加载
        searchData(pageNo);
    } else {
        //下拉刷新
        pageNum = 1;
        searchData(0);
    }

}

    /**
     * The argument is the cursor: 0 for the first page, otherwise the feed_id of the last post
     * shown. The callback expects a JSON array string of posts; how it is handled depends on bool
     * and isCommand as they stand when the reply arrives.
     */
    private void searchData(int pageNo) {
        new SNSModelImpl().getAllPost(pageSize, pageNo, "Weibo", "friends_timeline", new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult", response.toString());
                String res = (String) response;
                // An empty body or "[]" skips parsing and goes to the end-of-data branches below.
                if (StringUtils.notEmpty(res) && !"[]".equals(res)) {
                    List<WeiBoBean> wbs = JSONArray.parseArray(res, WeiBoBean.class);
                    if (wbs != null && wbs.size() > 0) {
                        postList.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        // Refresh: the new page replaces the whole list.
                        if (bool) {
                            weiBoBeans.clear();//清除原来数据
                            weiBoBeans.addAll(wbs);
                            if (weiBoBeans.size() > 0) {
                                allPostAdapter.setNewData(weiBoBeans);
                            }
                        } else {
                            //删除原来的,添加新数据
                            if (isCommand) {
                                //删除原来的
                                List<WeiBoBean> weiBoBeans = new ArrayList<>();
                                weiBoBeans.addAll(FocusPostFragment.this.weiBoBeans);
                                // Bounds of the last loaded page. E.g. pageSize 20 and pageNum 3
                                // give start 40 and end 60, so indices 40 to 59 are dropped before
                                // the fetched page is appended again; indices past the list size
                                // are skipped.
                                int start = pageSize * (pageNum - 1);
                                int end = pageSize * pageNum;
                                if (weiBoBeans != null && weiBoBeans.size() > 0) {
                                    for (int i = start; i <= end - 1; i++) {
                                        if (i < weiBoBeans.size()) {
                                            WeiBoBean o = weiBoBeans.get(i);
                                            if (o != null) {
                                                FocusPostFragment.this.weiBoBeans.remove(o);
                                            }
                                        }
                                    }
                                }
                            }
                            isCommand = false;
                            // Here weiBoBeans is the field again, since the local copy is scoped
                            // to the isCommand block.
                            weiBoBeans.addAll(wbs);
                            allPostAdapter.notifyDataSetChanged();
                            // The end-of-data threshold is 10, not pageSize: e.g. a page of 15
                            // posts still allows another load-more, while 9 posts end it.
                            if (wbs.size() < 10) {
                                notmore = true;
                                allPostAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                allPostAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // The body was non-empty but parsed to no posts: the list is cleared and
                        // the empty-data view is shown.
                        weiBoBeans.clear();
                        allPostAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);
                        postList.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                } else if (!bool) {
                    notmore = true;
                    allPostAdapter.loadMoreEnd();
                } else {
                    postList.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Object e) {
                // A failed load-more takes back the pageNum increment made in searchSingleList,
                // except when it was a re-fetch, which made no increment.
                if (!bool) {
                    if (!isCommand) {
                        pageNum--;
                    }
                    allPostAdapter.loadMoreFail();
                }
                ToastUtil.showToast(getActivity(), String.valueOf(e));
            }
        });
    }


    /**
     * Animates the view's alpha and both scales back to 1 over 400 ms.
     */
    public void showFABAnimation(View fab) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha", 1f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator.ofPropertyValuesHolder(fab, p1, p2, p3).setDuration(400).start();
    }

    /**
     * Animates alpha and both scales to 0 over 400 ms; the view keeps its layout place, it only
     * shrinks out of sight.
     */
    public void hideFABAnimation(View fab) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha", 0f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 0f);
        ObjectAnimator.ofPropertyValuesHolder(fab, p1, p2, p3).setDuration(400).start();
    }

    /**
     *  关注
     * @param position
     */
    private void flow(int position) {
        String act = "";
        userInfoBean = weiBoBeans.get(position).getUser_info();
        if (userInfoBean.getFollow_state().getFollowing() == 0) {
            act = "follow";
        } else {
            act = "unfollow";
        }

        // 记录下当前positon位置
        flowPosition = position;
        // The uid is read from the row at position when the click happens, while the callback
        // later uses flowPosition and userInfoBean.
        new SNSModelImpl().setFlowing(weiBoBeans.get(position).getUser_info().getUid(), "User", act, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult", response.toString());
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请稍候重试！");
                        // Sent through ReceiverUtil with the action name and a code of 403, so any
                        // receiver registered for that action can react.
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
                        // 同步数据
                        weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
                        userInfoBean.getFollow_state().setFollowing(fllowBean.getFollowing());
                        userInfoBean.getFollow_state().setFollower(fllowBean.getFollower());
                        allPostAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * 点赞点击事件
     *
     * @param position
     */
    private void setDiggDo(int position) {
        doFlag = false;
        for (WeiBoBean.DiggUsersBean diggUsersBean : weiBoBeans.get(position).getDigg_users()) {
            if (diggUsersBean.getUid() == SpUtil.getSNS_UID()) {
                doFlag = true;
                break;
            }
        }
        String act = "";
        if (doFlag) {
            act = "undigg_weibo";
        } else {
            act = "digg_weibo";
        }
        flowPosition = position;
        new SNSModelImpl().setDigg(weiBoBeans.get(position).getFeed_id(), "Weibo", act, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult", response.toString());
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请重试");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
                        List<WeiBoBean.DiggUsersBean> diggUsersBeans = weiBoBeans.get(flowPosition).getDigg_users();
                        int j = -1;
                        // Finds the index of the current user; if the uid appears more than once,
                        // the last match wins.
                        for (int i = 0; i < diggUsersBeans.size(); i++) {
                            if (diggUsersBeans.get(i).getUid() == SpUtil.getSNS_UID()) {
                                j = i;
                            }
                        }
                        if (doFlag) {
                            //取消点赞
                            if (j > -1) {
                                diggUsersBeans.remove(j);
                                weiBoBeans.get(flowPosition).setDigg_users(diggUsersBeans);
                                weiBoBeans.get(flowPosition).setDigg_count(diggUsersBeans.size());
                                weiBoBeans.get(flowPosition).setIs_digg(0);
                                allPostAdapter.notifyDataSetChanged();
                            }
                        } else {
                            WeiBoBean.DiggUsersBean diggUsersBean = new WeiBoBean.DiggUsersBean();
                            diggUsersBean.setUid(SpUtil.getSNS_UID());
                            diggUsersBean.setUname(SpUtil.getNickName());
                            weiBoBeans.get(flowPosition).getDigg_users().add(diggUsersBean);
                            weiBoBeans.get(flowPosition).setDigg_count(weiBoBeans.get(flowPosition).getDigg_users().size());
                            weiBoBeans.get(flowPosition).setIs_digg(1);
                            allPostAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Unlike follow and delete, an empty reply to a like is shown to the user as a
                    // failure.
                    ToastUtil.showToast(getActivity(), "操作失败");
                }
            }

            @Override
            public void onError(Object e) {
            }
        });
    }

    /**
     * pageNum is already 1 from its field value, so only bool and the cursor need setting for the
     * first page.
     */
    private void initData() {
        bool = true;
        searchData(0);
    }

    /**
     *  点击更多启动的popwindow
     * @param position
     */
    private void showPopwindow(int position) {
        // 记录分享的条目
        groupPosition = position;
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.more_popupwindow, null);
        LinearLayout ll_wx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = (LinearLayout) contentView.findViewById(R.id.ll_zf);
        LinearLayout ll_del = (LinearLayout) contentView.findViewById(R.id.ll_del);
        LinearLayout ll_collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        ImageView iv_collect = (ImageView) contentView.findViewById(R.id.iv_collect);
        TextView tv_collect = (TextView) contentView.findViewById(R.id.tv_collect);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        //是否显示删除
        if (weiBoBeans.get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
            ll_del.setVisibility(View.VISIBLE);
        } else {
            ll_del.setVisibility(View.GONE);
        }
        // is_favorite equal to 1 means the post is already favorited, so the item offers to undo
        // it.
        if (1 == weiBoBeans.get(position).getIs_favorite()) {
            iv_collect.setImageResource(R.mipmap.ic_more_collected);
            tv_collect.setText("取消收藏");
        } else {
            iv_collect.setImageResource(R.mipmap.ic_more_collect);
            tv_collect.setText("收藏");
        }
        //微信分享
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        //QQ分享
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        //转发发布页面
        ll_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                String forwContent = null;
                // A post without text is forwarded with a null forwarding extra; otherwise the
                // text is prefixed with "@" and the author's name.
                if (StringUtils.notEmpty(weiBoBeans.get(position).getContent())) {
                    forwContent = "@" + weiBoBeans.get(position).getUser_info().getUname() + ":" + weiBoBeans.get(position).getContent();
                }
                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
                intent.putExtra("sendType", 3); //3：转发
                intent.putExtra("feed_id", weiBoBeans.get(position).getFeed_id());
                intent.putExtra("forwarding", forwContent);
                startActivity(intent);
            }
        });

        //删除
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                new SNSModelImpl().deletePost(weiBoBeans.get(position).getFeed_id(), "Weibo", "del_weibo", new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.i("snsResult", response.toString());
                        String res = (String) response;
                        if (StringUtils.notEmpty(res)) {
                            FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                            if (fllowBean.getStatus() == 0) {
                                ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                intent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            } else {
                                // Removes the row at the captured index once the server reports
                                // success; status 0 shows the message and broadcasts CODE_ERROR
                                // instead.
                                weiBoBeans.remove(position);
                                allPostAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
            }
        });
        //        收藏
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String act = "";
                if (1 == weiBoBeans.get(position).getIs_favorite()) {
                    act = "unfavorite_weibo";
                } else {
                    act = "favorite_weibo";
                }
                // act is assigned more than once, so it is copied into a final local that the
                // anonymous callback can use.
                String s = act;
                new SNSModelImpl().weiboFavorite(weiBoBeans.get(position).getFeed_id(), "Weibo", act, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String succes = (String) response;
                        if (StringUtils.notEmpty(succes)) {
                            FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                            if (fllowBean != null) {
                                // Only status 1 counts as success; the popup stays open and its
                                // icon and text are switched in place to match the new
                                // is_favorite.
                                if (fllowBean.getStatus() == 1) {
                                    switch (s) {
                                        case "unfavorite_weibo":
                                            iv_collect.setImageResource(R.mipmap.ic_more_collect);
                                            tv_collect.setText("收藏");
                                            weiBoBeans.get(position).setIs_favorite(0);
                                            break;
                                        case "favorite_weibo":
                                            iv_collect.setImageResource(R.mipmap.ic_more_collected);
                                            tv_collect.setText("取消收藏");
                                            weiBoBeans.get(position).setIs_favorite(1);
                                            break;
                                    }
                                } else {
                                    ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMessage()) + "请重试！");
                                    Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                    intent.putExtra("code", 403);
                                    ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Object e) {
                        ToastUtil.showToast(getActivity(), e.toString());
                    }
                });
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //分享的Popwindow
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, a background drawable and outside touch together let a tap outside the popup
        // or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM,0 , 0);
    }

    /**
     *  友盟分享
     * @param qq
     */
    private void share(SHARE_MEDIA qq) {
        String str_shareUrl = "http://www.share-host.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();
        String from_who = weiBoBeans.get(groupPosition).getUser_info().getUname();
        String str_shareTitle = "来自" + from_who + "的分享";
        UMWeb web = new UMWeb(str_shareUrl);
        web.setTitle("示例应用-用户端");
        UMImage thumb = new UMImage(getActivity(), R.drawable.app_logo);
        web.setThumb(thumb); //缩略图
        web.setDescription(str_shareTitle);//描述
        new ShareAction(getActivity()).setPlatform(qq).setCallback(shareListener).withMedia(web).share();
    }

    /**
     * Reports the share result with a toast for success, failure and cancel; start is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getActivity(), "成功了");
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getActivity(), "失败");
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(getActivity(), "取消了");
        }
    };

    /**
     *  评论回复
     * @param entity 回复的信息
     * @param position
     */
    private void showBottomListDialog(WeiBoBean entity, int position) {
        // Copied to a final local because the menu callbacks' own position parameter hides this
        // argument.
        final int commentPosition = position;
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        //评论
                        showReplyDialog(true, position);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        //复制
                        StringUtils.copy(getActivity(), entity.getComment_info().get(commentPosition).getContent());
                    }

                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     *  删除回复
     * @param entity
     * @param parentPosition
     */
    private void showSelfBottomListDialog(WeiBoBean entity, int parentPosition) {
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // The uid is that of the post the comment belongs to.
                        final int user_id = entity.getUser_info().getUid();
                        final int commentid = entity.getComment_info().get(parentPosition).getComment_id();
                        // On status 1 the list is reloaded: a full refresh when only the first
                        // page is loaded, otherwise a re-fetch of the last loaded page through
                        // isCommand. E.g. with pageNum 3, the same cursor is requested again,
                        // indices 40 to 59 are dropped and the reply is appended. Other statuses
                        // show the message and broadcast CODE_ERROR.
                        new SNSModelImpl().deleteCommand(user_id, "Weibo", "delComment", commentid, new SNSCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                LogUtil.i("snsResult", response.toString());
                                String res = (String) response;
                                if (StringUtils.notEmpty(res)) {
                                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                    switch (fllowBean.getStatus()) {
                                        case 1:
                                            if (pageNum == 1) {
                                                searchSingleList(true);
                                            } else {
                                                isCommand = true;
                                                //删除指定元素，然后在展开
                                                searchSingleList(false);
                                            }
                                            break;
                                        default:
                                            ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMessage()) + ",请重试！");
                                            Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                            intent.putExtra("code", 403);
                                            ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onError(Object e) {
                            }
                        });
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        //复制
                        StringUtils.copy(getActivity(), entity.getComment_info().get(parentPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     *  发布评论
     * @param isChildCommand
     * @param position
     */
    private void showReplyDialog(boolean isChildCommand, final int position) {
        dialog = new BottomSheetDialog(getActivity());
        final View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.send_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.et_comment);
        final Button bt_comment = (Button) commentView.findViewById(R.id.btn_send_comment);
        final ImageView img_face = (ImageView) commentView.findViewById(R.id.img_face); //表情图片选择器
        final ListFaceView face_view = (ListFaceView) commentView.findViewById(R.id.face_view); //表情面板
        face_view.initSmileView(commentText);

//      设置回复提示
        if(isChildCommand){
            // The hint names the author of the comment being answered; in top-level mode the
            // layout's own hint stays.
            commentText.setHint("回复 " + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + " 的评论:");
        }
//      获取焦点
        commentText.setFocusable(true);
        commentText.setFocusableInTouchMode(true);
        commentText.requestFocus();
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed first, so input made only of spaces counts as empty and is
                // refused with a toast.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNickName());//设置评论者的名字
                    // SpUtil.getUserid() must hold a decimal integer string here, otherwise
                    // Integer.parseInt throws NumberFormatException.
                    userInfoBean.setUid(Integer.parseInt(SpUtil.getUserid()));
                    commentInfoBean.setUser_info(userInfoBean);
                    //跟评或者评论评论
                    int feed_id = 0;  //回复给那条朋友圈状态
                    // For a top-level comment, to_comment_id stays 0 and feed_id comes from the
                    // row at position.
                    int to_comment_id = 0; //如果是回复子评论，该值有效，否则默认为0
                    String comment = null; //提交的评论内容

                    if (isChildCommand) {
                        feed_id = deletEntity.getFeed_id();
                        to_comment_id = deletEntity.getComment_info().get(flowPosition).getComment_id();
                        // The sent text is prefixed with "回复@", the answered author's name and a
                        // full-width colon before the user's words.
                        comment = "回复@" + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(flowPosition).getUser_info().getUid());
                        commentInfoBean.setContent(comment);
                    } else {
                        feed_id = weiBoBeans.get(position).getFeed_id();
                        comment = replyContent;
                        commentInfoBean.setContent(replyContent);
                    }

                    // The local commentInfoBean is filled in above but not passed here; only
                    // feed_id, to_comment_id, the text and the SNS uid are sent.
                    new SNSModelImpl().comments(feed_id, to_comment_id, comment, SpUtil.getSNS_UID(), "Weibo", "comment_weibo", new SNSCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            LogUtil.i("snsResult", response.toString());
                            String res = (String) response;
                            if (StringUtils.notEmpty(res)) {
                                FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                switch (fllowBean.getStatus()) {
                                    case 1:
                                        if (pageNum == 1) {
                                            searchSingleList(true);
                                        } else {
                                            isCommand = true;
                                            //删除指定元素，然后在展开
                                            searchSingleList(false);
                                        }
                                        break;
                                    default:
                                        ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMessage()) + ",请重试！");
                                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                        intent.putExtra("code", 403);
                                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Object e) {
                            ToastUtil.showToast(getActivity(), String.valueOf(e));
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //表情
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the emoji panel and the soft keyboard, so that only one of them
                // is open at a time, and swaps the toggle icon to match.
                if (face_view.getVisibility() == View.VISIBLE) {
                    //如果表情面板显示则隐藏
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    StringUtils.showSoftKeyborad(getContext(), commentText);
                } else {
                    //如果表情面板隐藏，则显示，同时隐藏系统键盘
                    StringUtils.hideSoftKeyboard(getContext(), commentText);
                    face_view.setVisibility(View.VISIBLE);
                    img_face.setImageResource(R.mipmap.key_bar);
                }
            }
        });
//        计算输入内容
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button colour depends on length: more than 2 characters turn it orange.
                // E.g. "ok" keeps it grey but can still be sent, since sending only requires
                // non-empty trimmed text.
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * The floating button opens CreateWeiboActivity with no extras, while forwarding passes
     * sendType 3 with a feed_id.
     */
    @Override
    @OnClick(R.id.floa_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floa_button:
                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class); //转发、编写
                startActivity(intent);
                break;
        }
    }
}
