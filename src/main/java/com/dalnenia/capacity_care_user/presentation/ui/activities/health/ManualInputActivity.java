/*
 * Lets the user bind a device by typing its IMEI. A tap on tv_binding reads the text field,
 * rejects an empty value with a toast, and otherwise sends the value through
 * HealthAlarmModelImpl.bindDevice. The callback reads a success field from the string reply. On
 * "true" it opens HealthAddDevicesActivity and closes this screen; on any other value it shows the
 * reply's message, or a generic failure toast if there is none.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

/***
 * 类名            ManualInputActivity
 * 描述            手动录入数据界面
 *
 */
public class ManualInputActivity extends BaseActivity {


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
    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.tv_binding)
    TextView tvBinding;


    @Override
    protected int initContentView() {
        return R.layout.activity_manualinput;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("设备绑定");
    }


    @OnClick({R.id.back, R.id.tv_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_binding:
                // The text is sent exactly as typed; the emptiness check in StringUtils is the
                // only check before the request.
                String imei = etName.getText().toString();
                if (StringUtils.isEmpty(imei)) {
                    ToastUtil.showToast(this, "请输入imei码！");
                } else {
                    bindDevice(imei);
                }
                break;
        }
    }

    private void bindDevice(String imei) {
        // A new model object is made on each tap. The reply comes back through the anonymous
        // callback, which keeps a reference to this activity.
        HealthAlarmModelImpl healthAlarmModel = new HealthAlarmModelImpl();
        healthAlarmModel.bindDevice(imei, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                LogUtil.i(getClass(), response.toString());
                // The response is handled as a String, and an empty one counts as a failure below.
                String res = (String) response;
                if (StringUtils.notEmpty(res)) {
                    String success = AnalysisUtil.GetStringData(res, "success");
                    // Only the exact text "true" counts as success; any other value, such as
                    // "false", goes to the message branch.
                    if ("true".equals(success)) {
                        // On success the device screen opens and this one finishes, so pressing
                        // back does not return to the input form. The toast still uses this
                        // activity as its context after finish.
                        Intent intent = new Intent(ManualInputActivity.this, HealthAddDevicesActivity.class);
                        startActivity(intent);
                        finish();
                        ToastUtil.showToast(ManualInputActivity.this, "绑定成功");
                    } else {
                        // A non-empty message from the reply is shown as it is; otherwise the
                        // fixed failure text 绑定失败 appears.
                        String message = AnalysisUtil.GetStringData(res, "message");
                        if (StringUtils.notEmpty(message)) {
                            ToastUtil.showToast(ManualInputActivity.this, message);
                        } else {
                            ToastUtil.showToast(ManualInputActivity.this, "绑定失败");
                        }
                    }
                } else {
                    ToastUtil.showToast(ManualInputActivity.this, "绑定失败");
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(ManualInputActivity.this, "绑定失败");
            }
        });
    }

}
