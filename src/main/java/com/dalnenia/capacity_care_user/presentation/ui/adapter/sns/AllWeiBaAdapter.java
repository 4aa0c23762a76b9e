/*
 * Binds a list of groups. Each row shows the group avatar, name and intro, plus a follow button
 * styled by getFollowing. A tap on the row opens WeiBaDetailActivity for that group. A tap on the
 * follow button is only registered as a child click, and the adapter's child-click listener
 * handles it.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.AllWeibaBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBaDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class AllWeiBaAdapter extends BaseQuickAdapter<AllWeibaBean,BaseViewHolder> {

    public AllWeiBaAdapter(int layoutResId, @Nullable List<AllWeibaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllWeibaBean entity) {
        ImageView iv_head=helper.getView(R.id.iv_head);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_bz=helper.getView(R.id.tv_bz);
        TextView tv_wb_focus=helper.getView(R.id.tv_wb_focus);
        // The avatar loads only when getAvatar_middle is non-empty. Otherwise iv_head is left
        // unchanged.
        if (StringUtils.notEmpty(entity.getAvatar_middle())) {
            Glide.with(mContext).load(entity.getAvatar_middle()).into(iv_head);
        }
        tv_name.setText(entity.getWeiba_name());
        tv_bz.setText(entity.getIntro());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the group name as "title" and its id under the key
                // "wibaId".
                Intent intent=new Intent(mContext, WeiBaDetailActivity.class);
                intent.putExtra("title",entity.getWeiba_name());
                intent.putExtra("wibaId",entity.getWeiba_id());
                mContext.startActivity(intent);

            }
        });
        tv_wb_focus.setVisibility(View.VISIBLE);
        // Only the value 1 counts as followed, and it gets the gray background with white text.
        // Any other value gets the "+关注" label with blue styling.
        if(entity.getFollowing()==1){
            tv_wb_focus.setText("已关注");
            tv_wb_focus.setBackgroundResource(R.drawable.corners_bg_gray_gray_10);
            tv_wb_focus.setTextColor(Color.WHITE);
        }else {
            tv_wb_focus.setText("+关注");
            tv_wb_focus.setBackgroundResource(R.drawable.corners_bg_grey_blue_10);
            tv_wb_focus.setTextColor(mContext.getResources().getColor(R.color.mainColorBlue));
        }
        helper.addOnClickListener(R.id.tv_wb_focus);
    }
}
