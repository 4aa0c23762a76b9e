/*
 * Opens the scanner as soon as the screen starts, then routes the scanned text. An all-digit code
 * binds a watch. A code that starts with either web base address is split on "&" into a type and
 * an id, which choose doctor binding, bed binding or the download page. Any other code gets an
 * error toast. Each handled outcome closes this activity, either at once or when the server call
 * returns, so the activity only dispatches between the scanner and the next screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.domain.entity.BindBedBean;
import com.dalnenia.capacity_care_user.models.impl.BindingBedsImpl;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.BindingBedsBack;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.WebViewActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.BindBedActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.health.HealthAddDevicesActivity;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

/**
 * 首页扫一扫：打开扫码页，按二维码内容处理，与应用里各自的扫码页相同——
 * 医生二维码（…=BIND_DOCTOR&…=医生id_机构id 或 docotorId=）→ 医生绑定确认页；
 * 床位二维码（type=NCS_DEVICE|NO_NCS_DEVICE&id=）→ 床位绑定页；纯数字（手表 imei）→ 绑定手表；
 * 网站上的其他地址 → 网页“APP下载”
 */
public class ScanCodeActivity extends BaseActivity {

    /**
     * Request code for the scanner, checked in onActivityResult.
     */
    private static final int SCAN_RESULT_CODE = 100;

    @Override
    protected int initContentView() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("扫一扫");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Because the scanner is started from init, every entry to this screen begins with a scan.
        startActivityForResult(new Intent(this, SecondActivity.class), SCAN_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored and leave the screen open.
        if (requestCode != SCAN_RESULT_CODE) {
            return;
        }
        Bundle bundle = data == null ? null : data.getExtras();
        // A cancelled scan, or one that returns no extras, closes the screen without a message.
        if (resultCode != RESULT_OK || bundle == null) {
            finish();
            return;
        }
        String result = bundle.getString("result_string");
        // The scanner reports 1 for a decoded code, and any other type is treated as a failure.
        if (bundle.getInt("result_type") != 1) {
            ToastUtil.showToast(this, "解析二维码失败");
            finish();
        } else if (StringUtils.isEmpty(result)) {
            ToastUtil.showToast(this, "二维码数据为空");
            finish();
        } else {
            // The text is trimmed so that spaces or a newline around the code don't break the
            // digit check or the prefix check.
            handleCode(result.trim());
        }
    }

    private void handleCode(String result) {
        // This check runs before the web prefix check, so a watch imei such as 861234 needs no
        // prefix.
        if (result.matches("[0-9]+")) {
            bindDevice(result);
            return;
        }
        if (!result.startsWith(ConstantHttp.URL_WEB_BASE) && !result.startsWith(ConstantHttp.OLD_WEB_BASE)) {
            ToastUtil.showToast(this, "请提供正确的二维码");
            finish();
            return;
        }
        // For example, "<base>?type=NCS_DEVICE&id=42" splits into two pairs: type is the text
        // after the first "=" of the first pair (NCS_DEVICE) and id is 42. A pair with no "="
        // gives indexOf -1, so the whole pair is taken, and any pairs after the second are
        // ignored.
        String[] pairs = result.split("&");
        if (pairs.length >= 2) {
            String type = pairs[0].substring(pairs[0].indexOf("=") + 1);
            String id = pairs[1].substring(pairs[1].indexOf("=") + 1);
            switch (type) {
                case "BIND_DOCTOR":
                    bindDoctor(id, result);
                    break;
                case "NCS_DEVICE":
                case "NO_NCS_DEVICE":
                    // Type and id are saved before the lookup, so they stay stored even when the
                    // lookup fails.
                    SpUtils.putString("deviceType", type);
                    SpUtils.putString("deviceUuid", id);
                    if ("NCS_DEVICE".equals(type)) {
                        // An NCS_DEVICE id is passed as uuid, while a NO_NCS_DEVICE id is passed
                        // as sn with an empty uuid.
                        bindBed(id, "");
                    } else {
                        bindBed("", id);
                    }
                    break;
                default:
                    startDownApk(result);
                    break;
            }
        } else if (result.contains("docotorId=")) {
            // Takes the text after the first "=" anywhere in the code and passes it to bindDoctor,
            // which still needs the doctor id and the institution id joined by "_".
            bindDoctor(result.substring(result.indexOf("=") + 1), result);
        } else if (result.contains("id=") && StringUtils.notEmpty(result.substring(result.indexOf("=") + 1))) {
            String id = result.substring(result.indexOf("=") + 1);
            SpUtils.putString("deviceUuid", id);
            // This format passes the same id as both uuid and sn.
            bindBed(id, id);
        } else {
            startDownApk(result);
        }
    }

