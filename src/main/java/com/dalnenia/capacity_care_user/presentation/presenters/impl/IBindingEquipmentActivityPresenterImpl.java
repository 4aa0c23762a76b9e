/*
 * Runs the device-binding screen. It reads the title and the device-code input from the view's
 * map, then binds either a typed code or one decoded from a scanned QR code through
 * HealthAlarmModelImpl. On a non-empty response it opens the device list and closes itself. The
 * scan path launches CaptureActivity with request code 200, and onActivityResult feeds the decoded
 * string into the same bindDevice call. oncreate() must run before any click, because onClick
 * reads the input field that initView sets.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.ALog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IBindingEquipmentPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

/**
 * 绑定设备页面presenter
 */

public class IBindingEquipmentActivityPresenterImpl extends AbstractPresenter implements IBindingEquipmentPresenter, View.OnClickListener {

    IBindingEquipmentPresenter.BindingEquipmentActivityView view;
    Activity activity;
    private TextView toolbarTitle;
    private EditText editLoginPassword;


    public IBindingEquipmentActivityPresenterImpl(Executor executor,
                                                  MainThread mainThread,
                                                  BindingEquipmentActivityView view) {
        super(executor, mainThread);
        this.view = view;
        // The constructor assumes the view is also an Activity; any other implementation throws
        // ClassCastException here.
        this.activity = (Activity) view;
    }

    @Override
    public void oncreate() {
        initView();
        initClick();
    }

    private void initView() {
        //初始化标题栏
        toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        toolbarTitle.setText("设备绑定");

        // Despite its name, this field holds the device-code input that the bind click reads.
        editLoginPassword = (EditText) view.getViewMap().get("editLoginPassword");
    }

    private void initClick() {
        view.getViewMap().get("back").setOnClickListener(this);
        view.getViewMap().get("binding_equipment").setOnClickListener(this);
        view.getViewMap().get("already_binding_equipment").setOnClickListener(this);
        view.getViewMap().get("tvScan").setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One Intent is built per click; only the navigation branches use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.already_binding_equipment:
                //设备列表
                intent.setClass(activity, HealthAddDevicesActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.binding_equipment:
                //绑定
                String imei = editLoginPassword.getText().toString().trim();
                // The trimmed input must pass StringUtils.notEmpty; otherwise a toast asks for the
                // device code and no request is sent.
                if (!StringUtils.notEmpty(imei)) {
                    ToastUtil.showToast(activity, "请输入设备编码");
                    return;
                }

                bindDevice(imei);

                break;
            case R.id.tv_scan:
                //    扫描二维码
                intent.setClass(activity, CaptureActivity.class);
                // 200 is the request code that onActivityResult checks, so both places must change
                // together.
                activity.startActivityForResult(intent, 200);
                break;
        }
    }

    private void bindDevice(String imei) {
        HealthAlarmModelImpl healthAlarmModel = new HealthAlarmModelImpl();
        healthAlarmModel.bindDevice(imei, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object object) {
                LogUtil.i(getClass(), object.toString());
                // The response is cast to String, so any other type throws ClassCastException. An
                // empty string does nothing at all: there is no toast and no navigation.
                String json = (String) object;
                if (StringUtils.notEmpty(json)) {
                    Intent intent = new Intent(activity, HealthAddDevicesActivity.class);
                    activity.startActivity(intent);
                    // The toast still uses the finishing activity as its context after finish().
                    activity.finish();
                    ToastUtil.showToast(activity, "绑定成功");
                }

            }

            @Override
            public void onError(Object t) {
                // Every failure shows the same toast; the error object is not inspected.
                ToastUtil.showToast(activity, "绑定失败");

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scan request is handled, and a null intent or null extras end it quietly.
        if (requestCode == 200) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                // result_type 1 carries the decoded text in result_string, and 2 means decoding
                // failed. Any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // The decoded text is shown in a long toast before binding, so the user can
                    // see what code will be sent.
                    ToastUtil.showtimeToast(activity, "解析结果:" + result, Toast.LENGTH_LONG);
                    ALog.i("result----" + result);
                    if (StringUtils.notEmpty(result)) {
                        bindDevice(result);
                    } else {
                        ToastUtil.showToast(activity, "解析二维码失败");
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtil.showToast(activity, "解析二维码失败");
                }
            }

        }
    }

    @Override
    public void resume() {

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
}
