/*
 * Login screen with two modes, chosen by the switch button. In SMS mode the main button asks for a
 * code for a phone number and then opens NewRegisterActivity. In password mode it sends the user
 * name, the MD5 of the password, the platform, the stored UUID and the device token through
 * NewLoginImpl. init fills the fields from SpUtils and makes sure a UUID exists before any
 * request, and onResume always puts the screen back into SMS mode. After a password login
 * succeeds, loginResult copies the parsed LoginBean into SpUtil, and MainActivity replaces this
 * screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.etong.android.frame.utils.DateUtils;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.LoginBean;
import com.dalnenia.capacity_care_user.models.impl.NewLoginImpl;
import com.dalnenia.capacity_care_user.models.interfacel.BaseCallBack;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.utils.PhoneIdsUtils;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.paypal.MD5Util;
import com.dalnenia.capacity_care_user.utils.permission.MPermission;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NewLoginActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        // Layout inflated for this screen; the @Bind fields below find their views by id in it.
        return R.layout.activity_new_login;
    }

    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.et_psw)
    ClearEditText etPsw;
    @Bind(R.id.iv_eye)
    ImageView ivEye;
    @Bind(R.id.ll_psw)
    LinearLayout llPsw;
    @Bind(R.id.line_psw)
    TextView linePsw;
    @Bind(R.id.tv_change_login)
    TextView tvChangeLogin;
    @Bind(R.id.tv_help)
    TextView tvHelp;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.line_user_name)
    TextView lineUserName;
    @Bind(R.id.tv_hint)
    TextView tvHint;


    /**
     * False means the password is masked; it starts false, so the first eye tap reveals the
     * password.
     */
    private boolean isshowpwd;
    /**
     * Copy of the password that was last sent, so the async callback writes back that same value.
     */
    String pswstr;
    //0为短信登录，1为密码登录
    private int logintype = 0;

    @Override
    protected void init() {
        // An intent extra "login" equal to "false" marks an expired session and shows a toast
        // before the form is used.
        String loginType = getIntent().getStringExtra("login");
        if (loginType.equals("false")) {
            ToastUtil.showToast(this, "登录状态已失效,请重新登录");
        }
        // The UUID is made only when none is stored, so every later login sends the same "uuid"
        // value.
        if (!StringUtils.notEmpty(SpUtil.getUUID())) {
            SpUtil.saveUUID(PhoneIdsUtils.getUUIDstr(this));
        }
        // Prefills the form from the values pswLogin saved, even if that login then failed.
        String userPhone = SpUtils.getString("userPhone");
        String psw = SpUtils.getString("psw");
        if (StringUtils.notEmpty(userPhone)) {
            etUserName.setText(userPhone);
        }
        if (StringUtils.notEmpty(psw)) {
            etPsw.setText(psw);
        }
        //申请基本权限
        requestBasicPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, including coming back from NewRegisterActivity, resets
        // the screen to SMS mode. The typed text is not cleared.
        logintype = 0;
        tvHint.setVisibility(View.VISIBLE);
        llPsw.setVisibility(View.GONE);
        linePsw.setVisibility(View.GONE);
        tvChangeLogin.setText("密码登录");
        tvLogin.setText("获取短信验证码");
    }

    @OnClick({R.id.iv_eye, R.id.tv_change_login, R.id.tv_help, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                // Swapping the transformation method shows or masks the text already typed, and
                // the icon changes to match.
                if (!isshowpwd) {
                    isshowpwd = true;
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    ivEye.setImageResource(R.mipmap.img_zy);
                } else {
                    isshowpwd = false;
                    etPsw.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    ivEye.setImageResource(R.mipmap.img_by);
                }
                break;
            case R.id.tv_change_login:
                // logintype and the visibility of llPsw must change together, because the tv_login
                // branch reads the visibility and not logintype.
                switch (logintype) {
                    case 0:
                        logintype = 1;
                        tvHint.setVisibility(View.GONE);
                        llPsw.setVisibility(View.VISIBLE);
                        linePsw.setVisibility(View.VISIBLE);
                        tvChangeLogin.setText("短信登录");
                        tvLogin.setText("登录");
                        break;
                    case 1:
                        logintype = 0;
                        tvHint.setVisibility(View.VISIBLE);
                        llPsw.setVisibility(View.GONE);
                        linePsw.setVisibility(View.GONE);
                        tvChangeLogin.setText("密码登录");
                        tvLogin.setText("获取短信验证码");
                        break;


                }
                break;
            case R.id.tv_help:
                // The current screen is not finished, so Back returns to this login form.
                Intent intent=new Intent(this,UpdatePassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                //登录
                String userName = etUserName.getText().toString();
                if (StringUtils.isEmpty(userName)) {
                    ToastUtil.showToast(this, "请输入登录名");
                    return;
                }
                // Set before dispatch because the pswLogin callback stores userNameStr as the
                // saved phone.
                userNameStr = userName;
                // A visible password row means password mode; otherwise the entry is taken as a
                // phone number for SMS.
                if (llPsw.getVisibility() == View.VISIBLE) {
                    pswLogin(userName);
                } else {
                    msgLogin(userName);
                }

                break;


        }
    }

    private void pswLogin(String userName) {
        String psw = etPsw.getText().toString();
        if (StringUtils.isEmpty(psw)) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }
        // The credentials are saved before the request, so they prefill the form next time
        // whatever the server answers.
        pswstr = psw;
        SpUtils.putString("userPhone", userNameStr);
        SpUtils.putString("psw", pswstr);

        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        // Only the MD5 digest of the password goes into the request map.
        map.put("password", MD5Util.md5(psw));
        map.put("platform", "android");
        map.put("uuid", SpUtil.getUUID());
        map.put("devicetoken", SpUtils.getString("deviceToken"));
        new NewLoginImpl().noCaptchaLoginByPsw(map, new BaseCallBack() {
            @Override
            public void onResponse(Object obj) {
                String result = (String) obj;
                // An empty result does nothing here: no toast and no navigation, so the user stays
                // on this screen.
                if (StringUtils.notEmpty(result)) {
                    // loginResult runs first so that SpUtil.getUserid on the next line already
                    // returns the new uid. The key is the uid plus "tokenTime", so uid 42 gives
                    // "42tokenTime".
                    loginResult(result);
                    SpUtils.putInt(SpUtil.getUserid() + "tokenTime", Integer.parseInt(StringUtils.getDateTamp()));//保存token获取时间
                    SpUtils.putString("userPhone", userNameStr);//用户名
                    SpUtils.putString("psw", pswstr);//密码
                    SpUtils.putString("login", "true");//已登录
                    // finish() takes the login screen off the back stack, so Back from
                    // MainActivity does not return here.
                    StringUtils.hideSoftKeyboard(NewLoginActivity.this, etPsw);
                    Intent intent = new Intent(NewLoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onError(Object obj) {
                ToastUtil.showToast(NewLoginActivity.this, obj.toString());
            }
        });

    }

    String userNameStr;

    private void msgLogin(final String userName) {
        if (StringUtils.isEmpty(userName)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        // Both checks must pass. A 10-digit entry is rejected by the length test even if
        // isMobileNo accepts it.
        if (!StringUtils.isMobileNo(userName) || userName.length() < 11) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        // Any response, empty or not, opens NewRegisterActivity with the phone number as
        // "userName". Only onError keeps the user here.
        new NewLoginImpl().noCaptchaLoginSmscode(userName, new BaseCallBack() {
            @Override
            public void onResponse(Object obj) {
                String result = (String) obj;
                if (StringUtils.notEmpty(result)) {
                    ToastUtil.showToast(NewLoginActivity.this, result);
                } else {
                    ToastUtil.showToast(NewLoginActivity.this,"短信发送成功");
                }
                ToastUtil.showToast(NewLoginActivity.this, result);
                Intent intent = new Intent(NewLoginActivity.this, NewRegisterActivity.class);
                intent.putExtra("userName", userName);
                startActivity(intent);
            }

            @Override
            public void onError(Object obj) {
                ToastUtil.showToast(NewLoginActivity.this, obj.toString());
            }
        });

    }

    private void loginResult(String result) {
        // A null parse result skips every save, so the previously stored session values stay in
        // place.
        LoginBean loginBean = JSON.parseObject(result, LoginBean.class);
        if (loginBean != null) {
            SpUtil.saveAccessToken(loginBean.getAccess_token());
            SpUtil.saveRefreshToken(loginBean.getRefresh_token());
            SpUtil.saveUserid(loginBean.getUid());
            SpUtil.saveUserName(loginBean.getUsername());
            SpUtil.saveNickName(loginBean.getNickname());
            SpUtil.saveFace(loginBean.getFace());
            SpUtil.saveAccesstokenTimeout(loginBean.getAccess_token_timeout());
            SpUtil.saveRefreshTokenTimeout(loginBean.getRefresh_token_timeout());
            // Stores the current time in seconds next to the token timeouts saved above.
            SpUtil.saveLoginTime(DateUtils.getCurrentSeconds());
            // The SNS fields are written only when sns_json is present; otherwise their older
            // stored values are kept.
            if (loginBean.getSns_json() != null) {
                SpUtil.saveSNS_OAUTH_TOKEN_SECRET(loginBean.getSns_json().getOauth_token_secret());
                SpUtil.saveSNS_OAUTHTOKEN(loginBean.getSns_json().getOauth_token());
                SpUtil.saveSNS_UID(loginBean.getSns_json().getUid());
                SpUtil.saveSNS_STATUS(loginBean.getSns_json().getStatus());
            }
        }
    }


    /**
     * Runtime permissions asked for together from init each time this screen is created.
     */
    private final String[] BASIC_PERMISSIONS = {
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
            Manifest.permission.CAMERA,
    };
    /**
     * Request code that tags this batch, so its result can be told apart in the permission
     * callback.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;

    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        // Builds one request for the whole BASIC_PERMISSIONS array under code 100, so the user
        // sees the prompts together.
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }
}
