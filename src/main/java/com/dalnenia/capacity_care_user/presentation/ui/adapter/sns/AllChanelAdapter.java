/*
 * Binds a list of channels. Each row shows the channel image, its title and a share count built
 * from getCount, and a follow button styled by is_follow. A tap on the whole row opens
 * ChanelDetailActivity for that channel. A tap on the follow button is only registered as a child
 * click, and the adapter's child-click listener handles it.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.AllChannelBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.ChanelDetailActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class AllChanelAdapter extends BaseQuickAdapter<AllChannelBean,BaseViewHolder> {
    public AllChanelAdapter(int layoutResId, @Nullable List<AllChannelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllChannelBean entity) {
        NiceImageView iv_head=helper.getView(R.id.iv_head);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_bz=helper.getView(R.id.tv_bz);
        TextView tv_wb_focus=helper.getView(R.id.tv_wb_focus);
        // The image loads only when getImage is non-empty. Otherwise iv_head is left unchanged.
        if (StringUtils.notEmpty(entity.getImage())) {
            Glide.with(mContext).load(entity.getImage()).into(iv_head);
        }
        tv_name.setText(entity.getTitle());
        tv_bz.setText("已有"+entity.getCount() + "条分享");
        tv_wb_focus.setVisibility(View.VISIBLE);
        // Only the value 1 counts as followed, and it gets the gray background with white text.
        // Any other value gets the "+关注" label with a blue outline and blue text.
        if(entity.getIs_follow()==1){
            tv_wb_focus.setText("已关注");
            tv_wb_focus.setBackgroundResource(R.drawable.corners_bg_gray_gray_10);
            tv_wb_focus.setTextColor(Color.WHITE);
        }else {
            tv_wb_focus.setText("+关注");
            tv_wb_focus.setBackgroundResource(R.drawable.corners_bg_grey_blue_10);
            tv_wb_focus.setTextColor(mContext.getResources().getColor(R.color.mainColorBlue));
        }
        // BaseQuickAdapter sends this view's clicks to its OnItemChildClickListener, so following
        // and unfollowing happen outside this class.
        helper.addOnClickListener(R.id.tv_wb_focus);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is captured as final, so the listener opens the channel bound at this
                // position. It passes the category id and title as extras.
                Intent intent=new Intent(mContext, ChanelDetailActivity.class);
                intent.putExtra("channel_category_id",entity.getChannel_category_id());
                intent.putExtra("title",entity.getTitle());
                mContext.startActivity(intent);

            }
        });
    }
}
