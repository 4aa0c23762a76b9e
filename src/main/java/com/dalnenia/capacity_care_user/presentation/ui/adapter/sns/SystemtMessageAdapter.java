/*
 * Binds each SystemMessageBean to a row showing its body text and its creation time.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.SystemMessageBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class SystemtMessageAdapter extends BaseQuickAdapter<SystemMessageBean,BaseViewHolder> {

    public SystemtMessageAdapter(@LayoutRes int layoutResId, @Nullable List<SystemMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean entity) {
        // The chained setText calls fill tv_content with the body and tv_time with ctime, which is
        // turned into a string and formatted by StringUtils.stampToDate with a year-month-day
        // hour:minute pattern.
        helper.setText(R.id.tv_content,entity.getBody())
                .setText(R.id.tv_time,StringUtils.stampToDate(entity.getCtime()+"","yyyy-MM-dd hh:mm"));
    }
}
