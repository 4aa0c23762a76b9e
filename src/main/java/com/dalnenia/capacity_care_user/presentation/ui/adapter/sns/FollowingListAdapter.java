/*
 * Binds each followed user to a row with avatar and name. Tapping a row opens that user's profile,
 * passing their uid. It mirrors FollowedListAdapter line for line, with a following element type
 * in place of a follower one.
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
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowingListAdapter extends BaseQuickAdapter<ModelUserBean.FollowingBean, BaseViewHolder> {

    public FollowingListAdapter(int layoutResId, @Nullable List<ModelUserBean.FollowingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.FollowingBean entity) {
        CircleImageView digg_head = helper.getView(R.id.digg_head);
        // When the avatar URL is empty, a null load clears the recycled view so it does not keep
        // the previous row's image.
        if (StringUtils.notEmpty(entity.getAvatar())) {
            Glide.with(mContext).load(entity.getAvatar()).into(digg_head);
        } else {
            Glide.with(mContext).load((String) null).into(digg_head);
        }
        TextView tv_name = helper.getView(R.id.tv_name);
        // The name is set on every bind, so a recycled row shows only the current user's name.
        tv_name.setText(entity.getUname());
        // A fresh listener per bind captures this entity, so the tap opens the profile of the user
        // shown, not an earlier row's.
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
