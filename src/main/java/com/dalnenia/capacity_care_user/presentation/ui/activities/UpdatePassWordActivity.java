/*
 * First password-recovery screen: the user enters an account and the text of a captcha image, and
 * the server checks the pair. showCode loads the captcha image for the device uuid from SpUtil.
 * tv_verification runs verificationNumber, which checks both inputs and starts a worker thread for
 * the blocking getUser request. getUser hands the status code and body to the hand Handler. On the
 * activity's thread, hand either opens VerificationActivity with the mobile and uuid from the
 * reply or shows the server's message and loads a new captcha.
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

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：修改密码页面 ,输入手机号码和验证码
 */

public class UpdatePassWordActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.tv_verification)
    TextView tvVerification;


    @Override
    protected int initContentView() {
        return R.layout.activity_update_pass_word;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("修改密码");
        // The first captcha is loaded as soon as the screen opens, so the user has an image to
        // read.
        showCode();
    }


    @OnClick({R.id.back, R.id.iv_code, R.id.tv_verification})
    public void onViewClicked(View view) {
        // All three bound click targets share this method; the id decides whether to close the
        // screen, refresh the captcha or submit.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_code:
                showCode();
                break;
            case R.id.tv_verification:
                verificationNumber();
                break;
            default:
                break;
        }
    }

    /**
     * 点击验证
     */
    private void verificationNumber() {
        final String number = etNumber.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        // Both inputs are trimmed first, so whitespace-only input counts as empty. The account is
        // checked before the captcha, so at most one toast appears per click.
        if (!StringUtils.notEmpty(number)) {
            ToastUtil.showToast(this, "请输入您的账号");
        } else {
            if (!StringUtils.notEmpty(code)) {
                ToastUtil.showToast(this, "请输入图片中的验证码");
            } else {
                // execute() in getUser blocks until the reply arrives, so the request runs on its
                // own thread and the result comes back through hand instead of touching views from
                // here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getUser(number, code);
                    }
                }).start();

            }
        }
    }


    /**
     * 检查账号是否有效
     */
    private void getUser(String number, String code) {
        String uuid = SpUtil.getUUID();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The uuid goes both in the query and in a header. It is the same SpUtil uuid used to
        // build the captcha URL in showCode, which ties the typed captcha to the image shown. For
        // example, uuid u1, captcha ab12 and account user1 give
        // GET_USER?uuid=u1&captcha=ab12&account=user1.
        String url = ConstantHttp.GET_USER + "?uuid=" + uuid + "&captcha=" + code + "&account=" + number;
        Request request = new Request.Builder()
                .url(url).addHeader("uuid", uuid)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            int codeRegister = response.code();
            String msg = response.body().string();
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("code", codeRegister);//已经请求成功失败的状态码
            bundle.putString("message", msg);//返回的信息
            message.setData(bundle);
            hand.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取新的验证码
     */
    private void showCode() {
        String code_url = ConstantHttp.CODE_URL + SpUtil.getUUID() + "/FIND_PASSWORD";
        // The memory cache is neither read nor written and the network cache is skipped, so the
        // same URL yields a fresh image on each call. A failed load shows icon_default.
        Picasso.with(this).load(code_url)
                .fit()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .error(R.mipmap.icon_default)
                .into(ivCode);
    }

    @SuppressLint("HandlerLeak")
    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int code = bundle.getInt("code");
            String response = bundle.getString("message");
            // Only status 200 counts as success. The uuid passed on comes from the reply body, not
            // from SpUtil.
            if (code == 200) {
                String mobile = AnalysisUtil.GetStringData(response, "mobile");
                String uuid = AnalysisUtil.GetStringData(response, "uuid");
                startActivity(new Intent(UpdatePassWordActivity.this, VerificationActivity.class)
                        .putExtra("mobile", mobile)
                        .putExtra("uuid", uuid));
            } else {
                // If the body is not JSON or has no message field, the catch below skips both the
                // toast and the captcha refresh.
                try {
                    JSONObject object = new JSONObject(response);
                    String message = object.getString("message");
                    ToastUtil.showToast(UpdatePassWordActivity.this, message);
                    // A new captcha is fetched after a rejection so the user retries with a new
                    // image.
                    showCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
