/*
 * Shows the community feed in a RecyclerView, with pull-to-refresh and cursor-based load-more, and
 * handles the actions on each post: like, follow, comment, reply to or delete a comment, forward,
 * share, favorite and delete. Every action goes through SNSModelImpl with an SNSCallBack. On
 * success the code either patches the matching WeiBoBean in weiBoBeans and redraws the adapter, or
 * fetches the feed again through searchSingleList. weiBoBeans is the list the adapter draws from,
 * so list indexes are adapter positions. Paging fields (pageNo, pageNum, notmore, bool, isCommand)
 * are set before a request and read again in its callback, so the callback acts on whatever values
 * hold when the response arrives.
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

/**
 * 首页-社区
 * 包含     点赞 图标点击 事件 已完成 获取点赞人员与个人id比较.
 * 包含     关注 图标点击 事件 已完成 获取关注数据列表与关注人员id比较.
 * 包含     转发 图标点击 事件 已完成
 * 包含     删除 图标点击 事件 已完成 获取个人发的帖子ID与个人id比较，判断是否为个人删除
 * 包含     收藏 图标点击 事件 已完成.
 * 评论：    显示区分以便删除操作.
 * 包含     右侧悬浮按钮 事件
 * 包含     下拉刷新	事件 已完成.
 */

public class AllPostFragment extends SubcriberFragment {

    /**
     * These four fields are filled by AllPostFragment$$ViewBinder when onNewInit calls
     * ButterKnife.bind. Nothing that uses them may run before that.
     */
    @Bind(R.id.post_list)
    RecyclerView postList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.floa_button)
    ImageView floaButton;

    //返回数据存储集合
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    //首页适配器
    AllPostAdapter allPostAdapter;
    //		关注用户个人实体
    WeiBoBean.UserInfoBean userInfoBean;
    //		评论用户个人实体
    WeiBoBean.CommentInfoBean commentInfoBean;

    //    分页参数
    private int pageNo = 1, pageSize = 20, pageNum = 1;
    //    是否继续上拉刷新
    private boolean notmore = false;

    //    区分上拉显示
    private boolean bool;
    //    判断是否是对评论进行操作
    private boolean isCommand;

    /**
     * Scroll amount summed only in the direction that would toggle the floating button. It is
     * reset to 0 on each toggle.
     */
    private int distance;
    /**
     * Whether the floating button is currently shown. It starts true and is flipped only by the
     * scroll listener.
     */
    private boolean visible = true;
    /**
     * The latest popup opened by showPopwindow. Its listeners call dismiss on whatever popup is
     * stored here.
     */
    private PopupWindow popupWindow;
    /**
     * The latest reply sheet from showReplyDialog; a new one is created on every call.
     */
    private BottomSheetDialog dialog;
    /**
     * Post index the more-menu was opened for. share reads it because it receives only the
     * platform.
     */
    private int groupPosition;
    //    回复内容
    private String replyContent;
    //    关注点击对象
    private int flowPosition;
    //    被点击评论所在帖子
    private WeiBoBean deletEntity;
    //    是否已点赞
    private boolean doFlag;

    /**
     * Inflates and binds the views, then starts the first-page request through initData. It then
     * builds the adapter over the weiBoBeans list and installs the refresh, load-more, comment,
     * item-child and scroll listeners. ButterKnife.bind must come first, since every later step
     * uses the bound fields.
     */
    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_post, container, false);
        ButterKnife.bind(this, view);
        initData();

        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置下拉刷新数据
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the end-of-list flag and sets bool so that the callback
                // replaces the list instead of appending to it.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
        //设置上拉加载数据
        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A list shorter than one page means the last response was already short, so no
                // request is made. Example: 15 posts with pageSize 20 ends loading at once. With
                // 20 or more, a request is made unless notmore was set by an earlier short or
                // empty page.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();
                    } else {
                        // bool false makes the response handler append the page to the list.
                        bool = false;
                        searchSingleList(false);
                    }
                }
            }
        }, postList);

