/*
 * Presents the user's bound devices: it requests page 1 with a page size of 1000 and switches
 * between the list and an empty-state layout depending on whether any devices came back. Each row
 * opens the emergency contact screen on tap and offers delete behind a swipe, which asks for
 * confirmation, calls the model and reloads the list on success. The toolbar add icon and the bind
 * button both open the device-type screen, and resume fetches the list again.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.DeviceBean;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.DeviceTypeActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.myself.EmergencyContactListActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.DeviceAdapter;
import com.dalnenia.capacity_care_user.utils.CommonAdapter;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.ViewHolder;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.widget.SwipeLayout;
import com.dalnenia.capacity_care_user.utils.widget.SwipeLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class IHealthAddDevicesPresenterImpl extends AbstractPresenter implements IMainPresenter, View.OnClickListener {

    private IMainPresenter.AboutCompanyView view;
    private HealthAddDevicesActivity activity;
    private LinearLayout linNoMachine;
    private ListView listview;
    private ImageView imgRight;
    private Adapter adapter2;
    private DeviceAdapter deviceAdapter;
    /**
     * Shared with adapter2; getDevice clears and refills this same instance rather than replacing
     * it, so notifyDataSetChanged is enough to update the rows.
     */
    private List<DeviceBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Only page 1 is ever requested, and both values are sent as strings.
     */
    private int pageNo = 1, pageSize = 1000;

    public IHealthAddDevicesPresenterImpl(Executor executor, MainThread mainThread, AboutCompanyView view) {
        super(executor, mainThread);
        this.view = view;
        // The view must be a HealthAddDevicesActivity, or this cast throws ClassCastException.
        activity = (HealthAddDevicesActivity) view;
    }

    @Override
    public void oncreate() {
        initView();
        initClick();
    }

    private void initView() {
        TextView toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        linNoMachine = (LinearLayout) view.getViewMap().get("linNoMachine");
        imgRight = (ImageView) view.getViewMap().get("imgRight");
        listview = (ListView) view.getViewMap().get("listview");
        imgRight.setImageResource(R.mipmap.icon_add);
        imgRight.setVisibility(View.VISIBLE);
        toolbarTitle.setText("我的设备");
        // The adapter is attached to the still-empty list before the first fetch fills it.
        adapter2 = new Adapter(activity, dataBeans, R.layout.item_listview2);
        listview.setAdapter(adapter2);
        getDevice("" + pageNo, "" + pageSize);
    }

    private void initClick() {
        view.getViewMap().get("bandMachine").setOnClickListener(this);
        view.getViewMap().get("back").setOnClickListener(this);
        view.getViewMap().get("imgRight").setOnClickListener(this);
    }

    /**
     * id is the device's server id, taken from the swiped row's DataBean.
     */
    private void showDelete(final Integer id) {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null);
        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Width is 60% of the display width, truncated to an int: a 1080-pixel display gives 648.
        lp.width = (int) (display.getWidth() * 0.6); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        window.setAttributes(lp);
        viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        viewDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs without waiting: the dialog closes at once below, the list
                // reloads only on success and an error is only logged.
                new HealthAlarmModelImpl().deleteDevice(id, new HealthAlarmCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        LogUtil.e("delete_devices", response.toString());
                        getDevice("" + pageNo, "" + pageSize);
                    }

                    @Override
                    public void onError(Object e) {
                        LogUtil.e("delete_devices", e.toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.band_machine:
            // Both the bind button and the toolbar add icon open the device-type screen.
            case R.id.img_right:
                Intent intent = new Intent(activity, DeviceTypeActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    class Adapter extends CommonAdapter<DeviceBean.DataBean> {

        public Adapter(Context context, List<DeviceBean.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final DeviceBean.DataBean s) {
            // Every row shows the same fixed device name; only the IMEI line varies between rows.
            holder.setText(R.id.tv_device_name, "脉搏血压手表");
            holder.setText(R.id.tv_device_number, "设备代码:" + s.getImei());
            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);
            swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.OnSwipeLayoutClickListener() {
                @Override
                public void onClick() {
                    // The contact screen is started without extras, so this row passes it no
                    // device identity.
                    Intent intent = new Intent(activity, EmergencyContactListActivity.class);
                    activity.startActivity(intent);
                }
            });
            ((LinearLayout) swipeLayout.getDeleteView()).getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open swipe row is closed first, then the confirmation dialog opens for
                    // this row's id.
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    showDelete(s.getId());
                }
            });
        }
    }

    private void getDevice(String pageNo, String pageSize) {
        new HealthAlarmModelImpl().getDevice(pageNo, pageSize, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.e("success", response.toString());
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    // The raw string is parsed with fastjson and mapped onto DeviceBean; an empty
                    // response string changes nothing on screen.
                    JSON json = (JSON) JSONObject.parse(response.toString());
                    DeviceBean deviceBean = JSON.toJavaObject(json, DeviceBean.class);
                    // With devices, dataBeans is replaced and the list shown; with an empty data
                    // list the empty-state layout is shown and the list hidden, and dataBeans
                    // keeps its old contents.
                    if (deviceBean != null && deviceBean.getData().size() > 0) {
                        dataBeans.clear();
                        dataBeans.addAll(deviceBean.getData());
                        adapter2.notifyDataSetChanged();
                        linNoMachine.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    } else {
                        linNoMachine.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    @Override
    public void resume() {
        // Fetches the list again with the same page values as initView each time this is called.
        getDevice("" + pageNo, "" + pageSize);
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
