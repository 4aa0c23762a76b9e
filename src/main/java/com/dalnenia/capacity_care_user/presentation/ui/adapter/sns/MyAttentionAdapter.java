/*
 * Lists users the current user follows, each with avatar, name, intro and a follow button whose
 * text and style show the follow status. Tapping a row opens SNSUserDetailActivity for that user.
 * Taps on the follow button are passed on as a child click keyed by R.id.tv_wb_focus, for the
 * adapter's owner to handle.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.MyAttentionBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<MyAttentionBean, BaseViewHolder> {
    public MyAttentionAdapter(int layoutResId, @Nullable List<MyAttentionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean entity) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_bz = helper.getView(R.id.tv_bz);
        TextView tv_wb_focus = helper.getView(R.id.tv_wb_focus);
        // An empty avatar URL skips the Glide load.
        if (StringUtils.notEmpty(entity.getAvatar())){
            Glide.with(mContext).load(entity.getAvatar()).into(iv_head);
        }
        tv_name.setText(entity.getUname());
        tv_bz.setText(entity.getIntro());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id",entity.getUid());
                mContext.startActivity(intent);
            }
        });

        // Both branches set the text, background and text color, and visibility is set before
        // them, so a recycled row never keeps the previous user's button state.
        tv_wb_focus.setVisibility(View.VISIBLE);
        // Only a following value of exactly 1 counts as followed; 0 or any other number shows the
        // follow prompt in blue.
        if (entity.getFollow_status().getFollowing() == 1) {
            tv_wb_focus.setText("已关注");
            tv_wb_focus.setBackgroundResource(R.drawable.corners_bg_gray_gray_10);
            tv_wb_focus.setTextColor(Color.WHITE);
        } else {
            tv_wb_focus.setText("+关注");
            tv_wb_focus.setBackgroundResource(R.drawable.corners_bg_grey_blue_10);
            tv_wb_focus.setTextColor(Color.parseColor("#55c7fe"));
        }
        helper.addOnClickListener(R.id.tv_wb_focus);
    }
}
