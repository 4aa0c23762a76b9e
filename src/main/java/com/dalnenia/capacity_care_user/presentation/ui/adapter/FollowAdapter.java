/*
 * Binds FollowBean rows for a BaseQuickAdapter list; convert fills nothing, so each row shows its
 * layout exactly as inflated.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.domain.entity.FollowBean;

import java.util.List;

/**
 * 粉丝 / 关注的人列表（FollowBean 没有字段，行里没有要填的内容）
 */
public class FollowAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {

    /**
     * layoutResId is the layout of each row, and data may be null.
     */
    public FollowAdapter(int layoutResId, @Nullable List<FollowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {
    }
}
