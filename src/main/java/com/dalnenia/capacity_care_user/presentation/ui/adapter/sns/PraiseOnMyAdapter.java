/*
 * Binds each CommentOnMyBean to a list row showing the sender's avatar, name and month-day time.
 * Beside these it shows a preview of the related post: a video thumbnail, the first image, or rich
 * text, chosen by the item type, or an information abstract when there is no feed. convert also
 * stores in the bean whether the sender is followed or is the current user, and that flag goes
 * with the feed id to WeiBoDetailActivity when the row is tapped. Text previews pass through
 * initAtAndTopic, which collects @mentions, their uids taken from embedded URLs, and #topic# tags,
 * so the RichTextView can open a user or topic screen on tap.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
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

/**
 * convert looks views up by fixed ids, so the layout passed in must contain iv_head, tv_name,
 * tv_time, tv_feed_info, iv_feed_info, fl_video and iv_video.
 */
public class PraiseOnMyAdapter extends BaseQuickAdapter<CommentOnMyBean, BaseViewHolder> {
    public PraiseOnMyAdapter(@LayoutRes int layoutResId, @Nullable List<CommentOnMyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentOnMyBean entity) {

        final CircleImageView img_url = helper.getView(R.id.iv_head);
        final TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        RichTextView tv_feed_info = helper.getView(R.id.tv_feed_info);
        final ImageView iv_feed_info = helper.getView(R.id.iv_feed_info);
        final FrameLayout fl_video = helper.getView(R.id.fl_video);
        ImageView iv_video = helper.getView(R.id.iv_video);
        // Avatar and name are cleared when user_info or the avatar is missing, so a recycled row
        // does not keep the previous item's avatar and name.
        if (entity.getUser_info() != null) {
            final CommentOnMyBean.UserInfoBean userInfoBean = entity.getUser_info();
            if (StringUtils.notEmpty(entity.getUser_info().getAvatar().getAvatar_middle())) {
                Glide.with(mContext).load(entity.getUser_info().getAvatar().getAvatar_middle()).into(img_url);
            } else {
                Glide.with(mContext).load((String) null).into(img_url);
            }
            tv_name.setText(userInfoBean.getUname());
        } else {
            Glide.with(mContext).load((String) null).into(img_url);
            tv_name.setText("");
        }
        // ctime is turned into a string and formatted as month-day only, so a row shows a value
        // such as "03-05" with no year.
        tv_time.setText(StringUtils.stampToDate(entity.getCtime()+"","MM-dd"));
        // is_favorite is written only when both user_info and follow_state exist; otherwise the
        // bean keeps its earlier value. It becomes 1 when the sender is the signed-in user or
        // following is non-zero, and 0 when following is 0.
        if (entity.getUser_info()!=null&&entity.getUser_info().getFollow_state()!=null) {
            if (SpUtil.getSNS_UID() != entity.getUser_info().getUid()) {
                if (entity.getUser_info().getFollow_state().getFollowing()==0) {
                    entity.setIs_favorite(0);
                }else {
                    entity.setIs_favorite(1);
                }
            } else {
                entity.setIs_favorite(1);
            }
        }
        if (entity.getFeed_info()!=null){
            // attach_info is serialized back to JSON so each type can re-read it in the shape it
            // needs: one object for video, an array for images.
            String js = JSONObject.toJSONString(entity.getFeed_info().getAttach_info());
            switch (entity.getType()) {
                case "postvideo":
                    tv_feed_info.setVisibility(View.GONE);
                    iv_feed_info.setVisibility(View.GONE);
                    fl_video.setVisibility(View.VISIBLE);
                    WeiBoBean.AttachInfoBean attachInfoBean = JSON.parseObject(js, WeiBoBean.AttachInfoBean.class);
                    if (StringUtils.notEmpty(attachInfoBean.getAttach_middle())) {
                        Glide.with(mContext).load(attachInfoBean.getAttach_middle()).into(iv_video);
                    }
                    break;
                case "postimage":
                    tv_feed_info.setVisibility(View.GONE);
                    iv_feed_info.setVisibility(View.VISIBLE);
                    fl_video.setVisibility(View.GONE);
                    // Only the first attachment's middle image is shown; a null or empty list
                    // leaves the image view untouched.
                    List<WeiBoBean.AttachInfoBean> attachInfoBeans = JSONArray.parseArray(js, WeiBoBean.AttachInfoBean.class);
                    if (attachInfoBeans!=null&&attachInfoBeans.size()>0) {
                        Glide.with(mContext).load(attachInfoBeans.get(0).getAttach_middle()).into(iv_feed_info);
                    }

                    break;
                default:
                    tv_feed_info.setVisibility(View.VISIBLE);
                    iv_feed_info.setVisibility(View.GONE);
                    fl_video.setVisibility(View.GONE);
                    if (StringUtils.notEmpty(entity.getFeed_info().getContent())) {
                        StringUtils.initEnjo(mContext, entity.getFeed_info().getContent());
                        initAtAndTopic(tv_feed_info, entity.getFeed_info().getContent());
                    }
                    break;
            }
        }else if(entity.getInformation_info()!=null&&StringUtils.notEmpty(entity.getInformation_info().getAbstractX())) {
            tv_feed_info.setVisibility(View.VISIBLE);
            iv_feed_info.setVisibility(View.GONE);
            fl_video.setVisibility(View.GONE);
            StringUtils.initEnjo(mContext, entity.getInformation_info().getAbstractX());
            initAtAndTopic(tv_feed_info,entity.getInformation_info().getAbstractX());
        }
        // The listener is replaced on every bind and captures this entity, so the detail screen
        // gets this item's feed id and the follow flag computed above.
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
     * 初始化@与话题数据
     */
    private void initAtAndTopic(final RichTextView tv_resource_content, String changeTextStr) {
        // The HTML-decoded text must be set first: the mention search below reads the displayed
        // plain text, while the uid search reads the raw HTML string.
        tv_resource_content.setText(Html.fromHtml(changeTextStr));

        //正则匹配url
        List<String> uidList = new ArrayList<>();
        String urlReg = "[a-zA-z]+://[^\\s]*";
        Pattern pattern = Pattern.compile(urlReg);
        Matcher matcher = pattern.matcher(changeTextStr);
        while (matcher.find()) {
            // For each URL-like run in the raw string, the text after the first "&uid=" is kept up
            // to but not including the run's last character; a run ending in "&uid=42;" adds "42".
            // Runs without "&uid=" are skipped, so uidList holds the ids in document order.
            int start = matcher.group().indexOf("&uid=");
            if (start < 0) {
                continue;
            }
            int index = start + "&uid=".length();
            String subst = matcher.group().substring(index, matcher.group().length() - 1);
            uidList.add(subst);
        }
        //末尾加上一个空白符
        String testString = tv_resource_content.getText().toString() + " ";
        //正则匹配@和：之间的内容
        String regex = "@.*?：";
        Pattern pa = Pattern.compile(regex);
        Matcher ma = pa.matcher(testString);
        //创建一个加了空白符后的字符串
        String addBlankString = testString;
        List<UserModel> nameList = new ArrayList<>();
        int i = 0;
        if (StringUtils.notEmpty(addBlankString)) {
            ma = pa.matcher(addBlankString);
            nameList.clear();
            i = 0;
            while (ma.find()) {
                //在匹配到的内容后加空白符
                addBlankString = addBlankString.replace(ma.group(), ma.group() + " ");
                UserModel userModel = new UserModel();
                // Mentions are paired with uids by position: the nth mention gets the nth uid, and
                // any mention past the end of uidList gets "0", which the click handler turns into
                // user id 0.
                if (i >= uidList.size()) {
                    userModel.setUser_id("0");
                } else {
                    userModel.setUser_id("" + uidList.get(i++));
                }
                // The name keeps the full-width colon: "@Ann：" gives "Ann：".
                userModel.setUser_name(ma.group().substring(1, ma.group().length()));
                nameList.add(userModel);
            }

            // The space-terminated pattern runs only when no colon-terminated mention was found; i
            // is still 0 here, so pairing starts again from the first uid.
            if (nameList.size() == 0) {
                //上面匹配不上再进行匹配@和空格
                regex = "@.*? ";
                pa = Pattern.compile(regex);
                ma = pa.matcher(addBlankString);
                while (ma.find()) {
                    UserModel userModel = new UserModel();
                    if (i >= uidList.size()) {
                        userModel.setUser_id("0");
                    } else {
                        userModel.setUser_id("" + uidList.get(i++));
                    }
                    // The leading "@" and the trailing space are dropped, so "@Ann " gives "Ann".
                    userModel.setUser_name(ma.group().substring(1, ma.group().length() - 1));
                    nameList.add(userModel);
                }
            }
        }

        // A topic is text between two '#' with no '#' inside: "#health#" gives "health", and
        // "#a##b#" gives "a" and "b".
        regex = "#[^#]+#";
        pa = Pattern.compile(regex);
        ma = pa.matcher(addBlankString);
        List<TopicModel> topicList = new ArrayList<>();
        while (ma.find()) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicName(ma.group().substring(1, ma.group().length() - 1));
            // The id is "333" followed by the string form of a Random object; the topic click
            // handler below reads only the topic name.
            topicModel.setTopicId("333" + new Random());
            topicList.add(topicModel);
        }
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View view, UserModel userModel) {
                // An empty id maps to 0; any other value goes through Integer.parseInt, which
                // throws on non-numeric text.
                int user_id = StringUtils.isEmpty(userModel.getUser_id()) ? 0 : Integer.parseInt(userModel.getUser_id());
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", user_id);
                mContext.startActivity(intent);

            }
        };
        SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClick(View view, TopicModel topicModel) {

                Intent intent = new Intent(mContext,TopicDetailActivity.class);
                intent.putExtra("title",topicModel.getTopicName());
                mContext.startActivity(intent);
                // The span highlight color is set to transparent after the topic screen is
                // started.
                tv_resource_content.setHighlightColor(Color.TRANSPARENT);
            }
        };
        // Both listeners are attached before setRichText, which gets the space-adjusted text
        // together with the mention and topic lists built above.
        tv_resource_content.setSpanAtUserCallBackListener(spanAtUserCallBack);
        tv_resource_content.setSpanTopicCallBackListener(spanTopicCallBack);
        tv_resource_content.setRichText(addBlankString, nameList, topicList);
    }
}
