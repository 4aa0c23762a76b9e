/*
 * Binds the comments of an information detail to rows: author avatar and name, creation date, and
 * rich comment text in which "@name：" mentions become red clickable spans. Each bind runs one
 * regex over the content twice. The first pass collects mention names for the span list, and the
 * second pads the text that is shown. Both passes use the same pattern, so the names and the shown
 * text match.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.InformationDetailBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InformationDetailCommandAdapter extends BaseQuickAdapter<InformationDetailBean.DataBean.CommentInfoBean, BaseViewHolder> {
    public InformationDetailCommandAdapter(int layoutResId, @Nullable List<InformationDetailBean.DataBean.CommentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationDetailBean.DataBean.CommentInfoBean entity) {
        TextView tv_reply_name = helper.getView(R.id.tv_reply_name);
        RichTextView tv_command_content = helper.getView(R.id.tv_command_content);
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        // The avatar is loaded only when an avatar URL exists; name and time are set for every row.
        if (entity.getUser_info() != null && StringUtils.notEmpty(entity.getUser_info().getAvatar().getAvatar_middle())) {
            Glide.with(mContext).load(entity.getUser_info().getAvatar().getAvatar_middle()).into(iv_head);
        }
        tv_name.setText(entity.getUser_info() != null ? entity.getUser_info().getUname() : "");
        // ctime is turned into a string before formatting, and the date keeps year, month and day.
        tv_time.setText(StringUtils.stampToDate(entity.getCtime()+"", "yyyy-MM-dd"));

        StringUtils.initEnjo(mContext,entity.getContent());

        // The lazy quantifier stops at the first full-width colon, so "@Ann：hi @Bob：ok" gives the
        // two matches "@Ann：" and "@Bob：" rather than one long match.
        Pattern pattern2 = Pattern.compile("@.*?：");
        Matcher matcher2 = pattern2.matcher(entity.getContent());
        List<UserModel> nameList = new ArrayList<>();
        nameList.clear();
        while (matcher2.find()) {
            UserModel userModel = new UserModel();
            // Every mention in a comment gets the same user id, the comment's to_uid, whatever
            // name it carries.
            userModel.setUser_id(entity.getTo_uid()+"");
            // Only the leading "@" is dropped and the colon is kept, so the match "@Ann：" is
            // stored as "Ann：".
            userModel.setUser_name(matcher2.group().substring(1, matcher2.group().length()));
            nameList.add(userModel);
        }
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View widget, UserModel userModel) {
                // Tapping a mention only shows a short toast with the user name; this callback
                // does not navigate.
                Toast.makeText(mContext, userModel.getUser_name() + " 被点击了", Toast.LENGTH_SHORT).show();
            }
        };
        tv_command_content.setSpanAtUserCallBackListener(spanAtUserCallBack);
        // The span list must be built before this call, because the rich text uses it to decide
        // which mentions are clickable.
        // Two spaces follow every mention in the shown text; the stored content stays as it came.
        tv_command_content.setRichText(pattern2.matcher(entity.getContent()).replaceAll("$0  "), nameList, null);
        tv_command_content.setAtColor(Color.RED);
        tv_command_content.setNeedNumberShow(true);

        // The reply-name view is hidden on every row, whatever the comment holds.
        tv_reply_name.setVisibility(View.GONE);

        // These calls pass taps on the content and on the "see more" view to the adapter's
        // item-child click listener, keyed by view id.
        helper.addOnClickListener(R.id.tv_command_content);
        helper.addOnClickListener(R.id.tv_see_more);
    }
}
