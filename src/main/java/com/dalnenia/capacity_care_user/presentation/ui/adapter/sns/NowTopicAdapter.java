/*
 * Binds the topic list entries (ListsBean) from an AllTopicBean to rows with topic name and
 * discussion count, and opens TopicDetailActivity on tap with the name as "title". Apart from
 * reading ListsBean instead of the recommended entries, binding works the same as for the
 * hot-topic rows.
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

public class NowTopicAdapter extends BaseQuickAdapter<AllTopicBean.ListsBean, BaseViewHolder> {
    public NowTopicAdapter(int layoutResId, @Nullable List<AllTopicBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTopicBean.ListsBean entity) {
        TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
        TextView tv_topic_des = helper.getView(R.id.tv_topic_des);
        tv_topic_name.setText(entity.getTopic_name());
        // A count of 5 shows as "5" followed by the fixed suffix.
        tv_topic_des.setText(entity.getCount()+"条讨论");
        // A new listener on each bind keeps a recycled row opening the topic it now shows.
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
