/*
 * Lets the user edit either their SNS nickname or their introduction in one text field and save it
 * to the server. init reads modifyType, name and intro from the starting intent: type 1 shows the
 * name, type 2 shows the intro. Tapping save sends the text under uname or intro, together with
 * mod User and act save_user_info, through SNSModelImpl.postRequest. On success the screen
 * finishes with result code 3 carrying the new text and its type. A status of 0 instead shows the
 * server message, broadcasts a CODE_ERROR intent with code 403, and keeps the screen open.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifySNSInfoActivity extends BaseActivity {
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
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_modify_title)
    TextView tvModifyTitle;

    /**
     * These hold the values the caller passed in, and only the one that matches modifyType is put
     * into the field.
     */
    String name;
    String intro;

    int modifyType;  //1:表示修改昵称  2：表示修改简介

    @Override
    protected int initContentView() {
        return R.layout.activity_modify_sns_info;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("修改信息");
        // A missing extra gives 0, so neither case below runs and both the label and the field
        // keep their layout defaults.
        modifyType = getIntent().getIntExtra("modifyType", 0);
        name = getIntent().getStringExtra("name");
        intro = getIntent().getStringExtra("intro");
        switch (modifyType) {
            case 1:
                tvModifyTitle.setText("昵称");
                etName.setText(name);
                break;
            case 2:
                tvModifyTitle.setText("简介");
                etName.setText(intro);
                break;
        }
    }


    @OnClick({R.id.back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                modifyUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 修改资料
     */
    private void modifyUserInfo() {
        final String modifyStr = etName.getText().toString();
        // Blank input stops here with a prompt, so no request is sent.
        if (StringUtils.isEmpty(modifyStr)) {
            ToastUtil.showToast(ModifySNSInfoActivity.this, "请输入要修改的信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // If modifyType is neither 1 nor 2, nothing is added here, and the request carries only
        // mod and act.
        switch (modifyType) {
            case 1:
                map.put("uname", modifyStr);
                break;
            case 2:
                map.put("intro", modifyStr);
                break;
        }

        map.put("mod", "User");
        map.put("act", "save_user_info");
        new SNSModelImpl().postRequest(map, new SNSCallBack() {
            @Override
            public void onResponse(Object response) {
                String succes = (String) response;
                if (StringUtils.notEmpty(succes)) {
                    if (StringUtils.notEmpty(succes)) {
                        FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                        // A status of 0 counts as failure: the toast shows the server's msg, the
                        // broadcast reports code 403, and the return skips finish so the user can
                        // try again.
                        if (fllowBean.getStatus() == 0) {
                            ToastUtil.showToast(ModifySNSInfoActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                            Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                            intent.putExtra("code", 403);
                            ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                            return;
                        }
                        ToastUtil.showToast(ModifySNSInfoActivity.this, "修改成功");
                        // The starting intent is reused, so the result also carries the original
                        // name and intro extras, and modifyType is written again with the same
                        // value.
                        Intent intent = getIntent();
                        intent.putExtra("modifyStr", modifyStr);
                        intent.putExtra("modifyType", modifyType);
                        setResult(3, intent);
                        finish();
                    }

                }
            }

            // A failed request does nothing, and the screen stays open with the typed text.
            @Override
            public void onError(Object e) {
            }
        });
    }
}
