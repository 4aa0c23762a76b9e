/*
 * Binds each user who liked a post to a row with avatar, name and remark, using a fixed
 * placeholder when the remark is empty. Tapping a row opens that user's profile screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.DiggListBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DiggListAdapter extends BaseQuickAdapter<DiggListBean, BaseViewHolder> {

    public DiggListAdapter(int layoutResId, @Nullable List<DiggListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiggListBean entity) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView view = helper.getView(R.id.tv_time);
        // The avatar is loaded with no emptiness check, unlike the other adapters here, so the
        // load runs even for an empty URL.
        Glide.with(mContext).load(entity.getAvatar()).into(iv_head);
        tv_name.setText(entity.getUname());
        if (StringUtils.notEmpty(entity.getRemark())) {
            tv_content.setText(entity.getRemark());
        } else {
            // The placeholder means roughly "this person is lazy and left nothing", and it
            // replaces any remark a recycled row showed before.
            tv_content.setText("这家伙很懒，什么也没留下");
        }
        // The listener is replaced on every bind, so it always opens the profile for this row's
        // uid under the "user_id" extra.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", (entity.getUid()));
                mContext.startActivity(intent);
            }
        });

    }
}
