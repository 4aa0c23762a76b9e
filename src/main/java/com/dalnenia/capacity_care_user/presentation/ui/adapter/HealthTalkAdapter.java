/*
 * Shows health articles in an EasyRecyclerView list. OnCreateViewHolder returns a
 * HeathListEntityHolder for every view type. The holder inflates item_heathtalk_list_layout and
 * looks up its three text views once. setData then fills those views from each entity with its
 * title, its creation time formatted as year-month-day hour:minute, and its summary.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HeathListEntity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

public class HealthTalkAdapter extends RecyclerArrayAdapter<HeathListEntity> {
    public HealthTalkAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeathListEntityHolder(parent);
    }

    public class HeathListEntityHolder extends BaseViewHolder<HeathListEntity> implements View.OnClickListener {

        TextView title_name;
        TextView time_str;
        TextView content;

        /**
         * The views are found once per holder, so each later setData call only sets text.
         */
        public HeathListEntityHolder(ViewGroup parent) {
            super(parent, R.layout.item_heathtalk_list_layout);
            title_name = $(R.id.title_name);
            time_str = $(R.id.time_str);
            content = $(R.id.content);

        }


        @Override
        public void onClick(View v) {

        }

        @Override
        public void setData(HeathListEntity data) {
            title_name.setText(data.getTitle());
            time_str.setText(StringUtils.stampToDate(data.getCreate_time(), "yyyy-MM-dd HH:mm"));
            content.setText(data.getSummary());

        }
    }
}
