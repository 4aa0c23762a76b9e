/*
 * Binds each joined weiba to a row with its avatar, name and intro, hiding the focus button.
 * Tapping a row opens that weiba's detail screen with its name and id.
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

public class WeibaJoinAdapter extends BaseQuickAdapter<WeibaJoinBean.MyBean, BaseViewHolder> {

    public WeibaJoinAdapter(int layoutResId, @Nullable List<WeibaJoinBean.MyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeibaJoinBean.MyBean entity) {
        ImageView iv_head = helper.getView(R.id.iv_head); //头像
        TextView tv_name = helper.getView(R.id.tv_name); //微吧名称
        TextView tv_bz = helper.getView(R.id.tv_bz); //微吧说明
        TextView tv_wb_focus = helper.getView(R.id.tv_wb_focus);
        // The focus button is hidden on every row of this list.
        tv_wb_focus.setVisibility(View.GONE);
        if (StringUtils.notEmpty(entity.getAvatar_middle())) {
            // Glide loads the avatar only when the URL is non-empty; otherwise the view keeps
            // whatever image it already has.
            Glide.with(mContext).load(entity.getAvatar_middle()).into(iv_head);
        }
        tv_name.setText(entity.getWeiba_name());
        tv_bz.setText(entity.getIntro());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiBaDetailActivity.class);
                // The name is passed as "title" and the id under the key "wibaId".
                intent.putExtra("title", entity.getWeiba_name());
                intent.putExtra("wibaId", entity.getWeiba_id());
                mContext.startActivity(intent);
            }
        });

    }
}
