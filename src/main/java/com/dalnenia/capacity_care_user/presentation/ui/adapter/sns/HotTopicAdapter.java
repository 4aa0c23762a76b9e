/*
 * Binds recommended topics from an AllTopicBean to list rows, each showing a topic name and its
 * discussion count, and opens TopicDetailActivity when a row is tapped. BaseQuickAdapter calls
 * convert once per bound row with that row's entity, so each bind reads only the given bean and
 * replaces the row's click listener.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.AllTopicBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.TopicDetailActivity;

import java.util.List;

public class HotTopicAdapter extends BaseQuickAdapter<AllTopicBean.CommendsBean, BaseViewHolder> {
    public HotTopicAdapter(int layoutResId, @Nullable List<AllTopicBean.CommendsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTopicBean.CommendsBean entity) {
        TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
        TextView tv_topic_des = helper.getView(R.id.tv_topic_des);
        tv_topic_name.setText(entity.getTopic_name());
        // The count is joined to a fixed suffix, so a count of 12 shows as "12" followed by that
        // suffix.
        tv_topic_des.setText(entity.getCount()+"条讨论");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the topic name goes to the detail screen, in the "title" extra; no topic id
                // is passed.
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title",entity.getTopic_name());
                mContext.startActivity(intent);
            }
        });
    }
}
