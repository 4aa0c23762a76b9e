/*
 * Binds each channel on the discovery page to a tile with a picture and a title. Tapping a tile
 * opens the channel detail screen for that channel's category.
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
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.ChanelDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class FoundChannelsAdapter extends BaseQuickAdapter<FoundBean.ChannelsBean, BaseViewHolder> {

    public FoundChannelsAdapter(int layoutResId, @Nullable List<FoundBean.ChannelsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FoundBean.ChannelsBean entity) {
        NiceImageView digg_head = helper.getView(R.id.img_head_back);
        TextView tv_center = helper.getView(R.id.tv_center);
        // The picture is only loaded for a non-empty URL; with no else branch, the image view is
        // left untouched when the URL is empty.
        if (StringUtils.notEmpty(entity.getPic())) {
            Glide.with(mContext).load(entity.getPic()).into(digg_head);
        }
        tv_center.setText(entity.getTitle());
        // The listener is replaced on each bind and captures this entity's values at tap time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the category id under "channel_category_id" and the
                // channel title under "title".
                Intent intent = new Intent(mContext, ChanelDetailActivity.class);
                intent.putExtra("channel_category_id", (entity.getChannel_category_id()));
                intent.putExtra("title", (entity.getTitle()));
                mContext.startActivity(intent);
            }
        });
    }
}
