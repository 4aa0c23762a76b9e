/*
 * Binds each ModelUserBean.VideoBean to a row holding a JCVideoPlayerStandard player: the player
 * is set up with the flashvar value as its source, and the flashimg image is loaded into its
 * thumbnail with Glide.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<ModelUserBean.VideoBean,BaseViewHolder> {

    public VideoListAdapter(@LayoutRes int layoutResId, @Nullable List<ModelUserBean.VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelUserBean.VideoBean entity) {
        JCVideoPlayerStandard mNiceVideoPlayer = helper.getView(R.id.video_view);
        // setUp runs on every bind with 0 and an empty title, so a recycled player row is pointed
        // at the current item's video before its thumbnail is replaced.
        mNiceVideoPlayer.setUp(entity.getFlashvar(), 0, "");
        Glide.with(mContext).load(entity.getFlashimg()).into(mNiceVideoPlayer.thumbImageView);
    }
}
