/*
 * Binds each contact to a row showing the user name, the remark (or a fixed placeholder when none
 * is set), and the avatar. Rows have no click handling here.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ContectBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContectAdapter extends BaseQuickAdapter<ContectBean, BaseViewHolder> {


    public ContectAdapter(int layoutResId, @Nullable List<ContectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContectBean entity) {

        TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
        CircleImageView head = helper.getView(R.id.head);
        TextView tv_note = helper.getView(R.id.tv_note);
        tv_topic_name.setText(entity.getUname());
        // An empty remark shows a placeholder meaning "no remark yet", so a recycled row never
        // keeps another contact's remark.
        if (StringUtils.notEmpty(entity.getRemark())) {
            tv_note.setText(entity.getRemark());
        } else {
            tv_note.setText("暂无备注");
        }
        // When the avatar URL is empty, the image is reset, so a recycled row does not keep another
        // user's avatar.
        if (StringUtils.notEmpty(entity.getAvatar())) {
            Glide.with(mContext).load(entity.getAvatar()).into(head);
        } else {
            Glide.with(mContext).load((String) null).into(head);
        }
    }
}
