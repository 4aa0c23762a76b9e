/*
 * Shows one row per vital sign, built from a SignsLogBean whose first log entry supplies the
 * state, time and value. The class gives CommonAdapter its row layout, a new ViewHolder and
 * per-row binding. The ButterKnife binder fills the ViewHolder's four text views from the layout.
 * bindHolder handles two cases: a bean that has log entries and one that has none.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.SignsLogBean;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.CommonAdapter;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class SignsDataAdapter extends CommonAdapter<SignsLogBean, SignsDataAdapter.ViewHolder> {
    private Context context;
    private List<SignsLogBean> list;

    public SignsDataAdapter(Context context, List<SignsLogBean> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected int layoutId() {
        return R.layout.listview_signs_data;
    }

    @Override
    protected ViewHolder createHolder() {
        return new ViewHolder();
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position, SignsLogBean bean) {
        // With no log entries only the name is set, and the state, time and value are cleared.
        if (bean.getLog_list() != null&&bean.getLog_list().size()>0) {
            // Only the first entry of the log list is read. An alarm shows the "异常" label in red,
            // and any other entry shows "正常" in green.
            if (bean.getLog_list().get(0).isAlarm()) {
                holder.tvState.setText("异常");
                holder.tvState.setTextColor(Color.parseColor("#E51C23"));
            }else {
                holder.tvState.setText("正常");
                holder.tvState.setTextColor(Color.parseColor("#259B24"));
            }
            // Timestamps above ten digits are in milliseconds
            if (bean.getLog_list().get(0).getLog_time()>9999999999L){
                // Example: 1500000000000 is greater than 9999999999, so it becomes 1500000000
                // before it is passed on as a decimal string. A value of 1500000000 takes the else
                // branch unchanged.
                holder.tvTime.setText(StringUtils.stampToDate(bean.getLog_list().get(0).getLog_time()/1000 + "", "yyyy-MM-dd HH:mm"));

            }else {
                holder.tvTime.setText(StringUtils.stampToDate(bean.getLog_list().get(0).getLog_time() + "", "yyyy-MM-dd HH:mm"));
            }
            holder.tvName.setText(bean.getVital_signs_name());
            // The unit suffix is chosen by the sign name. A name that matches none of the five
            // cases leaves tvSignValue's text as it was.
            switch (bean.getVital_signs_name()) {
                case "血氧":
                    holder.tvSignValue.setText(bean.getLog_list().get(0).getVs_value() + "%");
                    break;
                case "体温":
                    holder.tvSignValue.setText(bean.getLog_list().get(0).getVs_value() + "℃");
                    break;
                case "脉搏":
                    holder.tvSignValue.setText(bean.getLog_list().get(0).getVs_value() + "次/分");
                    break;
                case "血压":
                    holder.tvSignValue.setText(bean.getLog_list().get(0).getVs_value() + "mmHg");
                    break;
                case "血糖":
                    holder.tvSignValue.setText(bean.getLog_list().get(0).getVs_value() + "mmol/L");
                    break;

            }

        } else {
            holder.tvName.setText(bean.getVital_signs_name());
            holder.tvState.setText("");
            holder.tvTime.setText("");
            holder.tvSignValue.setText("");
        }
    }


    /**
     * Its fields are filled by SignsDataAdapter$ViewHolder$$ViewBinder, which uses the same four
     * ids.
     */
    static class ViewHolder extends CommonAdapter.Holder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_sign_value)
        TextView tvSignValue;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_time)
        TextView tvTime;
    }
}
