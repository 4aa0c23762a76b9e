/*
 * Binds each "comment on my post" notification to a list row: the commenter's avatar, name and
 * date; the comment text with clickable @mentions and #topics; and a preview of the commented
 * post. The preview is text, a first image or a video thumbnail, or an article abstract when there
 * is no post. convert fills the row's views, sets a follow flag on the entity, and wires a row
 * click to the post detail screen with that flag. initAtAndTopic renders the HTML content and
 * pairs uids taken from links in the raw HTML with @mentions in order of appearance. It then
 * gathers #topic# spans and hands mentions and topics to the RichTextView, whose click callbacks
 * open the user or topic screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dalnenia.capacity_care_user.domain.entity.sns.CommentOnMyBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.TopicDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBoDetailActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentOnMyAdapter extends BaseQuickAdapter<CommentOnMyBean, BaseViewHolder> {

    public CommentOnMyAdapter(int layoutResId, @Nullable List<CommentOnMyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentOnMyBean entity) {
        CircleImageView img_url = helper.getView(R.id.iv_head);
        ////评论的用户
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        ////评论的内容
        RichTextView tv_content = helper.getView(R.id.tv_content);
        RichTextView tv_feed_info = helper.getView(R.id.tv_feed_info);//文字
        ImageView iv_feed_info = helper.getView(R.id.iv_feed_info);//图片
        FrameLayout fl_video = helper.getView(R.id.fl_video);
        ImageView iv_video = helper.getView(R.id.iv_video);//视频

        if (entity.getUser_info() != null) {
            CommentOnMyBean.UserInfoBean userInfoBean = entity.getUser_info();
            // The avatar is only loaded for a non-empty URL; the name is set whenever user info is
            // present.
            if (StringUtils.notEmpty(entity.getUser_info().getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(entity.getUser_info().getAvatar().getAvatar_middle()).into(img_url);
            }
            tv_name.setText(userInfoBean.getUname());
        }
        // ctime is turned into a string and formatted as month-day, so the year is not shown.
        tv_time.setText(StringUtils.stampToDate(entity.getCtime() + "", "MM-dd"));

        if (StringUtils.notEmpty(entity.getContent())) {
            StringUtils.initEnjo(mContext, entity.getContent());
            initAtAndTopic(tv_content, entity.getContent());
        }
        //是否关注
        if (entity.getUser_info() != null && entity.getUser_info().getFollow_state() != null) {
            if (SpUtil.getSNS_UID() != (entity.getUser_info().getUid())) {
                if (entity.getUser_info().getFollow_state().getFollowing() == 0) {
                    entity.setIs_favorite(0);//是否关注
                } else {
                    entity.setIs_favorite(1);//是否关注
                }
            } else {
                entity.setIs_favorite(1);//是否关注
            }
        }


        if (entity.getFeed_info() != null) {

            // attach_info is serialized back to JSON so it can be reparsed as whatever shape the
            // post type needs: one object for a video, an array for images.
            String js = JSONObject.toJSONString(entity.getFeed_info().getAttach_info());

            switch (entity.getType()) {
                case "postvideo": //还是视频帖子
                    tv_feed_info.setVisibility(View.GONE);//文字
                    iv_feed_info.setVisibility(View.GONE);//图片
                    fl_video.setVisibility(View.VISIBLE);
                    // A video post shows only the thumbnail frame, loaded from attach_middle when
                    // that is non-empty.
                    WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                    if (StringUtils.notEmpty(attachInfoBean.getAttach_middle())) {
                        Glide.with(mContext).load(attachInfoBean.getAttach_middle()).into(iv_video);
                    }
                    break;
                case "postimage": //还是图片的帖子
                    tv_feed_info.setVisibility(View.GONE);//文字
                    iv_feed_info.setVisibility(View.VISIBLE);//图片
                    fl_video.setVisibility(View.GONE);
                    // For an image post only the first attachment is shown; an empty or null list
                    // leaves the image view as it was.
                    List<WeiBoBean.AttachInfoBean> attachInfoBeans = JSONArray.parseArray(js, WeiBoBean.AttachInfoBean.class);
                    if (attachInfoBeans != null && attachInfoBeans.size() > 0) {
                        Glide.with(mContext).load(attachInfoBeans.get(0).getAttach_middle()).into(iv_feed_info);
                    }
                    break;
                // Any other type, including plain text, shows the post's own content, with
                // mentions and topics made clickable.
                default: //文字的帖子
                    tv_feed_info.setVisibility(View.VISIBLE);//文字
                    iv_feed_info.setVisibility(View.GONE);//图片
                    fl_video.setVisibility(View.GONE);
                    if (StringUtils.notEmpty(entity.getFeed_info().getContent())) {
                        StringUtils.initEnjo(mContext, entity.getFeed_info().getContent());
                        initAtAndTopic(tv_feed_info, entity.getFeed_info().getContent());
                    }
                    break;

            }
        } else {
            tv_feed_info.setVisibility(View.VISIBLE);//文字
            iv_feed_info.setVisibility(View.GONE);//图片
            fl_video.setVisibility(View.GONE);
            if (entity.getInformation_info() != null && StringUtils.notEmpty(entity.getInformation_info().getAbstractX())) {
                StringUtils.initEnjo(mContext, entity.getInformation_info().getAbstractX());
                initAtAndTopic(tv_feed_info, entity.getInformation_info().getAbstractX());
            }
        }

        // A new listener on each bind captures the current entity, so a recycled row opens the
        // right post with the follow flag set above.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiBoDetailActivity.class);
                intent.putExtra("feed_id", entity.getFeed_id());
                intent.putExtra("isfouce", entity.getIs_favorite());
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * 初始化@相关人和##话题
     *
     * @param tv_resource_content
     * @param changeTextStr
     */
    private void initAtAndTopic(RichTextView tv_resource_content, String changeTextStr) {
        // The HTML is rendered first so that getText below yields the visible text without tags;
        // the uid search runs on the raw HTML instead.
        tv_resource_content.setText(Html.fromHtml(changeTextStr));
        //利用正则验证
        List<String> uidList = new ArrayList<>();
        // Collects the uid from each URL carrying "&uid=" in the raw HTML. It takes the text after "&uid=" and
        // drops the last character. For example, a URL ending "&uid=42\"" yields "42". The i-th
        // uid is paired with the i-th mention found below.
        Pattern p = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher m = p.matcher(changeTextStr);
        while (m.find()) {
            // A link without "&uid=" adds no entry, so uidList can be shorter than the number of
            // mentions.
            int at = m.group().indexOf("&uid=");
            if (at < 0) {
                continue;
            }
            int index = at + "&uid=".length();
            String subst = m.group().substring(index, m.group().length() - 1);
            uidList.add(subst);
        }
        // The trailing space lets a mention at the very end of the text still match the
        // space-terminated pattern below.
        String con = tv_resource_content.getText().toString() + " ";
        //定义一个集合接受@用户
        List<UserModel> nameList = new ArrayList<>();
        if (StringUtils.notEmpty(con)) {
            // Mentions ending in a full-width colon are tried first. The space-terminated form is
            // only used when none of those match. The match is replaced as literal text.
            Pattern p3 = Pattern.compile("@.*?：");
            Matcher m3 = p3.matcher(con);
            int i = 0;
            nameList.clear();
            // m3 keeps scanning the string it was created on, so reassigning con inside the loop
            // does not change which matches are found.
            while (m3.find()) {
                con = con.replace(m3.group(), m3.group() + " ");
                UserModel userModel = new UserModel();
                // A mention with no matching uid gets id "0".
                if (i >= uidList.size()) {
                    userModel.setUser_id("0");
                } else {
                    userModel.setUser_id("" + uidList.get(i) + "");
                }
                // The name keeps its trailing full-width colon: "@Ann：" gives "Ann：".
                userModel.setUser_name(m3.group().substring(1, m3.group().length()));
                nameList.add(userModel);
                i++;
            }


            // i is still 0 here, because no colon mentions matched, so uid pairing again starts
            // from the first uid.
            if (nameList.size() == 0) {
                Pattern p2 = Pattern.compile("@.*? ");
                Matcher m2 = p2.matcher(con);
                while (m2.find()) {
                    UserModel userModel = new UserModel();
                    if (i >= uidList.size()) {
                        userModel.setUser_id("0");
                    } else {
                        userModel.setUser_id("" + uidList.get(i) + "");
                    }
                    // The leading "@" and trailing space are cut: "@Ann " gives "Ann".
                    userModel.setUser_name(m2.group().substring(1, m2.group().length() - 1));
                    nameList.add(userModel);
                    i++;
                }
            }

        }


        // A topic is text between two "#" with no "#" inside: "#diet# and #sleep#" gives "diet"
        // and "sleep".
        Pattern p2 = Pattern.compile("#[^#]+#");
        Matcher m2 = p2.matcher(con);
        List<TopicModel> topicList = new ArrayList<>();
        while (m2.find()) {

            TopicModel topicModel = new TopicModel();
            topicModel.setTopicName(m2.group().substring(1, m2.group().length() - 1));
            // The topic click handler below navigates by name only and does not read this id.
            topicModel.setTopicId("333" + new Random());
            topicList.add(topicModel);
        }


        SpanAtUserCallBack spanAtUserCallBack2 = new SpanAtUserCallBack() {
            @Override
            public void onClick(View widget, UserModel userModel) {
                // An empty id maps to 0, and so does the "0" given to mentions without a uid; the
                // profile screen then receives user_id 0.
                int i = StringUtils.isEmpty(userModel.getUser_id()) ? 0 : Integer.parseInt(userModel.getUser_id());
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", i);
                mContext.startActivity(intent);
            }
        };

        SpanTopicCallBack spanTopicCallBack2 = new SpanTopicCallBack() {
            @Override
            public void onClick(View widget, TopicModel topicModel) {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", topicModel.getTopicName());
                mContext.startActivity(intent);
                // Clearing the highlight colour after the click keeps the tapped topic span from
                // staying tinted.
                tv_resource_content.setHighlightColor(Color.TRANSPARENT);
            }
        };

        tv_resource_content.setSpanAtUserCallBackListener(spanAtUserCallBack2);
        tv_resource_content.setSpanTopicCallBackListener(spanTopicCallBack2);

        // The text passed here is con, which has the extra spaces added above, not the original
        // HTML.
        tv_resource_content.setRichText(con, nameList, topicList);
    }


}
