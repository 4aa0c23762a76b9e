/*
 * Binds each feed post (WeiBoBean) to one list row: a quoted-source or repost box, a follow
 * button, previews of likers and comments, a video or image grid, location, author and time.
 * convert runs on each bind, resolves every view, chooses which blocks show from the post's
 * fields, and writes is_focus and is_digg back onto the post so that later click handlers and the
 * like icon can read them. The nested adapters for likers, comments and thumbnails are built fresh
 * on each bind. A tap either starts a detail activity directly, goes to the owner's
 * item-child-click listener for the ids registered on the holder, or reaches ChildCommandLisiner.
 * initAtAndTopic turns post HTML into text with clickable @mentions and #topics#.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.PostDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.TopicDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBoDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyGridView;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Row binder for feed posts; the layout id passed in must contain every view id that convert looks
 * up.
 */
public class AllPostAdapter extends BaseQuickAdapter<WeiBoBean, BaseViewHolder> {
    /**
     * Receives taps on a comment's text; it stays null until setChildCommandLisiner is called.
     */
    ChildCommandLisiner childCommandLisiner;

    public AllPostAdapter(int layoutResId, @Nullable List<WeiBoBean> data) {
        super(layoutResId, data);
    }

    public ChildCommandLisiner getChildCommandLisiner() {
        return childCommandLisiner;
    }

    /**
     * Must be called before a user can tap a comment's text, because the comment handler calls
     * this listener without a null check.
     */
    public void setChildCommandLisiner(ChildCommandLisiner childCommandLisiner) {
        this.childCommandLisiner = childCommandLisiner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, WeiBoBean entity) {
        // Captured once per bind; the detail-opening handlers below read the feed id from
        // getData() at this position, while the other extras come from the bound entity.
        int groupPosition = helper.getLayoutPosition();
        ImageView img_url = helper.getView(R.id.iv_head);
        ImageView iv_like = helper.getView(R.id.iv_like);
        ImageView ivMore = helper.getView(R.id.iv_more);
        ImageView iv_video = helper.getView(R.id.iv_video);
        ImageView ivWeiboCommentBg = helper.getView(R.id.iv_weibo_comment_bg);
        ImageView ivDigg = helper.getView(R.id.iv_digg);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_like_cont = helper.getView(R.id.tv_like_cont);
        TextView tv_reply_count = helper.getView(R.id.tv_reply_count);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_client = helper.getView(R.id.tv_client);
        TextView tv_name = helper.getView(R.id.tv_name);
        RichTextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_gz = helper.getView(R.id.tv_gz);
        TextView tvZd = helper.getView(R.id.tv_zd);
        TextView tvVideoTitle = helper.getView(R.id.tv_video_title);
        TextView line = helper.getView(R.id.line);
        TextView tv_resource_title = helper.getView(R.id.tv_resource_title);
        RichTextView tv_resource_content = helper.getView(R.id.tv_resource_content);
        TextView tv_resource_from = helper.getView(R.id.tv_resource_from);
        TextView tv_resource_time = helper.getView(R.id.tv_resource_time);
        JCVideoPlayerStandard mNiceVideoPlayer = helper.getView(R.id.video_view);
        MyGridView grid_view = helper.getView(R.id.grid_view);
        LinearLayout ll_position = helper.getView(R.id.ll_position);
        LinearLayout ll_like = helper.getView(R.id.ll_like);
        ImageView ivReply = helper.getView(R.id.iv_reply);
        LinearLayout llVideo = helper.getView(R.id.ll_video);
        LinearLayout ll_like_command = helper.getView(R.id.ll_like_command);
        LinearLayout ll_resource = helper.getView(R.id.ll_resource);
        LinearLayout ll_digg = helper.getView(R.id.ll_digg);
        LinearLayout llReply = helper.getView(R.id.ll_reply);
        FrameLayout fl_video = helper.getView(R.id.fl_video);
        // The resource time shows only for reposts, so it starts hidden and the repost block below
        // turns it back on.
        tv_resource_time.setVisibility(View.GONE);
        // A post with a source URL shows the resource box in place of its text body. The blocks
        // that follow may make the text body visible again, and the last block to run wins.
        if (StringUtils.notEmpty(entity.getSource_url())) {
            ll_resource.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            tv_resource_title.setText(entity.getTitle());
            tv_resource_content.setText(entity.getContent());
            if (StringUtils.notEmpty(entity.getSource_name())) {
                tv_resource_from.setVisibility(View.VISIBLE);
                tv_resource_from.setText("来自 " + entity.getSource_name());
            } else {
                tv_resource_from.setVisibility(View.GONE);
            }
        } else {
            ll_resource.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }

        // For a repost this block runs first and the source_info block below runs next, so the
        // later block's title and content overwrite these. For example, a source whose title is
        // non-empty replaces the username set here.
        if ("repost".equals(entity.getType())) {//编辑分享
            // source_info is serialized back to JSON with fastjson so it can be parsed again as a
            // typed bean.
            String json = JSON.toJSONString(entity.getSource_info());
            if (StringUtils.notEmpty(json)) {
                WeiBoBean.SourceInfoBean sourceInfoBean = JSON.parseObject(json, WeiBoBean.SourceInfoBean.class);
                if (sourceInfoBean != null) {
                    ll_resource.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.VISIBLE);
                    tv_resource_time.setVisibility(View.VISIBLE);
                    if (sourceInfoBean.getUser_info() != null)
                        tv_resource_title.setText(sourceInfoBean.getUser_info().getUname());
                    tv_resource_time.setText(StringUtils.stampToDate("" + sourceInfoBean.getPublish_time(), "yyyy-MM-dd"));
                    StringUtils.initEnjo(mContext, sourceInfoBean.getContent());
                    if (StringUtils.notEmpty(sourceInfoBean.getContent())) {
                        StringUtils.initEnjo(mContext, entity.getContent());
                        initAtAndTopic(tv_resource_content, sourceInfoBean.getContent());
                    }
                }
            }
        }

