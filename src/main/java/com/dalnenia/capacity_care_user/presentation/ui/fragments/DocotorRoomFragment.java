/*
 * Hosts a web page that is logged in from cached user data, plus a floating button for binding the
 * user to a patient record. On creation and on resume it fetches user info, caches the phone and
 * face values, then builds a login URL for the WebView. File inputs in the page go through an
 * image chooser, whose result is handed back to a stored callback. Tapping the floating view
 * either rechecks a cached binding or opens a bottom popup offering phone or QR binding. Both
 * paths fill patientEntity, ask the user to retype the patient's name, then call bindPatient;
 * Constans.isBind chooses between the two paths.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.ALog;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.BedsBean;
import com.dalnenia.capacity_care_user.domain.entity.PatientEntity;
import com.dalnenia.capacity_care_user.models.impl.UserInfoModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.UserInfoCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MedicalAssistantsActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.Constans;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.FreeView;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Desc: 云医圈页面
 */

public class DocotorRoomFragment extends SubcriberFragment implements IMainPresenter.DocotorFragmentView {

    private WebSettings settings;
    /**
     * Callback from the older openFileChooser overloads; it holds until onActivityResult delivers
     * one Uri, or null, and is then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser; onActivityResultAboveL answers it with an array, or null
     * when the user cancels, then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Request code for the image chooser, compared in onActivityResult to tell chooser results
     * apart from scan results.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    @Bind(R.id.show_webView)
    WebView show_webView;

    @Bind(R.id.ll_main)
    RelativeLayout llMain;

    @Bind(R.id.free_view)
    FreeView freeView;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private final static int SCAN_RESULT_CODE = 100;//扫描返回码

    /**
     * Created only in showBottomPop, but the network callbacks and the scan error path dismiss it,
     * so those flows assume the popup was shown earlier in this fragment instance.
     */
    private PopupWindow mPopWindow;

    /**
     * Result of the last phone or QR lookup; the name dialog and bindPatient's success branch both
     * read it, so a newer lookup overwrites the values that get cached.
     */
    private PatientEntity patientEntity;

