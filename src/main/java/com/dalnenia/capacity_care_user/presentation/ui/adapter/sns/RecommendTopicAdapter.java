/*
 * Fills each row's tv_topic_name with the topic name of its SearchTopicBean; unlike
 * SearchTopicAdapter, no click listener is set, so tapping a row opens nothing from here.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.SearchTopicBean;

import java.util.List;

public class RecommendTopicAdapter extends BaseQuickAdapter<SearchTopicBean,BaseViewHolder> {
    public RecommendTopicAdapter(@LayoutRes int layoutResId, @Nullable List<SearchTopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTopicBean entity) {
        TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
        tv_topic_name.setText(entity.getTopic_name());
    }
}
