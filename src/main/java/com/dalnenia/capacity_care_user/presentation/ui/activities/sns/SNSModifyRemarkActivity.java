/*
 * Screen for editing the remark kept for another user. init fills the title bar and prefills the
 * text box from the ModelUserBean passed in the intent. Pressing the right-hand button posts a
 * set_remark request for that bean's uid; on success it returns the typed text to the caller and
 * closes. The left title-bar view just closes the screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.FllowBean;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.models.impl.SNSModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.SNSCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SNSModifyRemarkActivity extends BaseActivity {
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * Read from the launching intent in init; its uid is what the request targets.
     */
    ModelUserBean modelUserBean;
    /**
     * Holds the submitted text so the asynchronous callback returns exactly what was sent.
     */
    String mark;
    @Override
    protected int initContentView() {
        return R.layout.activity_sns_modify_remark;
    }

    @Override
    protected void init() {
       titlebarTitle.setText("编辑备注");
       modelUserBean = (ModelUserBean) getIntent().getSerializableExtra("modelUserBean");
       tvRight.setVisibility(View.VISIBLE);
       tvRight.setText("完成");
       if (modelUserBean != null){
           etRemark.setText(modelUserBean.getRemark());
       }
    }

    @OnClick({R.id.titlebar_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_right:
                mark = etRemark.getText().toString();
                // Empty input shows a toast and sends nothing; StringUtils decides what counts as
                // empty.
                if (StringUtils.isEmpty(mark)){
                    ToastUtil.showToast(this,"备注不能为空");
                    return;
                }else{
                    Map<String, String> paramMap = new HashMap<String, String>();
                    paramMap.put("mod", "User");
                    paramMap.put("act", "set_remark");
                    paramMap.put("remark", mark);
                    // The uid is turned into its decimal text, so 42 becomes "42".
                    paramMap.put("uid", modelUserBean.getUid()+"");
                    new SNSModelImpl().postRequest(paramMap, new SNSCallBack() {
                        @Override
                        public void onResponse(Object o) {
                            String succes = (String)o;
                            // An empty response, or any onError call, leaves the screen open with
                            // no feedback.
                            if (StringUtils.notEmpty(succes)){
                                FllowBean fllowBean = JSON.parseObject(succes, FllowBean.class);
                                // Status 0 shows the server message with a retry hint and
                                // broadcasts the CODE_ERROR action with code 403. Any other status
                                // counts as success.
                                if (fllowBean.getStatus() == 0) {
                                    ToastUtil.showToast(SNSModifyRemarkActivity.this, StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                                    Intent intent = new Intent("com.dalnenia.care_user.CODE_ERROR");
                                    intent.putExtra("code", 403);
                                    ReceiverUtil.sendBroadcast("com.dalnenia.care_user.CODE_ERROR", intent);
                                }else{
                                    // Because the launching intent is reused, the extras it
                                    // arrived with, such as modelUserBean, go back alongside
                                    // "remark" under result code 2.
                                    Intent intent = getIntent();
                                    intent.putExtra("remark",mark);
                                    setResult(2,intent);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Object o) {

                        }
                    });
                }
                break;
        }
    }
}
