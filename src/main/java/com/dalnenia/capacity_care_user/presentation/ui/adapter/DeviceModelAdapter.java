/*
 * Lists device models by name. The delete button is reported as a child click to the adapter's
 * owner, and tapping the row opens DeviceBindCourseActivity with the whole item passed as the
 * model extra.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.DeviceModelBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.DeviceBindCourseActivity;

import java.util.List;

public class DeviceModelAdapter extends BaseQuickAdapter<DeviceModelBean.DataBean, BaseViewHolder> {
    public DeviceModelAdapter(int layoutResId, @Nullable List<DeviceModelBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceModelBean.DataBean item) {
        helper.setText(R.id.tv_device_name,item.getName())
        .addOnClickListener(R.id.tv_delete);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,DeviceBindCourseActivity.class);
                // The item is put as an object extra, so DataBean must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("model",item);
                mContext.startActivity(intent);
            }
        });
    }
}
