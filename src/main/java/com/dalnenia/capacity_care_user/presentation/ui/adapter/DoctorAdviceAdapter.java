/*
 * Shows a list of doctor advice items. RecyclerArrayAdapter creates one HeathListEntityHolder per
 * row, and its constructor inflates the row layout and looks up the four views once. setData then
 * fills those views from a DoctorAdviceListEntity each time the row is bound. The adapter keeps
 * the Context it was built with so the inner-class holders can pass it to Glide when loading the
 * avatar.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.DoctorAdviceListEntity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Describe: 医生建议
 */
public class DoctorAdviceAdapter extends RecyclerArrayAdapter<DoctorAdviceListEntity> {
    /**
     * Shared by every holder for its Glide requests; it is the same Context handed to the
     * superclass.
     */
    Context context;

    public DoctorAdviceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so the list has a single row layout.
        return new HeathListEntityHolder(parent);
    }

    public class HeathListEntityHolder extends BaseViewHolder<DoctorAdviceListEntity>
            implements View.OnClickListener {

        TextView doctor_name;//医生姓名

        TextView send_time;//发送时间

        TextView send_content;//发送内容


        CircleImageView icon_logo;//发送医生头像

        public HeathListEntityHolder(ViewGroup parent) {
            super(parent, R.layout.item_doctor_advice_layout);
            doctor_name = $(R.id.doctor_name);
            send_time = $(R.id.send_time);
            send_content = $(R.id.send_content);
            icon_logo = $(R.id.icon_logo);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            }
        }


        @Override
        public void setData(DoctorAdviceListEntity data) {
            // The entity's title, not a separate name field, fills the doctor name view.
            doctor_name.setText(data.getTitle());
            String time = data.getPublish_time();
            // A blank timestamp still sets an empty string rather than being skipped, so a reused
            // row drops the previous item's time. A non-empty one is formatted as year-month-day
            // hours:minutes.
            if(StringUtils.notEmpty(time)){
                send_time.setText(StringUtils.stampToDate(time,"yyyy-MM-dd HH:mm"));
            }else{
                send_time.setText("");
            }

            send_content.setText(data.getContent());
            // Black shows while the face loads, the doctor_logo drawable if the load fails, and
            // red when the face URL itself is null.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(new ColorDrawable(Color.BLACK))
                    .error(R.drawable.doctor_logo)
                    .fallback(new ColorDrawable(Color.RED));
            Glide.with(context)
                    .load(data.getFace())

                    .apply(requestOptions)
                    .into(icon_logo);
        }
    }


}
