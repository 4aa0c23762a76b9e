/*
 * Lists the device models fetched from the server so the user can pick one. initView sets up an
 * adapter over the shared dataBeans list, then requests page 1 with a page size of 1000 in one
 * call. The callback either refills the list and shows the RecyclerView, or hides the list and
 * shows the no-data panel. The panel appears when the reply has no models, parses to null, or the
 * request fails.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.DeviceModelBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.DeviceModelAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 选择设备型号 activity
 */
public class DeviceModelActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recycler_view_devices)
    RecyclerView recyclerViewDevices;
    /**
     * Built once over dataBeans. The callback changes that list in place and calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    DeviceModelAdapter deviceAdapter;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.no_data)
    RelativeLayout noData;

    /**
     * Only one page is ever requested. pageNo and pageSize are sent as strings, "1" and "1000".
     */
    private int pageNo = 1;
    private int pageSize = 1000;
    /**
     * The same list instance serves every reply: it is cleared and refilled, never replaced.
     */
    private List<DeviceModelBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_device_model;
    }

    @Override
    protected void init() {
        initView();
    }

    public void initView() {
        toolbarTitle.setText("选择设备型号");
        deviceAdapter = new DeviceModelAdapter(R.layout.item_device_model, dataBeans);
        recyclerViewDevices.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDevices.setAdapter(deviceAdapter);
        HealthAlarmModelImpl model = new HealthAlarmModelImpl();
        model.getDeviceSku(pageNo + "", pageSize + "", new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object o) {
                // An empty reply string changes nothing, so the list and the visibility of both
                // views stay as they were.
                String succes = (String) o;
                if (StringUtils.notEmpty(succes)) {
                    DeviceModelBean deviceModelBean = JSON.parseObject(succes, DeviceModelBean.class);
                    // The list is cleared before the data is checked, so a reply with no models
                    // leaves it empty instead of showing stale entries.
                    dataBeans.clear();
                    if (deviceModelBean != null) {
                        if (deviceModelBean.getData() != null && deviceModelBean.getData().size() > 0) {
                            recyclerViewDevices.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            dataBeans.addAll(deviceModelBean.getData());
                        } else {
                            recyclerViewDevices.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            tvNoData.setText("暂无设备型号，联系管理员去设置吧！");
                        }
                        // Called in both the filled and the empty case, so the adapter shows the
                        // cleared or refilled list.
                        deviceAdapter.notifyDataSetChanged();
                    } else {
                        recyclerViewDevices.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        tvNoData.setText("暂无设备型号，联系管理员去设置吧！");
                    }
                }
            }

            @Override
            public void onError(Object o) {
                recyclerViewDevices.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                tvNoData.setText("暂无设备型号，联系管理员去设置吧！");
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
