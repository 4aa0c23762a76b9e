/*
 * Form for a consultation sheet, with two modes chosen by the "type" extra. "edit" loads the sheet
 * named by checkId and fills the form, while any other value, including none, starts a new sheet
 * for the doctorId extra. Both modes show the doctor's name and validate the same fields in
 * submit. Both send the fields with the same callback, to editCheck or to addCheck.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.models.impl.DoctorModelImpl;
import com.dalnenia.capacity_care_user.models.impl.MyCheckModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.DoctorCallBack;
import com.dalnenia.capacity_care_user.models.interfacel.MyCheckCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.PhoneUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

/**
 * 问诊单：type=add 向医生（doctorId）新增问诊，type=edit 修改咨询单（checkId）
 */
public class DiagnosisActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvDoctor;
    private EditText etName, etAge, etMobile, etDescription;
    private RadioButton rbMan, rbWoman;

    /**
     * These three values come from the intent. In edit mode, doctorId is replaced by the one on
     * the loaded sheet.
     */
    private String type, doctorId, checkId;
    //就诊人头像：新增时用本人头像，修改时沿用原值
    private String headImage = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_diagnosis;
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        doctorId = getIntent().getStringExtra("doctorId");
        checkId = getIntent().getStringExtra("checkId");
        tvDoctor = (TextView) findViewById(R.id.tv_doctor);
        etName = (EditText) findViewById(R.id.et_name);
        etAge = (EditText) findViewById(R.id.et_age);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etDescription = (EditText) findViewById(R.id.et_description);
        rbMan = (RadioButton) findViewById(R.id.rb_man);
        rbWoman = (RadioButton) findViewById(R.id.rb_woman);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        if ("edit".equals(type)) {
            title.setText("修改咨询单");
            // In edit mode the doctor's name appears only after the sheet loads, because the
            // doctorId it needs comes from the sheet.
            getCheck();
        } else {
            title.setText("新增问诊");
            headImage = SpUtil.getFace();
            showDoctor();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 修改：读出咨询单填入表单
     */
    private void getCheck() {
        new MyCheckModelImpl().singleCheck(checkId, new MyCheckCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                // On failure the server message is shown and the form stays empty; submit then
                // works on whatever the user types.
                if (!"true".equals(AnalysisUtil.GetStringData(res, "success"))) {
                    ToastUtil.showToast(DiagnosisActivity.this, AnalysisUtil.GetStringData(res, "message"));
                    return;
                }
                String data = AnalysisUtil.GetStringData(res, "data");
                // The "data" field is itself parsed field by field with AnalysisUtil.
                doctorId = AnalysisUtil.GetStringData(data, "doctorId");
                headImage = AnalysisUtil.GetStringData(data, "visitorHeadImage");
                etName.setText(AnalysisUtil.GetStringData(data, "visitorName"));
                etAge.setText(AnalysisUtil.GetStringData(data, "visitorAge"));
                etMobile.setText(AnalysisUtil.GetStringData(data, "visitorMobile"));
                etDescription.setText(AnalysisUtil.GetStringData(data, "visitorIllnessDescription"));
                // "0" checks woman, and any other value, including an empty one, checks man, which
                // matches the mapping in submit.
                if ("0".equals(AnalysisUtil.GetStringData(data, "visitorSex"))) {
                    rbWoman.setChecked(true);
                } else {
                    rbMan.setChecked(true);
                }
                showDoctor();
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(DiagnosisActivity.this, "咨询单加载失败");
            }
        });
    }

    /**
     * 显示问诊医生姓名
     */
    private void showDoctor() {
        // An empty id skips the lookup, and a failed lookup leaves the label unchanged.
        if (StringUtils.isEmpty(doctorId)) {
            return;
        }
        new DoctorModelImpl().getDoctor(doctorId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                tvDoctor.setText("问诊医生：" + AnalysisUtil.GetStringData(response.toString(), "nickname"));
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String description = etDescription.getText().toString().trim();
        // If neither button is checked, "1" is still sent.
        String sex = rbWoman.isChecked() ? "0" : "1";
        // The checks run in order and stop at the first failure, so only one toast shows. In edit
        // mode before the sheet loads, doctorId holds only the intent's value and may stop
        // submission here.
        if (StringUtils.isEmpty(doctorId)) {
            ToastUtil.showToast(this, "请先选择医生");
            return;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入就诊人姓名");
            return;
        }
        // The pattern is checked first, so parseInt only sees 1 to 3 digits and cannot throw. For
        // example, "0" and "151" fail the range, "abc" and "1000" fail the pattern, and "35"
        // passes.
        if (!age.matches("\\d{1,3}") || Integer.parseInt(age) < 1 || Integer.parseInt(age) > 150) {
            ToastUtil.showToast(this, "请输入正确的年龄");
            return;
        }
        if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtil.showToast(this, "请输入正确手机号");
            return;
        }
        if (StringUtils.isEmpty(description)) {
            ToastUtil.showToast(this, "请描述病情");
            return;
        }
        MyCheckCallBack callBack = new MyCheckCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                // Only a "true" success closes the form. A refusal from the server shows its
                // message and keeps the input for another try.
                if ("true".equals(AnalysisUtil.GetStringData(res, "success"))) {
                    ToastUtil.showToast(DiagnosisActivity.this, "提交成功");
                    finish();
                } else {
                    ToastUtil.showToast(DiagnosisActivity.this, AnalysisUtil.GetStringData(res, "message"));
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(DiagnosisActivity.this, "提交失败");
            }
        };
        // Edit also sends checkId. headImage is the loaded value in edit mode and the value from
        // SpUtil.getFace in add mode.
        if ("edit".equals(type)) {
            new MyCheckModelImpl().editCheck(doctorId, name, headImage, age, sex, mobile, description, checkId, callBack);
        } else {
            new MyCheckModelImpl().addCheck(doctorId, name, headImage, age, sex, mobile, description, callBack);
        }
    }
}
