/*
 * Shows family join requests, both pending and answered. convert fills in the applicant's avatar,
 * nickname and relation name and registers the agree and refuse buttons as child clicks. It then
 * uses getPassed to choose between showing the buttons and showing a status label. The hosting
 * screen receives the button taps through BaseQuickAdapter's item-child click listener and acts on
 * them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.FamilyApplyBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FamilyApplyAdapter extends BaseQuickAdapter<FamilyApplyBean,
        com.chad.library.adapter.base.BaseViewHolder> {

    public FamilyApplyAdapter(int layoutResId, @Nullable List<FamilyApplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final FamilyApplyBean entity) {

        final CircleImageView img_url = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_note = helper.getView(R.id.tv_note);
        TextView tv_no_agree = helper.getView(R.id.tv_no_agree);
        TextView tv_agree = helper.getView(R.id.tv_agree);
        TextView tv_state = helper.getView(R.id.tv_state);
        if (entity.getMember() != null) {

            // Only a non-empty face URL starts a Glide load; with an empty one the image view
            // keeps the drawable it already has.
            if (StringUtils.notEmpty(entity.getMember().getFace())) {
                Glide.with(mContext).load(entity.getMember().getFace()).into(img_url);
            }
            tv_name.setText(entity.getMember().getNickname());
        }

        tv_note.setText(entity.getRelation_name());


        // Both buttons are registered on every row, including rows where the state below hides
        // them.
        helper.addOnClickListener(R.id.tv_no_agree);
        helper.addOnClickListener(R.id.tv_agree);
        // 1 shows the agreed label, 0 shows the answer buttons and -1 shows the refused label. Any
        // other value leaves all three views as the last bind set them.
        switch (entity.getPassed()) {
            case 1:
                tv_agree.setVisibility(View.GONE);
                tv_no_agree.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setTextColor(mContext.getResources().getColor(R.color.gray));
                tv_state.setText("已同意");
                break;
            case 0:
                // Only undecided requests show the agree and refuse buttons, with the status label
                // hidden.
                tv_agree.setVisibility(View.VISIBLE);
                tv_no_agree.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.GONE);
                break;
            // Each of the two cases sets the label's colour and text, so a recycled row does not
            // keep the other's.
            case -1:
                tv_agree.setVisibility(View.GONE);
                tv_no_agree.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setTextColor(mContext.getResources().getColor(R.color.red));

                tv_state.setText("已拒绝");
                break;
        }

    }

}
