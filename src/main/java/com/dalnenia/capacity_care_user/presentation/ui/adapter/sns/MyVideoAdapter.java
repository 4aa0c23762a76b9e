/*
 * Binds a user's videos to JCVideoPlayerStandard rows. Each player gets its video URL, and the
 * cover image is loaded into the player's own thumbnail view.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class MyVideoAdapter extends BaseQuickAdapter<ModelUserBean.VideoBean, BaseViewHolder> {
    public MyVideoAdapter(int layoutResId, @Nullable List<ModelUserBean.VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.VideoBean entity) {
        JCVideoPlayerStandard video_view = helper.getView(R.id.video_view);
        // setUp runs on every bind with an empty title, so a recycled player switches to the new
        // row's video.
        video_view.setUp(entity.getFlashvar(),0,"");
        Glide.with(mContext).load(entity.getFlashimg()).into(video_view.thumbImageView);
    }
}
