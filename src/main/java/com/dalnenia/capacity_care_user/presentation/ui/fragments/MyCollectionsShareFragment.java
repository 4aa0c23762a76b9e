/*
 * Shows the current user's collected posts in a pull-to-refresh, load-more list and lets the user
 * act on each post. The user can play its video, follow or unfollow its author, like or unlike it,
 * and comment on it or reply to a comment. The user can also copy or delete a comment, and share,
 * forward, favorite or delete the post through a bottom popup. All posts live in weiBoBeans, which
 * searchData fills from SNSModelImpl either by replacing it (bool true) or appending to it (bool
 * false). Click handlers store the tapped post and comment in groupPosition, flowPosition and
 * deletEntity, and several dialogs and network callbacks opened afterwards read those fields
 * rather than their own arguments. Action replies are parsed as FllowBean; a failure status shows
 * a toast and broadcasts a CODE_ERROR intent carrying code 403.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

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

public class MyCollectionsShareFragment extends SubcriberFragment {
    /**
     * Recreated on every tap of a post's more button; the delete and cancel handlers dismiss
     * whichever popup was created last.
     */
    private PopupWindow popupWindow;
    /**
     * The reply sheet last shown; each call to showReplyDialog replaces it, and it is dismissed
     * before the comment request is sent.
     */
    private BottomSheetDialog dialog;
    private String replyContent;
    /**
     * Passed to AllPostAdapter when the adapter is created; additions and removals below are
     * followed by notifyDataSetChanged or setNewData so the list view matches it.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    /**
     * Created in onNewInit after the first fetch has been started; the response handlers redraw
     * the list through it.
     */
    AllPostAdapter allPostAdapter;
    @Bind(R.id.floa_button)
    ImageView floaButton;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.post_list)
    RecyclerView postList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Author of the post last passed to flow(); the follow response writes the new following and
     * follower values into this object.
     */
    WeiBoBean.UserInfoBean userInfoBean;
    /**
     * Comment built locally in showReplyDialog and appended to the post's comments only after the
     * server accepts it.
     */
    WeiBoBean.CommentInfoBean commentInfoBean;
    //记录当前点击的父条目
    private int groupPosition;
    //记录当前点击的item中的某个条目
    private int flowPosition;
    /**
     * Holds the feed_id of the last loaded post, used as the load-more cursor; 0 is sent for the
     * first page and for refreshes.
     */
    private int pageNo = 1;
    /**
     * Mode of the pending list request: true replaces weiBoBeans (first load and pull-to-refresh),
     * false appends a load-more page.
     */
    private boolean bool;
    private int pageSize = 20;
    /**
     * Set when a load-more returns fewer than 10 posts or an empty body; the load-more listener
     * then ends paging until a pull-to-refresh clears it.
     */
    private boolean notmore = false;
    /**
     * Post whose comment was last tapped in the list; the reply, comment-delete and hint code read
     * its comments at flowPosition.
     */
    private WeiBoBean deletEntity;
    /**
     * Whether the signed-in user was already in the post's digg list when setDiggDo sent its
     * request; the response handler reads it to choose between removing and adding that user.
     */
    private boolean doFlag;

    /**
     * Binds the views, starts the first fetch, then wires the adapter and its refresh, load-more,
     * comment and item-click listeners.
     */
    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_post, container, false);
        ButterKnife.bind(this, view);
        floaButton.setVisibility(View.GONE);
        initData();
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                notmore = false;
                // Replace mode: the response clears weiBoBeans before adding the first page, and
                // notmore was reset so paging can resume after it had ended.
                bool = true;
                searchSingleList(true);
            }
        });

        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A list shorter than pageSize (20) holds less than one full page, so paging ends
                // at once; only a full list asks for more. Example: 20 posts whose last feed_id is
                // 345 lead to searchData(345).
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();
                    } else {
                        bool = false;
                        searchSingleList(false);
                    }
                }
            }
        }, postList);

        // Stores the tapped post, its index and the comment index in fields before a dialog opens,
        // because the dialogs and their callbacks read those fields later.
        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int position, WeiBoBean entity, int commandPosition) {
                groupPosition = position;
                deletEntity = entity;
                flowPosition = commandPosition;
                // The comment author's uid is compared with the signed-in SNS uid: own comments
                // get delete and copy, other users' comments get reply and copy.
                if (entity.getComment_info().get(commandPosition).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    //如果是个人
                    showSelfBottomListDialog(entity, commandPosition);
                } else {
                    showBottomListDialog(entity, commandPosition);
                }
            }
        });

        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.fl_video:
                        // attach_info is written back to JSON text and parsed again to read it as
                        // an AttachInfoBean, whose source is handed to the video player.
                        String js = JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info());
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), attachInfoBean.getSource());
                        break;
                    //分享到。。。
                    case R.id.iv_more:
                        showPopwindow(position);
                        break;
                    //关注
                    case R.id.tv_gz:
                        flow(position);
                        break;


                    //评论
                    case R.id.ll_reply:
                        // The comment response appends to weiBoBeans.get(groupPosition), so the
                        // tapped post's index is stored before the sheet opens.
                        groupPosition = position;
                        showReplyDialog(false, position);
                        break;
                    //点赞
                    case R.id.ll_like:
                        setDiggDo(position);
                        break;
                }


            }
        });


        return view;
    }

    /**
     * Chooses the cursor for a list request: true fetches from 0 (refresh), false fetches from the
     * feed_id of the last loaded post.
     */
    private void searchSingleList(boolean bool1) {
        if (bool1) {
            //刷新
            swipeLayout.setRefreshing(true);
        } else {
            // Needs a non-empty list; the load-more listener calls this only when at least
            // pageSize posts are loaded.
            pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);

        if (!bool1) {
            searchData(pageNo);
        } else {
            searchData(0);

        }
    }

    /**
     * The parameter shadows the field pageNo. It requests pageSize collected posts of type "Weibo"
     * from the "user_collections" list at that cursor, and applies the reply according to bool.
     */
    private void searchData(int pageNo) {
        new SNSModelImpl().getAllPost(pageSize, pageNo, "Weibo", "user_collections", new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult", response.toString());
                String res = (String) response;
                // An empty body or the literal "[]" ends paging on a load-more; otherwise it shows
                // the empty view but leaves weiBoBeans and the adapter untouched.
                if (!StringUtils.notEmpty(res) || "[]".equals(res)) {
                    if (!bool) {
                        notmore = true;
                        allPostAdapter.loadMoreEnd();
                    } else {
                        postList.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The reply is a JSON array of posts; a parse that yields null or no items
                    // clears the list and shows the empty view in both modes.
                    List<WeiBoBean> wbs = JSONArray.parseArray(res, WeiBoBean.class);
                    if (wbs == null || wbs.size() <= 0) {
                        weiBoBeans.clear();
                        allPostAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);
                        postList.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        postList.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        // Refresh: the list is replaced whole and handed to the adapter again with
                        // setNewData.
                        if (bool == true) {
                            weiBoBeans.clear();
                            weiBoBeans.addAll(wbs);
                            if (weiBoBeans.size() > 0) {
                                allPostAdapter.setNewData(weiBoBeans);
                            }
                        } else {
                            weiBoBeans.addAll(wbs);
                            allPostAdapter.notifyDataSetChanged();
                            // Append: a page of fewer than 10 posts ends paging. Example: a reply
                            // of 7 posts sets notmore and calls loadMoreEnd, while a reply of 12
                            // calls loadMoreComplete so the next scroll may load again.
                            if (wbs.size() < 10) {
                                notmore = true;
                                allPostAdapter.loadMoreEnd();

                            } else {
                                notmore = false;
                                allPostAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Object e) {
                // Only a load-more request is marked failed on the adapter; both modes show the
                // error text as a toast.
                if (!bool) {
                    allPostAdapter.loadMoreFail();
                }
                ToastUtil.showToast(getActivity(), String.valueOf(e));
            }
        });
    }

    //关注
    private void flow(int position) {
        // Follows the author when the post's follow_state has following == 0, otherwise unfollows;
        // the author object is kept in userInfoBean for the response.
        userInfoBean = weiBoBeans.get(position).getUser_info();
        String act;
        if (userInfoBean.getFollow_state().getFollowing() == 0) {
            act = "follow";
        } else {
            act = "unfollow";
        }
        // The response updates the post at flowPosition, a field other handlers also write, rather
        // than the position argument.
        flowPosition = position;
        new SNSModelImpl().setFlowing(weiBoBeans.get(position).getUser_info().getUid(), "User", act, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i("snsResult", response.toString());
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                    // Status 0 is a failure; any other status copies the server's following and
                    // follower values into the author object and redraws the list.
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请稍候重试！");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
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

    //点赞
    private void setDiggDo(int position) {
        // Scans digg_users for the signed-in SNS uid: a match means the request undoes the like,
        // no match means it adds one.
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
                        // On success the local list is made to mirror the server. The user's entry
                        // is looked up again, taking the last match if there are several, then
                        // removed or appended, and digg_count is reset to the list size. Example:
                        // three likers with the user at index 1 become two, with digg_count 2 and
                        // is_digg 0.
                        List<WeiBoBean.DiggUsersBean> diggUsersBeans = weiBoBeans.get(flowPosition).getDigg_users();
                        int j = -1;
                        for (int i = 0; i < diggUsersBeans.size(); i++) {
                            if (diggUsersBeans.get(i).getUid() == SpUtil.getSNS_UID()) {
                                j = i;
                            }
                        }
                        if (doFlag) {
                            if (j > -1) {
                                diggUsersBeans.remove(j);
                                weiBoBeans.get(flowPosition).setDigg_users(diggUsersBeans);
                                weiBoBeans.get(flowPosition).setDigg_count(diggUsersBeans.size());
                                weiBoBeans.get(flowPosition).setIs_digg(0);
                                allPostAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // The new entry carries only the uid and nickname.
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
                    // An empty reply shows a generic failure toast without the CODE_ERROR
                    // broadcast.
                    ToastUtil.showToast(getActivity(), "操作失败");
                }


            }

            @Override
            public void onError(Object e) {

            }
        });
    }


    /**
     * First load: replace mode with cursor 0.
     */
    private void initData() {
        bool = true;
        searchData(0);
    }

    /*
    弹出更多
     */
    private void showPopwindow(int positiion) {
        // share() reads groupPosition, so it is pointed at the post this popup belongs to.
        groupPosition = positiion;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.more_popupwindow, null);
        LinearLayout ll_wx = contentView.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = contentView.findViewById(R.id.ll_zf);
        LinearLayout ll_del = contentView.findViewById(R.id.ll_del);
        LinearLayout ll_collect = contentView.findViewById(R.id.ll_collect);
        ImageView iv_collect = contentView.findViewById(R.id.iv_collect);
        TextView tv_collect = contentView.findViewById(R.id.tv_collect);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        // Delete is offered only when the post's author uid equals the signed-in SNS uid.
        if (weiBoBeans.get(positiion).getUser_info().getUid() == SpUtil.getSNS_UID()) {
            //自己的
            ll_del.setVisibility(View.VISIBLE);
        } else {
            //别人的
            ll_del.setVisibility(View.GONE);
        }
        // is_favorite == 1 shows the collected icon with the cancel label; the collect handler
        // below flips both after a successful request.
        if (1 == weiBoBeans.get(positiion).getIs_favorite()) {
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

                // Forwarding passes sendType 3, the post's feed_id and, only when the post has
                // text, a quote of the form "@author:content"; a post without text sends a null
                // forwarding extra.
                String forwContent = null;
                if (StringUtils.notEmpty(weiBoBeans.get(positiion).getContent())) {
                    forwContent = "@" + weiBoBeans.get(positiion).getUser_info().getUname() + ":" + weiBoBeans.get(positiion).getContent();
                }
                Intent intent = new Intent(getActivity(), CreateWeiboActivity.class);
                intent.putExtra("sendType", 3);
                intent.putExtra("feed_id", weiBoBeans.get(positiion).getFeed_id());
                intent.putExtra("forwarding", forwContent);
                startActivity(intent);
            }
        });
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post object is captured at tap time, so the later removal deletes that
                // object even if list positions shift before the reply arrives.
                final WeiBoBean delBean = weiBoBeans.get(positiion);
                new SNSModelImpl().deletePost(delBean.getFeed_id(), "Weibo", "del_weibo", new SNSCallBack() {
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
                                // Removes the post captured when delete was tapped and closes
                                // the popup.
                                weiBoBeans.remove(delBean);
                                allPostAdapter.notifyDataSetChanged();
                                popupWindow.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
            }
        });
        // Sends unfavorite_weibo when the post is already a favorite, otherwise favorite_weibo.
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String act;
                if (1 == weiBoBeans.get(positiion).getIs_favorite()) {
                    act = "unfavorite_weibo";
                } else {
                    act = "favorite_weibo";
                }
                // The callback switches on this copy of the action to set the popup's icon and
                // label and the post's is_favorite to the state that succeeded.
                String s = act;
                new SNSModelImpl().weiboFavorite(
                        weiBoBeans.get(positiion).getFeed_id(),
                        "Weibo",
                        act, new SNSCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                String succes = (String) response;
                                if (StringUtils.notEmpty(succes)) {
                                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                                    if (fllowBean != null) {
                                        // Here only status 1 counts as success, and a null parse
                                        // result is ignored without any message.
                                        if (fllowBean.getStatus() == 1) {
                                            switch (s) {
                                                case "unfavorite_weibo":
                                                    iv_collect.setImageResource(R.mipmap.ic_more_collect);
                                                    tv_collect.setText("收藏");
                                                    weiBoBeans.get(positiion).setIs_favorite(0);
                                                    break;
                                                case "favorite_weibo":
                                                    iv_collect.setImageResource(R.mipmap.ic_more_collected);
                                                    tv_collect.setText("取消收藏");
                                                    weiBoBeans.get(positiion).setIs_favorite(1);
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
        // Full width, content height, anchored to the bottom of the screen.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Focusability, a background drawable and outside touch together let a tap outside the
        // popup or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 分享
     */
    private void share(final SHARE_MEDIA platform) {
        String str_shareTitle;
        // The link is built from the feed_id at groupPosition, so it points at the post the popup
        // was opened for.
        final String str_shareUrl = "http://www.sns-host.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();
        String from_who = weiBoBeans.get(groupPosition).getUser_info().getUname();
        str_shareTitle = "来自"+from_who+"的分享";
        //采用链接方式分享
        UMWeb web = new UMWeb(str_shareUrl);//链接地址
        web.setTitle("示例护理-用户端");//标题
        UMImage thumb = new UMImage(getActivity(), R.drawable.app_logo);
        web.setThumb(thumb);
        web.setDescription(str_shareTitle);//描述
        // The outcome is reported as a toast by shareListener below.
        new ShareAction(getActivity()).setPlatform(platform).setCallback(shareListener)
                .withMedia(web)
                .share();

    }

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getActivity(), "成功了");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getActivity(), "失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(getActivity(), "取消了");
        }
    };

    /*
    回复和复制
     */
    private void showBottomListDialog(final WeiBoBean entity, int commandPosition) {
        // Offered for comments written by other users: reply or copy.
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // position here is the menu item's index, not a post index; in reply mode
                        // showReplyDialog ignores it and uses deletEntity and flowPosition
                        // instead.
                        showReplyDialog(true, position);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // Copies the text of the comment at commandPosition of the post passed in.
                        StringUtils.copy(getActivity(), entity.getComment_info().get(commandPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /*
    删除和复制
     */
    private void showSelfBottomListDialog(final WeiBoBean entity, int commandPosition) {
        // Offered for the signed-in user's own comments: delete or copy.
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // The user id is taken from the tapped post and the comment id from the
                        // comment at commandPosition.
                        int user_id = entity.getUser_info().getUid();
                        int commentid = entity.getComment_info().get(commandPosition).getComment_id();
                        new SNSModelImpl().deleteCommand(user_id,
                                "Weibo", "delComment", commentid, new SNSCallBack() {
                                    @Override
                                    public void onResponse(Object response) {
                                        LogUtil.i("snsResult", response.toString());
                                        String res = (String) response;
                                        if (StringUtils.notEmpty(res)) {
                                            FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                            switch (fllowBean.getStatus()) {
                                                case 1:
                                                    // On status 1 the comment is removed from
                                                    // deletEntity at flowPosition and the post is
                                                    // written back at groupPosition; both fields were
                                                    // set by the tap that opened this dialog.
                                                    deletEntity.getComment_info().remove(flowPosition);
                                                    weiBoBeans.set(groupPosition, deletEntity);
                                                    allPostAdapter.notifyDataSetChanged();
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
                        StringUtils.copy(getActivity(), entity.getComment_info().get(commandPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Opens a bottom sheet for writing a comment. With isChildCommand false it comments on the
     * post at position; with true it replies to the comment at flowPosition of deletEntity, and
     * position is unused.
     */
    private void showReplyDialog(final boolean isChildCommand, final int position) {
        dialog = new BottomSheetDialog(getActivity());
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.send_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.et_comment);
        final Button bt_comment = (Button) commentView.findViewById(R.id.btn_send_comment);
        final ImageView img_face = (ImageView) commentView.findViewById(R.id.img_face);
        final ListFaceView face_view = (ListFaceView) commentView.findViewById(R.id.face_view);
        //创建表情键盘
        face_view.initSmileView(commentText);
        // When replying, the hint names the author of the comment being answered.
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
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected with a toast.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNickName());
                    // The local comment's uid is parsed from SpUtil.getUserid(), which must hold a
                    // decimal integer or parseInt throws NumberFormatException.
                    userInfoBean.setUid(Integer.parseInt(SpUtil.getUserid()));
                    commentInfoBean.setUser_info(userInfoBean);
                    // Stays 0 when commenting on the post itself; set to the target comment's id
                    // when replying.
                    int to_comment_id = 0;
                    int feed_id;
                    String comment;
                    // A reply is sent and shown as "回复@author：text" and records the target
                    // author's uid in to_uid.
                    if (isChildCommand) {
                        feed_id = deletEntity.getFeed_id();
                        to_comment_id = deletEntity.getComment_info().get(flowPosition).getComment_id();
                        comment = "回复@" + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(flowPosition).getUser_info().getUid());
                        commentInfoBean.setContent(comment);
                    } else {
                        feed_id = weiBoBeans.get(position).getFeed_id();
                        comment = replyContent;
                        commentInfoBean.setContent(replyContent);
                    }
                    new SNSModelImpl().comments(feed_id, to_comment_id, comment, SpUtil.getSNS_UID(), "Weibo", "comment_weibo", new SNSCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            LogUtil.i("snsResult", response.toString());
                            String res = (String) response;
                            if (StringUtils.notEmpty(res)) {
                                FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                switch (fllowBean.getStatus()) {
                                    case 1:
                                        // The locally built comment is appended to the post at
                                        // groupPosition only after status 1, so a failed request
                                        // leaves the list unchanged.
                                        weiBoBeans.get(groupPosition).getComment_info().add(commentInfoBean);
                                        allPostAdapter.notifyDataSetChanged();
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
                // Switches between the emoji panel and the soft keyboard, changing the icon to
                // match.
                if (face_view.getVisibility() == View.VISIBLE) {
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    //显示软键盘
                    StringUtils.showSoftKeyborad(getContext(), commentText);
                } else {
                    //隐藏软键盘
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
                // Only the button color depends on this: more than two characters gives the
                // highlight color, so "ab" keeps the plain one. Sending itself needs only
                // non-blank trimmed text.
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
