/*
 * Shows the avatars of users who liked a post, and opens SNSUserDetailActivity for a tapped user
 * with their uid as "user_id". Each bind loads one avatar through Glide and attaches a listener
 * that captures that row's entity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeiBoDetailBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SNSUserDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PostDetailDiggerAdapter extends BaseQuickAdapter<WeiBoDetailBean.DiggInfoBean, BaseViewHolder> {

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    /**
     * A post id held by the adapter and exposed through getPostId and setPostId; it is 0 until
     * set.
     */
    private int postId;

    public PostDetailDiggerAdapter(int layoutResId, @Nullable List<WeiBoDetailBean.DiggInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeiBoDetailBean.DiggInfoBean entity) {
        CircleImageView digg_head = helper.getView(R.id.digg_head);
        // The avatar URL goes straight to Glide without an emptiness check, so every bind starts a
        // load for this view.
        Glide.with(mContext).load(entity.getAvatar()).into(digg_head);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SNSUserDetailActivity.class);
                intent.putExtra("user_id", entity.getUid());
                mContext.startActivity(intent);
            }
        });
    }
}