        // An empty JSON array "[]" is treated as having no source, so the box is left as set
        // above.
        if (entity.getSource_info() != null) {//资讯来源
            String json = JSON.toJSONString(entity.getSource_info());
            if (StringUtils.notEmpty(json) && !"[]".equals(json)) {
                WeiBoBean.PostSourceInfoBean postSourceInfoBean = JSON.parseObject(json, WeiBoBean.PostSourceInfoBean.class);
                if (postSourceInfoBean != null) {
                    ll_resource.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.VISIBLE);
                    // The source's own title is preferred; the author's username is the fallback
                    // when the title is empty.
                    if (StringUtils.notEmpty(postSourceInfoBean.getTitle())) {
                        tv_resource_title.setText(postSourceInfoBean.getTitle());
                    } else {
                        if (postSourceInfoBean.getUser_info() != null)
                            tv_resource_title.setText(postSourceInfoBean.getUser_info().getUname());
                    }
                    if (StringUtils.notEmpty(postSourceInfoBean.getContent())) {
                        StringUtils.initEnjo(mContext, postSourceInfoBean.getContent());
                        initAtAndTopic(tv_resource_content, postSourceInfoBean.getContent());
                    }

                    if (StringUtils.notEmpty(postSourceInfoBean.getSource_name())) {
                        tv_resource_from.setVisibility(View.VISIBLE);
                        tv_resource_from.setText("来自 " + postSourceInfoBean.getSource_name());
                    } else {
                        tv_resource_from.setVisibility(View.GONE);
                    }
                }
            }
        }

        // When user_info or follow_state is missing, the follow button and is_focus are left
        // untouched.
        if (entity.getUser_info() != null && entity.getUser_info().getFollow_state() != null) {
            // A different author with following == 0 gets "+关注" and is_focus 0. Every other case
            // sets is_focus 1: for your own post the button is hidden, otherwise it reads "取消关注".
            if (SpUtil.getSNS_UID() != entity.getUser_info().getUid() && entity.getUser_info().getFollow_state().getFollowing() == 0) {
                //未关注 +关注
                tv_gz.setVisibility(View.VISIBLE);
                tv_gz.setText("+关注");
                tv_gz.setBackgroundResource(R.drawable.corners_bg_grey_blue_10);
                tv_gz.setTextColor(mContext.getResources().getColor(R.color.mainColorBlue));
                entity.setIs_focus(0);
            } else {
                //已关注  取消关注
                entity.setIs_focus(1);
                if (SpUtil.getSNS_UID() == entity.getUser_info().getUid()) //自己
                    tv_gz.setVisibility(View.GONE);
                else {
                    tv_gz.setVisibility(View.VISIBLE);
                    tv_gz.setText("取消关注");
                    tv_gz.setBackgroundResource(R.drawable.corners_bg_gray_gray_10);
                    tv_gz.setTextColor(Color.WHITE);
                }

            }
        }

        // Counts are reset first because each is written only when its list is non-empty.
        // digg_count shows only if digg_users has entries, and comment_count only if comment_info
        // does.
        tv_like_cont.setText("0");
        tv_reply_count.setText("0");

        RecyclerView like_rl = helper.getView(R.id.like_rl);
        RecyclerView command_rl = helper.getView(R.id.command_rl);
        //点赞人的
        List<WeiBoBean.DiggUsersBean> diggUsersBeans = new ArrayList<WeiBoBean.DiggUsersBean>();
        // A new adapter is created on each bind, so a recycled row never shows the previous post's
        // likers.
        AllDiggAdapter allDiggAdapter = new AllDiggAdapter(R.layout.item_all_digg, diggUsersBeans);
        like_rl.setAdapter(allDiggAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        like_rl.setLayoutManager(layoutManager);
        diggUsersBeans.clear();
        // When digg_users is null or empty, is_digg is not touched and keeps whatever value the
        // entity already had.
        if (entity.getDigg_users() != null && entity.getDigg_users().size() > 0) {
            diggUsersBeans.addAll(entity.getDigg_users());
            ll_digg.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            allDiggAdapter.notifyDataSetChanged();
            // Stops at the first liker whose uid matches the current user. Otherwise each pass
            // writes 0, so is_digg ends at 1 only on a match.
            for (WeiBoBean.DiggUsersBean bean : entity.getDigg_users()) {
                if (bean.getUid() == SpUtil.getSNS_UID()) {
                    entity.setIs_digg(1);
                    break;
                } else {
                    entity.setIs_digg(0);
                }
            }
            tv_like_cont.setText("" + entity.getDigg_count());
        } else {
            ll_digg.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        //评论
        List<WeiBoBean.CommentInfoBean> commentInfoBeans = new ArrayList<WeiBoBean.CommentInfoBean>();
        AllCommandAdapter allCommandAdapter = new AllCommandAdapter(R.layout.item_all_command, commentInfoBeans);
        command_rl.setAdapter(allCommandAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        command_rl.setLayoutManager(layoutManager2);
        commentInfoBeans.clear();

        // The divider ends up visible only when both lists are non-empty. The digg branch shows
        // it, this else hides it when there are no comments, and the digg else hides it when there
        // are no likers.
        if (entity.getComment_info() != null && entity.getComment_info().size() > 0) {
            commentInfoBeans.addAll(entity.getComment_info());
            command_rl.setVisibility(View.VISIBLE);
            allCommandAdapter.notifyDataSetChanged();
            tv_reply_count.setText("" + entity.getComment_count());
        } else {
            command_rl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // The like/comment container shows when at least one of the two lists has entries.
        if ((entity.getComment_info() != null && entity.getComment_info().size() != 0) ||
                (entity.getDigg_users() != null && entity.getDigg_users().size() != 0)) {
            ll_like_command.setVisibility(View.VISIBLE);
        } else {
            ll_like_command.setVisibility(View.GONE);
        }


        // Comment taps are handled per row: tapping the text hands row, post and comment index to
        // the owner, and "see more" opens the post detail.
        allCommandAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_command_content://点击评论
                        childCommandLisiner.onChildCommandLisiner(groupPosition, entity, position);
                        break;
                    case R.id.tv_see_more:
                        // Uses the same extras as the row click and the like/comment container
                        // click, so all three open the same detail screen.
                        Intent intent3 = new Intent(mContext, WeiBoDetailActivity.class);
                        intent3.putExtra("feed_id", getData().get(groupPosition).getFeed_id());
                        intent3.putExtra("isfouce", entity.getIs_focus());
                        intent3.putExtra("isFavorite", entity.getIs_favorite());
                        mContext.startActivity(intent3);
                        break;
                }
            }
        });

        // Only the text body depends on content. Everything below, including all click handlers,
        // is bound for every post, so a recycled row keeps nothing from the previous post.
        if (!StringUtils.isEmpty(entity.getContent())) {
            StringUtils.initEnjo(mContext, entity.getContent());
            initAtAndTopic(tv_content, entity.getContent());
        } else {
            tv_content.setText("");
        }
        tv_client.setText(entity.getFrom());
        tv_time.setText(StringUtils.stampToDate("" + entity.getPublish_time(), "yyyy-MM-dd"));
        // The video thumbnail frame sends its clicks to the owner's item-child-click listener
        // rather than to a handler in this class.
        helper.addOnClickListener(R.id.fl_video);
        if (StringUtils.notEmpty(entity.getAddress())) {
            ll_position.setVisibility(View.VISIBLE);
            tv_address.setText(entity.getAddress());
        } else {
            // INVISIBLE rather than GONE, so the location row still takes up its space and the
            // layout does not shift between posts.
            ll_position.setVisibility(View.INVISIBLE);
        }

        List<String> bigimgUrl = new ArrayList<>();
        List<String> smallImgUrl = new ArrayList<>();
        // attach_info is serialized once here. Its shape depends on the type: one object for
        // "postvideo" and an array for "postimage".
        String js = JSONObject.toJSONString(entity.getAttach_info());
        // getType() must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (entity.getType()) {
            case "postvideo":
                grid_view.setVisibility(View.GONE);
                WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                // Host "1" plays inline in the embedded player with flashvar as the source and
                // flashimg as its thumbnail. Any other host shows only the thumbnail frame.
                switch (attachInfoBean.getHost()) {
                    case "1":
                        fl_video.setVisibility(View.GONE);
                        mNiceVideoPlayer.setVisibility(View.VISIBLE);
                        mNiceVideoPlayer.setUp(attachInfoBean.getFlashvar()
                                , 0, "");
                        //设置当前video图片
                        Glide.with(mContext).load(attachInfoBean.getFlashimg())
                                .into(mNiceVideoPlayer.thumbImageView);
                        break;
                    default:
                        mNiceVideoPlayer.setVisibility(View.GONE);
                        fl_video.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(attachInfoBean.getFlashimg())
                                .into(iv_video);
                        break;
                }
                break;
            case "postimage":
                mNiceVideoPlayer.setVisibility(View.GONE);
                grid_view.setVisibility(View.VISIBLE);
                fl_video.setVisibility(View.GONE);
                // Each attachment adds its middle-size URL to bigimgUrl and its small URL to
                // smallImgUrl in the same loop, so index n in both lists is the same picture.
                List<WeiBoBean.AttachInfoBean> attachInfoBeans = JSONArray.parseArray(js, WeiBoBean.AttachInfoBean.class);
                if (attachInfoBeans != null) {
                    for (WeiBoBean.AttachInfoBean s : attachInfoBeans) {
                        // The middle-size URLs are kept for the full-screen preview; the grid only
                        // displays the small ones.
                        bigimgUrl.add(s.getAttach_middle());
                        smallImgUrl.add(s.getAttach_small());
                    }
                }
                break;
            default:
                mNiceVideoPlayer.setVisibility(View.GONE);
                grid_view.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                break;
        }

        // For non-image posts smallImgUrl is empty, so a recycled grid gets an empty adapter
        // instead of old thumbnails.
        ChildImageAdapter childImageAdapter = new ChildImageAdapter(mContext, smallImgUrl);
        grid_view.setAdapter(childImageAdapter);
        if (smallImgUrl != null && smallImgUrl.size() > 0) {
            childImageAdapter.notifyDataSetChanged();
        }
        if (entity.getUser_info() != null) {
            WeiBoBean.UserInfoBean userInfoBean = entity.getUser_info();
            // When user_info is present, getAvatar() must be non-null. The image loads only when
            // the middle-size avatar URL is non-empty.
            if (StringUtils.notEmpty(entity.getUser_info().getAvatar().getAvatar_middle()))
                Glide.with(mContext).load(entity.getUser_info().getAvatar().getAvatar_middle()).into(img_url);
            tv_name.setText(userInfoBean.getUname());

        }

        // The preview opens at the tapped index in the middle-size list. For example, tapping the
        // third thumbnail shows bigimgUrl.get(2).
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePreview.getInstance().setContext(mContext).setIndex(position).setImageList(bigimgUrl).start();
            }
        });

        // When the finger lifts, the tap is forwarded to the like/comment container so it opens
        // the detail screen. Returning false lets the horizontal list still receive the event and
        // scroll.
        like_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ll_like_command.performClick();
                }
                return false;
            }
        });

        // Does the same as the likers list, for the vertical comment list.
        command_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ll_like_command.performClick();
                }
                return false;
            }
        });

        // Opens the post detail, passing the feed id and the follow and favorite flags that were
        // computed or stored on this entity.
        ll_like_command.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(mContext, WeiBoDetailActivity.class);
                intent3.putExtra("feed_id", getData().get(groupPosition).getFeed_id());
                intent3.putExtra("isfouce", entity.getIs_focus());
                intent3.putExtra("isFavorite", entity.getIs_favorite());
                mContext.startActivity(intent3);
            }
        });

        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_like.setImageResource(R.mipmap.ic_share_detail_like_blue);
            }
        });

        // Where the resource box leads depends on the post type; every case opens
        // PostDetailActivity, but each passes a different extra.
        ll_resource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repost passes the quoted post's feed id as "post_id".
                if ("repost".equals(entity.getType())) {
                    String json = JSON.toJSONString(entity.getSource_info());
                    if (StringUtils.notEmpty(json) && !"[]".equals(json)) {
                        WeiBoBean.SourceInfoBean sourceInfoBean = JSON.parseObject(json, WeiBoBean.SourceInfoBean.class);
                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("post_id", sourceInfoBean.getFeed_id());
                        mContext.startActivity(intent);
                    }
                } else if ("weiba_repost".equals(entity.getType())) {
                    String json = JSON.toJSONString(entity.getSource_info());
                    if (StringUtils.notEmpty(json) && !"[]".equals(json)) {
                        WeiBoBean.PostSourceInfoBean postSourceInfoBean = JSON.parseObject(json, WeiBoBean.PostSourceInfoBean.class);
                        if (postSourceInfoBean != null) {
                            Intent intent = new Intent(mContext, PostDetailActivity.class);
                            intent.putExtra("pathUrl", postSourceInfoBean.getSource_url());
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    // Every other type passes the post's own source_url as "pathUrl".
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("pathUrl", entity.getSource_url());
                    mContext.startActivity(intent);
                }
            }
        });

        // Tapping the avatar opens the author's profile using the post's uid.
        img_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", entity.getUid());
                mContext.startActivity(intent);
            }
        });

        // Runs after the digg scan, so it reflects the current user's like whenever digg_users was
        // non-empty.
        if (entity.getIs_digg() == 1) {
            iv_like.setImageResource(R.mipmap.ic_share_detail_like_blue);
        } else {
            iv_like.setImageResource(R.mipmap.img_no_like);
        }

        // These four views report through the owner's item-child-click listener; the owner decides
        // what follow, like, reply and more do.
        helper.addOnClickListener(R.id.tv_gz);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.ll_reply);
        helper.addOnClickListener(R.id.iv_more);

        // Any tap on the row outside the views that handle their own clicks opens the post detail.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(mContext, WeiBoDetailActivity.class);
                intent3.putExtra("feed_id", getData().get(groupPosition).getFeed_id());
                intent3.putExtra("isfouce", entity.getIs_focus());
                intent3.putExtra("isFavorite", entity.getIs_favorite());
                mContext.startActivity(intent3);
            }
        });

    }

    /**
     * Renders the HTML first, then reads the plain text back and builds mention and topic spans
     * over that plain text.
     */
    private void initAtAndTopic(final RichTextView tv_resource_content, String changeTextStr) {//解析@和话题
        // Raw HTML goes in here; the URL scan below runs over the same raw string, because the
        // links that carry uids exist only in the markup.
        tv_resource_content.setText(Html.fromHtml(changeTextStr));
        String regex = "[a-zA-z]+://[^\\s]*";
        Pattern pattern = Pattern.compile(regex);
        List<String> uidList = new ArrayList<>();
        // Produces one uidList entry per URL in the order the URLs appear, which is the order the
        // mentions rely on when they are paired below.
        Matcher matcher = pattern.matcher(changeTextStr);
        while (matcher.find()) {
            // Takes the numeric uid from each URL in the raw HTML. A URL without a numeric
            // "&uid=" value gets "0".
            Matcher uidMatcher = Pattern.compile("&uid=(\\d+)").matcher(matcher.group());
            String subst = uidMatcher.find() ? uidMatcher.group(1) : "";
            if (StringUtils.notEmpty(subst))
                uidList.add(subst);
            else uidList.add("0");

        }

        // The trailing space lets a mention at the very end still match the space-terminated
        // fallback pattern below.
        String con = tv_resource_content.getText().toString() + " ";
        List<UserModel> nameList = new ArrayList<>();
        if (StringUtils.notEmpty(con)) {
            // The first style ends a mention at a full-width colon, and the name keeps that colon.
            // For example, "@Tom：hi" gives the name "Tom：".
            String regex2 = "@.*?：";
            Pattern pattern2 = Pattern.compile(regex2);
            Matcher matcher2 = pattern2.matcher(con);
            nameList.clear();
            int i = 0;
            while (matcher2.find()) {
                // Inserts a space after each matched mention in con. The matcher keeps scanning
                // the earlier string, so the positions it finds are not shifted by the change.
                con = con.replace(matcher2.group(), matcher2.group() + " ");
                UserModel userModel = new UserModel();
                // Mentions are paired with uids purely by order: the i-th mention takes the i-th
                // URL uid. Mentions beyond the number of URLs get user id "0".
                userModel.setUser_id("" + (i < uidList.size() ? uidList.get(i) : "0"));
                userModel.setUser_name(matcher2.group().substring(1, matcher2.group().length()));
                nameList.add(userModel);
                i++;
            }

            // The space-terminated form is tried only when no colon-style mention was found. Since
            // i is then still 0, uids are paired from the first URL.
            if (nameList.size() == 0) {
                String p2 = "@.*? ";
                Pattern pattern3 = Pattern.compile(p2);
                Matcher matcher3 = pattern3.matcher(con);
                while (matcher3.find()) {
                    UserModel userModel = new UserModel();
                    if (uidList.size() == 0) {
                        userModel.setUser_id("0");
                    } else {
                        userModel.setUser_id("" + (i < uidList.size() ? uidList.get(i) : "0"));
                    }
                    // Strips the "@" and the trailing space. For example, "@Ann hello " gives the
                    // name "Ann".
                    userModel.setUser_name(matcher3.group().substring(1, matcher3.group().length() - 1));
                    nameList.add(userModel);
                    i++;
                }
            }
        }
        // A topic is any non-empty run between two '#' characters. For example, "#health#" gives
        // the topic name "health".
        String topicGrex = "#[^#]+#";
        Pattern pattern3 = Pattern.compile(topicGrex);
        Matcher matcher3 = pattern3.matcher(con);
        List<TopicModel> topicList = new ArrayList<>();
        while (matcher3.find()) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicName(matcher3.group().substring(1, matcher3.group().length() - 1));
            // The id is "333" followed by the string form of a new Random. The topic click handler
            // reads only the topic name.
            topicModel.setTopicId("333" + new Random());
            topicList.add(topicModel);
        }
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View view, UserModel userModel) {
                // The ids built above are digit strings or "0", and an empty id falls back to 0
                // before the profile is opened.
                int uid = StringUtils.isEmpty(userModel.getUser_id()) ? 0 : Integer.parseInt(userModel.getUser_id());
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", uid);
                mContext.startActivity(intent);
            }
        };
        SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClick(View view, TopicModel topicModel) {
                Intent intent1 = new Intent(mContext, TopicDetailActivity.class);
                intent1.putExtra("title", topicModel.getTopicName());
                mContext.startActivity(intent1);
                // Clears the highlight color so the tapped topic span is not drawn tinted.
                tv_resource_content.setHighlightColor(Color.TRANSPARENT);
            }
        };
        tv_resource_content.setSpanAtUserCallBackListener(spanAtUserCallBack);
        tv_resource_content.setSpanTopicCallBackListener(spanTopicCallBack);
        // The text passed here is the plain string with the inserted spaces, together with the
        // mention and topic lists built from that same string.
        tv_resource_content.setRichText(con, nameList, topicList);
    }

    /**
     * Called when a comment's text is tapped. It receives the row position, the post, and the
     * comment's index within that post's comment list.
     */
    public interface ChildCommandLisiner {
        void onChildCommandLisiner(int groupPositon, WeiBoBean entity, int childPosition);
    }
}
