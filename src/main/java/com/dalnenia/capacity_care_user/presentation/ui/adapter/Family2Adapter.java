/*
 * Lists family members so their health details can be opened. convert fills each row with the
 * member's avatar, nickname and relation name. It also attaches a click handler that opens
 * PaitiansDetailsActivity for that row. Entries without a member are still listed but cannot be
 * opened.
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
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.PaitiansDetailsActivity;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Family2Adapter extends BaseQuickAdapter<FamilySeeBean.DataBean,
        com.chad.library.adapter.base.BaseViewHolder> {

    public Family2Adapter(int layoutResId, @Nullable List<FamilySeeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final FamilySeeBean.DataBean entity) {

        final CircleImageView img_url = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_note = helper.getView(R.id.tv_note);
        // With no member, the avatar and name are cleared so a recycled row does not show the
        // previous item's face and nickname.
        if (entity.getMember() != null) {
            Glide.with(mContext).load(entity.getMember().getFace()).into(img_url);
            tv_name.setText(entity.getMember().getNickname());
        } else {
            Glide.with(mContext).load((String) null).into(img_url);
            tv_name.setText("");
        }

        // The relation name comes from the DataBean itself, so it is shown even when there is no
        // member.
        tv_note.setText(entity.getRelation_name());


        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // the entity captured here is the one the row currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard keeps a member-less entry from reaching the details screen: a toast
                // reports it and no activity is started.
                if (entity.getMember() == null) {
                    ToastUtil.showToast(mContext, "患者信息为空");
                    return;
                }
                Intent intent = new Intent(mContext, PaitiansDetailsActivity.class);
                // The whole DataBean, not just the member, is passed under the "dataBean" key, and
                // the details activity has to read it back under that same name.
                intent.putExtra("dataBean", entity);
                mContext.startActivity(intent);
            }
        });

    }

}
