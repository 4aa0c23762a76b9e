/*
 * Shows doctor advice entries, each with an avatar, the doctor's name, the content and the publish
 * time. The avatar loads through Glide only when face passes StringUtils.notEmpty. The time is
 * formatted from the publish timestamp into Chinese date units.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.DoctorAdviceBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DoctorAdvice2Adapter extends BaseQuickAdapter<DoctorAdviceBean.DataBean, BaseViewHolder> {
    public DoctorAdvice2Adapter(int layoutResId, @Nullable List<DoctorAdviceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceBean.DataBean entity) {
        CircleImageView icon_logo = helper.getView(R.id.icon_logo);
        TextView doctor_name = helper.getView(R.id.doctor_name);
        TextView send_time = helper.getView(R.id.send_time);
        TextView send_content = helper.getView(R.id.send_content);
        // With no face, the image view is left as it was.
        if (StringUtils.notEmpty(entity.getFace()))
            Glide.with(mContext).load(entity.getFace()).into(icon_logo);
        doctor_name.setText(entity.getDoctor_name());
        send_content.setText(entity.getContent());
        // The publish timestamp is shown to the minute in the pattern yyyy年MM月dd日 HH:mm.
        send_time.setText(StringUtils.stampToDate(entity.getPublish_time() + "", "yyyy年MM月dd日 HH:mm"));
    }
}
