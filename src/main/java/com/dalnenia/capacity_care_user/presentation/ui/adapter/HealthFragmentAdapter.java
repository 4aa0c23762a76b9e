/*
 * Binds one health-measurement row per HealthBodyTitleEntity. The title, unit, note and a
 * three-band legend (below min, min to max, above max) are written first. The stored readings and
 * bounds are then parsed and compared, so that exactly one coloured status label per reading is
 * visible. The blood-pressure row is handled apart from the others, with two readings, two ranges
 * and two status rows. Tapping a row opens SignDataActivity when the entity carries a group id,
 * and otherwise sends the user back to NewLoginActivity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthBodyTitleEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.NewLoginActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.SignDataActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.List;

public class HealthFragmentAdapter extends BaseQuickAdapter<HealthBodyTitleEntity, BaseViewHolder> {


    public HealthFragmentAdapter(int layoutResId, @Nullable List<HealthBodyTitleEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind, including binds into recycled views, so every visibility and listener
     * set here must be set again for each item rather than assumed from the layout's defaults.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HealthBodyTitleEntity item) {


        // The legend is built from the raw getters, not from the 0-defaulted strings below, so an
        // empty bound appears empty in the legend while the comparisons treat it as 0.
        helper.setText(R.id.tv_health_body_title, item.getTitle() + item.getTitleType())
                .setText(R.id.tv_today_other_unit, item.getUnit())
                .setText(R.id.tv_today_other_note, item.getNote())
                .setText(R.id.tv_yellow, "<" + item.getMinData())
                .setText(R.id.tv_green, item.getMinData() + "-" + item.getMaxData())
                .setText(R.id.tv_red, ">" + item.getMaxData());
        TextView tv_today_other_note = helper.getView(R.id.tv_today_other_note);
        LinearLayout layoutStatus = helper.getView(R.id.layout_status);
        LinearLayout layoutStatus2 = helper.getView(R.id.layout_status2);
        TextView tvYellowStatus = helper.getView(R.id.tv_yellow_status);
        TextView tvGreenStatus = helper.getView(R.id.tv_green_status);
        TextView tvRedStatus = helper.getView(R.id.tv_red_status);
        TextView tvYellowStatus2 = helper.getView(R.id.tv_yellow_status2);
        TextView tvGreenStatus2 = helper.getView(R.id.tv_green_status2);
        TextView tvRedStatus2 = helper.getView(R.id.tv_red_status2);
        TextView tv_today_other_data = helper.getView(R.id.tv_today_other_data);
        // The visibility of the note and both status rows is reset first, because a recycled row
        // may still hold the state of an earlier item.
        tv_today_other_note.setVisibility(View.VISIBLE);
        layoutStatus.setVisibility(View.GONE);
        layoutStatus2.setVisibility(View.GONE);
        //获取到的数据
        String datasS = item.getDatas();
        // Any value that StringUtils.notEmpty rejects becomes "0" before parsing. A missing
        // reading therefore falls into the no-data case below, and a missing bound compares as 0.
        // A non-numeric string still makes Float.parseFloat throw NumberFormatException.
        if (!StringUtils.notEmpty(datasS)) {
            datasS = "0";
        }
        String dataTwoS = item.getDataTwo();
        if (!StringUtils.notEmpty(dataTwoS)) {
            dataTwoS = "0";
        }
        //配置的最小的数据
        String minDataS = item.getMinData();
        if (!StringUtils.notEmpty(minDataS)) {
            minDataS = "0";
        }
        String minData2S = item.getMinData2();
        if (!StringUtils.notEmpty(minData2S)) {
            minData2S = "0";
        }
        //配置的最大的数据
        String maxDataS = item.getMaxData();
        if (!StringUtils.notEmpty(maxDataS)) {
            maxDataS = "0";
        }
        String maxData2S = item.getMaxData2();
        if (!StringUtils.notEmpty(maxData2S)) {
            maxData2S = "0";
        }

        float datas = Float.parseFloat(datasS);
        float dataTwo = Float.parseFloat(dataTwoS);
        float minData = Float.parseFloat(minDataS);
        float minData2 = Float.parseFloat(minData2S);
        float maxData = Float.parseFloat(maxDataS);
        float maxData2 = Float.parseFloat(maxData2S);
        //处理血压的显示
        if (item.getTitle().equals("血压")) {
            ALog.i(datas, dataTwo);
            helper.setText(R.id.tv_yellow2, "<" + item.getMinData2())
                    .setText(R.id.tv_green2, item.getMinData2() + "-" + item.getMaxData2())
                    .setText(R.id.tv_red2, ">" + item.getMaxData2());
            // A reading only counts as missing when both values are under 0.01. If just one is
            // present, the else branch runs and the missing one, defaulted to 0, is classified
            // against its own range. For example, dataTwo 0 with minData2 60 shows the yellow
            // diastolic label.
            if (datas < 0.01 && dataTwo < 0.01) {
                tv_today_other_data.setText("--/--");
                layoutStatus.setVisibility(View.GONE);
                layoutStatus2.setVisibility(View.GONE);
                tv_today_other_note.setVisibility(View.VISIBLE);
            } else {
                // The displayed pair uses the raw getters, while the status labels below use the
                // defaulted strings.
                tv_today_other_data.setText(item.getDatas() + "/" + item.getDataTwo());
                layoutStatus.setVisibility(View.VISIBLE);
                layoutStatus2.setVisibility(View.VISIBLE);
                tv_today_other_note.setVisibility(View.GONE);
                // Below minData is yellow, minData to maxData inclusive is green, and anything
                // above is red. For example, min 90, max 140 and reading 150 show only the red
                // label, with text 收缩压150. Each branch sets all three labels, so no stale label
                // survives recycling.
                if (datas < minData) {
                    tvYellowStatus.setVisibility(View.VISIBLE);
                    tvGreenStatus.setVisibility(View.INVISIBLE);
                    tvRedStatus.setVisibility(View.INVISIBLE);
                    tvYellowStatus.setText("收缩压" + datasS);
                } else if (datas >= minData && datas <= maxData) {
                    tvYellowStatus.setVisibility(View.INVISIBLE);
                    tvGreenStatus.setVisibility(View.VISIBLE);
                    tvRedStatus.setVisibility(View.INVISIBLE);
                    tvGreenStatus.setText("收缩压" + datasS);
                } else {
                    tvYellowStatus.setVisibility(View.INVISIBLE);
                    tvGreenStatus.setVisibility(View.INVISIBLE);
                    tvRedStatus.setVisibility(View.VISIBLE);
                    tvRedStatus.setText("收缩压" + datasS);
                }
                // The same banding applies to the second reading against minData2 and maxData2,
                // shown in the second status row.
                if (dataTwo < minData2) {
                    tvYellowStatus2.setVisibility(View.VISIBLE);
                    tvGreenStatus2.setVisibility(View.INVISIBLE);
                    tvRedStatus2.setVisibility(View.INVISIBLE);
                    tvYellowStatus2.setText("舒张压" + dataTwoS);
                } else if (dataTwo >= minData2 && dataTwo <= maxData2) {
                    tvYellowStatus2.setVisibility(View.INVISIBLE);
                    tvGreenStatus2.setVisibility(View.VISIBLE);
                    tvRedStatus2.setVisibility(View.INVISIBLE);
                    tvGreenStatus2.setText("舒张压" + dataTwoS);
                } else {
                    tvYellowStatus2.setVisibility(View.INVISIBLE);
                    tvGreenStatus2.setVisibility(View.INVISIBLE);
                    tvRedStatus2.setVisibility(View.VISIBLE);
                    tvRedStatus2.setText("舒张压" + dataTwoS);
                }
            }
        } else {
            // For single-value rows, a reading under 0.01, including an empty one defaulted to 0,
            // shows "--" and keeps the note in place of the status row.
            if (datas < 0.01) {
                tv_today_other_data.setText("--");
                layoutStatus.setVisibility(View.GONE);
                tv_today_other_note.setVisibility(View.VISIBLE);
            } else {
                tv_today_other_data.setText(item.getDatas() + "");
                layoutStatus.setVisibility(View.VISIBLE);
                tv_today_other_note.setVisibility(View.GONE);
                // The label is prefixed with the row's own title instead of a fixed word. Bounds
                // that default to 0 put every positive reading above max, so it is shown red.
                if (datas < minData) {
                    tvYellowStatus.setVisibility(View.VISIBLE);
                    tvGreenStatus.setVisibility(View.INVISIBLE);
                    tvRedStatus.setVisibility(View.INVISIBLE);
                    tvYellowStatus.setText(item.getTitle() + datasS);
                } else if (datas >= minData && datas <= maxData) {
                    tvYellowStatus.setVisibility(View.INVISIBLE);
                    tvGreenStatus.setVisibility(View.VISIBLE);
                    tvRedStatus.setVisibility(View.INVISIBLE);
                    tvGreenStatus.setText(item.getTitle() + datasS);
                } else {
                    tvYellowStatus.setVisibility(View.INVISIBLE);
                    tvGreenStatus.setVisibility(View.INVISIBLE);
                    tvRedStatus.setVisibility(View.VISIBLE);
                    tvRedStatus.setText(item.getTitle() + datasS);
                }
            }
        }

        //首页的身体数据点击跳转
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group id decides the target. With a group id, SignDataActivity gets the
                // title as "type" and the group id. Without one, a login-expired toast is shown
                // and NewLoginActivity is opened with login set to "false".
                if (StringUtils.notEmpty(item.getGroupId())) {
                    Intent intent = new Intent(mContext, SignDataActivity.class).putExtra("type", item.getTitle()).putExtra("groupId", item.getGroupId());
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "登录失效，请重新登录");
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class).putExtra("login", "false"));
                }
            }
        });
    }
}
