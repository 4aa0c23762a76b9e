/*
 * Fills each row of a vital-sign log with its value, its formatted record time and a unit that is
 * the same for every row. The unit comes from setUnit, so callers set it before rows bind. A tap
 * on the row container goes to the adapter's child-click listener.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.CareVitalSignsLogBean;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class CareVitalSignsLogAdapter extends BaseQuickAdapter<CareVitalSignsLogBean.DataBean, BaseViewHolder> {
    /**
     * Shared by every row; null until setUnit is called.
     */
    private String unit;

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public CareVitalSignsLogAdapter(int layoutResId, @Nullable List<CareVitalSignsLogBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CareVitalSignsLogBean.DataBean item) {
        helper.setText(R.id.tv_number, item.getVs_value() + "").addOnClickListener(R.id.constraint);
        // The timestamp is shown to the minute in the pattern yyyy-MM-dd HH:mm; otherwise the time
        // is cleared.
        if (StringUtils.notEmpty(item.getCreate_time() + ""))
            helper.setText(R.id.tv_record_time, StringUtils.stampToDate(item.getCreate_time() + "", "yyyy-MM-dd HH:mm"));
        else
            helper.setText(R.id.tv_record_time, "");
        TextView tv_unit = helper.getView(R.id.tv_unit);
        String vsgroup = item.getGroup_id() + "";
        tv_unit.setText(unit);
        // Only blood-sugar rows get a type-time label from param_name; other rows do not set
        // tv_type_time.
        if ("血糖".equals(item.getGroup_name())) {
            helper.setText(R.id.tv_type_time, item.getParam_name());
        }
    }
}
