/*
 * Binds each group on the discovery page to a row with its large avatar and name. Tapping a row
 * opens the group detail screen, passing its name and id.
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
import com.dalnenia.capacity_care_user.domain.entity.sns.FoundBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBaDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FoundWeibaAdapter extends BaseQuickAdapter<FoundBean.WeibasBean, BaseViewHolder> {

    public FoundWeibaAdapter(int layoutResId, @Nullable List<FoundBean.WeibasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundBean.WeibasBean entity) {

        CircleImageView digg_head = helper.getView(R.id.iv_head);

        TextView tv_name = helper.getView(R.id.tv_name);

        // The large avatar is loaded only for a non-empty URL; otherwise the view keeps whatever
        // it showed before.
        if(StringUtils.notEmpty(entity.getAvatar_big())){
            Glide.with(mContext).load(entity.getAvatar_big()).into(digg_head);
        }
        tv_name.setText(entity.getWeiba_name());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name goes under "title" and the group id under the key "wibaId", spelled
                // exactly as the detail screen must read it.
                Intent intent = new Intent(mContext, WeiBaDetailActivity.class);
                intent.putExtra("title", (entity.getWeiba_name()));
                intent.putExtra("wibaId", (entity.getWeiba_id()));
                mContext.startActivity(intent);
            }
        });

    }
}