    /**
     * 医生二维码：医生id_机构id
     */
    private void bindDoctor(String ids, String result) {
        // "12_7" gives doctorId 12 and shopId 7, and "12_7_9" uses only 12 and 7. A value without
        // "_" falls back to the download page.
        String[] doctorShop = ids.split("_");
        if (doctorShop.length < 2) {
            startDownApk(result);
            return;
        }
        Intent intent = new Intent(this, MyDocotorBindingActivity.class);
        intent.putExtra("doctorId", doctorShop[0]);
        intent.putExtra("shopId", doctorShop[1]);
        startActivity(intent);
        finish();
    }

    /**
     * 床位二维码：查到设备后打开床位绑定页；设备已有床位信息时按“修改”打开
     */
    private void bindBed(String uuid, String sn) {
        new BindingBedsImpl().getByUuid(uuid, sn, new BindingBedsBack() {
            @Override
            public void onResponse(Object response) {
                String object = (String) response;
                // An empty response gives no bean, so the screen closes without any message.
                BindBedBean bindBedBean = StringUtils.notEmpty(object) ? JSON.parseObject(object, BindBedBean.class) : null;
                if (bindBedBean != null && bindBedBean.isSuccess() && bindBedBean.getData() != null) {
                    Intent intent = new Intent(ScanCodeActivity.this, BindBedActivity.class);
                    intent.putExtra("bindBedBean", bindBedBean);
                    // isBind is true when the device data already carries an NCS device detail.
                    intent.putExtra("isBind", bindBedBean.getData().getNcsDeviceDetail() != null);
                    startActivity(intent);
                } else if (bindBedBean != null) {
                    ToastUtil.showToast(ScanCodeActivity.this, bindBedBean.getMessage());
                }
                finish();
            }

            @Override
            public void onError(Object message) {
                ToastUtil.showToast(ScanCodeActivity.this, message.toString());
                finish();
            }
        });
    }

    /**
     * 手表 imei：与 DeviceBindCourseActivity 扫码绑定相同
     */
    private void bindDevice(String imei) {
        new HealthAlarmModelImpl().bindDevice(imei, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                // Success means the "success" field reads as the string "true". Any other value,
                // or a missing field, shows the server message or the default failure text.
                if ("true".equals(AnalysisUtil.GetStringData(response, "success"))) {
                    startActivity(new Intent(ScanCodeActivity.this, HealthAddDevicesActivity.class));
                    ToastUtil.showToast(ScanCodeActivity.this, "绑定成功");
                } else {
                    String msg = AnalysisUtil.GetStringData(response, "message");
                    ToastUtil.showToast(ScanCodeActivity.this, StringUtils.notEmpty(msg) ? msg : "绑定失败");
                }
                finish();
            }

            @Override
            public void onError(Object o) {
                ToastUtil.showToast(ScanCodeActivity.this, "绑定失败");
                finish();
            }
        });
    }

    /**
     * Shows the scanned address in WebViewActivity under the title "APP下载". It is the fallback for
     * web codes that match no known type.
     */
    private void startDownApk(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "APP下载");
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }
}
