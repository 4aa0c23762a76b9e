/*
 * Screen for adding a new emergency contact, or for editing one passed in the launching intent
 * under "contact". init picks the mode: with a contact it fills in the name and phone and uses the
 * edit title, and without one it uses the add title. On save, both fields must be non-empty and
 * the phone must pass PhoneUtil.isMobileNO. The screen then either sends a form update that
 * includes the contact's id, or calls the add endpoint with the stored user id. Both replies are
 * read for "success" and "message": the screen closes on "true" and otherwise shows a toast.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.EmergencyContactBean;
import com.dalnenia.capacity_care_user.models.impl.EmergencyContactModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.EmergencyContactCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.PhoneUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import okhttp3.FormBody;

/**
 * 添加/修改紧急联系人
 */
public class AddContactActivity extends BaseActivity {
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
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.tv_save)
    TextView tvSave;
    /**
     * Null in add mode; in edit mode it holds the contact from the intent, and its id selects the
     * record to update.
     */
    EmergencyContactBean.DataBean contact;

    @Override
    protected int initContentView() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected void init() {
        // getSerializableExtra returns null when the extra is absent, which selects add mode.
        contact = (EmergencyContactBean.DataBean) getIntent().getSerializableExtra("contact");
        if (contact != null) {
            toolbarTitle.setText("修改紧急联系人");
            etName.setText(contact.getContact_name());
            etPhone.setText(contact.getMobile());
        } else {
            toolbarTitle.setText("添加紧急联系人");
        }
    }

    @OnClick({R.id.back, R.id.tv_save})
    public void onClick(View view) {
        // Both ids reach this method through the binder's debounced listeners.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                // The checks below run in order and return at the first failure, so at most one
                // error toast appears per tap.
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, "紧急联系人姓名不能为空！");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "紧急联系人电话不能为空！");
                    return;
                }
                if (!PhoneUtil.isMobileNO(phone)) {
                    ToastUtil.showToast(this, "请输入正确手机号码");
                    return;
                }
                if (contact != null) {
                    // The update sends member_id, contact_name, mobile and id as form fields. The
                    // "" prefix turns each non-string value into text.
                    FormBody.Builder formBody = new FormBody.Builder();
                    formBody.add("member_id", "" + SpUtil.getUserid());
                    formBody.add("contact_name", name);
                    formBody.add("mobile", phone);
                    formBody.add("id", "" + contact.getId());
                    updateContact(formBody, contact.getId());
                } else {
                    // The add path passes plain strings to the model rather than building a form.
                    addEmergencyContact(SpUtil.getUserid(), name, phone);
                }
                break;
        }
    }

    private void addEmergencyContact(String member_id, String contact_name, String mobile) {
        EmergencyContactModelImpl impl = new EmergencyContactModelImpl();
        impl.addEmergencyContact(member_id, contact_name, mobile, new EmergencyContactCallBack() {
            @Override
            public void onResponse(Object res) {
                // Assumes the model delivers the raw response body as a String.
                String result = (String) res;
                if (StringUtils.notEmpty(result)) {
                    String success = AnalysisUtil.GetStringData(result, "success");
                    String message = AnalysisUtil.GetStringData(result, "message");
                    // Comparing "true".equals(success) avoids a null dereference when the field is
                    // missing. Any other value shows the server's message and keeps the screen
                    // open for another try.
                    if ("true".equals(success)) {
                        ToastUtil.showToast(AddContactActivity.this, "添加成功");
                        finish();
                    } else {
                        ToastUtil.showToast(AddContactActivity.this, message);
                    }
                } else {
                    // An empty or null body is reported as a generic add failure.
                    ToastUtil.showToast(AddContactActivity.this, "添加失败");
                }
            }

            @Override
            public void onError(Object res) {
                // Every add error shows the three-contact limit message, whatever res contains.
                ToastUtil.showToast(AddContactActivity.this, "最多只能添加三位联系人！");
            }
        });
    }

    /**
     * id mirrors the "id" form field already placed in formBody by onClick.
     */
    private void updateContact(FormBody.Builder formBody, int id) {
        EmergencyContactModelImpl impl = new EmergencyContactModelImpl();
        impl.updateEmergencyContact(formBody, id, new EmergencyContactCallBack() {
            @Override
            public void onResponse(Object res) {
                String result = (String) res;
                if (StringUtils.notEmpty(result)) {
                    String success = AnalysisUtil.GetStringData(result, "success");
                    String message = AnalysisUtil.GetStringData(result, "message");
                    // Only a "success" value of exactly "true" counts as updated; anything else
                    // shows the server's message and keeps the screen open.
                    if ("true".equals(success)) {
                        ToastUtil.showToast(AddContactActivity.this, "修改成功");
                        finish();
                    } else {
                        ToastUtil.showToast(AddContactActivity.this, message);
                    }
                } else {
                    // An empty or null body shows the same update-failed toast as onError below,
                    // and the screen stays open.
                    ToastUtil.showToast(AddContactActivity.this, "修改失败");
                }
            }

            @Override
            public void onError(Object res) {
                ToastUtil.showToast(AddContactActivity.this, "修改失败");
            }
        });
    }
}
