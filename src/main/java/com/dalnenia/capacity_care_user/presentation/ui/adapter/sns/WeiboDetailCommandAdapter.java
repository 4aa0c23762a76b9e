/*
 * Binds one comment per row: the author's avatar and name, the creation date, and the comment body
 * in a RichTextView with @-mentions in red. Before rendering, convert scans the content for
 * mentions. It pads each mention with two spaces inside the entity's own content and builds one
 * UserModel per match. Each UserModel holds the comment's to_uid and the mentioned name. Tapping a
 * highlighted mention shows a toast with that name. Taps on the content view and on the see-more
 * view go to the adapter's child-click listener.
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
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiboDetailCommandAdapter extends BaseQuickAdapter<WeiBoBean.CommentInfoBean, BaseViewHolder> {

    public WeiboDetailCommandAdapter(int layoutResId, @Nullable List<WeiBoBean.CommentInfoBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WeiBoBean.CommentInfoBean entity) {
        TextView tv_reply_name = helper.getView(R.id.tv_reply_name);
        RichTextView tv_command_content = helper.getView(R.id.tv_command_content);
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        // The avatar is loaded only when an avatar URL exists.
        if (entity.getUser_info()!=null&&StringUtils.notEmpty(entity.getUser_info().getAvatar().getAvatar_middle())) {
            Glide.with(mContext)
                    .load(entity.getUser_info().getAvatar().getAvatar_middle())
                    .into(iv_head);
        }
        // With no user info the name is set to an empty string, so a recycled row does not keep an
        // earlier author's name.
        tv_name.setText(entity.getUser_info()!=null ? entity.getUser_info().getUname() : "");
        tv_time.setText(StringUtils.stampToDate(""+entity.getCtime(), "yyyy-MM-dd"));
        StringUtils.initEnjo(mContext ,entity.getContent());
        // matches "@name：" mentions in the comment text
        Pattern wechatHeros = Pattern.compile("@.*?：");
        Matcher weRegSupWechatAccount = wechatHeros.matcher(entity.getContent());
        final List<UserModel> nameList = new ArrayList<>();
        nameList.clear();
        while (weRegSupWechatAccount.find()) {
            // The padded text is written back into the entity, so setRichText receives the edited
            // content; for example "@Tom：hi" becomes "@Tom：  hi".
            entity.setContent(entity.getContent().replace(weRegSupWechatAccount.group(), weRegSupWechatAccount.group() + "  "));
            UserModel userModel = new UserModel();
            // Every mention in one comment gets the same to_uid, whichever name it matched.
            userModel.setUser_id(""+entity.getTo_uid());
            // substring(1) drops only the leading @ and keeps the closing full-width colon, so
            // "@Tom：" is stored as "Tom：".
            userModel.setUser_name(weRegSupWechatAccount.group().substring(1, weRegSupWechatAccount.group().length()));
            nameList.add(userModel);
        }

        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClick(View widget, UserModel userInfo) {
                Toast.makeText(mContext, userInfo.getUser_name() + " 被点击了", Toast.LENGTH_SHORT).show();
            }
        };
        tv_command_content.setSpanAtUserCallBackListener(spanAtUserCallBack);
        // The click callback is set before the text so that the mention spans built from nameList
        // can use it.
        tv_command_content.setRichText(entity.getContent(), nameList, null);
        tv_command_content.setAtColor(Color.RED);
        tv_command_content.setNeedNumberShow(true);

            // The reply-name line is hidden on every bind, whatever the comment holds.
            tv_reply_name.setVisibility(View.GONE);



        helper.addOnClickListener(R.id.tv_command_content);
        helper.addOnClickListener(R.id.tv_see_more);



    }
}
