/*
 * Binds one vital-sign row per GroupParamLogListBean from the index data. The name and unit come
 * from the item itself, while the value and its min/max range come from the first log of the first
 * paramlog. The value is written into the yellow, green or red status label depending on whether
 * it lies below, inside or above that range. When there is no positive value, no label is shown.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.IndexDataBean;

import java.util.List;

public class HealthFragmentAdapter2 extends BaseQuickAdapter<IndexDataBean.DataBean.GroupParamLogListBean, BaseViewHolder> {


    public HealthFragmentAdapter2(int layoutResId, @Nullable List<IndexDataBean.DataBean.GroupParamLogListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexDataBean.DataBean.GroupParamLogListBean item) {
        TextView tvBind = helper.getView(R.id.tv_health_body_title);
        TextView todayOtherdata = helper.getView(R.id.tv_today_other_data);
        TextView todayOtherunit = helper.getView(R.id.tv_today_other_unit);
        TextView yellowStatus = helper.getView(R.id.tv_yellow_status);
        TextView greenStatus = helper.getView(R.id.tv_green_status);
        TextView redStatus = helper.getView(R.id.tv_red_status);
        TextView valueNull = helper.getView(R.id.tv_today_other_note);
        LinearLayout linearLayoutOtherStatus = helper.getView(R.id.layout_status);
        LinearLayout linearLayoutBpStatus = helper.getView(R.id.layout_status2);
        TextView yellowStatusH = helper.getView(R.id.tv_yellow_status2);
        TextView greenStatusH = helper.getView(R.id.tv_green_status2);
        TextView redStatusH = helper.getView(R.id.tv_red_status2);

        // The row requires at least one paramlog holding at least one log. An empty list at either
        // level makes get(0) throw IndexOutOfBoundsException and the bind fails.
        IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.LogsBean logsBean = item.getParamlogs().get(0).getLogs().get(0);
        tvBind.setText(item.getVital_signs_name());
        todayOtherdata.setText(logsBean.getVs_value() + "");
        todayOtherunit.setText(item.getUnit());
        helper.setText(R.id.tv_yellow, "<" + logsBean.getMin_value())
                .setText(R.id.tv_green, logsBean.getMin_value() + "-" + logsBean.getMax_value())
                .setText(R.id.tv_red, ">" + logsBean.getMax_value());
        // Comparisons are done in double with an inclusive range. For example, min 3.9, max 6.1
        // and value 7.0 fail both the first and second tests, so the red label shows "7.0".
        double tagdata = logsBean.getVs_value();
        double minOther = logsBean.getMin_value();
        double maxOther = logsBean.getMax_value();
        // Only a measured (positive) value gets a status
        if (tagdata > 0.0) {
            if (tagdata < minOther) {
                yellowStatus.setText(logsBean.getVs_value() + "");
                yellowStatus.setVisibility(View.VISIBLE);
                greenStatus.setVisibility(View.INVISIBLE);
                redStatus.setVisibility(View.INVISIBLE);
            } else if (minOther <= tagdata && tagdata <= maxOther) {
                greenStatus.setText(logsBean.getVs_value() + "");
                yellowStatus.setVisibility(View.INVISIBLE);
                greenStatus.setVisibility(View.VISIBLE);
                redStatus.setVisibility(View.INVISIBLE);
            } else {
                redStatus.setText(logsBean.getVs_value() + "");
                yellowStatus.setVisibility(View.INVISIBLE);
                greenStatus.setVisibility(View.INVISIBLE);
                redStatus.setVisibility(View.VISIBLE);
            }

        } else {
            // All three labels are hidden explicitly, because a recycled row may still show a
            // label from an earlier bind.
            yellowStatus.setVisibility(View.INVISIBLE);
            greenStatus.setVisibility(View.INVISIBLE);
            redStatus.setVisibility(View.INVISIBLE);
        }
    }
}
