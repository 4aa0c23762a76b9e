/*
 * Binds family entries to rows showing the member's avatar, nickname and relation name, and opens
 * ShareMemberActivity for the tapped row. Unlike Family2Adapter, a tap starts the activity even
 * when the entry has no member.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FamilySeeBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.ShareMemberActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilySeeBean.DataBean,
        com.chad.library.adapter.base.BaseViewHolder> {

    public FamilyAdapter(int layoutResId, @Nullable List<FamilySeeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final FamilySeeBean.DataBean entity) {

        final CircleImageView img_url = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_note = helper.getView(R.id.tv_note);
        // With no member, the avatar and name are cleared, so a recycled row does not show
        // the previous item's face and nickname.
        if (entity.getMember() != null) {
            Glide.with(mContext).load(entity.getMember().getFace()).into(img_url);
            tv_name.setText(entity.getMember().getNickname());
        } else {
            Glide.with(mContext).load((String) null).into(img_url);
            tv_name.setText("");
        }

        // Set from the DataBean on every bind, whether or not a member is present.
        tv_note.setText(entity.getRelation_name());


        // Rebinding replaces the listener, so a recycled row opens the entry it now shows rather
        // than its earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShareMemberActivity.class);
                // The whole DataBean is sent under the "member" key, so the receiving activity
                // gets the relation name as well as the member. It must read the extra under this
                // same key.
                intent.putExtra("member", entity);
                mContext.startActivity(intent);
            }
        });

    }

}