    /**
     * Last response from bindPatient, passed on to MedicalAssistantsActivity as an extra.
     */
    private BindEntity bindEntity;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_docotor_room, container, false);
        // Views must be bound before initView touches back and toolbarTitle.
        ButterKnife.bind(this, view);

        initView();

        //获取用户信息并且显示
        getUserInfo();

        return view;
    }

    private void initView() {
        back.setVisibility(View.GONE);
        toolbarTitle.setText("云医圈");
    }

    /**
     * 从底部显示
     */
    private void showBottomPop(View view) {
        //设置contentView
        View bottomView = View.inflate(getActivity(), R.layout.bottom_pop_layout, null);

        //显示动画
        showAnimation(bottomView);

        // A new popup is built on each call, so its item listeners always refer to the freshly
        // inflated bottomView.
        mPopWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //item事件
        clickPopItem(bottomView);

        // On older platform releases, setOutsideTouchable only takes effect when a background
        // drawable exists, so a fully transparent one is supplied.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The popup is shown first and only then made outside-touchable and focusable; update()
        // applies those flags to the window that is already showing.
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.update();

        //设置背景颜色变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the activity window to 70% opacity while the popup is open; onDismiss below
        // restores it.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        //关闭事件
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every dismissal path (cancel, outside touch, item taps, network callbacks) lands
                // here, so the window opacity always returns to 1.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    private void clickPopItem(View bottomView) {

        TextView tack_phone = (TextView) bottomView.findViewById(R.id.tv_tack_phone);
        TextView tack_code = (TextView) bottomView.findViewById(R.id.tv_tack_code);
        TextView canel = (TextView) bottomView.findViewById(R.id.cancel);

        //电话绑定
        tack_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the dialog opens, so the dimming is cleared while
                // the user types.
                mPopWindow.dismiss();

                final EditText et = new EditText(getActivity());
                et.setBackgroundResource(0);
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Input is limited to 11 digits; StringUtils.isMobileNo decides validity only when
                // OK is pressed.
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                new AlertDialog.Builder(getActivity()).setTitle("请输入手机号码").setIcon(R.drawable.logo).setView(et)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // An invalid number shows a toast and the dialog closes, so the
                                // user has to reopen the popup to try again.
                                if (StringUtils.isMobileNo(et.getText().toString()))
                                    infoPatientFromPhone(et.getText().toString());
                                else {
                                    ToastUtil.showToast(getActivity(), "输入正确的手机号码");
                                }
                            }
                        }).setNegativeButton("取消", null).show();

            }
        });
        //扫码绑定
        tack_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag to "false" makes onResume, after the scanner returns, rebuild
                // only the web page instead of fetching user info again.
                SpUtils.putString("doctorRefresh","false");
                //打开扫码界面
                Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                // The popup stays open here; the scan result arrives in onActivityResult under
                // SCAN_RESULT_CODE.
                startActivityForResult(openCameraIntent, SCAN_RESULT_CODE);

            }
        });
        //取消
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

    }

    /**
     * 手机号绑定 信息获取
     *
     * @param phone
     */
    private void infoPatientFromPhone(final String phone) {

        // Posts the typed number to the mobile-binding endpoint; the reply is parsed into
        // patientEntity.
        OkHttpUtils
                .post()
                .url("http://id.carecircle.example:10019/AppLogin/AppBinding_Mobile.aspx")
                .addParams("Mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPopWindow.dismiss();
                        e.printStackTrace();
                        ToastUtil.showToast(getActivity(), "验证失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            // A malformed reply, or missing fields read below, throws into the
                            // catch, which shows a generic failure toast.
                            patientEntity = gson.fromJson(response, PatientEntity.class);
                            if (patientEntity.getBSuccess()) {
                                // Continues only when the returned mobile equals the typed number
                                // exactly; on a mismatch nothing is shown at all.
                                if (phone.equals(patientEntity.getLIVESTATUS_PATIENTMOBILE())) {
                                    final EditText et = new EditText(getActivity());
                                    et.setBackgroundResource(0);
                                    et.setHint("姓名");
                                    new android.app.AlertDialog.Builder(getActivity()).setTitle("核对姓名").setIcon(R.drawable.logo).setView(et)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // The typed name must equal the stored name exactly,
                                                    // including case and spaces; on a mismatch a toast
                                                    // appears and the dialog closes without a retry.
                                                    if (patientEntity.getLIVESTATUS_PATIENTNAME().equals(et.getText().toString())) {
                                                        bindPatient(patientEntity.getLIVESTATUS_UUID(), patientEntity.getLIVESTATUS_PATIENTID(), patientEntity.getLIVESTATUS_PATIENTNAME());
                                                    } else {
                                                        ToastUtil.showToast(getActivity(), "请重新核对姓名");
                                                    }
                                                }
                                            }).setNegativeButton("取消", null).show();
                                }
                            } else {
                                // When bSuccess is false, the server's own message is shown.
                                ToastUtil.showToast(getActivity(), patientEntity.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getActivity(), "操作失败");
                        }
                    }
                });

    }

    /**
     * 绑定病人
     *
     * @param UUID
     * @param PATIENTID
     * @param PATIENTNAME
     */
    private void bindPatient(final String UUID, final String PATIENTID, final String PATIENTNAME) {
        LogUtil.i("IMineFragmentPresenterImpl", "http://id.carecircle.example:10019/AppLogin/AppCheck.aspx" + "?UUID=" + UUID + "&PATIENTID=" + PATIENTID + "&PATIENTNAME=" + PATIENTNAME);
        // Confirms the patient identifiers with the check endpoint; only a successful reply
        // persists the binding.
        OkHttpUtils
                .post()
                .url("http://id.carecircle.example:10019/AppLogin/AppCheck.aspx")
                .addParams("UUID", UUID)
                .addParams("PATIENTID", PATIENTID)
                .addParams("PATIENTNAME", PATIENTNAME)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are only printed: the popup stays, and isBind and the
                        // cache are untouched.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            bindEntity = gson.fromJson(response, BindEntity.class);
                            if (bindEntity.getBSuccess()) {
                                mPopWindow.dismiss();

                                ToastUtil.showToast(getActivity(), "绑定成功");

                                // The cached BedsBean is keyed per user id. An existing one is
                                // reused, so its other fields survive and only the binding fields
                                // below are overwritten.
                                String beadStr2 = SharedPreferencesUtils.getString("PATIENT_MESSAGE", SpUtil.getUserid(), null);

                                BedsBean bedsBean;
                                if (TextUtils.isEmpty(beadStr2))
                                    bedsBean = new BedsBean();
                                else
                                    bedsBean = JSON.parseObject(beadStr2, new TypeReference<BedsBean>() {
                                    });

                                // The stored values are read from patientEntity rather than from
                                // the parameters; both callers pass patientEntity's values, so
                                // they agree.
                                bedsBean.setBinding(true);
                                bedsBean.setUUID(patientEntity.getLIVESTATUS_UUID());
                                bedsBean.setPATIENTID(patientEntity.getLIVESTATUS_PATIENTID());
                                bedsBean.setPATIENTNAME(patientEntity.getLIVESTATUS_PATIENTNAME());
                                bedsBean.setUserId(SpUtil.getUserid());
                                //缓存bedsBean
                                String beadStr = JSON.toJSONString(bedsBean);
                                // Written under the same key and user id that getBindMessage reads
                                // on later taps.
                                SharedPreferencesUtils.putString("PATIENT_MESSAGE", SpUtil.getUserid(), beadStr);

                                //名字核对成功开始连接WebSocket
                                WdChatManager.getInstance().initWebSocket("id.carecircle.example", 10011);
                                // Once the flag is true, the next tap on the floating view goes
                                // through getBindMessage instead of the popup.
                                Constans.isBind = true;
                                Intent intent1 = new Intent(getActivity(), MedicalAssistantsActivity.class);
                                // putExtra only accepts this object as Serializable or Parcelable,
                                // so BindEntity has to stay one of those.
                                intent1.putExtra("bindEntity", bindEntity);
                                getActivity().startActivity(intent1);

                            } else {
                                mPopWindow.dismiss();
                                // A rejected binding clears the flag, so the next tap opens the
                                // popup again; the existing cache is left as it was.
                                Constans.isBind = false;
                                ToastUtil.showToast(getActivity(), bindEntity.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 底部显示动画
     *
     * @param bottomView
     */
    private void showAnimation(View bottomView) {
        // Passing false lets each child keep its own interpolator. The view fades from 0 to 1 and
        // slides up, both over 300 ms.
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(300);

        // The Y offset runs from 1 to 0 of the view's own height, so the view starts one full
        // height below its place and rises into it.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0f);
        translate.setDuration(300);

        set.addAnimation(alphaAnim);
        set.addAnimation(translate);
        bottomView.startAnimation(set);
    }

    /**
     * 判断是否有绑定病人
     */
    private void getBindMessage() {

        // Reads the cache written by bindPatient for the current user id.
        String beadStr2 = SharedPreferencesUtils.getString("PATIENT_MESSAGE", SpUtil.getUserid(), null);

        // With no cache the flag is cleared and nothing else happens, so this tap shows nothing
        // and the next tap opens the popup.
        if (TextUtils.isEmpty(beadStr2))
            Constans.isBind = false;
        else {
            BedsBean bedsBean = JSON.parseObject(beadStr2, new TypeReference<BedsBean>() {
            });
            // A null parse result is treated the same as having no binding.
            if (null != bedsBean) {
                // Each tap revalidates the cached identifiers with the server rather than relying
                // on the cache alone.
                OkHttpUtils
                        .post()
                        .url("http://id.carecircle.example:10019/AppLogin/AppCheck.aspx")
                        .addParams("UUID", bedsBean.getUUID())
                        .addParams("PATIENTID", bedsBean.getPATIENTID())
                        .addParams("PATIENTNAME", bedsBean.getPATIENTNAME())
                        .build()
                        .execute(new StringCallback() {
                            // An empty error handler leaves isBind true, so the next tap simply
                            // repeats the check.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    Gson gson = new Gson();
                                    BindEntity bindEntity = gson.fromJson(response, BindEntity.class);
                                    // On success the WebSocket is reconnected and the assistants
                                    // screen is opened again, just as after a first binding.
                                    if (bindEntity.getBSuccess()) {
                                        Constans.isBind = true;

                                        WdChatManager.getInstance().initWebSocket("id.carecircle.example", 10011);

                                        Intent intent1 = new Intent(getActivity(), MedicalAssistantsActivity.class);
                                        intent1.putExtra("bindEntity", bindEntity);
                                        startActivity(intent1);
                                    } else {
                                        // If the server rejects the cached binding, the flag drops
                                        // so the next tap shows the popup; the cached JSON is not
                                        // removed.
                                        Constans.isBind = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            } else
                Constans.isBind = false;
        }
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Any stored value other than "false" refetches user info, which then reloads the page.
        // The scanner and image chooser set "false" before they open.
        if (!SpUtils.getString("doctorRefresh").equals("false")) {
            getUserInfo();
        } else {
            // After returning from the scanner or the chooser, the page is rebuilt from cached
            // values without a network call for user info.
            setWebViewInFo();
        }
    }

    /**
     * 设置网页
     */
    private void setWebViewInFo() {
        // These values come from SpUtils and SpUtil; phone and face were written by getUserInfo,
        // and the face key is prefixed with the user id.
        String phone = SpUtils.getString("userPhone");
        String username = SpUtil.getNickName();
        String password = SpUtils.getString("userPassword");
        String img = SpUtils.getString(SpUtil.getUserid() + "userFace");
        // Every value goes through Uri.encode, so characters such as '&', '=' or spaces in a name
        // or password cannot break the query string.
        String pathurl = "http://www.carecircle.example/api.php?mod=Oauth&act=login&phone=" + Uri.encode(phone) + "&username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&img=" + Uri.encode(img);
        //日志中不输出密码
        ALog.i(pathurl.substring(0, pathurl.indexOf("&password=")) + "----");

        // JavaScript is enabled for the page, and UTF-8 is used when the page declares no
        // encoding.
        show_webView.getSettings().setJavaScriptEnabled(true);
        show_webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The custom chrome client routes the page's file inputs to openImageChooserActivity.
        show_webView.setWebChromeClient(new WebChromeClients());
        show_webView.setWebViewClient(new WebViewClient() {
            //如果不设置WebViewClient，请求会跳转系统浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //新地址交给当前webView加载
                view.loadUrl(url);
                return true;
            }
        });

        // Runs on every resume, so the page reloads each time the fragment comes back to the
        // foreground.
        show_webView.loadUrl(pathurl);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        new UserInfoModelImpl().getUserInfo(new UserInfoCallBack() {
            @Override
            public void onResponse(Object response) {
                // The model is expected to hand back the raw response as a String.
                String res = (String) response;
//                用户信息
                if (StringUtils.notEmpty(res)) {
                    String mobile = AnalysisUtil.GetStringData(res, "mobile");
                    SpUtils.putString("userPhone", mobile);
                    // The face key is prefixed with the user id, so each account on the device
                    // keeps its own entry, matching the read in setWebViewInFo.
                    SpUtils.putString(SpUtil.getUserid() + "userFace", AnalysisUtil.GetStringData(res, "face"));
                    // The page loads only after the values are cached, so the URL carries the
                    // fresh phone and face; an empty response leaves the page as it is.
                    setWebViewInFo();
                }
            }

            // Errors are ignored, so a failed fetch leaves the previously loaded page showing.
            @Override
            public void onError(Object e) {
            }
        });
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings once the view is gone; the @Bind fields are not valid until
        // onNewInit runs again.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.free_view)
    public void onClick() {
        // FreeView can be dragged, so a touch that moved it is not treated as a click.
        if (!freeView.isDrag()) {


            // A user marked as bound is revalidated and sent to the assistants screen; otherwise
            // the binding choices are offered.
            if (Constans.isBind) {
                getBindMessage();
            } else {
                //自定义弹出框
                showBottomPop(getView());
            }

        }
    }

    public class WebChromeClients extends WebChromeClient {

        //For Android < 3.0
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        //For Android  >= 3.0
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            // A raw ValueCallback is accepted and kept in the typed uploadMessage field.
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        //For Android  >= 4.1
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        // For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the WebView this callback will be answered;
            // onActivityResultAboveL answers it once and then clears it.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    }

    private void openImageChooserActivity() {
        // Same flag as the scan path, so the return from the chooser only rebuilds the web page.
        SpUtils.putString("doctorRefresh","false");
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Only openable content of an image type is offered; the result returns under
        // FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫码结果得到
        if (requestCode == SCAN_RESULT_CODE) {
            if (resultCode == getActivity().RESULT_OK) {
                //处理扫描结果
                try {
                    // The text after the first '=' is taken as the patient UUID. For example,
                    // "id=ABCDE" gives "ABCDE" (length 5 > 4), which triggers the lookup, while
                    // "id=1234" is silently ignored. A result with no '=' has no second part, and
                    // the exception lands in the catch below.
                    String result = data.getStringExtra("result_string");
                    String[] parts = result.split("=");
                    if ((parts[1] != null) && (parts[1].length() > 4)) {
                        if (!TextUtils.isEmpty(result)) {
                           Info_PatientFromID(parts[1]);
                        }
                    }

                } catch (Exception e) {
                    // Any parse failure closes the popup and tells the user the QR code could not
                    // be read.
                    mPopWindow.dismiss();
                    ToastUtil.showToast(getActivity(), "二维码解析错误");
                    e.printStackTrace();
                }
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback there is nothing to deliver, so the result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // The result is null when the user cancelled or no data came back, and that null is
            // delivered to the older callback.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // The newer array callback takes priority when both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // For any other request code, a pending file callback receives null, so the page's
            // file input is not left waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // The guard allows this method to run only for chooser results with an array callback
        // pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selections arrive as ClipData. If a data string is also present, the
                // check below replaces the array with that single Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // results stays null on cancel or when no data came back; the callback is cleared so a
        // later chooser can store a new one.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 根据二维码中的ID获取病人信息
     */
    private void Info_PatientFromID(String UUID) {
        // Looks up the patient by the scanned UUID (posted under the lowercase key "uuid"), and
        // the reply fills patientEntity.
        OkHttpUtils
                .post()
                .url("http://id.carecircle.example:10019/AppLogin/AppBinding_UUID.aspx")
                .addParams("uuid", UUID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the phone path, a network error here leaves the popup open.
                        e.printStackTrace();
                        ToastUtil.showToast(getActivity(), "验证失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            patientEntity = gson.fromJson(response, PatientEntity.class);
                            // There is no mobile check on this path; a successful lookup goes
                            // straight to the name confirmation.
                            if (patientEntity.getBSuccess()) {
                                final EditText et = new EditText(getActivity());
                                et.setBackgroundResource(0);
                                et.setHint("姓名");
                                new android.app.AlertDialog.Builder(getActivity()).setTitle("核对姓名").setIcon(R.drawable.logo).setView(et)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Same exact name match as the phone path; only a
                                                // match calls bindPatient with patientEntity's
                                                // identifiers.
                                                if (patientEntity.getLIVESTATUS_PATIENTNAME().equals(et.getText().toString())) {
                                                    bindPatient(patientEntity.getLIVESTATUS_UUID(), patientEntity.getLIVESTATUS_PATIENTID(), patientEntity.getLIVESTATUS_PATIENTNAME());
                                                } else {
                                                    ToastUtil.showToast(getActivity(), "请重新核对姓名");
                                                }
                                            }
                                        }).setNegativeButton("取消", null).show();
                            } else {
                                // When bSuccess is false, the server's message explains the failed
                                // lookup.
                                ToastUtil.showToast(getActivity(), patientEntity.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getActivity(), "操作失败");
                        }
                    }
                });

    }
}
