/*
 * Shows a channel timeline of posts in a pull-to-refresh list that loads more pages by cursor.
 * From it the user can like a post, follow its author, favourite, forward, share or delete it, and
 * write or delete comments. Each server call goes through a new SNSModelImpl with an SNSCallBack.
 * A successful reply edits weiBoBeans, the list the adapter also holds, and then notifies the
 * adapter. Shared fields carry state from a tap to its later reply: bool, notmore, pageNo, pageNum
 * and isCommand steer paging, while flowPosition, deletEntity and groupPosition remember which
 * post or comment an action targets.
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

public class ChannelPostFragment extends SubcriberFragment {

    @Bind(R.id.post_list)
    RecyclerView postList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.floa_button)
    ImageView floaButton;

    /**
     * commentInfoBean is rebuilt in showReplyDialog for each comment being sent. userInfoBean
     * holds the author of the post whose follow state is being toggled.
     */
    WeiBoBean.CommentInfoBean commentInfoBean;
    WeiBoBean.UserInfoBean userInfoBean;
    AllPostAdapter allPostAdapter;
    /**
     * The same list instance goes to the adapter at construction and again in setNewData. Editing
     * it in place and then calling a notify method is how changes reach the screen.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    /**
     * deletEntity is the post whose comment was last tapped. Together with flowPosition as the
     * comment index, it tells the reply box and both comment menus which comment they act on.
     */
    private WeiBoBean deletEntity;
    private String replyContent;
    private BottomSheetDialog dialog;
    private PopupWindow popupWindow;
    /**
     * Set when the more popup opens. share reads it to find the post.
     */
    private int groupPosition;
    /**
     * True when the user's uid was already in the post's like list, so the pending request is an
     * unlike. The reply handler reads it to decide between removing and adding the like.
     */
    private boolean doFlag;
    /**
     * flowPosition is reused with two meanings: a comment index for child commands, and a post
     * index for follow and like. The reply callbacks read it when the reply arrives, so a tap in
     * between that sets it changes which post gets updated.
     */
    private int flowPosition;
    /**
     * isCommand is true while the current page is fetched again after a comment change. It makes
     * searchSingleList keep the cursor and pageNum, and makes searchData swap that page's posts
     * instead of appending.
     */
    private boolean isCommand;
    /**
     * pageNo is the load-more cursor: the feed_id of the last loaded post. A refresh passes 0
     * instead.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Counts the pages loaded since the last refresh, starting at 1. It is used to find the slice
     * of the list that belongs to the current page.
     */
    private int pageNum = 1;
    /**
     * bool is true when the pending fetch is a refresh that replaces the list, and false when it
     * appends a page.
     */
    private boolean bool;
    /**
     * notmore is set when a page comes back short or empty. After that, load-more requests end
     * without calling the server until a swipe refresh clears it.
     */
    private boolean notmore = false;
    /**
     * Scroll collected toward the next show or hide of the floating button. visible records
     * whether the button is currently shown.
     */
    private int distance;
    private boolean visible = true;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_post, container, false);
        ButterKnife.bind(this, view);
        // Marks the first fetch as a refresh from cursor 0, before the adapter and listeners are
        // set up.
        initData();
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh clears the end flag and marks the fetch as a refresh, so the
                // reply replaces the whole list.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer posts than one page means the first page was already short, so paging ends
                // at once. For example, 12 posts with a pageSize of 20 ends here.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();
                    } else {
                        // bool must be false before the fetch so that the reply appends rather
                        // than clears.
                        bool = false;
                        searchSingleList(false);
                    }
                }
            }
        }, postList);

        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int position, WeiBoBean weiBoBean, int childPosition) {
                deletEntity = weiBoBean;
                flowPosition = childPosition;
                // Comments written by the signed-in SNS user get the delete and copy menu.
                // Everyone else's comments get the reply and copy menu.
                if (weiBoBean.getComment_info().get(flowPosition).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(weiBoBean, childPosition);
                } else {
                    showBottomListDialog(weiBoBean, childPosition);
                }

            }
        });
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_more:  //更多
                        showPopwindow(position);
                        break;
                    case R.id.ll_like:  //点赞
                        setDiggDo(position);
                        break;
                    case R.id.ll_reply:     //留言
                        showReplyDialog(false, position);
                        break;
                    case R.id.tv_gz:     //关注
                        flow(position);
                        break;
                    case R.id.fl_video:     //视频
                        // attach_info is written to JSON and parsed back, which turns whatever
                        // object the getter returns into an AttachInfoBean. Its source is then
                        // passed to the video player.
                        String js = JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info());
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), attachInfoBean.getSource());
                        break;
                }
            }
        });

        //滑动距离超过阈值时显示或隐藏悬浮按钮
        postList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // distance is tested before this callback's dy is added, so the toggle happens on
                // the callback after the slop is passed. A negative total past the slop shows a
                // hidden button, and a positive one hides a shown button. distance restarts at 0
                // after each toggle.
                if (distance < -ViewConfiguration.getTouchSlop() && visible == false) {//上滑
                    showFABAnimation(floaButton);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible == true) {//下滑
                    hideFABAnimation(floaButton);
                    distance = 0;
                    visible = false;
                }
                // Only scrolling that pushes toward a change is counted: down (dy > 0) while the
                // button is shown, up (dy < 0) while it is hidden. For example, while visible, dy
                // values of 4, 4 and 4 give a distance of 12. If 12 exceeds the slop, the next
                // callback hides the button.
                if ((dy > 0 && visible == true) || (dy < 0 && visible == false)) {
                    distance += dy;
                }
            }
        });
        return view;
    }

    /**
     * Animates alpha and both scales to 1 over 400 ms. Only end values are given, so the animation
     * starts from the view's current values.
     */
    public void showFABAnimation(View view) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ).setDuration(400).start();
    }

    /**
     * Fades and shrinks the view to 0 over 400 ms. It changes only these three properties, not the
     * view's visibility.
     */
    public void hideFABAnimation(View view) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 0f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ).setDuration(400).start();
    }

    /**
     * With bools true, paging restarts from the top: pageNum goes back to 1 and cursor 0 is
     * fetched. With bools false, the cursor becomes the last post's feed_id and pageNum rises by
     * one, unless isCommand is set. In that case both keep their values, so the same page is
     * fetched again. For example, after two pages, pageNo is page 1's last feed_id and pageNum is
     * 2, and that cursor fetches page 2 again.
     */
    private void searchSingleList(boolean bools) {
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            if (!isCommand) {
                // This reads the last element, so the list must not be empty here. Load-more only
                // arrives here with at least pageSize posts, and re-fetches skip this step.
                pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();  //pageNo 是最后一个
                pageNum++;
            }
        }
        swipeLayout.setRefreshing(false);
        if (!bools) {
            searchData(pageNo);
        } else {
            pageNum = 1;
            searchData(0);

        }
    }

    /**
     * Asks for pageSize posts of the channel timeline after the given cursor. The reply is a JSON
     * array string. It then either replaces the list, swaps in a fetched-again page, or appends,
     * depending on bool and isCommand.
     */
    private void searchData(int pageNo) {
        new SNSModelImpl().getAllPost(pageSize, pageNo, "Weibo", "channels_timeline", new SNSCallBack() {
            @Override
            public void onResponse(Object object) {
                LogUtil.i("snsResult", object.toString());
                String res = (String) object;
                if (StringUtils.notEmpty(res) && !"[]".equals(res)) {
                    List<WeiBoBean> wbs = JSONArray.parseArray(res, WeiBoBean.class);
                    if (wbs != null && wbs.size() > 0) {
                        postList.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        // Refresh: the new page replaces everything in the list.
                        if (bool) {
                            weiBoBeans.clear();
                            weiBoBeans.addAll(wbs);
                            if (weiBoBeans.size() > 0) {
                                allPostAdapter.setNewData(weiBoBeans);
                            }
                        } else {
                            // A page fetched again after a comment change first removes the posts
                            // at indices pageSize*(pageNum-1) to pageSize*pageNum-1. It reads them
                            // from a snapshot copy, so removing does not shift the indices being
                            // read. The fresh page is then appended. For example, pageNum 3 with a
                            // pageSize of 20 removes indices 40 to 59, skipping any past the end
                            // of the list.
                            if (isCommand) {
                                List<WeiBoBean> weiBoBeans2 = new ArrayList<>();
                                weiBoBeans2.addAll(weiBoBeans);
                                int start = pageSize * (pageNum - 1);
                                int end = pageSize * pageNum;
                                Object o;
                                if (weiBoBeans2 != null && weiBoBeans2.size() > 0) {
                                    for (int i = start; i <= end - 1; i++) {
                                        if (i < weiBoBeans2.size()) {
                                            o = weiBoBeans2.get(i);
                                            if (o != null) {
                                                weiBoBeans.remove(o);
                                            }
                                        }
                                    }
                                }
                            }
                            // Cleared here so that only this one reply acts as a replacement.
                            isCommand = false;
                            weiBoBeans.addAll(wbs);
                            allPostAdapter.notifyDataSetChanged();
                            // A page of fewer than 10 posts ends paging. A page of 10 or more
                            // keeps load-more open.
                            if (wbs.size() < 10) {
                                notmore = true;
                                allPostAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                allPostAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A non-empty reply that parses to no posts clears the list and shows the
                        // empty view, for both a refresh and a load-more.
                        weiBoBeans.clear();
                        allPostAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);
                        postList.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }

                } else if (bool) {
                    postList.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    notmore = true;
                    allPostAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Object object) {
                // Only load-more failures are rolled back. pageNum drops by one unless this was a
                // re-fetch, which never raised it, and the adapter shows its load-more failure
                // state. pageNo needs no rollback because the next load-more recomputes it from
                // the last post.
                if (!bool) {
                    if (!isCommand) {
                        pageNum--;
                    }
                    allPostAdapter.loadMoreFail();
                }
                ToastUtil.showToast(getActivity(), String.valueOf(object));
            }
        });
    }

    /**
     * Toggles following of the post's author: following == 0 sends follow, and any other value
     * sends unfollow. On success, the following and follower values from the reply are written
     * into userInfoBean, the author object the post already holds, and the list redraws. A status
     * of 0 toasts and broadcasts CODE_ERROR with code 403. Network errors are ignored.
     */
    private void flow(int position) {
        String act;
        userInfoBean = weiBoBeans.get(position).getUser_info();
        if (userInfoBean.getFollow_state().getFollowing() == 0) {
            act = "follow";
        } else {
            act = "unfollow";
        }
        flowPosition = position;
        new SNSModelImpl().setFlowing(weiBoBeans.get(position).getUser_info().getUid(),
                "User", act, new SNSCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        LogUtil.i("snsResult", object.toString());
                        String res = (String) object;
                        if (StringUtils.notEmpty(res)) {
                            FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                            if (fllowBean.getStatus() == 0) {
                                ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请稍候重试！");
                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                intent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            } else {
                                // Writes the author back to the post at flowPosition as it stands
                                // when the reply arrives, which may not be the tapped position.
                                weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
                                userInfoBean.getFollow_state().setFollowing(fllowBean.getFollowing());
                                userInfoBean.getFollow_state().setFollower(fllowBean.getFollower());
                                allPostAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Object object) {

                    }
                });
    }

    /**
     * Toggles the user's like on a post. If the user's SNS uid already appears in digg_users it
     * sends undigg_weibo, otherwise digg_weibo. On success, the local like list, digg_count and
     * is_digg are patched instead of reloaded. In both patched cases digg_count is set to the size
     * of the like list.
     */
    private void setDiggDo(int position) {
        String act;
        doFlag = false;
        for (WeiBoBean.DiggUsersBean diggUsersBean : weiBoBeans.get(position).getDigg_users()) {
            if (diggUsersBean.getUid() == SpUtil.getSNS_UID()) {
                doFlag = true;
                break;
            }
        }
        if (doFlag) {
            act = "undigg_weibo";
        } else {
            act = "digg_weibo";
        }
        flowPosition = position;
        new SNSModelImpl().setDigg(weiBoBeans.get(position).getFeed_id(), "Weibo", act, new SNSCallBack() {
            @Override
            public void onResponse(Object object) {
                LogUtil.i("snsResult", object.toString());
                String res = (String) object;
                if (StringUtils.notEmpty(res)) {
                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(getActivity(), StringUtils.getCountry(fllowBean.getMsg()) + ",请重试");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
                        List<WeiBoBean.DiggUsersBean> diggUsersBeans = weiBoBeans.get(flowPosition).getDigg_users();
                        // j ends on the last entry that matches. If the user is not in the list it
                        // stays -1, and an unlike then leaves the post unchanged.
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
                            // The new like entry carries only the uid and the nickname.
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
                    // An empty reply is shown as a failure toast with no local change.
                    ToastUtil.showToast(getActivity(), "操作失败");
                }

            }

            @Override
            public void onError(Object object) {

            }
        });
    }

    private void initData() {
        // Does the same as the first step of a swipe refresh, but does not start the spinner or
        // reset notmore.
        bool = true;
        searchData(0);
    }

    //弹出更多窗口
    private void showPopwindow(final int position) {
        // Opens the bottom more popup for the post at position and stores that position in
        // groupPosition for share. The delete row appears only on the user's own posts, and the
        // favourite row reflects is_favorite. Each row's listener uses the position captured here,
        // so it acts on whatever post sits at that index when the row is tapped.
        groupPosition = position;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.more_popupwindow, null);
        LinearLayout ll_wx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = (LinearLayout) contentView.findViewById(R.id.ll_zf);
        LinearLayout ll_del = (LinearLayout) contentView.findViewById(R.id.ll_del);
        LinearLayout ll_collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        ImageView iv_collect = (ImageView) contentView.findViewById(R.id.iv_collect);
        TextView tv_collect = (TextView) contentView.findViewById(R.id.tv_collect);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        if (weiBoBeans.get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
            ll_del.setVisibility(View.VISIBLE);
        } else {
            ll_del.setVisibility(View.GONE);
        }
        if (1 == weiBoBeans.get(position).getIs_favorite()) {
            iv_collect.setImageResource(R.mipmap.ic_more_collected);
            tv_collect.setText("取消收藏");
        } else {
            iv_collect.setImageResource(R.mipmap.ic_more_collect);
            tv_collect.setText("收藏");
        }
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.QQ);
            }
        });
        ll_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                /**
                 * 转发
                 */
                String forwContent = null;
                // The forward text is the author's name and the content joined with a colon, but
                // only when the post has text. Otherwise the forwarding extra is null. sendType 3
                // and feed_id go along to CreateWeiboActivity, which the floating button opens
                // with no extras.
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
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // On success the post is removed from the list by index and the list redraws, with
                // no new fetch.
                new SNSModelImpl().deletePost(weiBoBeans.get(position).getFeed_id(), "Weibo", "del_weibo", new SNSCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        LogUtil.i("snsResult", object.toString());
                        String res = (String) object;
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
                    public void onError(Object object) {

                    }
                });
            }
        });
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String act;
                // The action is chosen at tap time and copied to s. The callback then sets the
                // icon, label and is_favorite to match what was actually sent.
                if (1 == weiBoBeans.get(position).getIs_favorite()) {
                    act = "unfavorite_weibo";
                } else {
                    act = "favorite_weibo";
                }
                final String s = act;
                new SNSModelImpl().weiboFavorite(weiBoBeans.get(position).getFeed_id(), "Weibo", act, new SNSCallBack() {
                    @Override
                    public void onResponse(Object object) {
                        String succes = (String) object;
                        if (StringUtils.notEmpty(succes)) {
                            FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                            if (fllowBean != null) {
                                // In this handler only status 1 counts as success, and any other
                                // status takes the failure path. The other handlers here instead
                                // test for status 0 as failure.
                                if (fllowBean.getStatus() == 1) {     //成功
                                    switch (s) {
                                        case "unfavorite_weibo":      //取消收藏
                                            iv_collect.setImageResource(R.mipmap.ic_more_collect);
                                            tv_collect.setText("收藏");
                                            weiBoBeans.get(position).setIs_favorite(0);
                                            break;
                                        case "favorite_weibo":       //收藏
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
                    public void onError(Object object) {
                        ToastUtil.showToast(getActivity(), object.toString());
                    }
                });
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // A full-width popup sized to its content, shown at the bottom of the screen.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // 设置好参数之后再show
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Turns each share outcome into a toast. The start event is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getActivity(), "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getActivity(), "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(getActivity(), "取消了");
        }
    };

    /**
     * Shares a web card for the post at groupPosition to the platform passed in, whichever it is.
     * The link ends with the post's feed_id, and the description names the post's author.
     */
    private void share(SHARE_MEDIA qq) {
        String str_shareUrl = "http://www.share.example/index.php?app=h5#/feed/reader/" + weiBoBeans.get(groupPosition).getFeed_id();
        String from_who = weiBoBeans.get(groupPosition).getUser_info().getUname();
        String str_shareTitle = "来自" + from_who + "的分享";
        UMWeb web = new UMWeb(str_shareUrl);
        web.setTitle("示例应用-用户端");//标题
        UMImage thumb = new UMImage(getActivity(), R.drawable.app_logo);
        web.setThumb(thumb);  //缩略图
        web.setDescription(str_shareTitle);//描述
        new ShareAction(getActivity())
                .setPlatform(qq)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Menu for someone else's comment. The reply item opens the reply box in child mode, which
     * reads deletEntity and flowPosition rather than childPosition. The copy item passes that
     * comment's content to StringUtils.copy.
     */
    private void showBottomListDialog(final WeiBoBean weiBoBean, final int childPosition) {
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        showReplyDialog(true, childPosition);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        /**
                         * 复制
                         */
                        StringUtils.copy(getActivity(),weiBoBean.getComment_info().get(childPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Menu for the user's own comment. Delete sends the post author's uid together with the
     * comment id. On status 1 the timeline reloads: a full refresh while only page 1 is loaded,
     * otherwise a re-fetch of the current page with isCommand set, so its posts are swapped in
     * place. Any other status toasts and broadcasts CODE_ERROR.
     */
    private void showSelfBottomListDialog(final WeiBoBean weiBoBean, final int parentPosition) {
        new BottomListDialog.Builder(getActivity())
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        int user_id = weiBoBean.getUser_info().getUid();
                        int commentid = weiBoBean.getComment_info().get(parentPosition).getComment_id();
                        new SNSModelImpl().deleteCommand(user_id, "Weibo", "delComment", commentid, new SNSCallBack() {
                            @Override
                            public void onResponse(Object object) {
                                LogUtil.i("snsResult", object.toString());
                                String res = (String) object;
                                if (StringUtils.notEmpty(res)) {
                                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                    switch (fllowBean.getStatus()) {
                                        case 1:
                                            if(pageNum==1){
                                                searchSingleList(true);
                                            }else {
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
                            public void onError(Object object) {

                            }
                        });
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        /**
                         * 复制
                         */
                        StringUtils.copy(getActivity(),weiBoBean.getComment_info().get(parentPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    //回复内容框
    private void showReplyDialog(final boolean isChildCommand, final int position) {
        // Opens a bottom sheet for writing a comment. With isChildCommand false it comments on the
        // post at position. With true it replies to comment flowPosition of deletEntity, ignores
        // position, sets the hint and prefixes the sent text with that commenter's name. A
        // successful send reloads the timeline the same way a comment delete does.
        dialog = new BottomSheetDialog(getActivity());
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.send_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.et_comment);
        final Button bt_comment = (Button) commentView.findViewById(R.id.btn_send_comment);
        final ImageView img_face = (ImageView) commentView.findViewById(R.id.img_face);
        final ListFaceView face_view = (ListFaceView) commentView.findViewById(R.id.face_view);
        face_view.initSmileView(commentText);

        if (isChildCommand) {
            commentText.setHint("回复 " + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + " 的评论:");
        }

        commentText.setFocusable(true);
        commentText.setFocusableInTouchMode(true);
        // Focus goes to the field so that typing can start as soon as the sheet opens.
        commentText.requestFocus();
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the empty check. Whitespace-only input is rejected
                // with a toast, and the sheet stays open.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNickName());
                    // Integer.parseInt throws a NumberFormatException if the stored user id is not
                    // numeric.
                    userInfoBean.setUid(Integer.parseInt(SpUtil.getUserid()));
                    commentInfoBean.setUser_info(userInfoBean);
                    int feed_id;
                    // to_comment_id stays 0 for a comment on the post. A reply sends the id of the
                    // target comment.
                    int to_comment_id = 0;
                    String comment;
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
                    // The request carries the feed, the target comment id, the final text and the
                    // SNS uid. The locally built commentInfoBean is not part of it.
                    new SNSModelImpl().comments(feed_id, to_comment_id, comment, SpUtil.getSNS_UID(), "Weibo", "comment_weibo", new SNSCallBack() {
                        @Override
                        public void onResponse(Object object) {
                            LogUtil.i("snsResult", object.toString());
                            String res = (String) object;
                            if (StringUtils.notEmpty(res)) {
                                FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                switch (fllowBean.getStatus()) {
                                    case 1:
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
                        public void onError(Object object) {
                            ToastUtil.showToast(getActivity(), String.valueOf(object));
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

                // Switches between the emoji panel and the soft keyboard. The keyboard is hidden
                // before the panel is shown and brought back when the panel hides, and the icon
                // flips to match.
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
                // The colour only hints at length: two characters or fewer get one background,
                // longer text another. Sending still works for one or two non-blank characters;
                // for example, a two-letter reply shows the short colour but is sent.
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
     * Opens CreateWeiboActivity with no extras to write a new post. The view binder routes
     * floating-button taps here through a debouncing listener.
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
}
