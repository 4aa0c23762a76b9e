/*
 * Shows a paged feed of recommended posts in a RecyclerView and lets the user follow authors,
 * like, favorite, share, forward and delete posts, and add or delete comments. The list weiBoBeans
 * is the single source of rows. searchData fetches one page and, depending on the bool flag,
 * either replaces the list (first load and pull-to-refresh, cursor 0) or appends to it (load-more,
 * cursor set to the last post's feed id). Actions on a post call SNSModelImpl. On success they
 * either patch the affected WeiBoBean in place and notify the adapter, or, after a comment is
 * added or deleted, fetch the last loaded page again through the isCommand flag. Index fields such
 * as flowPosition and groupPosition are shared across actions and set just before the request
 * whose callback reads them.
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

public class RecommendedPostFragment extends SubcriberFragment {


    /**
     * Filled by the generated view binder during ButterKnife.bind and set to null again on unbind.
     */
    @Bind(R.id.post_list)
    RecyclerView postList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.floa_button)
    ImageView floaButton;

    /**
     * Created in onNewInit over weiBoBeans; every change to that list below is followed by
     * notifyDataSetChanged or setNewData.
     */
    AllPostAdapter allPostAdapter;
    /**
     * Scroll distance summed only in the direction that would flip the floating button's state;
     * reset to 0 on each flip.
     */
    private int distance;
    /**
     * Starts true, so the first flip a scroll can trigger is a downward scroll that hides the
     * button.
     */
    private boolean visible = true;

    private PopupWindow popupWindow;
    /**
     * The post whose comment was last tapped; the reply dialog in child mode reads that post's
     * comment list at flowPosition.
     */
    private WeiBoBean deletEntity;
    /**
     * The post index the more-options popup was opened for; share reads it instead of taking an
     * index parameter.
     */
    private int groupPosition;
    /**
     * A shared index: the comment index inside deletEntity for comment actions, or the post index
     * for follow and like. Each path sets it just before its request, so whichever path ran last
     * determines the value a callback sees.
     */
    private int flowPosition;
    WeiBoBean.UserInfoBean userInfoBean;
    /**
     * Records whether the current user was among the post's likers when the request was sent; the
     * like callback reads it to choose between removing and adding the local entry.
     */
    private boolean doFlag;
    private String replyContent;
    private BottomSheetDialog dialog;
    WeiBoBean.CommentInfoBean commentInfoBean;

    /**
     * When true, the next load-more call fetches the last loaded page again instead of the next
     * one and replaces that page's rows. It is set after a comment is posted or deleted beyond
     * page 1 and cleared once the response is merged.
     */
    private boolean isCommand;

    /**
     * Backing list for the adapter; every position the adapter listeners pass in is an index into
     * it.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();

    /**
     * Inflates and binds the layout and starts the first fetch. It then attaches the adapter and
     * its refresh, load-more, comment, child-click and scroll listeners.
     */
    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_post, container, false);
        ButterKnife.bind(this, v);
        initData();

        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull clears the end-of-data flag and switches to replace mode before fetching
                // from cursor 0.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
        // The second argument ties the load-more trigger to postList, so reaching the end of the
        // list calls onLoadMoreRequested.
        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer than pageSize (20) posts means the first page was already short, so no
                // more pages are requested. Separately, notmore is set once a later page returns
                // fewer than 10 posts.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else if (notmore) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    // Append mode: searchSingleList moves the cursor forward and searchData
                    // appends the response to the list.
                    bool = false;
                    searchSingleList(false);
                }

            }
        }, postList);

        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int groupPosition, WeiBoBean entity, int position) {
                // Remembered for the reply dialog, which reads the comment at flowPosition of this
                // post.
                deletEntity = entity;
                flowPosition = position;
                // Comments written by the current SNS user get a delete-and-copy menu; comments by
                // anyone else get a reply-and-copy menu.
                if (entity.getComment_info().get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    //删除评论
                    showSelfBottomListDialog(entity, position);
                } else {
                    showBottomListDialog(entity, position);
                }

            }
        });

        // Handles taps on views inside a post row by view id; position is that row's index in
        // weiBoBeans.
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_video:
                        // Converts attach_info to JSON text and parses it back, which yields an
                        // AttachInfoBean whatever type the getter returns; the video player is
                        // then opened with its source.
                        String js = JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info());
                        WeiBoBean.AttachInfoBean attachInfoBea = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), attachInfoBea.getSource());
                        break;
                    case R.id.iv_more:
                        showPopwindow(position);
                        break;
                    case R.id.ll_like:
                        setDiggDo(position);
                        break;
                    case R.id.ll_reply:
                        showReplyDialog(false, position);
                        break;
                    case R.id.tv_gz:
                        flow(position);
                        break;
                }
            }
        });


        // Hides the floating button after a downward drag longer than the touch slop, and shows it
        // again after a similar upward drag.
        postList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The threshold is tested before this event's dy is added, so the flip happens on
                // the event after the total passes the slop. For example, with a slop of 8 and dy
                // values of 3, 4 and 5, distance reaches 12 and the next scroll event hides the
                // button.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(floaButton);
                    //r重置距离
                    distance = 0;
                    //改变view显示状态
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(floaButton);
                    //r重置距离
                    distance = 0;
                    //改变view显示状态
                    visible = false;
                }
                //两种情况下转变distance
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    // A reversal is never subtracted from the total. For example, scrolling down 5
                    // and then up 3 while the button is shown leaves distance at 5.
                    distance += dy;
                }

            }

        });

        return v;

    }

    /**
     * Reached through the binder's debounced listener on floa_button. It opens the post composer
     * with no extras, unlike the forward action, which passes sendType 3.
     */
    @Override
    @OnClick(R.id.floa_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floa_button:
                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
                startActivity(intent);
                break;
        }
    }

    //展示动画
    public void showFABAnimation(View fab) {

        // Brings alpha and both scales back to 1 over 400 ms; the view keeps its layout space the
        // whole time.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(fab, pvhX, pvhY, pvhZ).setDuration(400).start();

    }

    //隐藏动画
    public void hideFABAnimation(View fab) {

        // Shrinks the view to scale 0 and alpha 0 over 400 ms. Its visibility is not changed, so
        // it still takes up layout space while it looks hidden.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 0);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 0.0f);
        ObjectAnimator.ofPropertyValuesHolder(fab, pvhX, pvhY, pvhZ).setDuration(400).start();

    }

    /**
     * The paging cursor: the feed id of the last loaded post, sent with each load-more request.
     * Refresh and first load send 0 instead.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Number of pages loaded so far, reset to 1 on refresh; it decides which slice of the list an
     * isCommand reload replaces.
     */
    private int pageNum = 1;
    /**
     * Set when a load-more page returns fewer than 10 posts or an empty body. Once set, load-more
     * stays off until the next pull-to-refresh.
     */
    private boolean notmore = false;
    /**
     * True for first load and refresh, where the response replaces the list; false for load-more,
     * where it is appended. onError also reads it.
     */
    private boolean bool;

    /**
     * true refreshes from cursor 0 and resets pageNum to 1; false fetches the posts after pageNo.
     * In load-more mode the cursor becomes the last post's feed id and pageNum grows; for example,
     * with 20 posts whose last feed id is 512, pageNo becomes 512 and pageNum becomes 2. In
     * isCommand mode both values stay as they were, so the last page is requested again.
     */
    private void searchSingleList(boolean bools) {

        if (bools) {
            swipeLayout.setRefreshing(true);

        } else {
            if (!isCommand) {
                // This needs a non-empty list. The load-more listener guarantees one by requiring
                // at least pageSize posts before it gets here.
                pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
                pageNum++;
            }

        }
        // The spinner turned on above is cleared right away, before the request is sent, so it
        // does not show the request's progress.
        swipeLayout.setRefreshing(false);
        if (!bools) {
            searchData(pageNo);
        } else {
            pageNum = 1;
            searchData(0);
        }
    }

    /**
     * Requests pageSize posts of the recommended timeline after the given cursor. The response
     * handler reads bool and isCommand, which the caller must set beforehand.
     */
    private void searchData(int pageNo) {
        new SNSModelImpl().getAllPost(pageSize, pageNo, "Weibo", "recommend_timeline", new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult", response.toString());
                String res = (String) response;
                // A null, empty or "[]" body ends paging on a load-more; otherwise it shows the
                // no-data view but leaves the list as it was.
                if (StringUtils.notEmpty(res) && !"[]".equals(res)) {
                    List<WeiBoBean> wbs = JSONArray.parseArray(res, WeiBoBean.class);
                    if (wbs != null && wbs.size() > 0) {
                        postList.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        // Replace mode: the list content is swapped for this page and handed to
                        // the adapter.
                        if (bool) {
                            weiBoBeans.clear();
                            weiBoBeans.addAll(wbs);
                            if (weiBoBeans.size() > 0) {
                                allPostAdapter.setNewData(weiBoBeans);
                            }
                        } else {

                            //重新加载当前页时先移除该页的旧数据
                            if (isCommand) {
                                // Rows are looked up in an unmodified copy because removing from
                                // weiBoBeans while indexing into it would shift the later indexes.
                                List<WeiBoBean> weiBoBeans2 = new ArrayList<>();
                                weiBoBeans2.addAll(weiBoBeans);
                                // The slice is the last loaded page. For example, with pageSize 20
                                // and pageNum 3, copy indexes 40 through 59 are removed from the
                                // list by object, and any index past the copy's end is skipped.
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
                            // Cleared before appending so the following load-more moves the cursor
                            // forward again.
                            isCommand = false;
                            weiBoBeans.addAll(wbs);
                            allPostAdapter.notifyDataSetChanged();
                            // Fewer than 10 posts marks the end of data even though pageSize is
                            // 20; for example, a page of 12 posts keeps load-more enabled.
                            if (wbs.size() < 10) {
                                notmore = true;
                                allPostAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                allPostAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A body that parses to no posts clears the whole list and shows the empty
                        // view in either mode.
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
                // Only a load-more failure touches paging. pageNum is rolled back unless this was
                // an isCommand reload, which never incremented it, and the adapter shows its
                // load-more failure state. pageNo keeps the cursor it was moved to.
                if (!bool) {
                    if (!isCommand) {
                        pageNum--;
                    }
                    allPostAdapter.loadMoreFail();
                }
                // Every error is shown as a toast, in both modes.
                ToastUtil.showToast(getActivity(), String.valueOf(e));
            }
        });
    }

    //关注/取消关注
    private void flow(final int position) {
        // The action is chosen from the author's follow state: a following value of 0 sends
        // follow, and any other value sends unfollow.
        userInfoBean = weiBoBeans.get(position).getUser_info();
        String act;
        if (userInfoBean.getFollow_state().getFollowing() == 0) {
            act = "follow";
        } else {
            act = "unfollow";
        }
        flowPosition = position;
        new SNSModelImpl().setFlowing(weiBoBeans.get(position).getUser_info().getUid(), "User", act, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult", response.toString());
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                    // Status 0 is a failure: the server message is shown and a CODE_ERROR
                    // broadcast carrying code 403 is sent. Any other status is treated as success.
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请稍候重试！");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
                        // userInfoBean is the author object read before the request. It is written
                        // back to the post at flowPosition, and its follow state then takes the
                        // following and follower values from the response.
                        weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
                        userInfoBean.getFollow_state().setFollowing(fllowBean.getFollowing());
                        userInfoBean.getFollow_state().setFollower(fllowBean.getFollower());
                        allPostAdapter.notifyDataSetChanged();

                    }
                }
            }

            // Failures are ignored, so the row is left as it was.
            @Override
            public void onError(Object e) {

            }
        });
    }

    //点赞/取消点赞
    private void setDiggDo(final int position) {
        // Scans the post's likers for the current SNS uid; if it is there the request unlikes the
        // post, otherwise it likes it.
        doFlag = false;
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
                        // Ends up as the last index at which the current uid appears, or -1 if it
                        // is absent.
                        int j = -1;
                        for (int i = 0; i < diggUsersBeans.size(); i++) {
                            if (diggUsersBeans.get(i).getUid() == SpUtil.getSNS_UID()) {
                                j = i;
                            }
                        }
                        // An unlike removes that entry and sets digg_count to the remaining size;
                        // for example, 3 likers including the user become 2. Nothing changes if
                        // the user is no longer in the list.
                        if (doFlag) {
                            if (j > -1) {
                                diggUsersBeans.remove(j);
                                weiBoBeans.get(flowPosition).setDigg_users(diggUsersBeans);
                                weiBoBeans.get(flowPosition).setDigg_count(diggUsersBeans.size());
                                weiBoBeans.get(flowPosition).setIs_digg(0);
                                allPostAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A like appends a local entry with the user's uid and nickname, so
                            // the count comes from the list size, not from the response.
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
                    // An empty body is reported as a failed operation.
                    ToastUtil.showToast(getActivity(), "操作失败");
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * The first load runs in replace mode from cursor 0, with pageNum at 1.
     */
    private void initData() {
        bool = true;
        pageNum = 1;
        searchData(0);

    }


    /**
     * Builds a bottom popup of actions for the post at position: share to two platforms, forward,
     * delete (offered only on the current user's own posts), a favorite toggle and cancel.
     * groupPosition is stored for share, while the other handlers capture position directly.
     */
    private void showPopwindow(final int position) {
        groupPosition = position;
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.more_popupwindow,
                null);
        final LinearLayout ll_wx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        final LinearLayout ll_qq = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = (LinearLayout) contentView.findViewById(R.id.ll_zf);
        final LinearLayout ll_del = (LinearLayout) contentView.findViewById(R.id.ll_del);
        LinearLayout ll_collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        final ImageView iv_collect = (ImageView) contentView.findViewById(R.id.iv_collect);
        final TextView tv_collect = (TextView) contentView.findViewById(R.id.tv_collect);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        if (weiBoBeans.get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
            ll_del.setVisibility(View.VISIBLE);
        } else {
            ll_del.setVisibility(View.GONE);
        }
        // The favorite row's icon and label start from is_favorite, where 1 means the post is
        // already favorited.
        if (1 == weiBoBeans.get(position).getIs_favorite()) {
            iv_collect.setImageResource(R.mipmap.ic_more_collected);
            tv_collect.setText("取消收藏");
        } else {
            iv_collect.setImageResource(R.mipmap.ic_more_collect);
            tv_collect.setText("收藏");
        }
        //微信
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        //qq
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
            }
        });
        //转发
        ll_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The forward text quotes the author and content as @name:content, and stays null
                // when the post has no content.
                String forwContent = null;
                if (StringUtils.notEmpty(weiBoBeans.get(position).getContent())) {
                    forwContent = "@" + weiBoBeans.get(position).getUser_info().getUname() + ":" + weiBoBeans.get(position).getContent();
                }
                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
                intent.putExtra("sendType", 3);
                intent.putExtra("feed_id", weiBoBeans.get(position).getFeed_id());
                intent.putExtra("forwarding", forwContent);
                startActivity(intent);
            }
        });

        //删除
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed on any response. With a non-zero status, the post at the
                // captured position is removed from the list.
                new SNSModelImpl().deletePost(weiBoBeans.get(position).getFeed_id(), "Weibo", "del_weibo", new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        popupWindow.dismiss();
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

        //收藏
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String act;
                if (1 == weiBoBeans.get(position).getIs_favorite()) {
                    act = "unfavorite_weibo";
                } else {
                    act = "favorite_weibo";
                }
                // The chosen action is captured so the callback sets the icon, label and
                // is_favorite to match the request that was sent.
                final String s = act;
                new SNSModelImpl().weiboFavorite(weiBoBeans.get(position).getFeed_id(), "Weibo", act, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String succes = (String) response;
                        if (StringUtils.notEmpty(succes)) {
                            FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                            if (fllowBean != null) {
                                // Only status 1 counts as success here, whereas the follow and
                                // like handlers accept any non-zero status.
                                if (fllowBean.getStatus() == 1) {
                                    switch (s) {
                                        //  取消收藏
                                        case "unfavorite_weibo":
                                            iv_collect.setImageResource(R.mipmap.ic_more_collect);
                                            tv_collect.setText("收藏");
                                            weiBoBeans.get(position).setIs_favorite(0);
                                            break;
                                        //收藏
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
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // A background drawable, together with outside-touchable, lets taps outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares a web link for the post at groupPosition, with the post's feed id at the end of the
     * link. The share has a fixed title, the app logo as thumbnail and the author's name in the
     * description; outcomes are reported through shareListener.
     */
    private void share(SHARE_MEDIA shareMedia) {
        String str_shareUrl = "http://www.sample-health.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();

        String from_who = weiBoBeans.get(groupPosition).getUser_info().getUname();
        String str_shareTitle = "来自" + from_who + "的分享";
        UMWeb web = new UMWeb(str_shareUrl);
        web.setTitle("示例健康-用户端");//标题
        UMImage thumb = new UMImage(getActivity(), R.drawable.app_logo);  //分享的网页封面图
        web.setThumb(thumb);
        web.setDescription(str_shareTitle);//描述
        new ShareAction(getActivity()).setPlatform(shareMedia).
                setCallback(shareListener).withMedia(web).share();
    }

    /**
     * Shows a toast for a share's result, error or cancellation; onStart does nothing.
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
     * Menu for another user's comment: the reply item opens the reply dialog in child mode, and
     * the copy item passes the comment's text to StringUtils.copy.
     */
    private void showBottomListDialog(final WeiBoBean entity, final int position) {
        BottomListDialog.Builder builder = new BottomListDialog.Builder(getActivity());
        builder.addMenuItem(new BottomListDialog.BottomListMenuItem(
                "评论", new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                // In child mode the dialog does not use this menu row index to pick its target; it
                // reads deletEntity and flowPosition, set by the comment listener.
                showReplyDialog(true, position);
            }
        }, getResources().getColor(R.color.black), 14));

        builder.addMenuItem(new BottomListDialog.BottomListMenuItem(
                "复制", new OnClickPositionListener() {
            @Override
            public void onClickPosition(int which) {
                // Copies the comment at the tapped comment's index, not at the menu row's.
                StringUtils.copy(getActivity(), entity.getComment_info().get(position).getContent());
            }
        }, getResources().getColor(R.color.black), 14));
        builder.show();

    }

    /**
     * parentPosition is the comment index within entity; the user id is that of the post the
     * comment belongs to.
     */
    private void showSelfBottomListDialog(final WeiBoBean entity, final int parentPosition) {
        BottomListDialog.Builder builder = new BottomListDialog.Builder(getActivity());
        builder.addMenuItem(new BottomListDialog.BottomListMenuItem(
                "删除", new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                final int user_id = entity.getUser_info().getUid();
                final int commentid = entity.getComment_info().get(parentPosition).getComment_id();
                new SNSModelImpl().deleteCommand(user_id, "Weibo", "delComment", commentid, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.i("snsResult", response.toString());
                        String res = (String) response;
                        if (StringUtils.notEmpty(res)) {
                            FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                            // Only status 1 is success; every other status shows the message and
                            // sends the CODE_ERROR broadcast.
                            switch (fllowBean.getStatus()) {
                                case 1:
                                    // Within page 1 the list is simply refreshed. Deeper in the
                                    // feed, isCommand makes the load-more path fetch the last
                                    // loaded page again and replace only that slice, which relies
                                    // on bool still being false from the last load-more.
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
        }, getResources().getColor(R.color.black), 14));


        builder.addMenuItem(new BottomListDialog.BottomListMenuItem(
                "复制", new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                StringUtils.copy(getActivity(), entity.getComment_info().get(parentPosition).getContent());
            }
        }, getResources().getColor(R.color.black), 14));

        builder.show();

    }

    /**
     * Opens a bottom sheet with a text box, an emoji panel and a send button. With isChildCommand
     * the reply targets the comment at flowPosition of deletEntity; otherwise it comments on the
     * post at position. Each call creates a new dialog and stores it in the dialog field.
     */
    private void showReplyDialog(final boolean isChildCommand, final int position) {

        dialog = new BottomSheetDialog(getActivity());
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.send_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.et_comment);

        final Button bt_comment = (Button) commentView.findViewById(R.id.btn_send_comment);

        //初始化表情
        final ImageView img_face = (ImageView) commentView.findViewById(R.id.img_face);
        final ListFaceView face_view = (ListFaceView) commentView.findViewById(R.id.face_view);
        face_view.initSmileView(commentText);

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
                // The text is trimmed first, so whitespace-only input is rejected with a toast and
                // the dialog stays open.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {

                    dialog.dismiss();

                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNickName());
                    // SpUtil.getUserid must hold a decimal integer; otherwise Integer.parseInt
                    // throws NumberFormatException before any request is sent.
                    userInfoBean.setUid(Integer.parseInt(SpUtil.getUserid()));
                    commentInfoBean.setUser_info(userInfoBean);
                    int feed_id;
                    // 0 means a top-level comment; a reply sets it to the id of the comment being
                    // answered.
                    int to_comment_id = 0;
                    String comment;

                    if (isChildCommand) {
                        feed_id = deletEntity.getFeed_id();
                        to_comment_id = deletEntity.getComment_info().get(flowPosition).getComment_id();
                        // The text sent is prefixed with a reply marker and the target user's
                        // name; for example, content hi addressed to user X becomes 回复@X：hi.
                        comment = "回复@" + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(flowPosition).getUser_info().getUid());
                        commentInfoBean.setContent(comment);
                    } else {
                        feed_id = weiBoBeans.get(position).getFeed_id();
                        comment = replyContent;
                        commentInfoBean.setContent(replyContent);
                    }
                    new SNSModelImpl().comments(feed_id, to_comment_id,
                            comment, SpUtil.getSNS_UID(), "Weibo", "comment_weibo", new SNSCallBack() {
                                @Override
                                public void onResponse(Object response) {
                                    LogUtil.i("snsResult", response.toString());
                                    String res = (String) response;
                                    if (StringUtils.notEmpty(res)) {

                                        FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                        switch (fllowBean.getStatus()) {
                                            case 1:

                                                // The same reload rule as for comment deletion:
                                                // refresh within page 1, otherwise fetch the last
                                                // loaded page again in isCommand mode.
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
                                    // A failed request is shown as a toast, and the list is not
                                    // reloaded.
                                    ToastUtil.showToast(getActivity(), String.valueOf(e));
                                }
                            });
                } else {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the emoji panel and the soft keyboard, and swaps the icon to
                // the one matching the input the next tap will bring back.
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

                // This only recolors the button. The highlight starts at 3 characters of untrimmed
                // text, so for example ab stays grey, yet the send handler accepts any non-empty
                // trimmed text.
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

}
