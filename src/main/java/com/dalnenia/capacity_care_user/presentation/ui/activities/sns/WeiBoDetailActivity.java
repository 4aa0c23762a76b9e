/*
 * Shows one feed post in full and lets the user like it, favourite it, follow its author, comment
 * or reply, share it or repost it. init reads the feed id and the follow and favourite flags from
 * the launching intent. initData then fetches the post as JSON and fills in the header, the quoted
 * or linked source block, the body, and the like and comment lists, and sets the like and
 * favourite icons. The WeiBoBean it parses is shared by every click path, and onClick ignores most
 * clicks until that bean exists. A successful like, comment or delete calls initData again to
 * rebuild the screen, while favourite and follow only change local flags and views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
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
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeiboDetailCommandAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.WeiboDetailDiggerAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyGridView;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiBoDetailActivity extends BaseActivity {

    @Bind(R.id.titlebar_left)
    ImageView titlebarLeft;
    @Bind(R.id.titlebar_title)
    CircleImageView titlebarTitle;
    @Bind(R.id.img_right2)
    ImageView imgRight2;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_client)
    TextView tvClient;
    @Bind(R.id.tv_content)
    RichTextView tvContent;
    @Bind(R.id.tv_gz)
    TextView tvGz;
    @Bind(R.id.tv_resource_title)
    TextView tvResourceTitle;
    @Bind(R.id.tv_resource_content)
    RichTextView tvResourceContent;
    @Bind(R.id.tv_resource_from)
    TextView tvResourceFrom;
    @Bind(R.id.ll_resource)
    LinearLayout llResource;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.video_view)
    JCVideoPlayerStandard videoView;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.tv_video_title)
    TextView tvVideoTitle;
    @Bind(R.id.fl_video)
    FrameLayout flVideo;
    @Bind(R.id.grid_view)
    MyGridView gridView;
    @Bind(R.id.ll_video)
    LinearLayout llVideo;
    @Bind(R.id.iv_weibo_comment_bg)
    ImageView ivWeiboCommentBg;
    @Bind(R.id.like_rl)
    RecyclerView likeRl;
    @Bind(R.id.tv_digg)
    TextView tvDigg;
    @Bind(R.id.ll_digg)
    RelativeLayout llDigg;
    @Bind(R.id.tv_command_hint)
    TextView tvCommandHint;
    @Bind(R.id.command_rl)
    RecyclerView commandRl;
    @Bind(R.id.ll_like_command)
    LinearLayout llLikeCommand;
    @Bind(R.id.tv_resource_time)
    TextView tvResourceTime;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.iv_digg)
    ImageView ivDigg;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_conmand)
    TextView tvConmand;
    @Bind(R.id.face_view)
    ListFaceView faceView;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.img_face)
    ImageView imgFace;
    @Bind(R.id.traceroute_rootview)
    RelativeLayout tracerouteRootview;
    @Bind(R.id.iv_favorite)
    ImageView ivFavorite;

    /**
     * The id from the launching intent. Only initData reads it; the click handlers use weiBoBean's
     * own feed id.
     */
    private int feed_id;
    /**
     * The launch flag; 1 hides the follow button on every load. It is set only in init, so
     * following from this screen does not change it.
     */
    private int isfouce;
    /**
     * 1 means favourited. It starts from the intent and changes only after a successful favourite
     * or unfavourite response. It chooses the next action, the toolbar icon and the popup's label.
     */
    private int isFavorite;
    /**
     * Null until a response parses. It is replaced on every reload and read by nearly every click
     * path.
     */
    WeiBoBean weiBoBean;
    /**
     * A new adapter is built on each load with a new list, so old likers never carry over.
     */
    WeiboDetailDiggerAdapter allDiggAdapter;
    WeiboDetailCommandAdapter allCommandAdapter;
    WeiBoBean.CommentInfoBean commentInfoBean;
    /**
     * Recomputed on each like click; true means the current user is already in the like list, so
     * an undigg is sent.
     */
    private boolean doFlag;
    private BottomSheetDialog dialog;
    /**
     * Holds the latest popup so its cancel row can dismiss it. Each tap on the share icon builds a
     * new one.
     */
    private PopupWindow popupWindow;
    /**
     * The text typed for the last submission, without any reply prefix.
     */
    private String replyContent;
    /**
     * Index into weiBoBean.getComment_info() of the comment being replied to. It is read only
     * while isReply is true.
     */
    private int groupPosition;
    /**
     * Set by choosing reply on a comment and cleared once a comment is sent successfully; until
     * then submissions go out as replies to groupPosition.
     */
    private boolean isReply;
    @Override
    protected int initContentView() {
        return R.layout.activity_weibo_detail;
    }

    /**
     * Uses the bound view fields at once, so it depends on view binding having already run.
     */
    @Override
    protected void init() {
        imgRight2.setVisibility(View.VISIBLE);
        imgRight2.setImageResource(R.mipmap.img_share);

        // Missing extras default to 0, which means feed id 0, not followed and not favourited.
        feed_id = getIntent().getIntExtra("feed_id", 0);
        isfouce = getIntent().getIntExtra("isfouce", 0);
        isFavorite = getIntent().getIntExtra("isFavorite",0);
        initData();
        // Touching the comment box switches the bottom bar to compose mode: the emoji toggle and
        // send button are shown, and like and share are hidden. Sending a comment switches it
        // back. Returning false lets the EditText still handle the touch itself, for focus and the
        // cursor.
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imgFace.setVisibility(View.VISIBLE);
                ivDigg.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                tvConmand.setVisibility(View.VISIBLE);
                return false;
            }
        });
        faceView.initSmileView(etComment);
    }

    /**
     * Fetches the post through setDigg with the "weibo_detail" action and rebuilds the screen from
     * the response. It also serves as the refresh after a like, a comment or a delete succeeds.
     * Each call creates new lists and adapters, so the screen always shows only the latest
     * response.
     */
    private void initData() {
        new SNSModelImpl().setDigg(feed_id, "Weibo", "weibo_detail", new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                // An empty response skips all the rebuilding below. If an earlier load had
                // succeeded, the icon and listener steps after the null check still run on that
                // earlier bean.
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    weiBoBean = JSON.parseObject(res, WeiBoBean.class);
                    if (weiBoBean != null) {
                        Glide.with(WeiBoDetailActivity.this).load(weiBoBean.getUser_info().getAvatar().getAvatar_middle()).into(titlebarTitle);
                        tvName.setText(weiBoBean.getUser_info().getUname());
                    }
                    // A post with its own source URL shows the link block instead of the plain
                    // body and puts its title and content there. Later branches can make the body
                    // visible again.
                    if (StringUtils.notEmpty(weiBoBean.getSource_url())) {
                        llResource.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                        tvResourceTitle.setText(weiBoBean.getTitle());
                        tvResourceContent.setText(weiBoBean.getContent());
                        // A non-empty source name is shown after a fixed prefix; an empty one
                        // hides that line.
                        if (StringUtils.notEmpty(weiBoBean.getSource_name())) {
                            tvResourceFrom.setVisibility(View.VISIBLE);
                            tvResourceFrom.setText("来自 " + weiBoBean.getSource_name());
                        } else {
                            tvResourceFrom.setVisibility(View.GONE);
                        }
                    } else {
                        llResource.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                    }

                    // A repost quotes another post. source_info is written back to JSON, parsed as
                    // SourceInfoBean, and the block then shows the quoted author, the publish date
                    // and the quoted text beside the reposter's own body.
                    if ("repost".equals(weiBoBean.getType())) {//转发微博
                        String json = JSON.toJSONString(weiBoBean.getSource_info());
                        if (StringUtils.notEmpty(json)) {
                            WeiBoBean.SourceInfoBean sourceInfoBean = JSON.parseObject(json, WeiBoBean.SourceInfoBean.class);
                            if (sourceInfoBean != null) {
                                llResource.setVisibility(View.VISIBLE);
                                tvContent.setVisibility(View.VISIBLE);
                                tvResourceTime.setVisibility(View.VISIBLE);

                                tvResourceTitle.setText(sourceInfoBean.getUser_info().getUname());
                                // publish_time is turned into a string and formatted with the
                                // yyyy-MM-dd pattern before it is shown.
                                tvResourceTime.setText(StringUtils.stampToDate("" + sourceInfoBean.getPublish_time(), "yyyy-MM-dd"));
                                if (StringUtils.notEmpty(sourceInfoBean.getContent())) {
                                    StringUtils.initEnjo(WeiBoDetailActivity.this, weiBoBean.getContent());
                                    initAtAndTopic(tvResourceContent, sourceInfoBean.getContent());
                                }
                            }
                        }
                    }
                    // Runs for any post that has source_info, including the repost case above. For
                    // a repost, the same JSON is read again as PostSourceInfoBean and overwrites
                    // the block's title, using its title if one is present and otherwise its
                    // author's name.
                    if (weiBoBean.getSource_info() != null) {
                        String json = JSON.toJSONString(weiBoBean.getSource_info());
                        // A source that serialises as an empty JSON array is treated as having no
                        // source.
                        if (StringUtils.notEmpty(json) && !"[]".equals(json)) {
                            WeiBoBean.PostSourceInfoBean postSourceInfoBean = JSON.parseObject(json, WeiBoBean.PostSourceInfoBean.class);
                            if (postSourceInfoBean != null) {
                                llResource.setVisibility(View.VISIBLE);
                                tvContent.setVisibility(View.VISIBLE);
                                if (StringUtils.notEmpty(postSourceInfoBean.getTitle())) {
                                    tvResourceTitle.setText(postSourceInfoBean.getTitle());
                                } else {
                                    tvResourceTitle.setText(postSourceInfoBean.getUser_info().getUname());
                                }
                                if (StringUtils.notEmpty(postSourceInfoBean.getContent())) {
                                    StringUtils.initEnjo(WeiBoDetailActivity.this, postSourceInfoBean.getContent());
                                    initAtAndTopic(tvResourceContent, postSourceInfoBean.getContent());
                                }
                                if (StringUtils.notEmpty(postSourceInfoBean.getSource_name())) {
                                    tvResourceFrom.setVisibility(View.VISIBLE);
                                    tvResourceFrom.setText("来自 " + postSourceInfoBean.getSource_name());
                                } else {
                                    tvResourceFrom.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // The body always goes through initAtAndTopic so that mentions and topics
                    // become clickable. An empty body clears the text left from a previous load.
                    if (StringUtils.notEmpty(weiBoBean.getContent())){
                        StringUtils.initEnjo(WeiBoDetailActivity.this, weiBoBean.getContent());
                        initAtAndTopic(tvContent, weiBoBean.getContent());
                    }else {
                        tvContent.setText("");
                    }


                    // The follow button depends only on the launch flag, not on any follow state
                    // in the response.
                    if (isfouce == 1) {
                        tvGz.setVisibility(View.GONE);
                    } else {
                        tvGz.setVisibility(View.VISIBLE);
                    }

                    // The list is filled after setAdapter, so notifyDataSetChanged is needed to
                    // show the new likers.
                    List<WeiBoBean.DiggUsersBean> diggUsersBeans = new ArrayList<>();
                    allDiggAdapter = new WeiboDetailDiggerAdapter(R.layout.item_digg_post_detail, diggUsersBeans);
                    likeRl.setAdapter(allDiggAdapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(WeiBoDetailActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    likeRl.setLayoutManager(layoutManager);
                    diggUsersBeans.clear();
                    if (weiBoBean.getDigg_users() != null && weiBoBean.getDigg_users().size() > 0) {
                        diggUsersBeans.addAll(weiBoBean.getDigg_users());
                        llDigg.setVisibility(View.VISIBLE);
                        allDiggAdapter.notifyDataSetChanged();
                        // is_digg is recomputed locally. It becomes 1 when the current SNS uid is
                        // found; otherwise it is set to 0 on each miss. For likers [5, 9] and
                        // current uid 9, the first pass sets 0 and the second sets 1 and stops.
                        // With no likers the loop is skipped and the server's value stays.
                        for (WeiBoBean.DiggUsersBean diggUsersBean : weiBoBean.getDigg_users()) {
                            if (diggUsersBean.getUid() == SpUtil.getSNS_UID()) {
                                weiBoBean.setIs_digg(1);
                                break;
                            } else {
                                weiBoBean.setIs_digg(0);
                            }
                        }
                    } else {
                        llDigg.setVisibility(View.GONE);
                    }

                    // The count comes from digg_count, not from the size of the like list.
                    tvDigg.setText(weiBoBean.getDigg_count() + "人喜欢");

                    // Comments follow the same pattern as likes: a new list and adapter each load,
                    // filled after attaching.
                    List<WeiBoBean.CommentInfoBean> commentInfoBeans = new ArrayList<>();
                    allCommandAdapter = new WeiboDetailCommandAdapter(R.layout.item_weibo_all_command, commentInfoBeans);
                    commandRl.setAdapter(allCommandAdapter);
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(WeiBoDetailActivity.this);
                    layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                    commandRl.setLayoutManager(layoutManager2);
                    commentInfoBeans.clear();
                    if (weiBoBean.getComment_info() != null && weiBoBean.getComment_info().size() > 0) {
                        commentInfoBeans.addAll(weiBoBean.getComment_info());
                        commandRl.setVisibility(View.VISIBLE);
                        allCommandAdapter.notifyDataSetChanged();
                    } else {
                        commandRl.setVisibility(View.GONE);
                    }

                    // A count of zero leaves the hint text as it was.
                    if (weiBoBean.getComment_count() > 0) {
                        tvCommandHint.setText("评论" + weiBoBean.getComment_count());
                    }
                }
                // Stops here when no response has ever parsed. allCommandAdapter is created only
                // inside the parse block above.
                if (weiBoBean == null || allCommandAdapter == null) {
                    return;
                }
                if (weiBoBean.getIs_digg() == 1) {
                    ivDigg.setImageResource(R.mipmap.ic_share_detail_like_blue);
                } else {
                    ivDigg.setImageResource(R.mipmap.ic_share_detail_like);
                }
                if (isFavorite == 1) {
                    ivFavorite.setImageResource(R.mipmap.ic_share_detail_collect_blue);
                } else {
                    ivFavorite.setImageResource(R.mipmap.ic_share_detail_collect);
                }

                allCommandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes weiBoBean's comment list, which was copied into the
                        // adapter in the same order, so the two indexes match. The user's own
                        // comment opens the delete and copy menu; anyone else's opens the reply
                        // and copy menu.
                        if (weiBoBean.getComment_info().get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                            showSelfBottomListDialog(weiBoBean.getComment_info().get(position));
                        } else {
                            showBottomListDialog(weiBoBean.getComment_info().get(position), position);
                        }
                    }
                });

            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(WeiBoDetailActivity.this, e.toString());
            }
        });
    }

    /**
     * One handler serves all eleven bound clicks, chosen by view id.
     */
    @OnClick({R.id.img_face, R.id.img_right2, R.id.ll_digg, R.id.titlebar_left,R.id.tv_gz, R.id.tv_conmand, R.id.ll_resource, R.id.traceroute_rootview,
            R.id.iv_favorite,R.id.iv_share,R.id.iv_digg})
    public void onClick(View view) {
        // Until the post has loaded, only the emoji toggle, the back arrow and a tap on the root
        // work, because every other case reads weiBoBean.
        if (weiBoBean == null && view.getId() != R.id.img_face && view.getId() != R.id.titlebar_left
                && view.getId() != R.id.traceroute_rootview) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_face:
                // Switches between the emoji panel and the soft keyboard and flips the toggle icon
                // to match. The keyboard is hidden before the panel opens, so the two are not
                // shown together.
                if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    imgFace.setImageResource(R.mipmap.face_bar);
                    StringUtils.showSoftKeyborad(WeiBoDetailActivity.this, etComment);
                } else {
                    StringUtils.hideSoftKeyboard(WeiBoDetailActivity.this, etComment);
                    faceView.setVisibility(View.VISIBLE);
                    imgFace.setImageResource(R.mipmap.key_bar);
                }
                break;
            case R.id.img_right2:
                showPopwindow();
                break;
            case R.id.ll_digg://查看当前的点赞列表
                // Opens the likers list for the post's own feed id.
                Intent intent = new Intent(WeiBoDetailActivity.this, DiggListActivity.class);
                intent.putExtra("feed_id", weiBoBean.getFeed_id());
                startActivity(intent);
                break;
            case R.id.tv_gz://关注
                String act2;
                // A following value of 0 sends "follow"; any other value sends "unfollow". On
                // either success the button is hidden, and the bean's follow state is not updated.
                if (weiBoBean.getUser_info().getFollow_state().getFollowing() == 0) {
                    act2 = "follow";
                } else {
                    act2 = "unfollow";
                }
                new SNSModelImpl().setFlowing(weiBoBean.getUser_info().getUid(), "User", act2, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.i("snsResult", response.toString());
                        String res = (String) response;
                        if (StringUtils.notEmpty(res)) {
                            FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                            // Status 0 counts as failure. It shows a toast, then sends the
                            // CODE_ERROR broadcast with code 403. Any other status hides the
                            // button.
                            if (fllowBean.getStatus() == 0) {
                                ToastUtil.showToast(WeiBoDetailActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + "请重试！");
                                Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                intent.putExtra("code", 403);
                                ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            } else {
                                tvGz.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
                break;
            case R.id.traceroute_rootview:
                // A tap on the root only hides the keyboard.
                StringUtils.hideSoftKeyboard(WeiBoDetailActivity.this, etComment);
                break;
            case R.id.tv_conmand://提交评论
                // The text is checked before the bar switches back, so an empty submit stays in
                // compose mode.
                replyContent = etComment.getText().toString();
                if (StringUtils.isEmpty(replyContent)) {
                    ToastUtil.showToast(WeiBoDetailActivity.this, "请输入评论");
                    return;
                }
                imgFace.setVisibility(View.GONE);
                ivDigg.setVisibility(View.VISIBLE);
                ivShare.setVisibility(View.VISIBLE);
                tvConmand.setVisibility(View.GONE);
                faceView.setVisibility(View.GONE);
                // Stays 0 for a plain comment. Only a reply sets it to the target comment's id.
                int to_comment_id = 0;
                int feed_id;
                String comment;
                if (isReply) {
                    feed_id = weiBoBean.getFeed_id();
                    to_comment_id = weiBoBean.getComment_info().get(groupPosition).getComment_id();
                    // A reply is sent as the prefix, the target author's name, a full-width colon
                    // and the typed text. Replying to a user named X with "ok" sends 回复@X：ok. The
                    // mention pattern in initAtAndTopic ends at that same full-width colon.
                    comment = "回复@" + weiBoBean.getComment_info().get(groupPosition).getUser_info().getUname() + "：" + replyContent;
                } else {
                    feed_id = weiBoBean.getFeed_id();
                    comment = replyContent;
                }
                // The comment is sent with the current SNS uid as its author.
                new SNSModelImpl().comments(feed_id, to_comment_id, comment,
                        SpUtil.getSNS_UID(), "Weibo", "comment_weibo", new SNSCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                LogUtil.i("snsResult", response.toString());
                                String res = (String) response;
                                if (StringUtils.notEmpty(res)) {
                                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                    switch (fllowBean.getStatus()) {
                                        // Status 1 clears the box, restores the hint, leaves reply
                                        // mode and reloads so the new comment appears. Any other
                                        // status keeps reply mode and the text, shows the message
                                        // and broadcasts the error code.
                                        case 1:
                                            etComment.setText("");
                                            SpannableString s = new SpannableString("请输入评论...");
                                            etComment.setHint(s);
                                            isReply = false;
                                            initData();
                                            break;
                                        default:
                                            ToastUtil.showToast(WeiBoDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + "请重试！");
                                            Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                            intent.putExtra("code", 403);
                                            ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onError(Object e) {
                                ToastUtil.showToast(WeiBoDetailActivity.this, String.valueOf(e));
                            }
                        });
                break;
            case R.id.ll_resource://查看大正文
                // Opens the quoted source. A repost passes the source's feed id as post_id, a
                // weiba_repost passes the source's URL as pathUrl, and any other type passes the
                // post's own source_url.
                if ("repost".equals(weiBoBean.getType())) {
                    String json = JSON.toJSONString(weiBoBean.getSource_info());
                    if (StringUtils.notEmpty(json) && !"[]".equals(json)) {
                        WeiBoBean.SourceInfoBean sourceInfoBean = JSON.parseObject(json, WeiBoBean.SourceInfoBean.class);
                        Intent intent1 = new Intent(WeiBoDetailActivity.this, PostDetailActivity.class);
                        intent1.putExtra("post_id", sourceInfoBean.getFeed_id());
                        startActivity(intent1);
                    }
                } else if ("weiba_repost".equals(weiBoBean.getType())) {
                    String json = JSON.toJSONString(weiBoBean.getSource_info());
                    if (StringUtils.notEmpty(json) && !"[]".equals(json)) {
                        WeiBoBean.PostSourceInfoBean postSourceInfoBean = JSON.parseObject(json, WeiBoBean.PostSourceInfoBean.class);
                        if (postSourceInfoBean != null) {
                            Intent intent1 = new Intent(WeiBoDetailActivity.this, PostDetailActivity.class);
                            intent1.putExtra("pathUrl", postSourceInfoBean.getSource_url());
                            startActivity(intent1);
                        }
                    }
                } else {
                    Intent intent1 = new Intent(WeiBoDetailActivity.this, PostDetailActivity.class);
                    intent1.putExtra("pathUrl", weiBoBean.getSource_url());
                    startActivity(intent1);
                }
                break;
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.iv_favorite:
                setFavorite();
                break;
            case R.id.iv_digg:
                // Reset before each scan so that the previous click's result does not carry over.
                doFlag = false;
                // Whether the user already liked it is decided from the loaded digg list, not from
                // is_digg. A null list counts as not liked.
                for (WeiBoBean.DiggUsersBean diggUsersBean : weiBoBean.getDigg_users() != null ? weiBoBean.getDigg_users() : new ArrayList<WeiBoBean.DiggUsersBean>()) {
                    if (diggUsersBean.getUid() == SpUtil.getSNS_UID()) {
                        doFlag = true;
                        break;
                    }
                }
                String act;
                // If the user is found in the list an undigg is sent, otherwise a digg. On success
                // the post is reloaded, so the count, the list and the icon all come from the
                // server.
                if (doFlag) {
                    act = "undigg_weibo";
                } else {
                    act = "digg_weibo";
                }
                new SNSModelImpl().setDigg(weiBoBean.getFeed_id(), "Weibo", act, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.i("snsResult", response.toString());
                        String res = (String) response;
                        if (StringUtils.notEmpty(res)) {
                            FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                            // Status 0 only shows the message. No error broadcast is sent on this
                            // path.
                            if (fllowBean.getStatus() == 0) {
                                ToastUtil.showToast(WeiBoDetailActivity.this, StringUtils.getCountry(fllowBean.getMsg()));
                            } else {
                                initData();
                            }
                        } else {
                            ToastUtil.showToast(WeiBoDetailActivity.this, "操作失败");
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
                break;
            case R.id.iv_share:
                // The repost text quotes the author and body as @name:body. An empty body sends a
                // null extra.
                String forwContent = null;
                if (StringUtils.notEmpty(weiBoBean.getContent())) {
                    forwContent = "@" + weiBoBean.getUser_info().getUname() + ":" + weiBoBean.getContent();
                }
                // Reuses the intent variable declared in the ll_digg case. All cases of a switch
                // share one scope, and the variable is assigned here before it is used.
                intent = new Intent(WeiBoDetailActivity.this, CreateWeiboActivity.class);
                intent.putExtra("sendType", 3);
                intent.putExtra("feed_id", weiBoBean.getFeed_id());
                intent.putExtra("forwarding", forwContent);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the action from isFavorite at click time and keeps it in s1. The response then
     * updates the icon and the flag for the action that was actually sent.
     */
    private void setFavorite() {
        String act;
        if (1 == isFavorite) {
            act = "unfavorite_weibo";
        } else {
            act = "favorite_weibo";
        }
        String s1 = act;
        new SNSModelImpl().weiboFavorite(weiBoBean.getFeed_id(), "Weibo", act, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                    if (fllowBean != null) {
                        // Only status 1 changes the icon and the flag. A null parse result or an
                        // empty response changes nothing and shows nothing.
                        if (fllowBean.getStatus() == 1) {
                            switch (s1) {
                                case "unfavorite_weibo":
                                    ivFavorite.setImageResource(R.mipmap.ic_share_detail_collect);
                                    isFavorite = 0;
                                    break;
                                case "favorite_weibo":
                                    ivFavorite.setImageResource(R.mipmap.ic_share_detail_collect_blue);
                                    isFavorite = 1;
                                    break;
                                default:
                                    break;
                            }

                        } else {
                            ToastUtil.showToast(WeiBoDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + "请重试！");
                            Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                            intent.putExtra("code", 403);
                            ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                        }
                    }
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(WeiBoDetailActivity.this, e.toString());
            }
        });
    }

    /**
     * Menu for another user's comment. The first item only turns on reply mode: it records the
     * clicked index and shows the reply target in the hint, and the reply itself is sent later
     * from tv_conmand. The menu's own position argument is not used; clickPosition comes from the
     * list click.
     */
    private void showBottomListDialog(final WeiBoBean.CommentInfoBean entity, final int clickPosition) {
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("评论", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        groupPosition = clickPosition;
                        isReply = true;
                        String comment = "回复@" + entity.getUser_info().getUname() + "：";
                        SpannableString s = new SpannableString(comment);
                        etComment.setHint(s);
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        // Copies only the comment's content, without the author.
                        StringUtils.copy(WeiBoDetailActivity.this, entity.getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Menu for the user's own comment. Delete sends the comment id together with the comment
     * author's uid, and on success the post is reloaded so the comment disappears.
     */
    private void showSelfBottomListDialog(final WeiBoBean.CommentInfoBean entity) {
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        new SNSModelImpl().deleteCommand(entity.getUser_info().getUid(), "Weibo", "delComment", entity.getComment_id(), new SNSCallBack() {
                            @Override
                            public void onResponse(Object response) {
                                LogUtil.i("snsResult", response.toString());
                                String res = (String) response;
                                if (StringUtils.notEmpty(res)) {
                                    FllowBean fllowBean = JSON.parseObject(res, FllowBean.class);
                                    switch (fllowBean.getStatus()) {
                                        case 1:
                                            initData();
                                            break;
                                        default:
                                            ToastUtil.showToast(WeiBoDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + ",请重试！");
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
                        StringUtils.copy(WeiBoDetailActivity.this, entity.getContent());
                    }
                }, getResources().getColor(R.color.black), 14))
                .show();
    }

    /**
     * Builds a new bottom popup from more_popupwindow on each call. The collect row's icon and
     * label reflect isFavorite when the popup opens, and they are updated in place, together with
     * the toolbar icon, after a favourite call succeeds.
     */
    private void showPopwindow() {
        // 利用layoutInflater获得View
        View contentView = LayoutInflater.from(this).inflate(R.layout.more_popupwindow, null);
        LinearLayout ll_wx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = (LinearLayout) contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_zf = (LinearLayout) contentView.findViewById(R.id.ll_zf);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        LinearLayout ll_collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        ImageView iv_collect = (ImageView) contentView.findViewById(R.id.iv_collect);
        TextView tv_collect = (TextView) contentView.findViewById(R.id.tv_collect);


        if (1 == isFavorite) {
            iv_collect.setImageResource(R.mipmap.ic_more_collected);
            tv_collect.setText("取消收藏");
        } else {
            iv_collect.setImageResource(R.mipmap.ic_more_collect);
            tv_collect.setText("收藏");
        }
        // The two share rows differ only in the target platform passed to share.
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
        // Starts the same repost as the iv_share case, with the same extras.
        ll_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String forwContent = null;
                if (StringUtils.notEmpty(weiBoBean.getContent())) {
                    forwContent = "@" + weiBoBean.getUser_info().getUname() + ":" + weiBoBean.getContent();
                }
                Intent intent = new Intent(WeiBoDetailActivity.this, CreateWeiboActivity.class);
                intent.putExtra("sendType", 3);
                intent.putExtra("feed_id", weiBoBean.getFeed_id());
                intent.putExtra("forwarding", forwContent);
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String act;
                if (1 == isFavorite) {
                    act = "unfavorite_weibo";
                } else {
                    act = "favorite_weibo";
                }
                // The action is captured as in setFavorite, so the response updates views for the
                // action that was sent.
                String s = act;
                new SNSModelImpl().weiboFavorite(weiBoBean.getFeed_id(), "Weibo", act, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {

                        String succes = (String) response;
                        if (StringUtils.notEmpty(succes)) {
                            FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                            if (fllowBean != null) {
                                if (fllowBean.getStatus() == 1) {
                                    switch (s) {
                                        case "unfavorite_weibo":
                                            iv_collect.setImageResource(R.mipmap.ic_more_collect);
                                            tv_collect.setText("收藏");
                                            ivFavorite.setImageResource(R.mipmap.ic_share_detail_collect);
                                            isFavorite = 0;
                                            break;
                                        case "favorite_weibo":
                                            iv_collect.setImageResource(R.mipmap.ic_more_collected);
                                            tv_collect.setText("取消收藏");
                                            ivFavorite.setImageResource(R.mipmap.ic_share_detail_collect_blue);
                                            isFavorite = 1;
                                            break;
                                        default:
                                            break;
                                    }

                                } else {
                                    ToastUtil.showToast(WeiBoDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + "请重试！");
                                    Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                    intent.putExtra("code", 403);
                                    ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {
                        ToastUtil.showToast(WeiBoDetailActivity.this, e.toString());
                    }
                });
            }
        });

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Giving the popup a background drawable together with outside-touchable lets a tap
        // outside dismiss it. Focusable lets the popup receive key events such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Shown at the bottom of the screen with no offset.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares a web card for the post. The link ends in the feed id, the title is fixed, the
     * description names the author and the app logo is the thumbnail. The result goes to
     * shareListener.
     */
    private void share(SHARE_MEDIA platform) {
        String str_shareUrl = "http://www.feed-share.example/index.php?app=h5#/feed/reader/" + weiBoBean.getFeed_id();
        String from_who = weiBoBean.getUser_info().getUname();

        String str_shareTitle = "来自" + from_who + "的分享";
        UMWeb web = new UMWeb(str_shareUrl);
        web.setTitle("示例应用-用户端");
        UMImage thumb = new UMImage(this, R.drawable.app_logo);
        web.setThumb(thumb);
        web.setDescription(str_shareTitle);
        new ShareAction(this).setPlatform(platform).setCallback(shareListener).withMedia(web).share();
    }

    /**
     * Shows a toast for a result, an error or a cancel; a start is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(WeiBoDetailActivity.this, "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(WeiBoDetailActivity.this, "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(WeiBoDetailActivity.this, "取消了");
        }
    };

    /**
     * 处理@用户 和 话题
     *
     * @param changeTextStr
     */
    private void initAtAndTopic(RichTextView tvResourceContent, String changeTextStr) {
        // The HTML is rendered into the view first, so the plain text used for matching mentions
        // and topics below is read back without tags. uids exist only inside link URLs in the raw
        // string.
        tvResourceContent.setText(Html.fromHtml(changeTextStr));
        //**获取全部的uid**
        List<String> uidList = new ArrayList<>();
        // Each match runs from a scheme up to the next whitespace, so it usually ends with a quote
        // or another closing character. The substring below drops that last character.
        Pattern pattern = Pattern.compile("[a-zA-z]+://[^\\s]*"); //获取到链接
        Matcher matcher = pattern.matcher(changeTextStr);
        while (matcher.find()) {
            // Takes the text after "&uid=" up to the end of the link, dropping the last character.
            // For example, "...&uid=57\"" gives "57". A link with no "&uid=" is skipped.
            if (matcher.group().indexOf("&uid=") < 0) {
                continue;
            }
            int index = matcher.group().indexOf("&uid=") + "&uid=".length();
            String subst = matcher.group().substring(index, matcher.group().length() - 1);
            uidList.add(subst);
        }
        // A trailing space is added so that the fallback pattern "@.*? " can also match a mention
        // at the very end of the text.
        String con = tvResourceContent.getText().toString() + " ";
        /**
         * 处理用户
         */
        List<UserModel> nameList = new ArrayList<>();
        if (StringUtils.notEmpty(con)) {
            // A mention is "@" up to the nearest full-width colon. For "@X：hi" the match is "@X：",
            // the stored name is "X：" and the text becomes "@X： hi".
            Pattern pattern_cun = Pattern.compile("@.*?：");
            Matcher matcher_cun = pattern_cun.matcher(con);
            int i = 0;
            nameList.clear();
            StringBuffer sb_cun = new StringBuffer();
            while (matcher_cun.find()) {
                // Each match gets one space appended in place, while matcher_cun keeps scanning
                // the original text.
                matcher_cun.appendReplacement(sb_cun, Matcher.quoteReplacement(matcher_cun.group() + " "));
                UserModel userModel = new UserModel();
                if (null != uidList) {
                    if (uidList.size() > i) {
                        // The i-th mention takes the i-th uid. Mentions beyond the last uid get no
                        // id.
                        userModel.setUser_id(uidList.get(i) + "");
                    }
                }
                // Drops only the "@". The colon stays in the stored name.
                userModel.setUser_name(matcher_cun.group().substring(1, matcher_cun.group().length()));
                nameList.add(userModel);
                i++;
            }
            matcher_cun.appendTail(sb_cun);
            con = sb_cun.toString();
            // Runs only when no colon-style mention exists. A mention is then "@" up to the next
            // space, stored without the "@" and the space. i is still 0 here, so uids again pair
            // from the first.
            if (nameList.size() == 0) {
                Pattern pattern2 = Pattern.compile("@.*? ");
                Matcher matcher2 = pattern2.matcher(con);
                while (matcher2.find()) {
                    UserModel userModel = new UserModel();
                    if (null != uidList) {
                        if (uidList.size() > i) {
                            userModel.setUser_id(uidList.get(i) + "");
                        }
                    }
                    userModel.setUser_name(matcher2.group().substring(1, matcher2.group().length() - 1));
                    nameList.add(userModel);
                    i++;
                }
            }
        }
        /**
         * 处理话题
         */
        Pattern pattern_topic = Pattern.compile("#[^#]+#");
        Matcher matcher_topic = pattern_topic.matcher(con);
        List<TopicModel> topicList = new ArrayList<>();
        while (matcher_topic.find()) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicName(matcher_topic.group().substring(1, matcher_topic.group().length() - 1));
            // The id is "333" joined to a new Random's toString. It changes on each call and
            // nothing here looks it up, because topic clicks go by name.
            topicModel.setTopicId("333" + new Random());
            topicList.add(topicModel);
        }
        SpanAtUserCallBack spanAtUserCallBack2 = new SpanAtUserCallBack() {
            @Override
            public void onClick(View widget, UserModel userModel) {//@人点击事件
                // A mention without a paired uid opens the profile with user id 0.
                int userid = StringUtils.isEmpty(userModel.getUser_id()) ? 0 : Integer.parseInt(userModel.getUser_id());
                Intent intent = new Intent(WeiBoDetailActivity.this, SNSUserDetailActivity.class);
                intent.putExtra("user_id", userid);
                startActivity(intent);
            }
        };

        SpanTopicCallBack spanTopicCallBack2 = new SpanTopicCallBack() {
            @Override
            public void onClick(View widget, TopicModel topicModel) {//话题点击事件
                Intent intent = new Intent(WeiBoDetailActivity.this, TopicDetailActivity.class);
                intent.putExtra("title", topicModel.getTopicName());
                startActivity(intent);
                // After a topic click the view's selection highlight is set to transparent.
                tvResourceContent.setHighlightColor(Color.TRANSPARENT);
            }
        };

        tvResourceContent.setSpanAtUserCallBackListener(spanAtUserCallBack2);
        tvResourceContent.setSpanTopicCallBackListener(spanTopicCallBack2);
        // Replaces the HTML text set at the top with con, rendered together with the matched users
        // and topics and with the two callbacks above attached.
        tvResourceContent.setRichText(con, nameList, topicList);
    }
}