//        item 子View 点击处理
        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int groupPosition, WeiBoBean entity, int position) {
                // The post and comment index are kept in fields because showReplyDialog reads
                // deletEntity and flowPosition later, when the user picks a menu item.
                deletEntity = entity;
                flowPosition = position;
                // The comment author's uid is compared with the stored SNS uid. Own comments get a
                // delete-and-copy menu, and other comments get a reply-and-copy menu.
                if (entity.getComment_info().get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(entity, position);
                } else {
                    showBottomListDialog(entity, position);
                }
            }
        });

        //设置点赞，评论，转发，更多明细处理.
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_like://赞
                        setDiggDo(position);
                        break;
                    case R.id.tv_gz://关注
                        flow(position);
                        break;
                    case R.id.ll_reply://评论
                        showReplyDialog(false, position);
                        break;
                    case R.id.iv_more://更多
                        showPopwindow(position);
                        break;
//				视频播放
                    case R.id.fl_video:
                        // Attach info is written back to JSON and parsed as AttachInfoBean so it
                        // can be read as that type whatever getAttach_info returns. Its source is
                        // then handed to the player activity.
                        String js = JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info());
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), attachInfoBean.getSource());
                        break;
                    default:
                        break;
                }
            }
        });
        postList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A toggle needs more than the touch slop of travel in one direction. Example:
                // while the button is visible, each positive dy is added, and once the sum passes
                // the slop the button hides and the sum restarts at 0. Scrolling up then has to
                // pass the slop the other way to show it again.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(floaButton);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(floaButton);
                    distance = 0;
                    visible = false;
                }
                // Scrolling against the current state is ignored rather than subtracted, so a
                // small reversal keeps the distance already gathered.
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }
            }
        });

        return view;
    }

    /**
     * 实现fab显示效果
     *
     * @param view
     */
    public void showFABAnimation(View view) {
        // Brings alpha and both scales back to 1 over 400 ms, reversing hideFABAnimation.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ).setDuration(400).start();
    }

    /**
     * 实现fab隐藏效果
     *
     * @param view
     */
    public void hideFABAnimation(View view) {
        // Shrinks alpha and both scales to 0 over 400 ms. The view's visibility property is left
        // unchanged.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 0f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ).setDuration(400).start();
    }

    /**
     * 下拉|上拉   更新数据
     *
     * @param bools 下拉为true |上拉为false
     */
    private void searchSingleList(boolean bools) {
        // bools true means a refresh. False means a load-more, or, when isCommand is set after a
        // comment change on a later page, a re-fetch of the last loaded page.
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            if (!isCommand) {
                // pageNo becomes the feed_id of the last post, and the next request sends it as
                // the cursor. pageNum counts the pages loaded. The list is non-empty here because
                // load-more only fires once at least pageSize posts are present. With isCommand
                // set, both stay as they were, so the previous cursor is sent again.
                pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
                //          页码加一
                pageNum++;
            }
        }
        swipeLayout.setRefreshing(false);
        if (!bools) {
            searchData(pageNo);
        } else {
            // A refresh resets the page count and requests with cursor 0, the same call initData
            // makes for the newest posts.
            pageNum = 1;
            searchData(0);
        }
    }

    //    请求数据
    private void searchData(final int pageNo) {
        // Requests pageSize posts from the public timeline after the given cursor. The body is a
        // JSON array string that is handled in the callback according to bool and isCommand.
        new SNSModelImpl().getAllPost(pageSize, pageNo, "Weibo", "public_timeline", new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult",response.toString());
                // The callback expects the response as a String, and the cast fails for any other
                // type.
                String res = (String) response;

                // An empty body or the literal "[]" both count as no data. A refresh shows the
                // empty view and a load-more ends paging. In that case the existing list is left as it is.
                if (StringUtils.notEmpty(res)&& !"[]".equals(res)) {
                    List<WeiBoBean> wbs = JSONArray.parseArray(res, WeiBoBean.class);
                    if (wbs != null && wbs.size() > 0) {
                        // At least one post came back, so the list is shown and the empty view
                        // hidden before the list is changed.
                        postList.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        // Refresh path: the same list object is cleared, refilled and passed to
                        // setNewData. The adapter and the fragment therefore keep working on one
                        // list.
                        if (bool) {//下拉
                            weiBoBeans.clear();
                            weiBoBeans.addAll(wbs);
                            if (weiBoBeans.size() > 0) {
                                allPostAdapter.setNewData(weiBoBeans);
                            }
                        } else {
                            //如果针对回复处理，则原数据删除一页再添加
                            if (isCommand) {
                                // Re-fetch of the last loaded page: the posts at indexes
                                // pageSize*(pageNum-1) to pageSize*pageNum-1 are removed, then the
                                // fresh copy is appended. Example: pageNum 3 and pageSize 20
                                // remove indexes 40 to 59, skipping any beyond the list's end. A
                                // copy is indexed so that removing from weiBoBeans does not shift
                                // the positions being read.
                                List<WeiBoBean> weiBoBeans2 = new ArrayList<WeiBoBean>();
                                weiBoBeans2.addAll(weiBoBeans);
                                int start = pageSize * (pageNum - 1);
                                int end = pageSize * pageNum;
                                if (weiBoBeans2 != null && weiBoBeans2.size() > 0) {
                                    for (int i = start; i <= end - 1; i++) {
                                        if (i < weiBoBeans2.size()) {
                                            WeiBoBean o = weiBoBeans2.get(i);
                                            if (o != null) {
                                                weiBoBeans.remove(o);
                                            }
                                        }
                                    }
                                }
                            }
                            // isCommand is cleared after one use, so the next load-more advances
                            // the cursor again.
                            isCommand = false;
                            weiBoBeans.addAll(wbs);
                            allPostAdapter.notifyDataSetChanged();
                            // A page of fewer than 10 posts sets notmore and ends loading.
                            // onLoadMoreRequested then stops requesting until a refresh clears the
                            // flag.
                            if (wbs.size() < 10) {
                                notmore = true;
                                allPostAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                allPostAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // The body was not empty but parsed to no posts. The list is emptied and
                        // the empty view shown, on refresh and load-more alike.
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
                // After a failed load-more, pageNum is decremented again unless the request was a
                // re-fetch, which never incremented it. The adapter is then put in its load-more
                // failure state. A toast with the error is shown in every case.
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

    //    接口  帖子关注与取消
    private void flow(final int position) {
        // userInfoBean is the post's own user-info object, kept in a field so the callback can
        // update it in place.
        userInfoBean = weiBoBeans.get(position).getUser_info();
        String act;
        // following 0 means the user does not follow yet, so the request follows. Any other value
        // unfollows.
        if (userInfoBean.getFollow_state().getFollowing() == 0) {
            act = "follow";
        } else {
            act = "unfollow";
        }
        // The callback uses this field, not the parameter, so it writes to the post at whatever
        // index the field holds when the response arrives.
        flowPosition = position;
        new SNSModelImpl().setFlowing(weiBoBeans.get(position).getUser_info().getUid(), "User", act, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult",response.toString());

                String res = (String) response;
                if (StringUtils.notEmpty(res)){
                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                    // Status 0 is a failure: a toast with the server message plus the suffix shown
                    // here, and an error broadcast carrying code 403. The list is left unchanged.
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请稍候重试！");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
//                用userInfoBean接收返回实体 填入帖子列表
                        weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
                        // On success the server's following and follower values are copied into
                        // the stored user info, and the whole list is redrawn.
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
     * 更新点赞数量，区分点赞与取消赞
     */
    private void setDiggDo(final int position) {
        // doFlag is recomputed on every click. It is true when the current uid is among the post's
        // digg users, which selects undigg. The callback reads it to know which way to patch the
        // post.
        this.doFlag = false;
        for (WeiBoBean.DiggUsersBean diggUsersBean : weiBoBeans.get(position).getDigg_users()) {
            if (diggUsersBean.getUid() == SpUtil.getSNS_UID()) {
                doFlag = true;
                break;
            }
        }
        String act;
        if (doFlag) {
            act = "undigg_weibo";
        } else {
            act = "digg_weibo";
        }

        flowPosition = position;
        new SNSModelImpl().setDigg(weiBoBeans.get(position).getFeed_id(), "Weibo", act, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult",response.toString());
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                    // Same failure handling as follow: status 0 gives a toast and the 403
                    // broadcast, and the likes are left as they were.
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请重试");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
                        List<WeiBoBean.DiggUsersBean> diggUsersBeans = weiBoBeans.get(flowPosition).getDigg_users();
                        // The user's entry is searched again when the response arrives. j ends as
                        // the last matching index, or -1 if the uid is absent.
                        int j = -1;
                        for (int i = 0; i < diggUsersBeans.size(); i++) {
                            if (diggUsersBeans.get(i).getUid() == SpUtil.getSNS_UID())
                                j = i;
                        }
                        // Undigg removes the entry and sets the count to the remaining size.
                        // Example: 3 digg users including the user leave 2, so digg_count becomes
                        // 2 and is_digg 0. If the uid is not found, nothing changes.
                        if (doFlag) {
                            if (j > -1) {
                                diggUsersBeans.remove(j);
                                weiBoBeans.get(flowPosition).setDigg_users(diggUsersBeans);
                                weiBoBeans.get(flowPosition).setDigg_count(diggUsersBeans.size());
                                weiBoBeans.get(flowPosition).setIs_digg(0);
                                allPostAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Digg appends an entry built from the stored uid and nickname, then
                            // sets digg_count to the new list size and is_digg to 1.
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
                    // An empty body counts as a failed like or unlike and changes nothing.
                    ToastUtil.showToast(getActivity(), "操作失败");
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    @Override
    public void onResume() {
        // Every resume fetches the first page again as a full replacement, so the feed is reloaded
        // after returning from CreateWeiboActivity or the video player.
        initData();
        super.onResume();
    }

    /**
     * Switches to refresh mode: bool true makes the callback replace the list, and pageNum 1 with
     * cursor 0 starts from the newest posts.
     */
    private void initData() {
        bool = true;
        pageNum = 1;
        searchData(0);
    }

    /**
     * 分享点击弹窗
     *
     * @param position
     */
    private void showPopwindow(final int position) {
        // Stored for share, which has no position parameter. The other listeners capture position
        // directly.
        groupPosition = position;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.more_popupwindow, null);
        final LinearLayout ll_wx, ll_qq, ll_zf, ll_del, ll_collect;
        final ImageView iv_collect;
        final TextView tv_collect;
        TextView tv_cancel;
        ll_wx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        ll_qq = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        ll_zf = (LinearLayout) contentView.findViewById(R.id.ll_zf);
        ll_del = (LinearLayout) contentView.findViewById(R.id.ll_del);
        ll_collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        iv_collect = (ImageView) contentView.findViewById(R.id.iv_collect);
        tv_collect = (TextView) contentView.findViewById(R.id.tv_collect);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);


        // The delete entry appears only when the post's author uid equals the stored SNS uid.
        if (weiBoBeans.get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
            ll_del.setVisibility(View.VISIBLE);
        } else {
            ll_del.setVisibility(View.GONE);
        }

        // The favorite entry's icon and label follow is_favorite, where 1 means already favorited.
        if (1 == weiBoBeans.get(position).getIs_favorite()) {
            iv_collect.setImageResource(R.mipmap.ic_more_collected);
            tv_collect.setText("取消收藏");
        } else {
            iv_collect.setImageResource(R.mipmap.ic_more_collect);
            tv_collect.setText("收藏");
        }

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        ll_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the post has content, it is prefixed with '@author:' and sent as the
                // forwarding extra; otherwise that extra is null. sendType 3 and the feed_id tell
                // CreateWeiboActivity which post to forward.
                popupWindow.dismiss();
                String forwContent = null;
                if (StringUtils.notEmpty(weiBoBeans.get(position).getContent()))
                    forwContent = "@" + weiBoBeans.get(position).getUser_info().getUname() + ":"
                            + weiBoBeans.get(position).getContent();

                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
                intent.putExtra("sendType", 3);
                intent.putExtra("feed_id", weiBoBeans.get(position).getFeed_id());
                intent.putExtra("forwarding", forwContent);
                startActivity(intent);
            }
        });
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed whatever the status. On success the post at the index
                // captured when the popup opened is removed and the list redrawn.
                new SNSModelImpl().deletePost(weiBoBeans.get(position).getFeed_id(), "Weibo", "del_weibo", new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.i("snsResult",response.toString());

                        popupWindow.dismiss();
                        String res = (String) response;
                        if (StringUtils.notEmpty(res)) {

                            FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                            if (fllowBean.getStatus() == 0) {
                                ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                intent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            } else {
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
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // s records which action was sent, so the callback flips the popup's icon, label
                // and is_favorite the matching way while the popup stays open.
                final String s;
                String act;
                if (1 == weiBoBeans.get(position).getIs_favorite()) {
                    act = "unfavorite_weibo";
                    s = "unfavorite_weibo";
                } else {
                    act = "favorite_weibo";
                    s = "favorite_weibo";
                }
                new SNSModelImpl().weiboFavorite(weiBoBeans.get(position).getFeed_id(), "Weibo", act, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String succes = (String) response;
                        if (StringUtils.notEmpty(succes)) {
                            FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                            if (null != fllowBean) {
                                // Here only status 1 counts as success. Any other status shows the
                                // server message and sends the 403 broadcast.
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
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Full-width popup anchored to the bottom. It is focusable, has a background drawable and
        // allows outside touch, so touches outside it close it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 微信、QQ    分享  共享数据
     *
     * @param qq
     */
    private void share(SHARE_MEDIA qq) {

        // Builds a web share of the post at groupPosition: a link ending in its feed_id, a fixed
        // title, the app logo as thumbnail and a description naming the author. It is then sent to
        // the chosen platform.
        String str_shareUrl = "http://share.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();
        String from_who = weiBoBeans.get(groupPosition).getUser_info().getUname();
        String str_shareTitle = "来自" + from_who + "的分享";
        UMWeb web = new UMWeb(str_shareUrl);                       //设置链接地址
        web.setTitle("示例平台-用户端");                     //设置标题
        UMImage thumb = new UMImage(getActivity(), R.drawable.app_logo);
        web.setThumb(thumb);                                         //设置图标
        web.setDescription(str_shareTitle);                //设置描述

        new ShareAction(getActivity()).setPlatform(qq).setCallback(shareListener).withMedia(web).share();
    }

    /**
     * Used for both share targets. It only shows toasts for success, failure and cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(getActivity(), "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(getActivity(), "失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(getActivity(), "取消了");
        }
    };


    /**
     * 打开评论操作菜单（评论、复制）
     *
     * @param position 评论所在位置
     */
    private void showBottomListDialog(final WeiBoBean entity, final int position) {
        // Menu for another user's comment. The reply item's listener gets the menu index under the
        // name position, shadowing the comment index. In reply mode, showReplyDialog reads
        // deletEntity and flowPosition, so the comment chosen earlier is the one answered. The
        // copy item uses the outer comment index.
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        showReplyDialog(true, position);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int which) {
                        StringUtils.copy(getActivity(), entity.getComment_info().get(position).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * 点击自己的评论
     *
     * @param entity
     * @param parentPosition 评论所在位置
     */
    private void showSelfBottomListDialog(final WeiBoBean entity, final int parentPosition) {
        // Menu for the user's own comment, offering delete and copy. After a successful delete the
        // feed is fetched again: a full refresh when only one page is loaded, otherwise the last
        // loaded page is replaced through isCommand.
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // The request carries the post author's uid from entity and the comment_id
                        // of the comment at parentPosition.
                        final int user_id = entity.getUser_info().getUid();
                        int commentid = entity.getComment_info().get(parentPosition).getComment_id();
                        new SNSModelImpl().deleteCommand(user_id, "Weibo", "delComment", commentid, new SNSCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                LogUtil.i("snsResult",response.toString());
                                String res = (String) response;
                                if (StringUtils.notEmpty(res)) {
                                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                    switch (fllowBean.getStatus()) {
                                        case 1:
                                            // Example: with pageNum 2, isCommand is set and
                                            // searchSingleList(false) keeps the old cursor. The
                                            // response handler then drops indexes 20 to 39 and
                                            // appends the fresh copy of that page.
                                            if (pageNum == 1) {
                                                searchSingleList(true);
                                            } else {
                                                isCommand = true;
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
                    public void onClickPosition(int which) {
                        StringUtils.copy(getActivity(), entity.getComment_info().get(parentPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * 打开评论回复功能窗口
     *
     * @param isChildCommand 类型 是回复帖子还是评论
     * @param position       所在帖子位置
     */
    private void showReplyDialog(final boolean isChildCommand, final int position) {
        dialog = new BottomSheetDialog(getActivity());
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.send_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.et_comment);
        final Button bt_comment = (Button) commentView.findViewById(R.id.btn_send_comment);
        final ImageView img_face = (ImageView) commentView.findViewById(R.id.img_face);
        final ListFaceView face_view = (ListFaceView) commentView.findViewById(R.id.face_view);
        /**表情键盘*/
        face_view.initSmileView(commentText);
        // In reply mode the hint names the author of the comment chosen in the child listener,
        // read through deletEntity and flowPosition.
        if (isChildCommand) {
            commentText.setHint("回复 " + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + " 的评论:");
        }
        commentText.setFocusable(true);
        commentText.setFocusableInTouchMode(true);
        commentText.requestFocus();
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyContent = commentText.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is rejected with a toast. A
                // non-empty reply closes the sheet before the request is sent.
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNickName());
                    // Integer.parseInt throws NumberFormatException unless the stored user id is a
                    // decimal integer.
                    userInfoBean.setUid(Integer.parseInt(SpUtil.getUserid()));
                    commentInfoBean.setUser_info(userInfoBean);
                    int feed_id = 0, to_comment_id = 0;
                    String comment = "";
                    // Reply mode sends the post's feed_id and the target comment_id, with the text
                    // prefixed by '回复@name：'. A top-level comment sends to_comment_id 0 and the
                    // plain text of the post at position.
                    if (isChildCommand) {//回复评论
                        feed_id = deletEntity.getFeed_id();
                        to_comment_id = deletEntity.getComment_info().get(flowPosition).getComment_id();
                        comment = "回复@" + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + "："
                                + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(flowPosition).getUser_info().getUid());
                        commentInfoBean.setContent(comment);
                    } else {//回复帖子
                        feed_id = weiBoBeans.get(position).getFeed_id();
                        comment = replyContent;
                        commentInfoBean.setContent(replyContent);
                    }
                    new SNSModelImpl().comments(feed_id, to_comment_id, comment, SpUtil.getSNS_UID(), "Weibo", "comment_weibo", new SNSCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            LogUtil.i("snsResult",response.toString());
                            String res = (String) response;
                            if (StringUtils.notEmpty(res)) {
                                FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                switch (fllowBean.getStatus()) {
                                    case 1:
                                        // On success the feed is fetched again in the same way as
                                        // after a comment delete: a refresh when pageNum is 1,
                                        // otherwise a re-fetch of the last loaded page.
                                        if (pageNum == 1) {
                                            searchSingleList(true);
                                        } else {
                                            isCommand = true;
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
        //用于输入表情或者键盘交替的绑定事件
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the emoji panel and the soft keyboard, hiding one when showing
                // the other and swapping the toggle icon to match.
                if (face_view.getVisibility() == View.VISIBLE) {
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    StringUtils.showSoftKeyborad(getContext(), commentText);
                } else {
                    StringUtils.hideSoftKeyboard(getContext(), commentText);
                    face_view.setVisibility(View.VISIBLE);
                    img_face.setImageResource(R.mipmap.key_bar);
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button background changes here: one color for up to 2 characters,
                // another above that. Whether sending is allowed is still decided by the empty
                // check in the send listener.
                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * Also reached through the binder's debouncing listener. The floating button opens
     * CreateWeiboActivity with no extras, unlike the forward path, which passes sendType 3.
     */
    @OnClick(R.id.floa_button)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floa_button://新建
                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
