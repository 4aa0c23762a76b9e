/*
 * Shows each SearchTopicBean's topic name in a row and opens TopicDetailActivity when the row is
 * tapped. The name is passed as the "title" extra, the same key the topic spans in
 * PraiseOnMyAdapter use.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.SearchTopicBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.TopicDetailActivity;

import java.util.List;

public class SearchTopicAdapter extends BaseQuickAdapter<SearchTopicBean,BaseViewHolder> {
    public SearchTopicAdapter(@LayoutRes int layoutResId, @Nullable List<SearchTopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchTopicBean entity) {
        TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
        tv_topic_name.setText(entity.getTopic_name());
        // The listener is set again on each bind and captures the current entity, so a recycled
        // row opens the topic it currently shows, not an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("title",entity.getTopic_name());
                mContext.startActivity(intent);
            }
        });
    }
}
