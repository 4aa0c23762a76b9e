/*
 * Second password-recovery screen: using the mobile and uuid received from the previous screen,
 * the user requests an SMS code by typing a captcha, then submits that SMS code. init stores the
 * extras in the mobile and uuid fields, which showCode, getCode and verificationSMSCode all read.
 * getCode and verificationSMSCode run blocking requests on worker threads and post the status and
 * body to hand. They tag the result with type 1 for the SMS request and 2 for the SMS check. A
 * successful SMS request starts a one-second countdown thread that feeds handler, and a successful
 * check opens ResetPassWordActivity with the same uuid.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.ALog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.TextUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：找回密码验证页面,输入图片验证码和短信验证码
 */

public class VerificationActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_verification_mobile)
    TextView tvVerificationMobile;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.et_message_code)
    EditText etMessageCode;
    @Bind(R.id.tv_message_code)
    TextView tvMessageCode;
    @Bind(R.id.tv_next)
    TextView tvNext;


    /**
     * Set from the intent in init. uuid identifies the account in every request here and in the
     * captcha URL, and is null when the extra is missing.
     */
    String mobile;
    String uuid;

    @Override
    protected int initContentView() {
        return R.layout.activity_verification;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("验证");
        uuid = getIntent().getStringExtra("uuid");
        mobile = getIntent().getStringExtra("mobile");
        if (StringUtils.notEmpty(mobile)) {
            // The mobile line is set only when an extra was passed; otherwise the layout's own
            // text stays.
            tvVerificationMobile.setText("您的手记号码是\"" + mobile + "\"，请完成以下验证");
        }
        // The captcha is loaded after uuid is read, because its URL is built from that field.
        showCode();


    }

    @OnClick({R.id.back, R.id.iv_code, R.id.tv_message_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_code:
                showCode();
                break;
            case R.id.tv_message_code:
                getSMS();
                break;
            case R.id.tv_next:
                // SMSCode is final so the Runnable can capture it. The network call starts only
                // when both the code and uuid are nonempty.
                final String SMSCode = etMessageCode.getText().toString().trim();
                if (!StringUtils.notEmpty(SMSCode)) {
                    ToastUtil.showToast(this, "请输入短信验证码");
                } else {
                    if (StringUtils.notEmpty(uuid)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                verificationSMSCode(SMSCode);
                            }
                        }).start();
                    } else {
                        ToastUtil.showToast(this, "账户信息失效,请返回上一步重新验证");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取新的验证码
     */
    private void showCode() {
        // Same path shape as the first screen, but keyed by the uuid from the intent instead of
        // SpUtil. With the caches bypassed, each call gets a new image.
        String code_url = ConstantHttp.CODE_URL + uuid + "/FIND_PASSWORD";
        ALog.i(code_url);
        Picasso.with(this).load(code_url)
                .fit()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .error(R.mipmap.icon_default)
                .into(ivCode);
    }


    /**
     * 输入图片验证码,获取短信验证码
     */
    private void getSMS() {
        final String code = etCode.getText().toString().trim();
        // The checks mirror tv_next: an empty captcha shows one toast and an empty uuid another.
        // Only when both pass does getCode start on a worker thread.
        if (!StringUtils.notEmpty(code)) {
            ToastUtil.showToast(this, "请输入图片中的验证码");
        } else {
            if (StringUtils.notEmpty(uuid)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getCode(code);
                    }
                }).start();
            } else {
                ToastUtil.showToast(this, "账户信息失效,请返回上一步重新验证");
            }
        }
    }

    /**
     * 获取短信验证码
     */
    private void getCode(String captcha) {
        OkHttpClient okHttpClient = new OkHttpClient();
        //通过表单上传
        FormBody.Builder body = new FormBody.Builder();
        // Sent as a form-encoded POST body, unlike the two GET requests in these screens, which
        // put their values in the URL.
        body.add("captcha", captcha);
        body.add("uuid", uuid);
        Request request = new Request.Builder()
                .url(ConstantHttp.SMS_CODE_PASSWORD_URL).post(body.build()).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            int code = response.code();
            String msg = response.body().string();
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);//1标记是获取短信验证
            bundle.putInt("code", code);//已经请求成功失败的状态码
            bundle.putString("message", msg);//返回的信息
            message.setData(bundle);
            hand.sendMessage(message);
        } catch (IOException e) {
            // An IOException sends nothing to hand, so the SMS button keeps its current label and
            // state.
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // type tells the two request kinds apart. A message without it reads as 0 and falls
            // into the else branch along with type 2.
            int type = bundle.getInt("type");
            int code = bundle.getInt("code");
            String res = bundle.getString("message");
            if (type == 1) {
                if (code == 200) {
                    ToastUtil.showToast(VerificationActivity.this, "发送验证码成功");
                    TextUtil.changeNoteCodeBtnState(tvMessageCode, false);
                    // The label starts at 60 before the first tick, which arrives one second later
                    // carrying 59.
                    tvMessageCode.setText("60秒后重试");
                    // The counter obtains a message, sleeps one second, then sends it, with arg1
                    // running from 59 to 0. That is 60 messages over about 60 seconds, and the
                    // last one, with arg1 0, restores the button.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            for (int i = 59; i >= 0; i--) {
                                Message message = handler.obtainMessage();
                                SystemClock.sleep(1000);
                                message.arg1 = i;
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }
                    }.start();

                } else {
                    // On failure the server's message field is shown, a fresh captcha is loaded,
                    // and the SMS button is passed true and given its idle label. A body that is
                    // not JSON or lacks message skips all three.
                    try {
                        JSONObject object = new JSONObject(res);
                        String message = object.getString("message");
                        ToastUtil.showToast(VerificationActivity.this, message);
                        showCode();
                        TextUtil.changeNoteCodeBtnState(tvMessageCode, true);
                        tvMessageCode.setText("获取短信验证码");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                if (code == 200) {
                    ALog.i(res);
                    // Only the uuid is carried forward; the SMS code and mobile are not passed.
                    startActivity(new Intent(VerificationActivity.this, ResetPassWordActivity.class).putExtra("uuid", uuid));
                } else {
                    try {
                        JSONObject object = new JSONObject(res);
                        String message = object.getString("message");
                        ToastUtil.showToast(VerificationActivity.this, message);
                        // A rejected SMS code also resets the captcha and the SMS button, so the
                        // user can request a new code at once.
                        showCode();
                        TextUtil.changeNoteCodeBtnState(tvMessageCode, true);
                        tvMessageCode.setText("获取短信验证码");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 短信验证码按钮的倒计时
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled, which is what the countdown thread sets. For example, arg1
            // 59 shows 59秒后重试, and arg1 0 switches back to the request label.
            switch (msg.what) {
                case 1:
                    //60秒计时
                    if (msg.arg1 >= 1) {
                        //请求验证码按钮不可点击
                        TextUtil.changeNoteCodeBtnState(tvMessageCode, false);
                        //获取验证码按钮还有多少秒可以重新验证
                        tvMessageCode.setText(msg.arg1 + "秒后重试");
                    } else {
                        //再次可以点击验证码重新验证
                        TextUtil.changeNoteCodeBtnState(tvMessageCode, true);
                        //修改按钮的名称
                        tvMessageCode.setText("获取短信验证码");
                    }
                    break;
            }
        }
    };

    /**
     * 验证短信验证码
     *
     * @param SMSCode 短信验证码
     */
    private void verificationSMSCode(String SMSCode) {

        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ConstantHttp.VERIFICATION_SMS_CODE + "?sms_code=" + SMSCode + "&uuid=" + uuid)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            int code = response.code();
            String msg = response.body().string();
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);//2标示验证短信验证码
            bundle.putInt("code", code);//已经请求成功失败的状态码
            bundle.putString("message", msg);//返回的信息
            message.setData(bundle);
            // hand was created on the activity's thread, so handleMessage runs there and not on
            // this worker thread, which lets it change views and start activities.
            hand.sendMessage(message);

        } catch (IOException e) {
            // An IOException sends nothing to hand, so no toast appears and tv_next can simply be
            // pressed again.
            e.printStackTrace();
        }


    }
}
