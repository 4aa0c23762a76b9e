/*
 * Shows the binding instructions for one device model passed in by the caller, then lets the user
 * bind a device by typing it in or by scanning a code. A scan comes back through onActivityResult
 * under request code 200. A result made only of digits goes to the server through bindDevice,
 * whose callback opens the added-devices screen on success, or shows the server's message or a
 * generic failure toast. The matching view binder fills the view fields, and clicks on back, the
 * model hint and the bind button all arrive at onClick.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.ALog;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.DeviceModelBean;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.activities.CloudRoom2Activity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.SecondActivity;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

/**
 *@describe 绑定设备的提示课程
 */
public class DeviceBindCourseActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_model_name)
    TextView tvModelName;
    @Bind(R.id.tv_model_hint)
    TextView tvModelHint;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_bind)
    TextView tvBind;

    /**
     * The model chosen earlier, read from the intent extra "model". It stays null when the extra
     * is absent, and then the name and content views keep their layout text.
     */
    DeviceModelBean.DataBean dataBean;

    @Override
    protected int initContentView() {
        return R.layout.activity_device_bind_course;
    }

    @Override
    protected void init() {
        initView();
    }

    public void initView() {
        toolbarTitle.setText("选择设备类型");
        // The cast requires the caller to put a DeviceModelBean.DataBean under "model". Any other
        // Serializable type there throws ClassCastException.
        dataBean = (DeviceModelBean.DataBean) getIntent().getSerializableExtra("model");
        if (dataBean != null) {
            tvModelName.setText(dataBean.getName());
            tvContent.setText(dataBean.getBind_content());
        }
    }

    @OnClick({R.id.back, R.id.tv_model_hint, R.id.tv_bind})
    public void onClick(View view) {
        // Each case matches one id listed in @OnClick. An id added there without a case here is
        // silently ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_model_hint:
                Intent intent = new Intent(this, CloudRoom2Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_bind:
                showBottomListDialog();
                break;
        }
    }

    /**
     * Builds a bottom sheet with two items, both in black text at size 14. Neither item's listener
     * uses the position argument.
     */
    private void showBottomListDialog() {
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem("手动输入绑定", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        startActivity(new Intent(DeviceBindCourseActivity.this, ManualInputActivity.class));
                    }
                }, getResources().getColor(R.color.black), 14))
                .addMenuItem(new BottomListDialog.BottomListMenuItem("扫码绑定", new OnClickPositionListener() {
                    @Override
                    public void onClickPosition(int position) {
                        //扫一扫
                        startActivityForResult(new Intent(DeviceBindCourseActivity.this, SecondActivity.class), 200);
                    }
                }, getResources().getColor(R.color.black), 14)).show();
    }

    /**
     * Only request code 200, sent by the scan item, is handled. A result_type of 1 means the scan
     * produced a string, 2 is treated as a failed decode, and any other value does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //扫描二维码/条码回传
        if (requestCode == 200 && data != null) {
            // getExtras returns null when the returned intent carries no extras, hence this check.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    ALog.i("result----" + result);
                    if (StringUtils.notEmpty(result)) {
                        // matches tests the whole string, so "123456" is bound while "12a3" or
                        // "123 " is rejected. The empty case never gets here because notEmpty is
                        // checked first.
                        if (result.matches("[0-9]+")) {
                            bindDevice(result);
                        } else {
                            ToastUtil.showToast(this, "请提供正确的二维码");
                        }
                    } else {
                        ToastUtil.showToast(this, "解析二维码失败");
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtil.showToast(this, "解析二维码失败");
                }
            }
        }
    }

    /**
     * Sends the digit string as the IMEI and handles the reply in the callback. Each call creates
     * a new model object.
     */
    private void bindDevice(String imei) {
        HealthAlarmModelImpl healthAlarmModel = new HealthAlarmModelImpl();
        healthAlarmModel.bindDevice(imei, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object o) {
                LogUtil.i(getClass(), o.toString());
                // success is read as a string, and only the exact text "true" counts. Any other
                // returned value takes the failure branch.
                String response = (String) o;
                if (StringUtils.notEmpty(response)) {
                    String str = AnalysisUtil.GetStringData(response, "success");
                    if ("true".equals(str)) {
                        Intent intent = new Intent(DeviceBindCourseActivity.this, HealthAddDevicesActivity.class);
                        startActivity(intent);
                        // finish runs after the next screen starts, so pressing back from the
                        // added-devices screen does not return to this one.
                        finish();
                        ToastUtil.showToast(DeviceBindCourseActivity.this, "绑定成功");
                    } else {
                        // The server's message is preferred. The generic failure text is shown
                        // only when the message is empty.
                        String msg = AnalysisUtil.GetStringData(response, "message");
                        if (StringUtils.notEmpty(msg)) {
                            ToastUtil.showToast(DeviceBindCourseActivity.this, msg);
                        } else {
                            ToastUtil.showToast(DeviceBindCourseActivity.this, "绑定失败");
                        }
                    }
                } else {
                    ToastUtil.showToast(DeviceBindCourseActivity.this, "绑定失败");
                }
            }

            @Override
            public void onError(Object o) {
                // Any failure the model reports through onError gets the same generic failure
                // toast.
                ToastUtil.showToast(DeviceBindCourseActivity.this, "绑定失败");
            }
        });

    }
}
