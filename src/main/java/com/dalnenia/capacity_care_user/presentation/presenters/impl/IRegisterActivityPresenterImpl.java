/*
 * Drives the user registration screen: it pulls its widgets from the view's map by string key,
 * wires their clicks, checks the typed fields and sends two form POSTs over OkHttp (one requests
 * an SMS code, one registers). Each request runs on a new thread, and its status code and body go
 * in a Bundle to the hand Handler, which updates the UI on the thread that built the presenter. A
 * successful SMS request starts a 60-second countdown: a worker thread sends ticks to handler,
 * which relabels and finally re-enables the SMS button. A successful registration stores tokens,
 * ids and credentials through SpUtil/SpUtils, then opens MainActivity. The image captcha, the SMS
 * request and the registration header all use the UUID kept by SpUtil. oncreate must run before
 * any click, since every widget field stays null until initView fills it.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.registermodel.RegisterModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.RegisterCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IRegisterPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.PhoneIdsUtils;
import com.dalnenia.capacity_care_user.utils.PhoneUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.TextUtil;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.network.NetWorkUtils;
import com.dalnenia.capacity_care_user.utils.paypal.MD5Util;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IRegisterActivityPresenterImpl extends AbstractPresenter implements IRegisterPresenter, View.OnClickListener {

    /**
     * The same object as view, cast in the constructor, so the view passed in must be an Activity
     * or construction throws ClassCastException.
     */
    Activity activity;
    private ClearEditText loginPhoneEt;
    private ClearEditText etUserName;
    private ClearEditText etMessageCode;
    private ClearEditText etPsw;
    private ClearEditText etConfirmPsw;
    private ClearEditText etImgCodeMessage;
    private ImageView ivCode;
    private TextView tvGetMessageCode;
    private TextView tvRegister;
    private TextView tvLogin;
    /**
     * Filled in initView from the launching Intent's "type" extra, and null when the Intent has
     * none.
     */
    String type;
    /**
     * The field snapshots below are overwritten on every registerMainPage or getSMS call; hand
     * reads mobile and pass when a response arrives, so it stores whatever values they hold at
     * that moment.
     */
    private String passWord;
    private String etName;
    private String mobile;
    private String imgCode;
    private String confirmPassword;
    private String code;
    private String pass;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.arg1 >= 1) {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode,false);
                        tvGetMessageCode.setText(msg.arg1 + "秒后重试");
                    } else {
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode,true);
                        tvGetMessageCode.setText("获取验证码");
                    }
                    break;
            }
        }
    };

    /**
     * Keeps the view twice, once as the presenter interface for the widget map and progress calls
     * and once as an Activity for intents, toasts and finish().
     */
    public IRegisterActivityPresenterImpl(Executor executor, MainThread mainThread, RegisterActivityView registerActivityView) {
        super(executor, mainThread);
        view = registerActivityView;
        activity = (Activity) registerActivityView;
    }
    @Override
    public void oncreate() {
        initTitleBar();
        initView();
        initClick();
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

    IRegisterPresenter.RegisterActivityView view;


    private void initView() {
        // Every key must be present in the view map. initClick calls setOnClickListener straight
        // on the lookup result, and the other fields are dereferenced on the first click.
        loginPhoneEt = (ClearEditText) view.getViewMap().get("loginPhoneEt");
        etUserName = (ClearEditText) view.getViewMap().get("etUserName");
        etPsw = (ClearEditText) view.getViewMap().get("etPsw");
        etConfirmPsw = (ClearEditText) view.getViewMap().get("etConfirmPsw");
        tvRegister = (TextView) view.getViewMap().get("tvRegister");
        tvLogin = (TextView) view.getViewMap().get("tvLogin");
        etMessageCode = (ClearEditText) view.getViewMap().get("etMessageCode");
        tvGetMessageCode = (TextView) view.getViewMap().get("tvGetMessageCode");
        etImgCodeMessage = (ClearEditText) view.getViewMap().get("etImgCodeMessage");
        ivCode = (ImageView) view.getViewMap().get("ivCode");
        type = activity.getIntent().getStringExtra("type");
        // Loads the first image captcha as soon as the widgets are bound, so it is ready before
        // the user asks for an SMS code.
        codeShow(ivCode);
    }

    private void initClick() {
        view.getViewMap().get("tvRegister").setOnClickListener(this);
        view.getViewMap().get("tvLogin").setOnClickListener(this);
        view.getViewMap().get("tvGetMessageCode").setOnClickListener(this);
        view.getViewMap().get("ivCode").setOnClickListener(this);
    }

    protected void initTitleBar() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on resource id, so only the four widgets registered in initClick reach this
        // switch. Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.iv_code:
                codeShow(ivCode);
                break;
            case R.id.tv_get_message_code:
                getSMS();
                break;
            case R.id.tv_login:
                // Going back to login just closes this screen, with no result passed back.
                activity.finish();
                break;
            case R.id.tv_register:
                // Registration is tried only when the network check passes; this code gives the
                // user no message when it fails.
                if (NetWorkUtils.checkNetworkAvailable()) {
                    registerMainPage();
                }
                break;
        }
    }

    /**
     * Checks the trimmed fields in a fixed order and stops at the first failure with a toast. For
     * example, a password of "abc12" stops at the length check before the letter/digit check runs.
     * The image code is required here but is not sent in the registration body; only the SMS code
     * is.
     */
    public void registerMainPage() {
        mobile = loginPhoneEt.getText().toString().trim();
        etName = etUserName.getText().toString().trim();
        passWord = etPsw.getText().toString().trim();
        confirmPassword = etConfirmPsw.getText().toString().trim();
        imgCode = etImgCodeMessage.getText().toString().trim();
        code = etMessageCode.getText().toString().trim();
        LogUtil.d("registerMainPage", mobile);
        if (!StringUtils.notEmpty(mobile)) {
            ToastUtil.showToast(activity, "请输入您的手机号码");
        } else if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtil.showToast(activity, "请输入正确手机号码");
        } else if (!StringUtils.notEmpty(passWord)) {
            ToastUtil.showToast(activity, "请设置您的账号密码");
        } else if (passWord.length() < 6) {
            ToastUtil.showToast(activity, "密码长度不能低于6位");
        } else if (!StringUtils.isPassword(passWord)) {
            ToastUtil.showToast(activity, "密码只能是数字或字母组合");
        } else if (!StringUtils.notEmpty(confirmPassword)) {
            ToastUtil.showToast(activity, "请再次确认您的账号密码");
        } else if (!confirmPassword.equals(passWord)) {
            ToastUtil.showToast(activity, "两次密码不一致请重新输入");
        } else if (!StringUtils.notEmpty(etName)) {
            ToastUtil.showToast(activity, "请输入用户名");
        }else if (etName.length()<2){
            ToastUtil.showToast(activity, "用户名不很小于两个字符");
        }else if (!StringUtils.notEmpty(imgCode)) {
            ToastUtil.showToast(activity, "请输入图片验证码");
        } else if (!StringUtils.notEmpty(code)) {
            ToastUtil.showToast(activity, "请输入短信验证码");
        } else {
            // Only the MD5 of the password leaves the device, and it is kept in pass so hand can
            // store it after a successful registration.
            pass = MD5Util.md5(passWord);
            // execute() in registerPC blocks, and Android does not allow network calls on the main
            // thread, so the request runs on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    registerPC(etName, pass, mobile, code);
                }
            }).start();
        }
    }

    /**
     * Runs on a worker thread. It posts the form and sends hand a Bundle with type 2, the HTTP
     * status and the whole body. On an IOException it only prints the trace and sends nothing, so
     * the screen shows no result.
     */
    private void registerPC(String etName, String pass, String mobile, String code) {
        OkHttpClient client = new OkHttpClient();//发送数据
        FormBody.Builder body = new FormBody.Builder();
        body.add("username", etName);
        body.add("password", pass);
        body.add("mobile", mobile);
        body.add("sms_code", code);
        // The uuid header carries the same stored UUID that getSMS sent with the SMS request.
        Request request = new Request.Builder().url(ConstantHttp.REGISTER_URL_PC).post(body.build()).addHeader("uuid", SpUtil.getUUID()).build();//添加header
        try {
            int codeRegister;
            Response response = client.newCall(request).execute();//得到服务器返回的具体内容
            codeRegister = response.code();
            String msg = response.body().string();
            // A plain new Message leaves what at 0; hand ignores what and routes on the Bundle's
            // "type" value instead.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("code", codeRegister);
            bundle.putString("message", msg);
            message.setData(bundle);
            hand.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Another registration path that goes through RegisterModelImpl callbacks. Its checks are
     * lighter than registerMainPage's (no phone format, length or charset checks). It sends isself
     * "1" and a device uuid, and shows progress before the call. Every failure path hides progress
     * again.
     */
    private void scanRegister(String mobile, String passWord, String confirmPassword, String etName, String deviceuuid) {
        LogUtil.d("scanRegister", mobile);
        if (!StringUtils.notEmpty(mobile)) {
            ToastUtil.showToast(activity, "请输入您的手机号码");
        } else if (!StringUtils.notEmpty(passWord)) {
            ToastUtil.showToast(activity, "请设置您的账号密码");
        } else if (!StringUtils.notEmpty(confirmPassword)) {
            ToastUtil.showToast(activity, "请再次确认您的账号密码");
        } else if (!confirmPassword.equals(passWord)) {
            ToastUtil.showToast(activity, "两次密码不一致请重新输入");
        }else if (!StringUtils.notEmpty(etName)){
            ToastUtil.showToast(activity, "请输入用户名");
        } else {
            String isself = "1";
            final String pass = MD5Util.md5(passWord);
            view.showProgress();
            RegisterModelImpl registerModel = new RegisterModelImpl();
            registerModel.scanRegister(mobile, pass, etName, isself, deviceuuid, new RegisterCallBack() {
                @Override
                public void onResponse(Object response) {
                    // The callback's response must be a String, or this cast throws
                    // ClassCastException.
                    String res = (String) response;
                    if (StringUtils.notEmpty(res)) {
                        String success = AnalysisUtil.GetStringData(res,"success");
                        String message = AnalysisUtil.GetStringData(res,"message");
                        String data = AnalysisUtil.GetStringData(res, "data");
                        if ("true".equals(success)){
                            // This path reads the user fields from the nested "data" object,
                            // whereas hand's registration branch reads them from the top level of
                            // the body.
                            String uid = AnalysisUtil.GetStringData(data, "uid");
                            String username = AnalysisUtil.GetStringData(data, "username");
                            String nickname = AnalysisUtil.GetStringData(data, "nickname");
                            String access_token = AnalysisUtil.GetStringData(data, "access_token");
                            String refresh_token = AnalysisUtil.GetStringData(data, "refresh_token");
                            String face = AnalysisUtil.GetStringData(data, "face");
                            SpUtil.saveAccessToken(access_token);
                            SpUtil.saveRefreshToken(refresh_token);
                            SpUtil.saveUserid(uid);
                            SpUtil.saveUserName(username);
                            if (StringUtils.notEmpty(res)) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivity(intent);
                            } else {
                                view.hideProgress();
                            }
                        }else {
                            view.hideProgress();
                            ToastUtil.showToast(activity, "1失败"+message);
                        }
                    } else {
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(Object e) {
                    view.hideProgress();
                    ToastUtil.showToast(activity, "1onError");
                }

            });
        }
    }

    /**
     * Made with the no-argument constructor, so it handles messages on the Looper of the thread
     * that built the presenter; that is what lets it touch views. A Bundle "type" of 1 means an
     * SMS reply, and any other value, including a missing key read as 0, is treated as a
     * registration reply.
     */
    Handler hand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int type = bundle.getInt("type");
            int code = bundle.getInt("code");
            String res = bundle.getString("message");
            if (type == 1) {
                // On success the label shows 60 at once. The worker below then sends 59 down to 0,
                // one per second after a one-second sleep, so the button is enabled again about 60
                // seconds later.
                if (code == 200) {
                    ToastUtil.showToast(activity, "发送验证码成功");
                    TextUtil.changeNoteCodeBtnState(tvGetMessageCode,false);
                    tvGetMessageCode.setText(60+"秒后重试");
                    new Thread() {
                        public void run() {
                            super.run();
                            for (int i = 59; i >= 0; i--) {
                                // Each tick is taken from handler, not hand, so countdown ticks
                                // never go through the response routing.
                                Message message = handler.obtainMessage();
                                // 线程需要休眠1秒钟
                                SystemClock.sleep(1000);
                                message.arg1 = i;
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }
                    }.start();
                } else {
                    try {
                        // Error bodies are expected to be JSON with a "message" key. If they are
                        // not, the JSONException is only printed and the screen is left unchanged.
                        JSONObject object = new JSONObject(res);
                        String message = object.getString("message");
                        ToastUtil.showToast(activity, message);
                        // After a failed SMS request a fresh image captcha is loaded and the SMS
                        // button is enabled again, so the user can try once more.
                        codeShow(ivCode);
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode,true);
                        tvGetMessageCode.setText("获取验证码" );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (code == 200) {
                    // The success toast appears for any 200 reply, but storing the session and
                    // navigating happen only when the body is non-empty.
                    ToastUtil.showToast(activity, "注册成功");
                    if (StringUtils.notEmpty(res)) {
                        String success = AnalysisUtil.GetStringData(res,"success");
                        String message = AnalysisUtil.GetStringData(res,"message");
                        String uid = AnalysisUtil.GetStringData(res, "uid");
                        String username = AnalysisUtil.GetStringData(res, "username");
                        String nickname = AnalysisUtil.GetStringData(res, "nickname");
                        String access_token = AnalysisUtil.GetStringData(res, "access_token");
                        String refresh_token = AnalysisUtil.GetStringData(res, "refresh_token");
                        String face = AnalysisUtil.GetStringData(res, "face");
                        SpUtil.saveAccessToken(access_token);
                        SpUtil.saveRefreshToken(refresh_token);
                        SpUtil.saveUserid(uid);
                        SpUtil.saveUserName(username);
                        SpUtil.saveNickName(nickname);
                        SpUtil.saveFace(face);
                        // The token time is stored under the user id just saved plus "tokenTime",
                        // and the date stamp must parse as an int or Integer.parseInt throws here
                        // on the main thread.
                        SpUtils.putInt(SpUtil.getUserid()+"tokenTime", Integer.parseInt(StringUtils.getDateTamp()));
                        SpUtils.putString("userPhone",mobile);
                        SpUtils.putString("userPassword",pass);
                        SpUtils.putString("login","true");
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        // MainActivity is started and this screen finished, so Back does not
                        // return to registration.
                        activity.finish();
                    }
                } else {
                    try {
                        JSONObject object = new JSONObject(res);
                        String message = object.getString("message");
                        ToastUtil.showToast(activity, message);
                        codeShow(ivCode);
                        TextUtil.changeNoteCodeBtnState(tvGetMessageCode,true);
                        tvGetMessageCode.setText("获取验证码" );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Needs only the phone number and the image code, checked in that order. It stores a new UUID
     * from PhoneIdsUtils first if none is saved, because the request that follows sends the stored
     * UUID.
     */
    private void getSMS() {
        mobile = loginPhoneEt.getText().toString().trim();
        imgCode = etImgCodeMessage.getText().toString().trim();
        LogUtil.e("loginPassword", mobile + "===" + imgCode);
        if (!StringUtils.notEmpty(mobile)) {
            ToastUtil.showToast(activity, "请输入手机号");
        } else if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtil.showToast(activity, "请输入正确手机号码");
        } else if (!StringUtils.notEmpty(imgCode)) {
            ToastUtil.showToast(activity, "请输入图片验证码");
        } else {
            if (!StringUtils.notEmpty(SpUtil.getUUID())) {
                SpUtil.saveUUID(PhoneIdsUtils.getUUIDstr(activity));
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The UUID is read again on the worker thread, after any save above, so the
                    // request carries the stored value.
                    getMsg(mobile, imgCode, SpUtil.getUUID());
                }
            }).start();
        }
    }

    /**
     * The phone number goes on the end of the URL path, and the captcha and uuid go in the form
     * body. The reply reaches hand tagged type 1, and an IOException is only printed.
     */
    private void getMsg(String phone, String captcha, String uuid) {
        OkHttpClient client = new OkHttpClient();//发送数据
        FormBody.Builder body = new FormBody.Builder();
        body.add("captcha", captcha);
        body.add("uuid", uuid);
        Request request = new Request.Builder().url(ConstantHttp.SMS_CODE_REGISTER_URL + phone).post(body.build()).build();
        try {
            int code;
            Response response = client.newCall(request).execute();//得到服务器返回的具体内容
            code = response.code();
            String msg = response.body().string();
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("code", code);
            bundle.putString("message", msg);
            message.setData(bundle);
            hand.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 获取图片验证码
    private void codeShow(ImageView iv) {
        // The captcha URL is built from the stored UUID plus "/REGISTER". Memory caching and HTTP
        // caching are both turned off, so every call, including a tap on the image, downloads a
        // new image. If the download fails, the default icon is shown.
        String code_url = ConstantHttp.CODE_URL + SpUtil.getUUID() + "/REGISTER";
        LogUtil.e("codeurl",code_url);
        Picasso.with(activity)
                .load(code_url).fit()
                .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .error(R.mipmap.icon_default).into(iv);
    }



}
