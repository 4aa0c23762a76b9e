/*
 * Shows one community post with its author, group card, likes and comments, and lets the user
 * like, comment, follow the group, favorite, forward or share it. init sets up the toolbar and the
 * two list adapters and starts a load. initData fetches the post either from a passed URL or by
 * post id, and each response goes through setDetail. setDetail replaces wbs, fills the views and
 * refills the lists the adapters share. onResume and each successful like, follow or comment
 * deletion call initData again, so the screen is rebuilt from the server; only the favorite toggle
 * changes wbs in place.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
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
import com.dalnenia.capacity_care_user.domain.entity.sns.SNSBaseBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoDetailBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.PostDetailCommandAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.PostDetailDiggerAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.sns.MyImageGetter;
import com.dalnenia.capacity_care_user.utils.sns.MyTagHandler;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends BaseActivity {


    /**
     * Each id here matches a lookup in the binder; a layout view of a different type makes binding
     * fail at castView.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_client)
    TextView tvClient;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv_wb_head)
    CircleImageView ivWbHead;
    @Bind(R.id.tv_wb_name)
    TextView tvWbName;
    @Bind(R.id.tv_wb_cy)
    TextView tvWbCy;
    @Bind(R.id.tv_wb_post)
    TextView tvWbPost;
    @Bind(R.id.tv_line2)
    TextView tvLine2;
    @Bind(R.id.tv_wb_focus)
    TextView tvWbFocus;
    @Bind(R.id.rl_weiba_detail)
    RelativeLayout rlWeibaDetail;
    @Bind(R.id.ll_like)
    LinearLayout llLike;
    @Bind(R.id.rl_like)
    RecyclerView rlLike;
    @Bind(R.id.tv_digg_count)
    TextView tvDiggCount;
    @Bind(R.id.ll_digg)
    LinearLayout llDigg;
    @Bind(R.id.ll_command)
    LinearLayout llCommand;
    @Bind(R.id.rl_command)
    RecyclerView rlCommand;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.iv_zan)
    ImageView ivZan;
    @Bind(R.id.tv_zan_count)
    TextView tvZanCount;
    @Bind(R.id.ll_zan)
    LinearLayout llZan;
    @Bind(R.id.iv_comment)
    ImageView ivComment;
    @Bind(R.id.tv_comment_count)
    TextView tvCommentCount;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Holds the latest parsed detail. It stays null until the first response arrives. The comment,
     * likes list and like handlers ignore taps until then; the follow handler does not check.
     */
    WeiBoDetailBean wbs;
    /**
     * These two list instances are handed to the adapters in init and refilled in place by
     * setDetail. Assigning new lists to these fields would leave the adapters showing the old
     * ones.
     */
    List<WeiBoDetailBean.DiggInfoBean> diggInfoBeans = new ArrayList<>();
    List<WeiBoDetailBean.CommentInfoBean> commentInfoBeans = new ArrayList<>();

    /**
     * Created in init; setDetail calls into both, so they must exist by the time a response is
     * handled.
     */
    PostDetailDiggerAdapter allDiggAdapter;
    PostDetailCommandAdapter commandAdapter;

    /**
     * Read from the extras in init, with 0 when the extra is absent; used only when pathUrl is
     * empty.
     */
    private int post_id;

    /**
     * Set only when the response carries a group. The group card handler ignores taps until it is
     * set; the follow handler depends on that response having arrived.
     */
    WeiBoDetailBean.WeibaBean weibaBean;

    /**
     * Rebuilt on every tap of the share icon; the cancel button dismisses whichever instance was
     * built last.
     */
    private PopupWindow popupWindow;
    /**
     * When non-empty, the detail is loaded from this URL instead of by post_id.
     */
    private String pathUrl;

    @Override
    protected int initContentView() {
        return R.layout.activity_post_detail;
    }

    /**
     * Reads the extras before calling initData, because initData chooses its request from pathUrl
     * and post_id. The first request is issued before the adapters are created below.
     */
    @Override
    protected void init() {
        toolbarTitle.setText("帖子详情");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.img_share);
        pathUrl = getIntent().getStringExtra("pathUrl");
        post_id = getIntent().getIntExtra("post_id", 0);
        initData();
        // Replaced by LinkMovementMethod in setDetail once content arrives, so links in the post
        // become tappable.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        allDiggAdapter = new PostDetailDiggerAdapter(R.layout.item_digg_post_detail, diggInfoBeans);
        rlLike.setAdapter(allDiggAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Likers scroll sideways in one row, while comments stack vertically.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlLike.setLayoutManager(layoutManager);

        commandAdapter = new PostDetailCommandAdapter(R.layout.item_command_post_detail, commentInfoBeans);
        rlCommand.setAdapter(commandAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rlCommand.setLayoutManager(layoutManager2);
        // position indexes commentInfoBeans, which setDetail refills from the same response as
        // wbs, so it points at the same comment in wbs.getComment_info().
        commandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If the comment's author uid equals the signed-in community uid, the delete/copy
                // sheet opens. Any other comment opens the forwarding screen with sendType 3 and
                // that comment attached. The comment button uses 2 and the share sheet's forward
                // entry uses 1.
                if (commentInfoBeans.get(position).getUser_info().getUid() == SpUtil.getSNS_UID()) {
                    showSelfBottomListDialog(commentInfoBeans.get(position));
                } else {
                    Intent intent = new Intent(PostDetailActivity.this, ForwardingPostActivity.class);
                    intent.putExtra("post_id", wbs.getPost_id());
                    intent.putExtra("sendType", 3);
                    // The comment is cast to Serializable for the extra, so its class must
                    // implement it or the cast throws.
                    intent.putExtra("commentInfoBean", (Serializable) wbs.getComment_info().get(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a two-item bottom sheet for the user's own comment, both items in black at size 14.
     * The first item deletes the comment on the server, then reloads the post on status 1 or
     * toasts the server message otherwise. The second copies the comment text. The comment is
     * captured final so both callbacks act on the comment that was tapped.
     */
    private void showSelfBottomListDialog(final WeiBoDetailBean.CommentInfoBean commentInfoBean) {
        new BottomListDialog.Builder(this).addMenuItem(new BottomListDialog.BottomListMenuItem("删除", new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                // An empty response or onError leaves the screen unchanged; only status 1 triggers
                // the reload that drops the comment from the list.
                new SNSModelImpl().deletePostCommand(commentInfoBean.getComment_id(), "Weiba", "delReply", new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String res = (String) response;
                        if (StringUtils.notEmpty(res)) {
                            SNSBaseBean snsBaseBean = JSON.parseObject(res, SNSBaseBean.class);
                            if (snsBaseBean != null) {
                                switch (snsBaseBean.getStatus()) {
                                    case 1:
                                        initData();
                                        break;
                                    default:
                                        ToastUtil.showToast(PostDetailActivity.this, snsBaseBean.getMsg());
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
        }, getResources().getColor(R.color.black), 14)).addMenuItem(new BottomListDialog.BottomListMenuItem("复制", new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                StringUtils.copy(PostDetailActivity.this, commentInfoBean.getContent());
            }
        }, getResources().getColor(R.color.black), 14)).show();
    }

    /**
     * Both branches go through getURLRequest and hand the raw string to setDetail. With a pathUrl,
     * the module, action and key are null and the id is 0. Otherwise pathUrl is passed as it is,
     * with module Weiba, action post_detail and key id set to post_id; for example, an empty
     * pathUrl and post_id 42 request post_detail with id 42. Errors are ignored, so a failed load
     * keeps whatever the last setDetail showed.
     */
    private void initData() {
        if (StringUtils.notEmpty(pathUrl)) {
            new SNSModelImpl().getURLRequest(pathUrl, null, null, null, 0, new SNSCallBack() {
                @Override
                public void onResponse(Object response) {
                    String res = (String) response;
                    setDetail(res);
                }

                @Override
                public void onError(Object e) {

                }
            });
        } else {
            new SNSModelImpl().getURLRequest(pathUrl, "Weiba", "post_detail", "id", post_id, new SNSCallBack() {
                @Override
                public void onResponse(Object response) {
                    String res = (String) response;
                    setDetail(res);
                }

                @Override
                public void onError(Object e) {

                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.back, R.id.img_right, R.id.ll_comment, R.id.ll_digg, R.id.ll_zan, R.id.rl_weiba_detail, R.id.tv_wb_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.img_right:
                showPopwindow();
                break;
            case R.id.ll_comment:
                if (wbs == null) break;
                Intent intent1 = new Intent(this, ForwardingPostActivity.class);
                intent1.putExtra("post_id", wbs.getPost_id());
                intent1.putExtra("sendType", 2);
                startActivity(intent1);
                break;
            case R.id.ll_digg:
                if (wbs == null) break;
                Intent intent = new Intent(this, DiggListActivity.class);
                intent.putExtra("post_id", wbs.getPost_id());
                startActivity(intent);
                break;
            case R.id.ll_zan:
                if (wbs == null) break;
                // Toggles the like from its current state: is_digg 1 sends del_post_digg and any
                // other value sends add_post_digg. The icon and count are not touched here; they
                // come from the reload on status 1.
                String act;
                if (wbs.getIs_digg() == 1) {
                    act = "del_post_digg";
                } else {
                    act = "add_post_digg";
                }
                // Sends the group id, post id and app user id. On status 1 the reload fetches the
                // new is_digg, praise and likers.
                new SNSModelImpl().zan(wbs.getWeiba().getWeiba_id(), wbs.getPost_id(), SpUtil.getUserid(), "Weiba", act, new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String res = (String) response;
                        if (StringUtils.notEmpty(res)) {
                            SNSBaseBean snsBaseBean = JSON.parseObject(res, SNSBaseBean.class);
                            if (snsBaseBean != null) {
                                switch (snsBaseBean.getStatus()) {
                                    case 1:
                                        initData();
                                        break;
                                    default:
                                        ToastUtil.showToast(PostDetailActivity.this, snsBaseBean.getMsg());
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
                break;
            case R.id.rl_weiba_detail:
                if (weibaBean == null) break;
                // Opens the group screen with the group's name as title and its id under the key
                // wibaId.
                Intent intent2 = new Intent(this, WeiBaDetailActivity.class);
                intent2.putExtra("title", weibaBean.getWeiba_name());
                intent2.putExtra("wibaId", weibaBean.getWeiba_id());
                startActivity(intent2);
                break;
            case R.id.tv_wb_focus:
                flowDo = true;
                String act1;
                // follow 1 sends unFollowWeiba and any other value sends doFollowWeiba. The button
                // label is not flipped here; setDetail rebuilds it after the status-1 reload.
                if (weibaBean.getFollow() == 1) {
                    act1 = "unFollowWeiba";
                } else {
                    act1 = "doFollowWeiba";
                }
                // A null URL makes the request go by module, action and the weiba_id key.
                new SNSModelImpl().getURLRequest(null, "Weiba", act1, "weiba_id", wbs.getWeiba().getWeiba_id(), new SNSCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String res = (String) response;
                        if (StringUtils.notEmpty(res)) {
                            SNSBaseBean snsBaseBean = JSON.parseObject(res, SNSBaseBean.class);
                            if (snsBaseBean != null) {
                                switch (snsBaseBean.getStatus()) {
                                    case 1:
                                        initData();
                                        break;
                                    default:
                                        ToastUtil.showToast(PostDetailActivity.this, snsBaseBean.getMsg());
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Object e) {

                    }
                });
                break;
        }
    }

    boolean flowDo;

    /**
     * Builds the share sheet only once a detail has loaded; with wbs null the tap does nothing.
     * The sheet offers two share targets, a forward entry, a cancel button and a favorite toggle
     * whose icon and label start from wbs.getIs_favorite().
     */
    private void showPopwindow() {
        if (wbs != null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.more_popupwindow, null);
            //设置各个控件的点击响应
            LinearLayout ll_wx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
            LinearLayout ll_qq = (LinearLayout) contentView.findViewById(R.id.ll_qq);
            LinearLayout ll_zf = (LinearLayout) contentView.findViewById(R.id.ll_zf);
            TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            LinearLayout ll_collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
            final ImageView iv_collect = (ImageView) contentView.findViewById(R.id.iv_collect);
            final TextView tv_collect = (TextView) contentView.findViewById(R.id.tv_collect);
            // 1 means favorited: the sheet shows the filled icon and the remove label. Any other
            // value shows the plain icon and the add label.
            if (1 == wbs.getIs_favorite()) {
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
            // Forwarding opens the compose screen with sendType 1 and the post id.
            ll_zf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String commandString = (StringUtils.notEmpty(wbs.getContent())) ? "@" + wbs.getUser_info().getUname() + ":" + wbs.getContent() : null;
                    Intent intent = new Intent(PostDetailActivity.this, ForwardingPostActivity.class);
                    intent.putExtra("post_id", wbs.getPost_id());
                    intent.putExtra("sendType", 1);
                    startActivity(intent);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The sheet spans the screen width, wraps its height and is shown at the bottom of the
            // window.
            popupWindow = new PopupWindow(contentView,
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            // 设置此参数获得焦点，否则无法点击
            popupWindow.setFocusable(true);
            // With a background drawable set, setOutsideTouchable lets a tap outside the sheet
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            ll_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String act;
                    // The chosen action is copied into the final s so the callback knows which way
                    // the toggle went. On status 1 the sheet's icon, its label and wbs.is_favorite
                    // flip locally without a reload; for example, favorite sets is_favorite to 1
                    // and shows the remove label. Any other status toasts the message and
                    // broadcasts the error action with code 403.
                    if (1 == wbs.getIs_favorite()) {
                        act = "unfavorite";
                    } else {
                        act = "favorite";
                    }
                    final  String s = act;
                    // Sends the group id, post id, poster uid and the author uid from user_info.
                    new SNSModelImpl().weibaFavorite(wbs.getWeiba_id(), wbs.getPost_id(), wbs.getPost_uid(), wbs.getUser_info().getUid(), "Weiba", act, new SNSCallBack() {
                        @Override
                        public void onResponse(Object response) {
                            String succes = (String) response;
                            if (StringUtils.notEmpty(succes)){
                                FllowBean fllowBean =JSON.parseObject(succes,FllowBean.class);
                                if (fllowBean!=null){
                                    if (fllowBean.getStatus()==1){
                                        switch (s){
                                            case "unfavorite":
                                                iv_collect.setImageResource(R.mipmap.ic_more_collect);
                                                tv_collect.setText("收藏");
                                                wbs.setIs_favorite(0);
                                                break;
                                            case "favorite":
                                                iv_collect.setImageResource(R.mipmap.ic_more_collected);
                                                tv_collect.setText("取消收藏");
                                                wbs.setIs_favorite(1);
                                                break;
                                        }
                                    }else{
                                        ToastUtil.showToast(PostDetailActivity.this, StringUtils.getCountry(fllowBean.getMessage()) + "请重试！");
                                        Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                        intent.putExtra("code",403);
                                        ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Object e) {
                            ToastUtil.showToast(PostDetailActivity.this, e.toString());
                        }
                    });

                }
            });

        }
    }
    /**
     * Shared by both share targets. onStart does nothing, and success, failure and cancel each
     * show a short toast.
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
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(PostDetailActivity.this,"成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(PostDetailActivity.this,"失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(PostDetailActivity.this,"取消了");
        }
    };
    /**
     * Builds a web-link share for the post. The link ends with the post id, the title is a fixed
     * app name, the thumbnail is the app logo and the description names the author. The parameter
     * is the platform picked in the sheet, either WEIXIN or QQ. Only the sheet calls this, and the
     * sheet exists only once wbs is set.
     */
    private void share(SHARE_MEDIA qq) {
        String str_shareUrl = "http://www.care-portal.example/index.php?app=h5#/weiba/post/" + wbs.getPost_id();
        String from_who = wbs.getUser_info().getUname();
        String str_shareTitle = "来自" + from_who + "的分享";

        UMWeb web = new UMWeb(str_shareUrl);
        web.setTitle("护理助手-用户端");//标题
        UMImage thumb = new UMImage(this, R.drawable.app_logo);
        web.setThumb(thumb);  //缩略图
        web.setDescription(str_shareTitle);//描述
        new ShareAction(this)
                .setPlatform(qq)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Parses a detail response and repaints the screen from it. An empty string leaves everything
     * as it was, while a parsed result replaces wbs even when later sections are missing. Author,
     * time and content are filled only when user_info is present, and the group card only when
     * weiba is present, so a response without them keeps the earlier values on screen.
     */
    private void setDetail(String succes) {
        if (StringUtils.notEmpty(succes)) {
            wbs = JSON.parseObject(succes, WeiBoDetailBean.class);
            if (wbs != null) {
                tvTitle.setText(wbs.getTitle());
                if (wbs.getUser_info() != null) {
                    Glide.with(this).load(wbs.getUser_info().getAvatar().getAvatar_middle()).into(ivHead);
                    tvName.setText(wbs.getUser_info().getUname());
                    tvClient.setText(wbs.getFrom());
                    // post_time is turned into a string and formatted as month-day by
                    // StringUtils.stampToDate.
                    tvTime.setText(StringUtils.stampToDate(wbs.getPost_time() + "", "MM-dd"));
                    MyImageGetter imageGetter = new MyImageGetter(this, tvContent);
                    MyTagHandler tagHandler = new MyTagHandler(this);
                    // The content is HTML. MyImageGetter loads inline images into tvContent, and
                    // MyTagHandler reports image taps, which open a full-screen preview of that
                    // url.
                    tvContent.setText(Html.fromHtml(wbs.getContent(), imageGetter, tagHandler));
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tagHandler.setListener(new MyTagHandler.onImageClickListener() {
                        @Override
                        public void onImageClickListener(String url) {
                            ImagePreview.getInstance().setContext(PostDetailActivity.this).setImage(url).start();
                        }
                    });
                }
                if (wbs.getWeiba() != null) {
                    // weibaBean is only overwritten here and never cleared, so it keeps the last
                    // group seen.
                    weibaBean = wbs.getWeiba();
                    Glide.with(this).load(weibaBean.getAvatar_middle()).into(ivWbHead);
                    tvWbName.setText(weibaBean.getWeiba_name());
                    tvWbCy.setText("成员 " + weibaBean.getFollower_count());
                    tvWbPost.setText("帖子 " + weibaBean.getThread_count());
                    // The follow button is hidden when the group owner's uid equals the signed-in
                    // community uid. Otherwise its text comes from follow: 0 gives the follow
                    // label and any other value the unfollow label.
                    if (weibaBean.getUid() == SpUtil.getSNS_UID()) {
                        tvWbFocus.setVisibility(View.GONE);
                    } else {
                        tvWbFocus.setVisibility(View.VISIBLE);
                        if (weibaBean.getFollow() == 0) {
                            tvWbFocus.setText("+关注");
                        } else {
                            tvWbFocus.setText("取消关注");
                        }
                    }
                }
                // The like icon and both counts come straight from the response on every load,
                // which is why the like handler only needs to reload.
                ivZan.setImageDrawable(getResources().getDrawable(wbs.getIs_digg() == 1 ? R.mipmap.icon_is_digg_01 : R.mipmap.icon_no_digg_01));
                tvZanCount.setText(String.valueOf(wbs.getPraise()));
                tvCommentCount.setText(String.valueOf(wbs.getReply_count()));
                // Clearing and refilling keeps the adapters on the same list instance. A response
                // with no likers empties the list and hides both like sections.
                diggInfoBeans.clear();
                if (wbs.getDigg_info() != null && wbs.getDigg_info().size() > 0) {
                    llLike.setVisibility(View.VISIBLE);
                    llDigg.setVisibility(View.VISIBLE);
                    diggInfoBeans.addAll(wbs.getDigg_info());
                    allDiggAdapter.setPostId(wbs.getPost_id());
                    allDiggAdapter.notifyDataSetChanged();
                    // The likers count is the number of entries in digg_info, not praise; three
                    // entries show 3.
                    tvDiggCount.setText("" + wbs.getDigg_info().size());
                } else {
                    llLike.setVisibility(View.GONE);
                    llDigg.setVisibility(View.GONE);
                }
                // With no comments the list is hidden and tvHint is shown in its place.
                commentInfoBeans.clear();
                if (wbs.getComment_info() != null && wbs.getComment_info().size() > 0) {
                    rlCommand.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    commentInfoBeans.addAll(wbs.getComment_info());
                    commandAdapter.notifyDataSetChanged();
                } else {
                    rlCommand.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
