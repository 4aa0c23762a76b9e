/*
 * Binds each check record to a row that shows its template name and creation time. The delete
 * button is registered as a child click, so the adapter's owner handles removal. Tapping the row
 * body opens DiagnosisActivity in edit mode for that record's id and the stored shop id.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.MyCheckListEntity2;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.DiagnosisActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.List;

public class CheckListAdapter extends BaseQuickAdapter<MyCheckListEntity2.DataBean, BaseViewHolder> {
    public CheckListAdapter(int layoutResId, @Nullable List<MyCheckListEntity2.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCheckListEntity2.DataBean item) {
        String name = item.getTemplate_name();
        String time = item.getCreate_time() + "";
        // Formatted to the second in the pattern yyyy-MM-dd HH:mm:ss; when StringUtils.notEmpty
        // rejects the value, the field is shown blank.
        if (StringUtils.notEmpty(time))
            time = StringUtils.stampToDate(time, "yyyy-MM-dd HH:mm:ss");
        else time = "";
        helper.setText(R.id.doctor_name, name)
                .setText(R.id.send_time, time).addOnClickListener(R.id.tv_delete);
        //点击查看
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkId is sent as a String built from the numeric id, and shopId is read from
                // SpUtil at tap time rather than at bind time.
                Intent intent = new Intent(mContext, DiagnosisActivity.class).putExtra("type", "edit").putExtra("checkId", item.getId() + "")
                        .putExtra("shopId", SpUtil.getShopId());
                mContext.startActivity(intent);


            }
        });
    }
}
