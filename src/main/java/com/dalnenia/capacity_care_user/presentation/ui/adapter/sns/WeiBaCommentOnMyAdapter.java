/*
 * Binds each entry of comments on the user's posts to a list row: the commenter's avatar, name and
 * date, the comment text with clickable @mentions and #topics#, and a preview of the item that was
 * commented on, shown as text, as its first image or as a video thumbnail. convert fills the views
 * and also writes a follow flag back into the bean. Both the comment and the preview text pass
 * through initAtAndTopic, which parses mentions and topics and sets click callbacks that open the
 * user or topic detail screens. Tapping the row opens the post detail page, but only when the
 * commented feed carries a source URL.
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
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.PostDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.TopicDetailActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiBaCommentOnMyAdapter extends BaseQuickAdapter<CommentOnMyBean, BaseViewHolder> {

    public WeiBaCommentOnMyAdapter(int layoutResId, @Nullable List<CommentOnMyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentOnMyBean entity) {
        CircleImageView img_url = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name); //姓名
        TextView tv_time = helper.getView(R.id.tv_time); //时间
        RichTextView tv_content = helper.getView(R.id.tv_content);   //内容
        RichTextView tv_feed_info = helper.getView(R.id.tv_feed_info);     //原文内容
        ImageView iv_feed_info = helper.getView(R.id.iv_feed_info); //原文图片
        FrameLayout fl_video = helper.getView(R.id.fl_video); //原文视频
        ImageView iv_video = helper.getView(R.id.iv_video);   //原文视频图标


        if (entity.getUser_info() != null) {
            CommentOnMyBean.UserInfoBean userInfoBean = entity.getUser_info();
            if (StringUtils.notEmpty(entity.getUser_info().getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(entity.getUser_info().getAvatar().getAvatar_middle()).into(img_url);
            }
            tv_name.setText(userInfoBean.getUname());
        }
        // ctime is turned into a string and formatted as month-day only, so the year is not shown
        // in the row.
        tv_time.setText(StringUtils.stampToDate("" + entity.getCtime(), "MM-dd"));

        if (StringUtils.notEmpty(entity.getContent())) {
            StringUtils.initEnjo(mContext, entity.getContent());
            initAtAndTopic(tv_content, entity.getContent());
        }

        // The flag is written into the bean itself, so it stays in the adapter's data list after
        // binding. It is 0 only when the commenter is someone other than the current SNS user and
        // is not followed; a comment by the current user always gets 1.
        if (entity.getUser_info() != null && entity.getUser_info().getFollow_state() != null) {
            if (SpUtil.getSNS_UID() != entity.getUser_info().getUid() && entity.getUser_info().getFollow_state().getFollowing() == 0) {
                entity.setIs_favorite(0);
            } else {
                entity.setIs_favorite(1);
            }

        }

        if (entity.getFeed_info() != null) {
            // attach_info is serialized back to JSON so the same value can be parsed as a single
            // object for videos or as a list for image posts, depending on the type.
            String js = JSONObject.toJSONString(entity.getFeed_info().getAttach_info());
            switch (entity.getType()) {
                case "postvideo":
                    //视频帖子
                    tv_feed_info.setVisibility(View.GONE);
                    iv_feed_info.setVisibility(View.GONE);
                    fl_video.setVisibility(View.VISIBLE);
                    // A video post has one attachment, and only its middle-size image is loaded
                    // into the video icon view.
                    WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                    if (StringUtils.notEmpty(attachInfoBean.getAttach_middle())) {
                        Glide.with(mContext).load(attachInfoBean.getAttach_middle()).into(iv_video);
                    }
                    break;
                case "postimage": {
                    //图文帖子
                    tv_feed_info.setVisibility(View.GONE);
                    iv_feed_info.setVisibility(View.VISIBLE);
                    fl_video.setVisibility(View.GONE);
                    // Only the first attachment's middle image is shown, even when the post has
                    // several.
                    List<WeiBoBean.AttachInfoBean> attachInfoBeans = JSONArray.parseArray(js, WeiBoBean.AttachInfoBean.class);
                    if (attachInfoBeans != null && attachInfoBeans.size() > 0) {
                        Glide.with(mContext).load(attachInfoBeans.get(0).getAttach_middle()).into(iv_feed_info);
                    }
                }
                break;
                // Any type other than the two post kinds is treated as plain text, and the feed
                // content is rendered with mentions and topics.
                default:
                    //文本
                    tv_feed_info.setVisibility(View.VISIBLE);
                    iv_feed_info.setVisibility(View.GONE);
                    fl_video.setVisibility(View.GONE);
                    if (StringUtils.notEmpty(entity.getFeed_info().getContent())) {
                        StringUtils.initEnjo(mContext, entity.getFeed_info().getContent());
                        initAtAndTopic(tv_feed_info, entity.getFeed_info().getContent());
                    }
                    break;
            }
        } else if(entity.getInformation_info()!=null){
            tv_feed_info.setVisibility(View.VISIBLE);
            iv_feed_info.setVisibility(View.GONE);
            fl_video.setVisibility(View.GONE);
            if (StringUtils.notEmpty(entity.getInformation_info().getAbstractX())) {
                StringUtils.initEnjo(mContext, entity.getInformation_info().getAbstractX());
                initAtAndTopic(tv_feed_info, entity.getInformation_info().getAbstractX());
            }
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getFeed_info() != null) {
                    String json = com.alibaba.fastjson.JSON.toJSONString(entity.getFeed_info().getSource_info());
                    // A source_info that serializes to "[]" is an empty array, and parsing it as
                    // an object is skipped.
                    if (StringUtils.notEmpty(json) && !"[]".equals(json)) {
                        WeiBoBean.PostSourceInfoBean postSourceInfoBean = com.alibaba.fastjson.JSON.parseObject(json, WeiBoBean.PostSourceInfoBean.class);
                        if (postSourceInfoBean != null) {
                            Intent intent = new Intent(mContext, PostDetailActivity.class);
                            // The detail screen is opened by URL, under the "pathUrl" extra, not
                            // by post id.
                            intent.putExtra("pathUrl", postSourceInfoBean.getSource_url());
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows changeTextStr as rich text. User ids are read from the raw HTML's URLs, while mention
     * names and topics are read from the rendered plain text.
     */
    private void initAtAndTopic(RichTextView tv_resource_content, String changeTextStr) {
        // The HTML-rendered text is set first only so that its plain string can be read back.
        // setRichText at the end replaces it.
        tv_resource_content.setText(Html.fromHtml(changeTextStr));
        List<String> uidList = new ArrayList<>();
        //截取@
        Pattern pattern = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher matcher = pattern.matcher(changeTextStr);
        while (matcher.find()) {
            // A URL with no "&uid=" is skipped. The last character of each match is cut off, for
            // example a closing quote.
            int index = matcher.group().indexOf("&uid=");
            if (index < 0) {
                continue;
            }
            index += "&uid=".length();
            String subst = matcher.group().substring(index, matcher.group().length() - 1);
            uidList.add(subst);
        }
        // The trailing space lets a mention at the very end of the text still match the
        // space-terminated fallback pattern.
        String con = tv_resource_content.getText().toString() + " ";
        List<UserModel> nameList = new ArrayList<>();
        if (StringUtils.notEmpty(con)) {
            // Mentions ending in a full-width colon are tried first. For "@Tom：hi ", the group is
            // "@Tom：", and the stored name is "Tom：", with the colon kept, because substring runs
            // to the full length.
            Pattern pattern3 = Pattern.compile("@.*?：");
            Matcher matcher3 = pattern3.matcher(con);
            nameList.clear();
            int i = 0;
            while (matcher3.find()) {
                // The matcher keeps scanning the original string, so inserting a space after the
                // mention in con does not shift later matches.
                con = con.replace(matcher3.group(), matcher3.group() + " ");
                UserModel userModel = new UserModel();
                // With no uids found, every mention gets user id "0". Otherwise the i-th mention
                // takes the i-th uid, and mentions beyond the last uid also get "0".
                if (uidList.size() <= i) {
                    userModel.setUser_id("0");
                } else {
                    userModel.setUser_id("" + uidList.get(i));
                }
                userModel.setUser_name(matcher3.group().substring(1, matcher3.group().length()));
                nameList.add(userModel);
                i++;
            }
            // The space-terminated pattern is used only if no colon-style mention was found, so i
            // is still 0 here. For "@Tom hi ", the name is "Tom", with the trailing space dropped.
            if (nameList.size() == 0) {
                Pattern pattern2 = Pattern.compile("@.*? ");
                Matcher matcher2 = pattern2.matcher(con);
                while (matcher2.find()) {
                    UserModel userModel = new UserModel();
                    if (uidList.size() <= i) {
                        userModel.setUser_id("0");
                    } else {
                        userModel.setUser_id("" + uidList.get(i));
                    }
                    userModel.setUser_name(matcher2.group().substring(1, matcher2.group().length() - 1));
                    nameList.add(userModel);
                    i++;
                }
            }
        }
        //截取话题
        Pattern pattern3 = Pattern.compile("#[^#]+#");
        Matcher matcher3 = pattern3.matcher(con);
        List<TopicModel> topicList = new ArrayList<>();
        while (matcher3.find()) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicName(matcher3.group().substring(1, matcher3.group().length() - 1));
            // The id is "333" followed by the Random object's string form. The click callback
            // below uses only the topic name.
            topicModel.setTopicId("333" + new Random());
            topicList.add(topicModel);
        }
        SpanAtUserCallBack spanAtUserCallBack2 = new SpanAtUserCallBack() {
            @Override
            public void onClick(View view, UserModel userModel) {
                // An empty id, and the placeholder "0", both open the user detail screen with
                // user_id 0.
                int i = StringUtils.isEmpty(userModel.getUser_id()) ? 0 : Integer.parseInt(userModel.getUser_id());
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", i);
                mContext.startActivity(intent);
            }
        };
        SpanTopicCallBack spanTopicCallBack2 = new SpanTopicCallBack() {
            @Override
            public void onClick(View widget, TopicModel middle) {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", middle.getTopicName());
                mContext.startActivity(intent);
                // Making the highlight transparent after the tap hides the selection background
                // left on the clicked span.
                tv_resource_content.setHighlightColor(Color.TRANSPARENT);
            }
        };
        tv_resource_content.setSpanAtUserCallBackListener(spanAtUserCallBack2);
        tv_resource_content.setSpanTopicCallBackListener(spanTopicCallBack2);
        tv_resource_content.setRichText(con, nameList, topicList);
    }
}
