/*
 * Shows the posts tagged with one topic and lets the user refresh, page through them, follow
 * authors, like posts, and add or delete comments. The topic comes from the "title" intent extra.
 * Each server action goes through SNSModelImpl.postRequest with a mod/act parameter map. Each
 * callback parses the JSON reply, changes weiBoBeans (the list AllPostAdapter shows), and then
 * notifies the adapter. Tap handlers store the post or comment involved in fields such as
 * groupPosition, flowPosition, deletEntity, userInfoBean and doFlag, and the later callbacks read
 * them back, so another tap before a reply arrives replaces what that reply will use. The bool
 * field tells searchData whether a reply replaces the list (first load or refresh) or extends it
 * (load more).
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.TopicDetailBean;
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
 * <p>文件描述：TOPIC DETAIL<p>
 * <p>其他说明：TOPIC DETAIL<p>
 */

public class TopicDetailActivity extends BaseActivity {
    @Bind(R.id.post_list)
    RecyclerView postList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_topic_hint)
    TextView tvTopicHint;
    AllPostAdapter allPostAdapter;
    /**
     * Backing list passed to allPostAdapter; searchData clears, refills and appends to this same
     * object, and the other callbacks edit its posts in place.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    private BottomSheetDialog dialog;
    /**
     * True when the next searchData reply should replace the list (first load, pull-to-refresh);
     * false when it should be appended (load more).
     */
    private boolean bool;
    /**
     * On load more this is overwritten with the feed_id of the last shown post and sent as max_id;
     * the first load and refreshes never send it.
     */
    private int pageNo = 1;
    /**
     * Sent as count on every timeline request; load more is only attempted once at least this many
     * posts are shown.
     */
    private int pageSize = 20;
    /**
     * Index in weiBoBeans of the post that a new or deleted comment belongs to, read by
     * sendCommand's and deleteCommand's callbacks.
     */
    private int groupPosition;
    /**
     * Holds a comment index within deletEntity after a comment tap, but a post index in weiBoBeans
     * after a follow or like tap; each callback reads the meaning its tap set.
     */
    private int flowPosition;
    private String replyContent;
    private String title;
    /**
     * Whether the current user was already in the post's like list at tap time; setDigg's callback
     * uses it to choose removal or addition.
     */
    private boolean doFlag;
    /**
     * Local copy of the comment being sent; it is added to the post only after the server answers
     * with status 1.
     */
    WeiBoBean.CommentInfoBean commentInfoBean;
    /**
     * The post whose comment was tapped last, used for the reply hint, child replies and comment
     * deletion.
     */
    private WeiBoBean deletEntity;
    /**
     * Set when a load-more page comes back short or empty, so further load-more requests stop;
     * pull-to-refresh clears it.
     */
    private boolean notmore = false;
    private int channel_category_id;

    @Override
    protected int initContentView() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void init() {
        // A missing extra leaves title null: the fallback heading is shown, and null is still put
        // into the topic_name parameter.
        title = getIntent().getStringExtra("title");

        if (StringUtils.notEmpty(title)) {
            titlebarTitle.setText(title);
        } else {
            titlebarTitle.setText("话题详情");
        }
        // Makes the first reply replace the (empty) list rather than append to it.
        bool = true;
        Map<String, String> map = new HashMap<>();
        // Unlike load more, the first request carries no max_id.
        map.put("count", "" + pageSize);
        map.put("mod", "Weibo");
        map.put("act", "topic_timeline");
        map.put("topic_name", title);
        searchData(map);
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(this));

        // Refresh resets the end-of-list flag and replace mode before asking for the first page
        // again.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer posts than one page means the first page already held the whole topic; for
                // example, 12 posts with pageSize 20 end the list without a request.
                if (weiBoBeans.size() < pageSize) {//数据小于pagesize
                    allPostAdapter.loadMoreEnd();//加载完成显示到底部
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();//加载完成显示到底部
                    } else {
                        //未请求完成
                        bool = false;
                        // Append mode; searchSingleList uses the last post's feed_id as the
                        // cursor.
                        searchSingleList(false);
                    }
                }
            }
        }, postList);
        //点击评论条目
        allPostAdapter.setChildCommandLisiner(new AllPostAdapter.ChildCommandLisiner() {
            @Override
            public void onChildCommandLisiner(int groupPosition, WeiBoBean entity, int position) {
                // Stores the post index, post and comment index, which the menu actions and the
                // delete and reply callbacks read later.
                TopicDetailActivity.this.groupPosition = groupPosition;
                deletEntity = entity;
                flowPosition = position;
                // Own comments (author uid equal to the stored SNS uid) offer delete and copy;
                // anyone else's offer reply and copy.
                if (entity.getComment_info().get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(entity, position);//删除--复制
                } else {
                    showBottomListDialog(entity, position);//评论--复制
                }
            }
        });
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position is the adapter position of the tapped post and is used directly as an
                // index into weiBoBeans.
                switch (view.getId()) {
                    case R.id.ll_reply:
                        groupPosition = position;
                        showReplyDialog(false, position);
                        break;
                    case R.id.fl_video:
                        // attach_info is turned into a typed AttachInfoBean by writing it to a
                        // JSON string and parsing that string back.
                        String js = JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info());
                        WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(TopicDetailActivity.this, attachInfoBean.getSource());
                        break;
                    case R.id.tv_gz://添加关注数据修改
                        flowPosition = position;
                        // Keeps the author's UserInfoBean so setFlowing's callback can write the
                        // new follow state into this same object.
                        userInfoBean = weiBoBeans.get(position).getUser_info();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("user_id", "" + weiBoBeans.get(position).getUser_info().getUid());
                        map.put("mod", "User");
                        // A following value of 0 means not yet followed, so the tap follows; any
                        // other value unfollows.
                        if (userInfoBean.getFollow_state().getFollowing() == 0) {
                            map.put("act", "follow");
                        } else {
                            map.put("act", "unfollow");
                        }
                        setFlowing(map);
                        break;
                    case R.id.ll_like:
                        Map<String, String> map2 = new HashMap<String, String>();
                        map2.put("feed_id", "" + weiBoBeans.get(position).getFeed_id());
                        map2.put("mod", "Weibo");
                        doFlag = false;
                        // Scans the post's likers for the current user; a match means this tap
                        // removes the like, and doFlag carries that answer to setDigg's callback.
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
                        flowPosition = position;
                        setDigg(map2);
                        break;
                }
            }
        });
    }

    /**
     * Sends a timeline request and applies the reply. Whenever detail is present it updates the
     * topic header (image and post count), then adds the posts by replacing or appending according
     * to bool. An empty reply string changes nothing, and onError does nothing.
     */
    private void searchData(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    TopicDetailBean topicDetailBean = JSON.parseObject(succes, TopicDetailBean.class);
                    if (topicDetailBean != null) {
                        List<WeiBoBean> wbs = topicDetailBean.getData();
                        if (topicDetailBean.getDetail() != null) {
                            // Without a picture URL the header image is set GONE, so it leaves no
                            // blank space.
                            if (StringUtils.notEmpty(topicDetailBean.getDetail().getPic())) {
                                ivImg.setVisibility(View.VISIBLE);
                                Glide.with(TopicDetailActivity.this).load(topicDetailBean.getDetail().getPic()).into(ivImg);
                            } else {
                                ivImg.setVisibility(View.GONE);
                            }
                            tvTopicHint.setText("该话题共有" + topicDetailBean.getDetail().getCount() + "条相关分享");
                        }
                        if (wbs != null && wbs.size() > 0) {
                            // Refresh: the backing list is cleared and refilled in place, then
                            // handed to the adapter again.
                            if (bool) {
                                weiBoBeans.clear();
                                weiBoBeans.addAll(wbs);
                                if (weiBoBeans.size() > 0) {
                                    allPostAdapter.setNewData(weiBoBeans);
                                }
                            } else {
                                // Load more: the page is appended. Fewer than 10 new posts marks
                                // the end; for example, 7 posts set notmore and show the end
                                // footer, while 20 complete the load so another can follow.
                                weiBoBeans.addAll(wbs);
                                allPostAdapter.notifyDataSetChanged();
                                if (wbs.size() < 10) {//已经全部加载完毕
                                    notmore = true;
                                    allPostAdapter.loadMoreEnd();//加载完成显示到底部
                                } else {
                                    notmore = false;
                                    allPostAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // An empty or missing page clears every shown post on a refresh; on a
                            // load-more request it ends the list instead.
                            if (bool) {
                                weiBoBeans.clear();
                                allPostAdapter.notifyDataSetChanged();
                            } else {
                                notmore = true;
                                allPostAdapter.loadMoreEnd();
                            }
                            // The spinner is stopped here only for an empty page; searchSingleList
                            // has already switched it off before sending.
                            swipeLayout.setRefreshing(false);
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
     * Menu for another user's comment. The pos given to showReplyDialog is not what picks the
     * target, because a child reply reads the comment from deletEntity and flowPosition, which
     * were stored when the comment was tapped.
     */
    private void showBottomListDialog(WeiBoBean entity, int position) {
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int pos) {
                        showReplyDialog(true, pos);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int pos) {
                        // position is the comment index captured from the tap, so the copied text
                        // is that comment's content.
                        StringUtils.copy(TopicDetailActivity.this, entity.getComment_info().get(position).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Menu for the user's own comment. Delete sends delComment with the post author's uid and the
     * comment id. The comment leaves the list only in deleteCommand's callback, which uses the
     * stored deletEntity, flowPosition and groupPosition.
     */
    private void showSelfBottomListDialog(WeiBoBean entity, int position) {
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int pos) {
                        Map<String, String> map = new HashMap<>();
                        map.put("user_id", entity.getUser_info().getUid() + "");
                        map.put("mod", "Weibo");
                        map.put("act", "delComment");
                        map.put("commentid", "" + entity.getComment_info().get(position).getComment_id());
                        deleteCommand(map);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int pos) {
                        StringUtils.copy(TopicDetailActivity.this, entity.getComment_info().get(position).getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * 编辑pop
     */
    private void showReplyDialog(boolean isChildCommand, final int position) {
        // A new bottom sheet is built on each call. isChildCommand chooses between replying to the
        // comment held in deletEntity/flowPosition and commenting on the post at position.
        dialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.send_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.et_comment);
        final Button bt_comment = (Button) commentView.findViewById(R.id.btn_send_comment);
        final ImageView img_face = (ImageView) commentView.findViewById(R.id.img_face);
        final ListFaceView face_view = (ListFaceView) commentView.findViewById(R.id.face_view);
        face_view.initSmileView(commentText);
        if (isChildCommand) {
            // A child reply shows the target commenter's name in the hint; a top-level comment
            // keeps the layout's hint.
            commentText.setHint("回复 " + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + " 的评论:");
        }
        dialog.setContentView(commentView);
        StringUtils.showSoftKeyborad(TopicDetailActivity.this, commentText);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input trims to empty and is rejected with a toast, and the sheet
                // stays open.
                replyContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    Map<String, String> map2 = new HashMap<String, String>();
                    commentInfoBean = new WeiBoBean.CommentInfoBean();
                    WeiBoBean.UserInfoBean userInfoBean = new WeiBoBean.UserInfoBean();
                    userInfoBean.setUname(SpUtil.getNickName());
                    // Integer.parseInt needs the stored user id to be a decimal integer; this
                    // local copy uses that id, while the request's from field uses the SNS uid.
                    userInfoBean.setUid(Integer.parseInt(SpUtil.getUserid()));
                    commentInfoBean.setUser_info(userInfoBean);
                    // A reply puts a prefix and the target's name before the text, so the request
                    // content and the local copy both carry the prefixed text and the target's uid
                    // as to_uid.
                    if (isChildCommand) {//二级菜单
                        map2.put("feed_id", "" + deletEntity.getFeed_id());
                        map2.put("to_comment_id", "" + deletEntity.getComment_info().get(flowPosition).getComment_id());
                        String comment = "回复@" + deletEntity.getComment_info().get(flowPosition).getUser_info().getUname() + "：" + replyContent;
                        commentInfoBean.setTo_uid(deletEntity.getComment_info().get(flowPosition).getUser_info().getUid());
                        map2.put("content", comment);
                        commentInfoBean.setContent(comment);
                    } else {//一级菜单
                        // A top-level comment goes on the post at position and adds api_type,
                        // which a child reply does not send.
                        map2.put("feed_id", "" + weiBoBeans.get(position).getFeed_id());
                        map2.put("api_type", "sociax");
                        map2.put("content", replyContent);
                        commentInfoBean.setContent(replyContent);
                    }
                    map2.put("from", "" + SpUtil.getSNS_UID());
                    map2.put("act", "comment_weibo");
                    map2.put("mod", "Weibo");

                    // sendCommand's callback adds the comment to the post at groupPosition, which
                    // was set by the tap that opened this sheet.
                    sendCommand(map2);
                } else {
                    Toast.makeText(TopicDetailActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the face panel and the soft keyboard, switching the icon so it
                // shows the input that the next tap brings back.
                if (face_view.getVisibility() == View.VISIBLE) {
                    face_view.setVisibility(View.GONE);
                    img_face.setImageResource(R.mipmap.face_bar);
                    StringUtils.showSoftKeyborad(TopicDetailActivity.this, commentText);
                } else {
                    StringUtils.hideSoftKeyboard(TopicDetailActivity.this, commentText);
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
                // The send button is highlighted once the text is longer than 2 characters; this
                // only changes its colour, and sending still accepts any non-blank text.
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
     * true asks for the first page again; false asks for the page after the last shown post by
     * sending its feed_id as max_id.
     */
    private void searchSingleList(boolean bools) {
        if (bools) {
            swipeLayout.setRefreshing(true);
        } else {
            // Reads the last element, so this path needs a non-empty list; onLoadMoreRequested
            // only takes it when at least pageSize posts are shown.
            pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
        }
        // The spinner is switched off straight after being switched on, before the request is
        // sent.
        swipeLayout.setRefreshing(false);
        Map<String, String> map = new HashMap<String, String>();
        map.put("count", "" + pageSize);
        if (!bools) {
            map.put("max_id", "" + pageNo);
        }
        map.put("mod", "Weibo");
        map.put("act", "topic_timeline");
        map.put("topic_name", title);
        searchData(map);
    }

    /**
     * Author of the post whose follow button was tapped last; setFlowing's callback writes the
     * reply's follow values into it.
     */
    WeiBoBean.UserInfoBean userInfoBean;

    /**
     * Status 0 shows the server message, asks the user to retry, and broadcasts the app's
     * code-error action with code 403. Any other status writes the stored author object back to
     * the post at flowPosition, copies following and follower from the reply into its follow
     * state, and redraws the list.
     */
    public void setFlowing(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(TopicDetailActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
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

    /**
     * Applies a like or unlike locally after the server accepts it, with doFlag from tap time
     * choosing which. Status 0 shows the message and sends the code-error broadcast with code 403,
     * and an empty reply shows a failure toast.
     */
    public void setDigg(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    if (fllowBean.getStatus() == 0) {
                        ToastUtil.showToast(TopicDetailActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + "，请重试");
                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                    } else {
                        List<WeiBoBean.DiggUsersBean> diggUsersBeans = weiBoBeans.get(flowPosition).getDigg_users();
                        // j ends up at the last entry matching the current uid, or -1 when there
                        // is none.
                        int j = -1;
                        for (int i = 0; i < diggUsersBeans.size(); i++) {
                            if (diggUsersBeans.get(i).getUid() == SpUtil.getSNS_UID()) {
                                j = i;
                            }
                        }
                        // Unlike removes that entry and does nothing if none was found; like
                        // appends an entry with the uid and nickname. Either way digg_count
                        // becomes the list size: for example, 3 likers including the user become
                        // 2, with digg_count 2 and is_digg 0.
                        if (doFlag) {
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
                    ToastUtil.showToast(TopicDetailActivity.this, "操作失败");
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * Only status 1 adds commentInfoBean to the post at groupPosition; 0 and any other status show
     * the server's message and send the code-error broadcast with code 403. This callback reads
     * getMessage, where the follow and like callbacks read getMsg.
     */
    public void sendCommand(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    switch (fllowBean.getStatus()) {
                        case 1:
                            weiBoBeans.get(groupPosition).getComment_info().add(commentInfoBean);
                            allPostAdapter.notifyDataSetChanged();
                            break;
                        case 0:
                        default:
                            ToastUtil.showToast(TopicDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + ",请重试!");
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

    /**
     * On status 1, removes the comment at flowPosition from deletEntity and stores that post back
     * at groupPosition; both indexes come from the comment tap. Any other status shows the message
     * and broadcasts code 403.
     */
    public void deleteCommand(Map<String, String> map) {
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    switch (fllowBean.getStatus()) {
                        case 1:
                            deletEntity.getComment_info().remove(flowPosition);
                            weiBoBeans.set(groupPosition, deletEntity);
                            allPostAdapter.notifyDataSetChanged();
                            break;
                        case 0:
                        default:
                            ToastUtil.showToast(TopicDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + "，请重试！");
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

    @Override
    public void onPause() {
        super.onPause();
        // Releases every video player when the screen is paused, so list videos stop playing in
        // the background.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Reached through the debounced listeners set by the view binder. The floating button opens
     * CreateWeiboActivity with the topic passed as topicTitle, and the back button finishes the
     * screen.
     */
    @OnClick({R.id.titlebar_left, R.id.floa_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floa_button:
                Intent intent = new Intent(TopicDetailActivity.this, CreateWeiboActivity.class);
                intent.putExtra("topicTitle", title);
                startActivity(intent);
                break;
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
