/*
 * SMS-code login-or-register screen for a phone number passed in through the intent extra
 * "userName". Opening the screen starts a 60-second countdown: a background thread posts one
 * message per second to the UI handler, which shows the remaining seconds on tvRestPsw and
 * re-enables it once the count reaches zero. Tapping tvRestPsw validates the number, requests a
 * new SMS through NewLoginImpl and restarts the countdown when the server answers. Tapping tvLogin
 * checks the entered code, sends it with the device identifiers, and on a non-empty reply stores
 * tokens and profile data in preferences before opening MainActivity and closing this screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.etong.android.frame.utils.DateUtils;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.LoginBean;
import com.dalnenia.capacity_care_user.models.impl.NewLoginImpl;
import com.dalnenia.capacity_care_user.models.interfacel.BaseCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.TextUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 介绍：登录/注册页面
 */
public class NewRegisterActivity extends BaseActivity {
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
    @Bind(R.id.tv_send_hint)
    TextView tvSendHint;
    @Bind(R.id.tv_rest_psw)
    TextView tvRestPsw;
    @Bind(R.id.verifi_tx)
    VerificationCodeEditText verifiTx;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread and may touch views. Messages with what 1 carry remaining seconds in arg1: 59 shows
     * "59秒重新获取验证码" with the button disabled, while 0 re-enables it and restores the request text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.arg1 < 1) {
                        TextUtil.changeNoteCodeBtnState(tvRestPsw, true);
                        tvRestPsw.setText("获取验证码");
                    } else {
                        TextUtil.changeNoteCodeBtnState(tvRestPsw, false);
                        tvRestPsw.setText(msg.arg1 + "秒重新获取验证码");
                    }
                    break;
            }
        }
    };
    /**
     * Phone number read from the intent in init; it is used as the mobile for both the SMS request
     * and the login request.
     */
    String userName;

    @Override
    protected int initContentView() {
        return R.layout.activity_new_register;
    }

    @Override
    protected void init() {
        userName = getIntent().getStringExtra("userName");
        toolbarTitle.setVisibility(View.GONE);
        // The countdown starts as soon as the screen opens, so the resend button is disabled for
        // the first 60 seconds.
        resetCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back, R.id.tv_login, R.id.tv_rest_psw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_login:
                loginOrRegister();
                break;
            case R.id.tv_rest_psw:
                msgLogin(userName);
                break;
        }
    }

    private void msgLogin(String userName) {
        // Checks run in order: an empty number first, then the format and length check, which
        // together reject anything shorter than 11 characters.
        if (StringUtils.isEmpty(userName)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (!StringUtils.isMobileNo(userName) || userName.length() < 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
        } else {
            new NewLoginImpl().noCaptchaLoginSmscode(userName, new BaseCallBack() {
                @Override
                public void onResponse(Object object) {
                    String msgString = (String) object;
                    if (StringUtils.notEmpty(msgString)) {
                        ToastUtil.showToast(NewRegisterActivity.this, msgString);
                    } else {
                        ToastUtil.showToast(NewRegisterActivity.this, "短信发送成功");
                    }
                    // The countdown restarts only after a server response; an onError result just
                    // shows the error text and leaves the button state unchanged.
                    resetCode();
                }

                @Override
                public void onError(Object object) {
                    ToastUtil.showToast(NewRegisterActivity.this, object.toString());
                }
            });
        }
    }

    /**
     * 登录，如果没有手机号，则为注册并登录
     */
    private void loginOrRegister() {
        String sms_code = verifiTx.getText().toString();
        // Codes shorter than 6 characters are rejected locally; longer codes are still sent to the
        // server.
        if (StringUtils.isEmpty(sms_code)) {
            ToastUtil.showToast(this, "请输入验证码");
        } else if (sms_code.length() < 6) {
            ToastUtil.showToast(this, "请输入正确验证码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("sms_code", sms_code);
            params.put("uuid", SpUtil.getUUID());
            params.put("mobile", userName);
            params.put("platform", "android");
            params.put("devicetoken", SpUtils.getString("deviceToken"));
            new NewLoginImpl().noCaptchaMobileLoginOrRegister(params, userName, new BaseCallBack() {
                @Override
                public void onResponse(Object object) {
                    String res = (String) object;
                    // An empty response does nothing, so the user stays on this screen with the
                    // code still entered.
                    if (StringUtils.notEmpty(res)) {
                        //解析登录返回数据
                        loginResult(res);
                        // This must follow loginResult, because the key is built from the user id
                        // that loginResult has just saved.
                        SpUtils.putInt(SpUtil.getUserid() + "tokenTime", Integer.parseInt(StringUtils.getDateTamp()));
                        SpUtils.putString("userPhone", userName);
                        SpUtils.putString("login", "true");
                        StringUtils.hideSoftKeyboard(NewRegisterActivity.this, verifiTx);
                        //登录了，跳转交互页面
                        Intent intent = new Intent(NewRegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    }
                }

                @Override
                public void onError(Object object) {

                }
            });
        }
    }

    private void loginResult(String res) {
        // A null parse result skips all saving. The SNS fields are optional and are stored only
        // when sns_json is present.
        LoginBean loginBean = JSON.parseObject(res, LoginBean.class);
        if (loginBean != null) {
            SpUtil.saveAccessToken(loginBean.getAccess_token());
            SpUtil.saveRefreshToken(loginBean.getRefresh_token());
            SpUtil.saveUserid(loginBean.getUid());
            SpUtil.saveUserName(loginBean.getUsername());
            SpUtil.saveNickName(loginBean.getNickname());
            SpUtil.saveFace(loginBean.getFace());
            SpUtil.saveAccesstokenTimeout(loginBean.getAccess_token_timeout());
            SpUtil.saveRefreshTokenTimeout(loginBean.getRefresh_token_timeout());
            SpUtil.saveLoginTime(DateUtils.getCurrentSeconds());
            if (loginBean.getSns_json() != null) {
                SpUtil.saveSNS_OAUTH_TOKEN_SECRET(loginBean.getSns_json().getOauth_token_secret());
                SpUtil.saveSNS_OAUTHTOKEN(loginBean.getSns_json().getOauth_token());
                SpUtil.saveSNS_UID(loginBean.getSns_json().getUid());
                SpUtil.saveSNS_STATUS(loginBean.getSns_json().getStatus());
            }
        }
    }

    private void resetCode() {
        // The button is disabled and labelled right away, since the thread's first message arrives
        // only after one second.
        TextUtil.changeNoteCodeBtnState(tvRestPsw, false);
        tvRestPsw.setText("60秒后重试");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Sleeps before each send, so 60 messages go out at one-second steps: arg1 runs
                // from 59 down to 0, and the final 0 lands about 60 seconds after the start,
                // re-enabling the button.
                for (int i = 59; i >= 0; i--) {
                    Message message = handler.obtainMessage();
                    SystemClock.sleep(1000);
                    message.arg1 = i;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

}
