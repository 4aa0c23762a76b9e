/*
 * Binds the comments of a post detail to rows with commenter avatar, name, a short date and plain
 * text content. Avatar and name come from the nested user info and are set only when it is
 * present. Date and content are set for every row.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoDetailBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PostDetailCommandAdapter extends BaseQuickAdapter<WeiBoDetailBean.CommentInfoBean, BaseViewHolder> {
    public PostDetailCommandAdapter(int layoutResId, @Nullable List<WeiBoDetailBean.CommentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiBoDetailBean.CommentInfoBean entity) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        if (entity.getUser_info() != null) {
            Glide.with(mContext).load(entity.getUser_info().getAvatar().getAvatar_middle()).into(iv_head);
            tv_name.setText(entity.getUser_info().getUname());
        }
        // The pattern keeps only month and day, unlike the year-month-day form used for
        // information-detail comments.
        tv_time.setText(StringUtils.stampToDate(entity.getCtime() + "", "MM-dd"));
        tv_content.setText(entity.getContent());
    }
}
