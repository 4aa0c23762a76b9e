/*
 * Shows one channel's post feed with pull-to-refresh and load-more, and sends follow, like,
 * comment, reply and delete-comment requests whose results are patched into the in-memory list.
 * Each request is a map of mod, act and parameters passed to SNSModelImpl.postRequest.
 * getWeiboDetail either replaces or appends to weiBoBeans depending on the bool flag, so callers
 * set bool before each feed request. Adapter callbacks store the tapped post, comment and indexes
 * in groupPosition, flowPosition, deletEntity, userInfoBean and doFlag, and the response handlers
 * later read those same fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ChannelWeiBoBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.AllPostAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道详情
 */
public class ChanelDetailActivity extends BaseActivity {
    /**
     * Assigned by the ViewBinder's bind and cleared by unbind, so these three are usable only
     * between those calls.
     */
    @Bind(R.id.post_list)
    RecyclerView postList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    AllPostAdapter allPostAdapter;
    /**
     * The feed list: getWeiboDetail clears or extends it, and every position from the adapter
     * callbacks indexes into it.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    /**
     * channel_category_id comes from the intent and defaults to 0 when the extra is absent. pageNo
     * is used as the max_id cursor, holding the feed_id of the last loaded post rather than a page
     * number. pageSize is both the count sent with each feed request and the size the load-more
     * listener checks.
     */
    private int channel_category_id, pageNo = 1, pageSize = 20;
    /**
     * bool true makes the next feed response replace the list, false appends. notmore records that
     * the last page came back short or empty. doFlag records whether the user had already liked
     * the post when it was tapped.
     */
    private boolean bool, notmore = false, doFlag;
    private BottomSheetDialog dialog;
    private String replyContent, title;

    /**
     * groupPosition is a post index. flowPosition is a comment index for the comment menus, but a
     * post index for follow and like. Both are captured at tap time and read back by the response
     * handlers.
     */
    private int flowPosition, groupPosition;
    /**
     * The post whose comment was tapped; reply, copy and delete all read the comment list of this
     * object.
     */
    private WeiBoBean deletEntity;
    // 评论实体
    WeiBoBean.UserInfoBean userInfoBean;
    /**
     * Comment built locally before sending; sendCommand appends it to the post only when the
     * server reports status 1.
     */
    WeiBoBean.CommentInfoBean commentInfoBean;

    @Override
    protected int initContentView() {
        return R.layout.activity_channel_detail;
    }

