/*
 * Binds one avatar per row for the users who liked a post. Tapping a row opens
 * SNSUserDetailActivity with that user's uid under the key user_id. postId is only stored and
 * returned by its accessors; convert does not read it.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WeiboDetailDiggerAdapter extends BaseQuickAdapter<WeiBoBean.DiggUsersBean, BaseViewHolder> {
    private int postId;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public WeiboDetailDiggerAdapter(int layoutResId, @Nullable List<WeiBoBean.DiggUsersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiBoBean.DiggUsersBean entity) {
        CircleImageView digg_head = helper.getView(R.id.digg_head);
        Glide.with(mContext).load(entity.getAvatar()).into(digg_head);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                // The listener closes over the final entity parameter, so each row opens its own
                // user and not the one last bound.
                intent.putExtra("user_id", entity.getUid());
                mContext.startActivity(intent);
            }
        });
    }

}
