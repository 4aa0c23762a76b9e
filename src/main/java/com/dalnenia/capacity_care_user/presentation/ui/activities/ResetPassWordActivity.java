/*
 * Lets a user choose a new password and sends it to the server together with a uuid taken from the
 * launching Intent. A tap on confirm checks the two fields on the UI thread. It then starts a
 * background thread that hashes the password and sends an HTTP PUT. The response status and body
 * go back to the main thread through the Handler. There a status of 200 opens the login screen,
 * and any other status shows the server's "message" field.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.ALog;
import com.dalnenia.capacity_care_user.MyApplication;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.paypal.MD5Util;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassWordActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Set in init from the "uuid" Intent extra and sent with the request as a form field. It is
     * null if the extra was not supplied.
     */
    String uuid;
    @Override
    protected int initContentView() {
        return R.layout.activity_reset_pass_word;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("密码重置");
        uuid = getIntent().getStringExtra("uuid");
    }

    /**
     * Handles both ids bound in the ViewBinder. The back icon closes the screen and the confirm
     * text starts validation.
     */
    @OnClick({R.id.back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * The checks run in order and only the first failing one shows a toast. A network call starts
     * only when all of them pass.
     */
    private void confirm(){
        final String password = etPassword.getText().toString().trim();
        String passwordX = etConfirmPassword.getText().toString().trim();
        if (!StringUtils.notEmpty(password)){
            ToastUtil.showToast(this, "请输入新密码");
        }else if (password.length() < 6){
            ToastUtil.showToast(this, "密码长度不能小于6位");
        }else if (!passwordX.equals(password)){
            ToastUtil.showToast(this, "两次密码不一致");
        }else {
            // OkHttp's execute blocks until the reply arrives, and Android does not allow network
            // calls on the main thread. That is why the request runs on a new Thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The form carries the MD5Util.md5 value of the trimmed password, not the text
                    // the user typed.
                    resetPassWord(MD5Util.md5(password));
                }
            }).start();
        }
    }

    private void resetPassWord(String password){
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
                formBody.add("password", password);
                formBody.add("uuid", uuid);
        Request request = new Request.Builder()
                .url(ConstantHttp.UPDATE_PASSWORD)
                .put(formBody.build())
                .build();
        try {
            final Response response = client.newCall(request).execute();
            int code = response.code();
            // The body can be read only once, so it is copied into a String before it is handed to
            // the main thread.
            String msg = response.body().string();
            // A Message carries the status code and raw body to the Handler, because the toast and
            // activity changes that follow must run on the main thread.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("code", code);
            bundle.putString("message", msg);
            message.setData(bundle);
            hand.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Handler is created with the activity, so it uses the looper of the thread that
     * constructs the activity, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler hand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int code = bundle.getInt("code");
            String res = bundle.getString("message");
            if (code == 200){
                ALog.i(res);
                ToastUtil.showToast(ResetPassWordActivity.this, "密码已重置,请使用新密码登录");
                startActivity(new Intent(ResetPassWordActivity.this, NewLoginActivity.class)
                        .putExtra("login", "true"));
                MyApplication application = (MyApplication) getApplication();
                // Passes a newly constructed LoginActivity instance to the application's
                // finishActivity.
                application.finishActivity(new LoginActivity());
            }else {
                // For any status other than 200, the body is parsed as a JSON object and its
                // "message" string is shown. If the body is not such JSON, the stack trace is
                // printed and nothing is shown.
                try {
                    String message = new JSONObject(res).getString("message");
                    ToastUtil.showToast(ResetPassWordActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