    @Override
    public void init() {
        channel_category_id = getIntent().getIntExtra("channel_category_id", 0);
        title = getIntent().getStringExtra("title");
        // Falls back to a fixed title when the intent carries no usable title.
        if (StringUtils.notEmpty(title)) {
            titlebarTitle.setText(title);
        } else {
            titlebarTitle.setText("频道详情");
        }
        // Set before the first load so that response fills an empty list instead of appending to
        // it.
        bool = true;
        initData();
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the end-of-list flag and switches to replace mode, then
                // requests the newest page without a max_id.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });

        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With pageSize 20, a list of 15 posts means even the first page was short, so
                // paging ends. With 40 posts and notmore false, the next page is requested after
                // the last feed_id.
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

        // 回复
        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int groupPosition, WeiBoBean entity, int position) {
                // Stored before any menu opens, because the menu listeners get only a menu index
                // and read the post and comment from these fields.
                deletEntity = entity;
                ChanelDetailActivity.this.groupPosition = groupPosition;
                flowPosition = position;
                // A comment whose author uid equals the stored SNS uid gets the delete-and-copy
                // menu; any other comment gets comment-and-copy.
                if (entity.getComment_info().get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    // 删除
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
                    case R.id.fl_video:
                        // attach_info is written to JSON text and parsed back to turn it into an
                        // AttachInfoBean; its source is then played in VideoPlayActivity.
                        String js = JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info());
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(ChanelDetailActivity.this, attachInfoBean.getSource());
                        break;
                    case R.id.tv_gz:
                        // 关注
                        userInfoBean = weiBoBeans.get(position).getUser_info();
                        Map<String, String> map = new HashMap<>();
                        map.put("user_id", "" + weiBoBeans.get(position).getUser_info().getUid());
                        map.put("mod", "User");
                        // following 0 means not followed, so this tap sends follow; any other
                        // value sends unfollow.
                        if (userInfoBean.getFollow_state().getFollowing() == 0) {
                            map.put("act", "follow");
                        } else {
                            map.put("act", "unfollow");
                        }
                        flowPosition = position;
                        setFlowing(map);
                        break;
                    case R.id.ll_like:
                        // 点赞
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("feed_id", "" + weiBoBeans.get(position).getFeed_id());
                        map2.put("mod", "Weibo");
                        doFlag = false;
                        // doFlag turns true if the current SNS uid is among digg_users, which
                        // makes this tap an unlike; the loop stops at the first match.
                        for (WeiBoBean.DiggUsersBean bean : weiBoBeans.get(position).getDigg_users()) {
                            if (bean.getUid() == SpUtil.getSNS_UID()) {
                                doFlag = true;
                                break;
                            }
                        }
                        if (doFlag) {
                            map2.put("act", "undigg_weibo");
                        } else {
                            map2.put("act", "digg_weibo");
                        }
                        // 位置
                        flowPosition = position;
                        setDigg(map2);
                        break;
                    case R.id.ll_reply:
                        // Tells sendCommand which post gets the new comment; false means a
                        // top-level comment on this post.
                        groupPosition = position;
                        showReplyDialog(false, position);
                        break;
                }
            }
        });
    }

    /**
     * This loads the first page of the channel. It runs from both init and onResume, and both
     * mark it as a full reload first.
     */
    private void initData() {
        // No max_id is sent, so the request asks for the newest pageSize posts.
        Map<String, String> map = new HashMap<>();
        map.put("count", "" + pageSize);
        map.put("mod", "Channel");
        map.put("act", "channel_detail");
        map.put("channel_category_id", "" + channel_category_id);
        getWeiboDetail(map);
    }

    @Override
    protected void onResume() {
        // Replace mode before reloading, so coming back to this screen swaps in a fresh list
        // rather than appending a second copy.
        bool = true;
        initData();
        super.onResume();
    }

    /**
     * 显示菜单
     *
     * @param entity
     * @param position
     */
    private void showBottomListDialog(WeiBoBean entity, final int position) {
        // Menu for another user's comment. 评论 opens the reply sheet in reply mode, which targets
        // deletEntity and flowPosition. In that mode the position argument is not read, so passing
        // the menu index does not change the target.
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // 评论
                        showReplyDialog(true, position);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // The listener's position comes from the dialog menu, not the comment
                        // position. The comment at flowPosition is what gets copied.
                        StringUtils.copy(ChanelDetailActivity.this, entity.getComment_info().get(flowPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14)).show();
    }

    /**
     * 显示自己菜单
     *
     * @param entity
     * @param position
     */
    private void showSelfBottomListDialog(WeiBoBean entity, final int position) {
        // Menu for the user's own comment. 删除 sends delComment with that comment's id, and 复制
        // copies its text as the other menu does.
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        Map<String, String> map = new HashMap<>();
                        // The user id and comment id are looked up with groupPosition and
                        // flowPosition, not the menu-item position passed into this listener.
                        map.put("user_id", "" + weiBoBeans.get(groupPosition).getUser_info().getUid());
                        map.put("mod", "Weibo");
                        map.put("act", "delComment");
                        map.put("commentid", "" + entity.getComment_info().get(flowPosition).getComment_id());
                        deleteCommand(map);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        StringUtils.copy(ChanelDetailActivity.this, entity.getComment_info().get(flowPosition).getContent());
                    }
                }, getResources().getColor(R.color.black), 14)).show();
    }

    /**
     * 评论、回复
     *
     * @param isChildCommand
     */
    private void showReplyDialog(final boolean isChildCommand, final int position) {
        // A new sheet is built on each call and stored in dialog, so the send button dismisses
        // this one.
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.send_comment, null);
        final EditText commentText = commentView.findViewById(R.id.et_comment);
        final Button bt_comment = commentView.findViewById(R.id.btn_send_comment);
        final ImageView img_face = commentView.findViewById(R.id.img_face);
        final ListFaceView face_view = commentView.findViewById(R.id.face_view);
        // Links the emoji panel to the text field it inserts into.
        face_view.initSmileView(commentText);
        // In reply mode the hint names the author of the comment at flowPosition in deletEntity.
        if (isChildCommand) {
            commentText.setHint("回复 " + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + " 的评论:");
        }
        dialog.setContentView(commentView);
        //软键盘的弹出
        StringUtils.showSoftKeyborad(ChanelDetailActivity.this, commentText);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is trimmed first, so input of only spaces counts as empty: a toast is shown
                // and the sheet stays open.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    Map<String, String> map2 = new HashMap<>();
                    // The comment is built before the request so it can be shown on success
                    // without a reload. Integer.parseInt throws NumberFormatException if the
                    // stored user id is not numeric.
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNickName());
                    userInfoBean.setUid(Integer.parseInt(SpUtil.getUserid()));
                    commentInfoBean.setUser_info(userInfoBean);
                    // A reply targets the comment at flowPosition through to_comment_id. Its
                    // content is 回复@, the author's name, a full-width colon and then the typed
                    // text, so typing ok sends that prefix followed by ok. to_uid on the local
                    // copy is the replied-to author.
                    if (isChildCommand) {
                        map2.put("feed_id", "" + deletEntity.getFeed_id());
                        map2.put("to_comment_id", "" + deletEntity.getComment_info().get(flowPosition).getComment_id());
                        String comment = "回复@" + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(flowPosition).getUser_info().getUid());
                        map2.put("content", comment);
                        commentInfoBean.setContent(comment);
                    } else {
                        // A top-level comment targets the post at position and adds api_type
                        // sociax; its content is the text as typed.
                        map2.put("feed_id", "" + weiBoBeans.get(position).getFeed_id());
                        map2.put("api_type", "sociax");
                        map2.put("content", replyContent);
                        commentInfoBean.setContent(replyContent);
                    }
                    // from carries the SNS uid, which is read from a different SpUtil value than
                    // the user id put on the local comment.
                    map2.put("from", "" + SpUtil.getSNS_UID());
                    map2.put("act", "comment_weibo");
                    map2.put("mod", "Weibo");
                    sendCommand(map2);
                } else {
                    Toast.makeText(ChanelDetailActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The face button switches between the emoji panel and the keyboard and swaps its
                // icon; each tap shows whichever of the two was hidden.
                if (face_view.getVisibility() == View.VISIBLE) {
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    //软键盘的弹出
                    StringUtils.showSoftKeyborad(ChanelDetailActivity.this, commentText);
                } else {
                    StringUtils.hideSoftKeyboard(ChanelDetailActivity.this, commentText);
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
                // The send button is highlighted once the text is longer than two characters; with
                // 0 to 2 characters it stays grey. Sending still works for any non-empty trimmed
                // text.
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() > 2) {
                    // 改变btn颜色
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    // 还原btn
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
     * 刷新
     */
    private void searchSingleList(boolean bools) {
        // Refresh shows the spinner. Load-more reads the last post's feed_id as the cursor, so the
        // list must not be empty; the load-more listener only calls here when the list holds at
        // least pageSize posts.
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
        }
        // The spinner is turned off here before the request, so it does not wait for the response.
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<>();
        map.put("count", "" + pageSize);
        // max_id is sent only on load-more; a refresh asks for the newest page just as initData
        // does.
        if (!bools) {
            map.put("max_id", "" + pageNo);
        }
        map.put("mod", "Channel");
        map.put("act", "channel_detail");
        map.put("channel_category_id", "" + channel_category_id);
        getWeiboDetail(map);
    }

    /*
   关注
    */
    public void setFlowing(Map<String, String> map) {
        // Status 0 shows the server message and broadcasts a CODE_ERROR intent with code 403. Any
        // other status applies the new follow state. An empty response and onError both do
        // nothing.
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(ChanelDetailActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
                        // 关注完成
                        // 关注
                        weiBoBeans.get(flowPosition).setUser_info(userInfoBean);
                        // 返回用户信息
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


    /*
    点赞
     */
    public void setDigg(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(ChanelDetailActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
                        List<WeiBoBean.DiggUsersBean> diggUsersBeans = weiBoBeans.get(flowPosition).getDigg_users();
                        // j ends as the index of the current user's entry, or the last one if the
                        // uid appears more than once, and stays -1 if absent.
                        int j = -1;
                        for (int i = 0; i < diggUsersBeans.size(); i++) {
                            // 判断自己有无点赞
                            if (diggUsersBeans.get(i).getUid() == SpUtil.getSNS_UID()) {
                                j = i;
                            }
                        }
                        // doFlag from tap time decides the update. An unlike removes entry j only
                        // if it was found. A like appends the user's uid and nickname. Either way
                        // digg_count becomes the list size: with 3 likers a like gives 4 entries,
                        // digg_count 4 and is_digg 1.
                        if (doFlag) {
                            // 取消
                            if (j > -1) {
                                diggUsersBeans.remove(j);
                                weiBoBeans.get(flowPosition).setDigg_users(diggUsersBeans);
                                weiBoBeans.get(flowPosition).setDigg_count(diggUsersBeans.size());
                                weiBoBeans.get(flowPosition).setIs_digg(0);
                                allPostAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // 点赞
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
                    // An empty response string shows a generic failure toast; errors from onError
                    // are not reported.
                    ToastUtil.showToast(ChanelDetailActivity.this, "操作失败");
                }

            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /*
  添加评论
   */
    public void sendCommand(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    // Only status 1 counts as success; default catches every other value,
                    // including 0. This handler reads getMessage, while follow and like read
                    // getMsg.
                    switch (fllowBean.getStatus()) {
                        default:
                            ToastUtil.showToast(ChanelDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + ",请重试！");
                            Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                            intent.putExtra("code", 403);
                            ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            break;
                        case 1:
                            // The locally built comment is appended to the post at groupPosition
                            // and shown without a reload.
                            weiBoBeans.get(groupPosition).getComment_info().add(commentInfoBean);
                            allPostAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /*
     * 删除评论
     */
    public void deleteCommand(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    // Same status rule as sendCommand: only 1 is success and any other value shows
                    // the message and broadcasts code 403.
                    switch (fllowBean.getStatus()) {
                        default:
                            ToastUtil.showToast(ChanelDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + ",请重试！");
                            Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                            intent.putExtra("code", 403);
                            ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            break;
                        case 1:
                            // 删除评论
                            deletEntity.getComment_info().remove(flowPosition);
                            weiBoBeans.set(groupPosition, deletEntity);
                            allPostAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /*
    频道微博列表
    */
    public void getWeiboDetail(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    ChannelWeiBoBean channelWeiBoBean = JSON.parseObject(succes, ChannelWeiBoBean.class);
                    List<WeiBoBean> wbs = channelWeiBoBean.getFeed_list();
                    // An empty or null feed list clears the whole displayed list on a full
                    // reload, and ends paging during load-more.
                    if (wbs != null && wbs.size() > 0) {
                        // Replace mode: the list is cleared, refilled with the response and handed
                        // to the adapter with setNewData.
                        if (bool) {
                            weiBoBeans.clear();
                            weiBoBeans.addAll(wbs);
                            if (weiBoBeans.size() > 0) {
                                allPostAdapter.setNewData(weiBoBeans);
                            }
                        } else {
                            weiBoBeans.addAll(wbs);
                            allPostAdapter.notifyDataSetChanged();
                            // Append mode: a page of fewer than 10 posts ends paging, and 10 or
                            // more keeps it open. A page of 20 calls loadMoreComplete; a page of 7
                            // sets notmore and calls loadMoreEnd.
                            if (wbs.size() < 10) {
                                notmore = true;
                                allPostAdapter.loadMoreEnd();
                            } else {
                                notmore = false;

                                allPostAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        if (bool) {
                            weiBoBeans.clear();
                            allPostAdapter.notifyDataSetChanged();
                        } else {
                            notmore = true;
                            allPostAdapter.loadMoreEnd();
                        }
                        // The spinner is turned off here only when the response has no posts.
                        swipeLayout.setRefreshing(false);
                    }
                }
            }

            // A failed request leaves the list as it was and shows nothing to the user.
            @Override
            public void onError(Object e) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every video player so playback stops when the screen is no longer in front.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Bound through the ViewBinder. The back view closes the screen, and the floating button opens
     * CreateWeiboActivity with this channel's id so a new post goes to the same channel.
     */
    @OnClick({R.id.titlebar_left, R.id.floa_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.floa_button:
                // 发布动态
                Intent intent = new Intent(this, CreateWeiboActivity.class);
                intent.putExtra("channel_category_id", channel_category_id);
                startActivity(intent);
                break;
        }
    }
}
