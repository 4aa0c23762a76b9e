/*
 * Renders one list row per vital-sign group from IndexDataBean, showing the sign's name, unit and
 * latest reading against a three-band range. getView inflates item_health when there is no row to
 * reuse and caches its views in a ViewHolder stored as the row's tag. It then fills that holder
 * from the item at the given position. The first log of the first paramlogs entry drives the main
 * value and bands, and for 血压 a second entry can add a second band row and a combined value. When
 * there is no log, the band layout is hidden and a prompt to record the sign is shown instead.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.IndexDataBean;
import com.dalnenia.capacity_care_user.presentation.ui.base.MyListAdapter;

import java.util.List;

public class HealthFragment2Adapter extends MyListAdapter<IndexDataBean.DataBean.GroupParamLogListBean> {

    /**
     * Hands context and list to MyListAdapter; getView then reads them back through the inherited
     * lists and inflater.
     */
    public HealthFragment2Adapter(Context context, List<IndexDataBean.DataBean.GroupParamLogListBean> lists) {
        super(context, lists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        IndexDataBean.DataBean.GroupParamLogListBean item = lists.get(position);
        // A null convertView means no row is available for reuse. The layout is inflated, each
        // view is looked up once, and the holder is kept as the tag so later calls skip
        // findViewById.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // With a null parent, the root's layout_* attributes in item_health have no parent to
            // resolve against when inflating.
            convertView = inflater.inflate(R.layout.item_health, null);
            mViewHolder.tvHealthBodyTitle = (TextView) convertView.findViewById(R.id.tv_health_body_title);
            mViewHolder.tvTodayOtherData = (TextView) convertView.findViewById(R.id.tv_today_other_data);
            mViewHolder.tvTodayOtherUnit = (TextView) convertView.findViewById(R.id.tv_today_other_unit);
            mViewHolder.tvHealthBodyTitle = (TextView) convertView.findViewById(R.id.tv_health_body_title);
            mViewHolder.tvYellow = (TextView) convertView.findViewById(R.id.tv_yellow);
            mViewHolder.tvGreen = (TextView) convertView.findViewById(R.id.tv_green);
            mViewHolder.tvRed = (TextView) convertView.findViewById(R.id.tv_red);
            mViewHolder.tvYellowStatus = (TextView) convertView.findViewById(R.id.tv_yellow_status);
            mViewHolder.tvGreenStatus = (TextView) convertView.findViewById(R.id.tv_green_status);
            mViewHolder.tvRedStatus = (TextView) convertView.findViewById(R.id.tv_red_status);
            mViewHolder.tvYellowStatus2 = (TextView) convertView.findViewById(R.id.tv_yellow_status2);
            mViewHolder.tvGreenStatus2 = (TextView) convertView.findViewById(R.id.tv_green_status2);
            mViewHolder.tvRedStatus2 = (TextView) convertView.findViewById(R.id.tv_red_status2);
            mViewHolder.tvTodayOtherNote = (TextView) convertView.findViewById(R.id.tv_today_other_note);
            mViewHolder.layoutStatus = (LinearLayout) convertView.findViewById(R.id.layout_status);
            mViewHolder.layoutStatus2 = (LinearLayout) convertView.findViewById(R.id.layout_status2);
            mViewHolder.tvYellowStatus2 = (TextView) convertView.findViewById(R.id.tv_yellow_status2);
            mViewHolder.tvGreenStatus2 = (TextView) convertView.findViewById(R.id.tv_green_status2);
            mViewHolder.tvRedStatus2 = (TextView) convertView.findViewById(R.id.tv_red_status2);
            mViewHolder.tvYellow2 = (TextView) convertView.findViewById(R.id.tv_yellow2);
            mViewHolder.tvGreen2 = (TextView) convertView.findViewById(R.id.tv_green2);
            mViewHolder.tvRed2 = (TextView) convertView.findViewById(R.id.tv_red2);
            convertView.setTag(mViewHolder);
        } else {
            // For a recycled row, the tag is the holder built when that row was inflated. Its
            // views still carry the previous item's text and visibility, which is why every branch
            // below sets visibility explicitly.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // For non-empty paramlogs, the code first hides the second band row and the prompt, then
        // prefills title, unit and prompt text. The fallbacks further down then only need to
        // toggle visibility.
        if(item.getParamlogs()!=null && item.getParamlogs().size()>0){
            mViewHolder.layoutStatus2.setVisibility(View.GONE);
            mViewHolder.tvTodayOtherNote.setVisibility(View.GONE);
            mViewHolder.tvHealthBodyTitle.setText(item.getVital_signs_name());
            mViewHolder.tvTodayOtherUnit.setText(item.getUnit());
            mViewHolder.tvTodayOtherNote.setText("您还未记录过" + item.getVital_signs_name() + "哦，快去记录吧!");
            mViewHolder.layoutStatus.setVisibility(View.VISIBLE);
            if (item.getParamlogs()!=null&&item.getParamlogs().size()>0) {
                // Only the first log of the first paramlogs entry is displayed here. Later logs
                // are never read, and later entries are read only at index 1 for 血压.
                if(item.getParamlogs().get(0).getLogs()!=null && item.getParamlogs().get(0).getLogs().size()>0) {
                    IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.LogsBean logsBean = item.getParamlogs().get(0).getLogs().get(0);
                    if("血糖".equals(item.getVital_signs_name())) {
                        // For 血糖 the unit label becomes the unit, a space, and the log's
                        // param_name.
                        mViewHolder.tvTodayOtherUnit.setText(item.getUnit() + " " + logsBean.getParam_name());
                    }
                    double valValue = logsBean.getVs_value();
                    double minValue;
                    double maxValue;
                    // user-defined limits take precedence over the default range
                    if(logsBean.getSelf_min_value()>0){
                        // Only a self limit above zero counts as set. For example, self_min_value
                        // 0 with min_value 3.9 gives minValue 3.9, and a negative self limit also
                        // falls back to the default.
                        minValue = logsBean.getSelf_min_value();
                    }else {
                        minValue = logsBean.getMin_value();
                    }
                    if(logsBean.getSelf_max_value()>0){
                        maxValue = logsBean.getSelf_max_value();
                    }else {
                        maxValue = logsBean.getMax_value();
                    }
                    // Concatenating a double uses Java's default formatting, so 5 shows as 5.0.
                    // The same applies to the band labels below: min 3.9 and max 6.1 give <3.9,
                    // 3.9-6.1 and >6.1.
                    mViewHolder.tvTodayOtherData.setText(""+logsBean.getVs_value());
                    mViewHolder.tvYellow.setText("<" + minValue);
                    mViewHolder.tvGreen.setText(minValue+"-" + maxValue);
                    mViewHolder.tvRed.setText(">" + maxValue);
                    // Exactly one status label is made visible: below min goes to yellow, min to
                    // max inclusive to green, and anything else to red. INVISIBLE keeps the hidden
                    // labels' space, so the visible one stays over its band. For example, with
                    // range 3.9-6.1, 6.1 is green and 6.2 is red, and a NaN value fails both tests
                    // and lands in red.
                    if(valValue<minValue){
                        mViewHolder.tvYellowStatus.setText(""+logsBean.getVs_value());
                        mViewHolder.tvYellowStatus.setVisibility(View.VISIBLE);
                        mViewHolder.tvGreenStatus.setVisibility(View.INVISIBLE);
                        mViewHolder.tvRedStatus.setVisibility(View.INVISIBLE);
                    }else if(minValue<=valValue && valValue<=maxValue){
                        mViewHolder.tvGreenStatus.setText(""+logsBean.getVs_value());
                        mViewHolder.tvYellowStatus.setVisibility(View.INVISIBLE);
                        mViewHolder.tvGreenStatus.setVisibility(View.VISIBLE);
                        mViewHolder.tvRedStatus.setVisibility(View.INVISIBLE);
                    } else {
                        mViewHolder.tvRedStatus.setText(""+logsBean.getVs_value());
                        mViewHolder.tvYellowStatus.setVisibility(View.INVISIBLE);
                        mViewHolder.tvGreenStatus.setVisibility(View.INVISIBLE);
                        mViewHolder.tvRedStatus.setVisibility(View.VISIBLE);
                    }
                    // The size check before get(1) keeps a 血压 item with only one entry on the
                    // single-row display.
                    if ("血压".equals(item.getVital_signs_name()) && item.getParamlogs().size()>1
                            && item.getParamlogs().get(1).getLogs()!=null && item.getParamlogs().get(1).getLogs().size()>0) {
                        // Blood pressure reads a second series from paramlogs index 1 when that
                        // entry has logs.
                        IndexDataBean.DataBean.GroupParamLogListBean.ParamlogsBean.LogsBean logsBean1 = item.getParamlogs().get(1).getLogs().get(0);
                        // layoutStatus2 was set GONE at the top of this branch, so it appears only
                        // when this second series has a log.
                        mViewHolder.layoutStatus2.setVisibility(View.VISIBLE);
                        double val2Value = logsBean1.getVs_value();
                        double min2Value;
                        double max2Value;
                        if(logsBean1.getSelf_min_value()>0){
                            min2Value = logsBean1.getSelf_min_value();
                        }else {
                            min2Value = logsBean1.getMin_value();
                        }
                        if(logsBean1.getSelf_max_value()>0){
                            max2Value = logsBean1.getSelf_max_value();
                        }else {
                            max2Value = logsBean1.getMax_value();
                        }
                        mViewHolder.tvYellow2.setText("<" + min2Value);
                        mViewHolder.tvGreen2.setText(min2Value+"-" + max2Value);
                        mViewHolder.tvRed2.setText(">" + max2Value);
                        // Overwrites the single value set above with both readings. For example, a
                        // first-entry value of 120 and a second-entry value of 80 show as
                        // 120.0/80.0.
                        mViewHolder.tvTodayOtherData.setText(""+item.getParamlogs().get(0).getLogs().get(0).getVs_value() + "/" + logsBean1.getVs_value());
                        // Uses the same three-way banding as the first series, applied to the
                        // second value and its own limits.
                        if (val2Value < min2Value) {
                            mViewHolder.tvYellowStatus2.setText(val2Value + "");
                            mViewHolder.tvYellowStatus2.setVisibility(View.VISIBLE);
                            mViewHolder.tvGreenStatus2.setVisibility(View.INVISIBLE);
                            mViewHolder.tvRedStatus2.setVisibility(View.INVISIBLE);
                        } else if (min2Value <= val2Value && val2Value <= max2Value) {
                            mViewHolder.tvGreenStatus2.setText(val2Value + "");
                            mViewHolder.tvYellowStatus2.setVisibility(View.INVISIBLE);
                            mViewHolder.tvGreenStatus2.setVisibility(View.VISIBLE);
                            mViewHolder.tvRedStatus2.setVisibility(View.INVISIBLE);
                        } else {
                            mViewHolder.tvRedStatus2.setText(val2Value + "");
                            mViewHolder.tvYellowStatus2.setVisibility(View.INVISIBLE);
                            mViewHolder.tvGreenStatus2.setVisibility(View.INVISIBLE);
                            mViewHolder.tvRedStatus2.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // When the first entry has no logs, the bands are hidden and the prompt
                    // prefilled above is shown; layoutStatus2 is already GONE from the top of the
                    // branch.
                    mViewHolder.layoutStatus.setVisibility(View.GONE);
                    mViewHolder.tvTodayOtherNote.setVisibility(View.VISIBLE);
                }
            }else{
                mViewHolder.layoutStatus.setVisibility(View.GONE);
                mViewHolder.tvTodayOtherNote.setVisibility(View.VISIBLE);
            }
        }else{
            // No paramlogs at all: hide the range block and show the record prompt.
            mViewHolder.tvHealthBodyTitle.setText(item.getVital_signs_name());
            mViewHolder.tvTodayOtherUnit.setText(item.getUnit());
            mViewHolder.tvTodayOtherNote.setText("您还未记录过" + item.getVital_signs_name() + "哦，快去记录吧!");
            mViewHolder.layoutStatus2.setVisibility(View.GONE);
            mViewHolder.layoutStatus.setVisibility(View.GONE);
            mViewHolder.tvTodayOtherNote.setVisibility(View.VISIBLE);
        }
        // Returns the reused or newly inflated row, which the list then displays.
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_health_body_title)
        TextView tvHealthBodyTitle;
        @Bind(R.id.tv_today_other_data)
        TextView tvTodayOtherData;
        @Bind(R.id.tv_today_other_unit)
        TextView tvTodayOtherUnit;
        @Bind(R.id.img_today_other_two)
        ImageView imgTodayOtherTwo;
        @Bind(R.id.tv_today_other_note)
        TextView tvTodayOtherNote;
        @Bind(R.id.tv_yellow_status)
        TextView tvYellowStatus;
        @Bind(R.id.tv_yellow)
        TextView tvYellow;
        @Bind(R.id.tv_green_status)
        TextView tvGreenStatus;
        @Bind(R.id.tv_green)
        TextView tvGreen;
        @Bind(R.id.tv_red_status)
        TextView tvRedStatus;
        @Bind(R.id.tv_red)
        TextView tvRed;
        @Bind(R.id.layout_status)
        LinearLayout layoutStatus;
        @Bind(R.id.tv_yellow_status2)
        TextView tvYellowStatus2;
        @Bind(R.id.tv_yellow2)
        TextView tvYellow2;
        @Bind(R.id.tv_green_status2)
        TextView tvGreenStatus2;
        @Bind(R.id.tv_green2)
        TextView tvGreen2;
        @Bind(R.id.tv_red_status2)
        TextView tvRedStatus2;
        @Bind(R.id.tv_red2)
        TextView tvRed2;
        @Bind(R.id.layout_status2)
        LinearLayout layoutStatus2;
        @Bind(R.id.ll_health_body_other)
        LinearLayout llHealthBodyOther;
    }
}
