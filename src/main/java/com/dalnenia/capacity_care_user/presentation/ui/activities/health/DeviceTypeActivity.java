/*
 * First step of picking a device: the screen shows one device-type row, and tapping it opens the
 * model list, while the back icon closes the screen. The activity itself is the click listener for
 * both views, set in initView, and onClick tells them apart by id.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

/**
 * @describe 选择设备类型 activity
 */
public class DeviceTypeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.layout_device_type)
    RelativeLayout layoutDeviceType;

    @Override
    protected int initContentView() {
        return R.layout.activity_device_type;
    }

    @Override
    protected void init() {
        initView();
    }

    public void initView() {
        back.setOnClickListener(this);
        layoutDeviceType.setOnClickListener(this);
        toolbarTitle.setText("选择设备类型");
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in initView reach this switch. Any other id falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_device_type:
                //查看设备型号
                Intent intent = new Intent(DeviceTypeActivity.this, DeviceModelActivity.class);
                startActivity(intent);
                break;
        }
    }
}
