/*
 * Binds one recommended group per row. convert shows the group's middle-size avatar when it
 * exists, its name and its intro, and makes the focus button visible. Tapping the row opens
 * WeiBaDetailActivity with the group name and id as extras. Taps on the focus button are passed to
 * the adapter's child-click listener, which is set wherever this adapter is used.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.WeibaJoinBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBaDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class WeibaRecommendAdapter extends BaseQuickAdapter<WeibaJoinBean.RecommendBean, BaseViewHolder> {


    public WeibaRecommendAdapter(int layoutResId, @Nullable List<WeibaJoinBean.RecommendBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final WeibaJoinBean.RecommendBean entity) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_bz = helper.getView(R.id.tv_bz);
        final TextView tv_wb_focus = helper.getView(R.id.tv_wb_focus);
        // Visibility is set on every bind, because rows are recycled and the previous item's state
        // must be overwritten.
        tv_wb_focus.setVisibility(View.VISIBLE);
        if (StringUtils.notEmpty(entity.getAvatar_middle())) {
            Glide.with(mContext)
                    .load(entity.getAvatar_middle())
                    .into(iv_head);
        }
        tv_name.setText(entity.getWeiba_name());
        tv_bz.setText(entity.getIntro());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiBaDetailActivity.class);
                intent.putExtra("title", entity.getWeiba_name());
                // The id goes under the key wibaId exactly as spelled here, and the receiving
                // screen must read that same key.
                intent.putExtra("wibaId", entity.getWeiba_id());
                mContext.startActivity(intent);
            }
        });
        helper.addOnClickListener(R.id.tv_wb_focus);


    }
}
