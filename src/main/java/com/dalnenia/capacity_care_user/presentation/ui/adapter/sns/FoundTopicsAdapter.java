/*
 * Binds each topic on the discovery page to a tile with a picture and the topic name. Tapping a
 * tile opens the topic detail screen, keyed by name.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FoundBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.TopicDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class FoundTopicsAdapter extends BaseQuickAdapter<FoundBean.TopicsBean, BaseViewHolder> {

    public FoundTopicsAdapter(int layoutResId, @Nullable List<FoundBean.TopicsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FoundBean.TopicsBean entity) {
        NiceImageView digg_head = helper.getView(R.id.img_head_back);
        TextView tv_center = helper.getView(R.id.tv_center);
        // The picture is only loaded for a non-empty URL, so with an empty one the image view is
        // left as it was.
        if(StringUtils.notEmpty(entity.getPic())){
            Glide.with(mContext).load(entity.getPic()).into(digg_head);
            Glide.with(mContext).load(entity.getPic()).into(digg_head);
        }
        tv_center.setText(entity.getTopic_name());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the topic name is passed, under "title". That matches the topic span
                // callback in CommentOnMyAdapter, so both paths open the screen the same way.
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title", (entity.getTopic_name()));
                mContext.startActivity(intent);
            }
        });

    }
}
