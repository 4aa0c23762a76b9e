/*
 * Runs a login screen with two modes, password and SMS code, and can also send a WeChat
 * authorization request. oncreate asks for runtime permissions, takes the widgets from the view's
 * name-keyed map and routes their clicks to this presenter. Each login or SMS action checks its
 * inputs on the UI thread, then runs a blocking OkHttp call on a new thread. That call packs the
 * HTTP status, body and a type code (1 SMS send, 2 password login, 3 SMS login) into a Bundle for
 * loginHandler, which saves the session and opens MainActivity or shows the server message. The
 * device UUID kept in SpUtil links the captcha image, the SMS request and the login request.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.etong.android.frame.utils.DateUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.domain.entity.LoginBean;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.ILoginPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.RegisterActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.UpdatePassWordActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.utils.PhoneIdsUtils;
import com.dalnenia.capacity_care_user.utils.PhoneUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.TextUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.paypal.MD5Util;
import com.dalnenia.capacity_care_user.utils.permission.MPermission;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ILoginActivityPresenterImpl extends AbstractPresenter implements ILoginPresenter, View.OnClickListener {
    /**
     * view and activity are the same object; the constructor casts it, so the view must be an
     * Activity or construction throws ClassCastException.
     */
    LoginActivityView view;
    Activity activity;
    private TextView tvHt01, tvHt02; // 密码登录、短信登录

    /**
     * Password mode shows llPsw and tvHt01, and SMS mode shows llMessage and tvHt02; onClick
     * switches them as pairs.
     */
    private LinearLayout llPsw, llMessage;
    /**
     * loginPhoneEt, etPsw and etImgCode belong to password mode; loginPhoneMessage,
     * etImgCodeMessage and etMessageCode belong to SMS mode.
     */
    private ClearEditText loginPhoneEt, etPsw, etImgCode, etImgCodeMessage, loginPhoneMessage, etMessageCode;
    private TextView tvLogin, tvRegistered, tvGetMessageCode;
    private ImageView ivCode1, ivCode2;
    /**
     * Login mode picked in onClick, 1 for password and 2 for SMS; the login button reads it to
     * choose loginPassword or loginMessage.
     */
    int type = 1;
    /**
     * Rebuilt and registered again on each WeChat tap.
     */
    private IWXAPI api;

    public ILoginActivityPresenterImpl(Executor executor, MainThread mainThread, LoginActivityView view) {
        super(executor, mainThread);
        this.view = view;
        activity = (Activity) view;
    }

    @Override
    public void oncreate() {
        // initView fills the widget fields before initClick attaches listeners, so no click can
        // reach onClick while those fields are still null.
        requestBasicPermission();
        initView();
        initClick();
    }

    /**
     * Request code passed with the permission request so its result can be matched to this call.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private final String[]
            BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA
    };

    /**
     * Asks for every entry of BASIC_PERMISSIONS in one request under request code 100.
     */
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, activity, BASIC_PERMISSIONS);
        MPermission.with(activity)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onError(String message) {
    }

    private void initView() {

        // The "login" extra set to "false" marks a lapsed session; comparing from the constant
        // side also copes with a missing extra.
        if ("false".equals(activity.getIntent().getStringExtra("login"))) {
            ToastUtil.showToast(activity, "登录状态已失效,请重新登录");
        }
        // A key missing from the view map gives null, and the cast still succeeds, so the error
        // only shows on first use of the field.
        tvHt01 = (TextView) view.getViewMap().get("tvHt01");
        tvHt02 = (TextView) view.getViewMap().get("tvHt02");
        llPsw = (LinearLayout) view.getViewMap().get("llPsw");
        llMessage = (LinearLayout) view.getViewMap().get("llMessage");

        tvGetMessageCode = (TextView) view.getViewMap().get("tvGetMessageCode");
        loginPhoneEt = (ClearEditText) view.getViewMap().get("loginPhoneEt");
        etPsw = (ClearEditText) view.getViewMap().get("etPsw");
        etImgCode = (ClearEditText) view.getViewMap().get("etImgCode");
        loginPhoneMessage = (ClearEditText) view.getViewMap().get("loginPhoneMessage");
        etMessageCode = (ClearEditText) view.getViewMap().get("etMessageCode");
        etImgCodeMessage = (ClearEditText) view.getViewMap().get("etImgCodeMessage");
        tvLogin = (TextView) view.getViewMap().get("tvLogin");
        tvRegistered = (TextView) view.getViewMap().get("tvRegistered");
        ivCode1 = (ImageView) view.getViewMap().get("ivCode1");
        ivCode2 = (ImageView) view.getViewMap().get("ivCode2");
        // Fills in the phone saved by the last successful login, in the password-mode field only.
        String userPhone = SpUtils.getString("userPhone");
        if (StringUtils.notEmpty(userPhone))
            loginPhoneEt.setText(userPhone);

        // The UUID is created once and kept, so the captcha, SMS and login requests of later
        // launches all carry the same device id.
        if (!StringUtils.notEmpty(SpUtil.getUUID())) {
            SpUtil.saveUUID(PhoneIdsUtils.getUUIDstr(activity));
        }
        // Password mode is the starting mode, so its captcha image loads first.
        codeShow(ivCode1);
    }


    /**
     * Each key must be present in the view map, or setOnClickListener throws NullPointerException
     * on null.
     */
    private void initClick() {
        view.getViewMap().get("layoutLoginByPsw").setOnClickListener(this);
        view.getViewMap().get("layoutLoginByMessage").setOnClickListener(this);
        view.getViewMap().get("tvLogin").setOnClickListener(this);
        view.getViewMap().get("tvRegistered").setOnClickListener(this);
        view.getViewMap().get("tvPassword").setOnClickListener(this);
        view.getViewMap().get("tvGetMessageCode").setOnClickListener(this);
        view.getViewMap().get("ivCode1").setOnClickListener(this);
        view.getViewMap().get("ivCode2").setOnClickListener(this);
        view.getViewMap().get("layoutWeixin").setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Cases match R.id values, which are separate from the string keys used to look up the
        // widgets.
        switch (v.getId()) {
            // Tapping a captcha image reloads it; codeShow skips caches, so every tap fetches a
            // new image.
            case R.id.iv_code1:
                codeShow(ivCode1);
                break;
            case R.id.iv_code2:
                codeShow(ivCode2);
                break;
            // Going to SMS mode hides the password widgets, loads a new captcha into the SMS-side
            // image and sets type to 2.
            case R.id.layout_login_by_message:  // 短信登录
                llPsw.setVisibility(View.GONE);
                tvHt01.setVisibility(View.GONE);
                llMessage.setVisibility(View.VISIBLE);
                tvHt02.setVisibility(View.VISIBLE);
                codeShow(ivCode2);
                type = 2;
                break;
            // Going back to password mode mirrors the SMS case and sets type to 1.
            case R.id.layout_login_by_psw:

                llPsw.setVisibility(View.VISIBLE);
                tvHt01.setVisibility(View.VISIBLE);
                llMessage.setVisibility(View.GONE);
                tvHt02.setVisibility(View.GONE);
                codeShow(ivCode1);
                type = 1;
                break;
            case R.id.layout_weixin:  // 微信登录
                loginToWeixin();
                break;
            case R.id.tv_get_message_code:  // 获取短信验证码
                getSMS();
                break;
            case R.id.tv_login:
                // 密码登录
                if (type == 1) {
                    loginPassword();
                } else {
                    //短信登录
                    loginMessage();
                }
                break;
            case R.id.tv_registered: // 注册
                Intent intent = new Intent(activity, RegisterActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_password:  // 修改密码
                Intent intent1 = new Intent(activity, UpdatePassWordActivity.class);
                activity.startActivity(intent1);
                break;
        }
    }

    private void loginToWeixin() {
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The auth request is only sent when the WeChat client is installed; its reply comes
        // through the WeChat SDK, not through this presenter.
        if (api != null && api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login";
            api.sendReq(req);
        } else {
            ToastUtil.showToast(activity, "请先安装微信客户端");
        }
    }

    /**
     * Checks account, password and captcha in that order; the first empty one shows a toast and
     * ends the method.
     */
    private void loginPassword() {
        String userName = loginPhoneEt.getText().toString().trim();
        String passWord = etPsw.getText().toString().trim();
        String code = etImgCode.getText().toString().trim();

        LogUtil.e("loginPassword", userName + "===" + code);
        if (!StringUtils.notEmpty(userName)) {
            ToastUtil.showToast(activity, "请输入账号");
            return;
        }

        if (!StringUtils.notEmpty(passWord)) {
            ToastUtil.showToast(activity, "请输入密码");
            return;
        }


        // The plain password is saved before the captcha check, so it is written even when the
        // method then stops on an empty captcha.
        SpUtils.putString("originalPassword", passWord);
        if (!StringUtils.notEmpty(code)) {
            ToastUtil.showToast(activity, "验证码不能为空");
            return;
        }
        // The server gets the MD5 digest, not the plain text; the same digest is later saved as
        // userPassword.
        passWord = MD5Util.md5(passWord);


        // passWord is reassigned above, so a final copy is needed for the anonymous Runnable to
        // capture it.
        String finalPassWord = passWord;
        // OkHttp's execute blocks, and Android forbids network calls on the main thread, so the
        // request runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                login(userName, finalPassWord, code, SpUtil.getUUID());
            }
        }).start();
    }


    /**
     * Asks the server to send an SMS code; it needs the phone and the image captcha, and unlike
     * loginMessage it does not check the phone format.
     */
    private void getSMS() {
        String userName = loginPhoneMessage.getText().toString().trim();
        String imgCode = etImgCodeMessage.getText().toString().trim();
        LogUtil.e("loginPassword", userName + "===" + imgCode);
        if (!StringUtils.notEmpty(userName)) {
            ToastUtil.showToast(activity, "请输入手机号");
            return;
        }

        if (!StringUtils.notEmpty(imgCode)) {
            ToastUtil.showToast(activity, "请输入图片验证码");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                getMsg(userName, imgCode, SpUtil.getUUID());
            }
        }).start();
    }

    /**
     * Built with the default constructor, so it handles messages on the looper of the thread that
     * created the presenter; all three network methods report here.
     */
    @SuppressLint("HandlerLeak")
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // This local type is the bundle's request kind (1 SMS send, 2 password login, anything
            // else SMS login), not the screen mode field.
            int type = bundle.getInt("type");
            int code = bundle.getInt("code");
            String res = bundle.getString("message");
            if (type == 1) { // 发送短信验证码
                if (code == 200) {
                    ToastUtil.showToast(activity, "发送验证码成功");
                    TextUtil.changeNoteCodeBtnState(tvGetMessageCode, false);
                    // Shown until the first countdown tick, which arrives about one second later.
                    tvGetMessageCode.setText("60秒后重试");
                    // Counts i from 59 down to 0, sleeping one second before each message; labels
                    // run 59 to 1, and the message with arg1 0 at about 60 seconds re-enables the
                    // button.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            for (int i = 59; i >= 0; i--) {
                                //发送消息 修改倒计时
                                Message message = handler.obtainMessage();
                                SystemClock.sleep(1000);
                                message.arg1 = i;
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }
                    }.start();
                } else {
                    // Error bodies must be JSON with a "message" field; otherwise the
                    // JSONException is only printed, so no toast appears, the captcha stays and
                    // the button keeps its state.
                    try {
                        JSONObject json = new JSONObject(res);
                        String message = json.getString("message");
                        ToastUtil.showToast(activity, message);
                        // Loads a new captcha into the SMS-side image so the user can try again.
                        codeShow(ivCode2);
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, true);
                        tvGetMessageCode.setText("获取验证码");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (type == 2) { // 密码登录
                if (code == 200) {
                    LogUtil.e("res", res);
                    // A 200 reply with an empty body does nothing: nothing is saved, no toast, no
                    // navigation.
                    if (StringUtils.notEmpty(res)) {
                        loginResult(res);
                        // loginResult must run first, because the key prefix comes from the user
                        // id it just saved; uid 42 gives the key "42tokenTime".
                        SpUtils.putInt(SpUtil.getUserid() + "tokenTime", Integer.parseInt(StringUtils.getDateTamp()));
                        SpUtils.putString("userPhone", bundle.getString("userPhone"));
                        // Stores the MD5 password that login put in the bundle, not the plain
                        // text.
                        SpUtils.putString("userPassword", bundle.getString("userPassword"));
                        SpUtils.putString("login", "true");
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        // Finishing the activity keeps Back from returning to the login screen.
                        activity.finish();
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(res);
                        String message = json.getString("message");
                        ToastUtil.showToast(activity, message);
                        codeShow(ivCode1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {// 登录 短信

                // SMS login success follows the password path, except that the stored password is
                // cleared because none was entered.
                if (code == 200) {
                    LogUtil.i("loginResult", res);
                    if (StringUtils.notEmpty(res)) {
                        loginResult(res);
                        SpUtils.putInt(SpUtil.getUserid() + "tokenTime", Integer.parseInt(StringUtils.getDateTamp()));
                        SpUtils.putString("userPhone", bundle.getString("userPhone"));
                        SpUtils.putString("userPassword", "");
                        SpUtils.putString("login", "true");
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(res);
                        String message = json.getString("message");
                        ToastUtil.showToast(activity, message);
                        // A failed SMS login also refreshes the captcha and turns the resend
                        // button back on, even while a countdown may still be running.
                        codeShow(ivCode2);
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, true);
                        tvGetMessageCode.setText("获取验证码");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };


    /**
     * Checks phone presence, phone format, image captcha and SMS code in that order; the first
     * failure shows a toast and returns.
     */
    private void loginMessage() {
        String mobile = loginPhoneMessage.getText().toString().trim();
        String imgCode = etImgCodeMessage.getText().toString().trim();
        String code = etMessageCode.getText().toString().trim();
        LogUtil.e("loginPassword", mobile + "===" + imgCode + "===" + code);
        if (!StringUtils.notEmpty(mobile)) {
            ToastUtil.showToast(activity, "请输入手机号");
            return;
        }
        if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtil.showToast(activity, "请输入正确手机号码");
            return;
        }

        if (!StringUtils.notEmpty(imgCode)) {
            ToastUtil.showToast(activity, "请输入图片验证码");
            return;
        }

        if (!StringUtils.notEmpty(code)) {
            ToastUtil.showToast(activity, "请输入短信验证码");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                loginMsg(mobile, code, SpUtil.getUUID());
            }
        }).start();
    }

    /**
     * 验证码显示
     */
    private void codeShow(ImageView iv) {
        // Captcha URL is CODE_URL + uuid + "/LOGIN", falling back to PhoneIdsUtils.getUUID() when
        // no UUID is stored yet.
        String code_url = ConstantHttp.CODE_URL + (SpUtil.getUUID().isEmpty() ? PhoneIdsUtils.getUUID() : SpUtil.getUUID()) + "/LOGIN";
        LogUtil.e("codeurl", code_url);
        // The URL stays the same for a device, so memory and network caching are turned off to
        // make every call download a new image; load failures show icon_default.
        Picasso.with(activity)
                .load(code_url)
                .fit()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .error(R.mipmap.icon_default)
                .into(iv);
    }

    /**
     * 登录返回数据处理,写入信息类
     *
     * @param res 返回的数据
     */
    private void loginResult(String res) {
        // fastjson maps the response body onto LoginBean; if parsing gives null, nothing is saved.
        LoginBean loginBean = JSON.parseObject(res, LoginBean.class);

        if (loginBean != null) {
            SpUtil.saveAccessToken(loginBean.getAccess_token());  // 存储登录信息
            SpUtil.saveRefreshToken(loginBean.getRefresh_token());
            SpUtil.saveUserid(loginBean.getUid());
            SpUtil.saveUserName(loginBean.getUsername());
            SpUtil.saveNickName(loginBean.getNickname());
            SpUtil.saveFace(loginBean.getFace());
            SpUtil.saveAccesstokenTimeout(loginBean.getAccess_token_timeout());
            SpUtil.saveRefreshTokenTimeout(loginBean.getRefresh_token_timeout());
            SpUtil.saveLoginTime(DateUtils.getCurrentSeconds());
            // The SNS token fields are saved only when the reply contains sns_json; otherwise the
            // values already in SpUtil stay.
            if (loginBean.getSns_json() != null) {
                SpUtil.saveSNS_OAUTH_TOKEN_SECRET(loginBean.getSns_json().getOauth_token_secret());
                SpUtil.saveSNS_OAUTHTOKEN(loginBean.getSns_json().getOauth_token());
                SpUtil.saveSNS_UID(loginBean.getSns_json().getUid());
                SpUtil.saveSNS_STATUS(loginBean.getSns_json().getStatus());
            }

        }
    }

    /**
     * 功能：用户登录
     * 参数：username、captcha、uuid、password=MD5(明文密码)
     */
    public void login(String username, String password, String captcha, String uuid) {
        // Runs on a worker thread and blocks until the server replies.
        OkHttpClient client = new OkHttpClient();
        // Each query value is URL-encoded, so a username "a b" is sent as "a%20b"; the UUID goes
        // in both the query and a header.
        String url = ConstantHttp.LOGIN_URL + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&captcha=" + Uri.encode(captcha) + "&uuid=" + Uri.encode(uuid);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("uuid", uuid)
                .build();
        try {
            // Non-2xx statuses do not throw; the status goes to loginHandler, which treats
            // anything but 200 as an error.
            Response response = client.newCall(request).execute();
            int codeRegister = response.code();
            // The body can be read only once, so it is kept as a string for the handler.
            String msg = response.body().string();
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("code", codeRegister);
            bundle.putString("message", msg);
            bundle.putString("userPhone", username);
            bundle.putString("userPassword", password);
            message.setData(bundle);

            loginHandler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 短信登录
     * GET 请求
     * 参数：   sms_code=" 短信校验码"  &  uuid="UUID"
     */

    private void loginMsg(String phone, String code, String uuid) {
        OkHttpClient client = new OkHttpClient();
        // The encoded phone forms the last path segment after LOGIN_SMS_URL, and the SMS code and
        // UUID go in the query.
        String url = ConstantHttp.LOGIN_SMS_URL + Uri.encode(phone) + "?sms_code=" + Uri.encode(code) + "&uuid=" + Uri.encode(uuid);

        Request request = new Request.Builder()
                .url(url)
                .addHeader("uuid", uuid)
                .build();
        try {
            Response response = client.newCall(request).execute();
            int codeRegister = response.code();
            String msg = response.body().string();
            Message message = new Message();
            Bundle bundle = new Bundle();
            // Type 3 sends the reply to the handler's SMS-login branch; no password is added to
            // the bundle.
            bundle.putInt("type", 3);
            bundle.putInt("code", codeRegister);
            bundle.putString("message", msg);
            bundle.putString("userPhone", phone);
            message.setData(bundle);

            loginHandler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取短信验证码
     * POST 请求
     * 参数：    captcha=" 图形校验码"  &  uuid="UUID"
     */
    private void getMsg(String phone, String captcha, String uuid) {
        // Posts the captcha and UUID as form fields; the phone is appended to the URL path as-is.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder body = new FormBody.Builder();
        body.add("captcha", captcha);
        body.add("uuid", uuid);
        Request request = new Request.Builder()
                .url(ConstantHttp.SMS_CODE_URL + phone)
                .post(body.build())
                .build();
        try {
            Response response = client.newCall(request).execute();
            int code = response.code();
            String msg = response.body().string();
            Message message = new Message();
            Bundle bundle = new Bundle();
            // Type 1 sends the reply to the handler's SMS-send branch, which starts the countdown
            // on 200.
            bundle.putInt("type", 1);
            bundle.putInt("code", code);
            bundle.putString("message", msg);
            message.setData(bundle);

            loginHandler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only messages with what 1 from the countdown thread are handled; arg1 holds the seconds
     * left.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Values 1 and above show the remaining seconds with the button off; 0 turns
                    // it back on and restores its label.
                    if (msg.arg1 >= 1) {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, false);
                        tvGetMessageCode.setText(msg.arg1 + "秒后重试");
                    } else {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode, true);
                        tvGetMessageCode.setText("获取验证码");
                    }
                    break;
            }
        }
    };

}
