/*
 * Binds emergency contacts into rows. BaseQuickAdapter inflates the layout id given to the
 * constructor and calls convert for each DataBean, which sets the contact's name and mobile
 * number.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.EmergencyContactBean;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;

import java.util.List;

public class EmergencyContactAdapter extends BaseQuickAdapter<EmergencyContactBean.DataBean,
        com.chad.library.adapter.base.BaseViewHolder> {

    public EmergencyContactAdapter(int layoutResId, @Nullable List<EmergencyContactBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final EmergencyContactBean.DataBean item) {
        LogUtil.e("adapter", item.getMobile());
        // Taps on the delete button and on the whole layout are not handled here. BaseQuickAdapter
        // forwards them, with the row position, to the item-child click listener that the hosting
        // screen registers.
        helper.setText(R.id.tv_text, item.getContact_name())
                .setText(R.id.tv_mobile, (item.getMobile()))
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.layout);


    }

}
