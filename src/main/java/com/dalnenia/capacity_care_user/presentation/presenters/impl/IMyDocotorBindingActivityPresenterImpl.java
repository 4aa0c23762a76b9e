/*
 * Presenter for a screen that shows one doctor and the doctor's shop, lets the user phone either
 * of them, and sends a request to bind to that doctor. oncreate must run first: it pulls views
 * from the view's map, reads doctorId and shopId from the launching Intent, and attaches click
 * handling. If doctorId is non-empty and the network is up, getDoctor fills the doctor views and
 * then starts getShopDetailInfo. The fields shopId, doctorId and doctorMobile are shared between
 * these callbacks, the click handler, the calls and the binding request.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.DoctorModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.DoctorCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMydocotorBindingPresenter;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.network.NetWorkUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.dalnenia.capacity_care_user.utils.widget.dialog.ConfirmCancleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class IMyDocotorBindingActivityPresenterImpl extends AbstractPresenter implements IMydocotorBindingPresenter,View.OnClickListener {
    private TextView toolbarTitle,doctorName,shpName,shpPhone,tvShopName,tvShopMobile,tvWorkingTime,tvIntroduce,tvShopAddress,tvDoctorAge;
    private CircleImageView imgDoctorHead; //中医头像
    private WebView webView;//简介
    /**
     * doctorMobile stays null until getDoctor's response sets it; shopId and doctorId come from
     * Intent extras and may be null if the extras are absent.
     */
    private String doctor_name = "", shopId, doctorMobile,doctorId;//医生名字
    IMydocotorBindingPresenter.MydocotorBindingActivityView view;
    Activity activity;

    /**
     * The view is also cast to Activity, so the object passed in must be an Activity that
     * implements MydocotorBindingActivityView, or this throws ClassCastException.
     */
    public IMyDocotorBindingActivityPresenterImpl(Executor executor, MainThread mainThread, MydocotorBindingActivityView view) {
        super(executor, mainThread);
        this.view=view;
        activity = (Activity) view;
    }

    @Override
    public void oncreate() {
        // initView must run before initClick and before any response arrives, because both use the
        // view fields it assigns.
        initView();
        initClick();
    }

    /**
     * These lifecycle hooks and onError do nothing; all work is started from oncreate.
     */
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

    /**
     * Each key must be present in the view map with a view of the cast type; a wrong type throws
     * ClassCastException, and a missing key leaves a null field that fails when first used.
     */
    private void initView() {
        toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        doctorName = (TextView) view.getViewMap().get("doctorName");
        shpName = (TextView) view.getViewMap().get("shpName");
        shpPhone = (TextView) view.getViewMap().get("shpPhone");
        tvShopName = (TextView) view.getViewMap().get("tvShopName");
        tvShopMobile = (TextView) view.getViewMap().get("tvShopMobile");
        imgDoctorHead = (CircleImageView) view.getViewMap().get("imgDoctorHead");
        webView = (WebView) view.getViewMap().get("webView");
        tvWorkingTime=(TextView) view.getViewMap().get("tvWorkingTime");
        tvIntroduce=(TextView) view.getViewMap().get("tvIntroduce");
        tvShopAddress=(TextView) view.getViewMap().get("tvShopAddress");
        tvDoctorAge=(TextView) view.getViewMap().get("tvDoctorAge");
        toolbarTitle.setText("医生信息");
        doctorId=activity.getIntent().getStringExtra("doctorId");
        shopId=activity.getIntent().getStringExtra("shopId");
        ALog.i(doctorId+"dddddddd");
        // No request is sent when doctorId is null or empty or the network check fails, so the
        // screen keeps its layout defaults and the shop is never loaded.
        if (StringUtils.notEmpty(doctorId)) {
            if (NetWorkUtils.checkNetworkAvailable()) {
                getDoctor(doctorId);
            }
        }

    }

    /**
     * The map entries must be the views whose ids onClick switches on (R.id.back,
     * layout_shop_call, layout_phone, binding_docotor_button), or their clicks fall through the
     * switch and do nothing.
     */
    private void initClick() {
        view.getViewMap().get("back").setOnClickListener(this);
        view.getViewMap().get("layoutShopCall").setOnClickListener(this);
        view.getViewMap().get("layoutPhone").setOnClickListener(this);
        view.getViewMap().get("bindingDocotorButton").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                activity.finish();
                break;
            // The shop number is read back from tvShopMobile, so before getShopDetailInfo has
            // answered it is whatever that view holds from the layout.
            case R.id.layout_shop_call:

                ConfirmCancleDialog shopDialog = new ConfirmCancleDialog(activity);
                shopDialog.setButtonText("", "拨打电话\n\n" + tvShopMobile.getText().toString().trim(), "呼叫", "取消");
                // The listener set through setmComfrimListener only closes the dialog; the one set
                // through setmCancleListener closes it and dials.
                shopDialog.setmComfrimListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shopDialog.dismiss();
                    }
                });
                shopDialog.setmCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shopDialog.dismiss();
                        call(tvShopMobile.getText().toString().trim());
                    }
                });
                shopDialog.show();
                break;
            case R.id.layout_phone:
                ConfirmCancleDialog dialog = new ConfirmCancleDialog(activity);
                // Before the doctor response, doctorMobile is null and string concatenation shows
                // it as "null"; dialing then passes through getSpit, which turns null into an
                // empty number.
                dialog.setButtonText("", "拨打电话\n\n" + doctorMobile, "呼叫", "取消");
                dialog.setmComfrimListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setmCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        call(doctorMobile);
                    }
                });
                dialog.show();
                break;
            case R.id.binding_docotor_button:
                bindingDoctor();
                break;
        }
    }


    //获取医生
    private void getDoctor(String doctorId) {
        (new DoctorModelImpl()).getDoctor(
                doctorId
                , new DoctorCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The response is treated as a JSON-like string and each field is read by
                        // key with AnalysisUtil; an empty string skips every update, including the
                        // shop request.
                        String res = response.toString();
                        if (StringUtils.notEmpty(res)) {
                            doctorName.setText(AnalysisUtil.GetStringData(res, "nickname"));
                            doctor_name = AnalysisUtil.GetStringData(res, "nickname");
                            String sex=AnalysisUtil.GetStringData(res,"sex");
                            // Only the exact string "0" maps to 女; any other value, including an
                            // empty or missing field, shows 男.
                            if ("0".equals(sex)){
                                sex="女";
                            }else{
                                sex="男";
                            }
                            String age=AnalysisUtil.GetStringData(res,"age");
                            // An empty age hides the age view, while the years-of-practice text is
                            // always set, so a missing doctor_age still shows the surrounding
                            // words around an empty value.
                            if (StringUtils.notEmpty(age)){
                                tvDoctorAge.setText(age+"岁");
                            }else{
                                tvDoctorAge.setVisibility(View.GONE);
                            }
                            tvWorkingTime.setText("从业"+AnalysisUtil.GetStringData(res,"doctor_age")+"年");
                            shpName.setText(sex);
                            shpPhone.setText(AnalysisUtil.GetStringData(res, "mobile"));
                            doctorMobile = AnalysisUtil.GetStringData(res, "mobile");
                            String face = AnalysisUtil.GetStringData(res, "face");
                            RequestOptions requestOptions =
                                    new RequestOptions()
                                            //加载中的背景色
                                            .placeholder(new ColorDrawable(Color.BLACK))
                                            //加载失败时的图片
                                            .error(R.drawable.doctor_logo)
                                            //图片地址为空时的背景色
                                            .fallback(new ColorDrawable(Color.RED));
                            Glide.with(activity).load(face)
                                    .apply(requestOptions).into(imgDoctorHead);
                            String introduce=AnalysisUtil.GetStringData(res,"doctor_introduction");
                            if(StringUtils.notEmpty(introduce)) {
                                webView.setVisibility(View.VISIBLE);
                                tvIntroduce.setVisibility(View.GONE);
                                try {
                                    // Every "<img" gets a full-width attribute so images fit the
                                    // WebView, for example <img src="a.png"> becomes <img
                                    // width="100%" src="a.png">.
                                    introduce = introduce.replace("<img", "<img width=\"100%\"");
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    // A null base URL and the text/html type with utf-8 render the
                                    // HTML string directly; any exception thrown here is shown to
                                    // the user as a toast.
                                    webView.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null);
                                } catch (Exception e) {
                                    ToastUtil.showToast(activity, e.getMessage());
                                }
                            }else{
                                webView.setVisibility(View.GONE);
                                tvIntroduce.setVisibility(View.VISIBLE);
                            }
                            // The shop request is chained here, so shop details load only after a
                            // non-empty doctor response, using the shopId from the Intent.
                            getShopDetailInfo(shopId);
                        }

                    }


                    @Override
                    public void onError(Object e) {
                    }
                }
        );
    }

    private void getShopDetailInfo(String shopId) {
        (new DoctorModelImpl()).getShopDetailInfo(
                shopId
                , new DoctorCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        String res = response.toString();
                        if (StringUtils.notEmpty(res)) {
                            tvShopName.setText(AnalysisUtil.GetStringData(res, "shop_name"));
                            tvShopMobile.setText(AnalysisUtil.GetStringData(res, "company_phone"));
                            // The address is province, city and county joined with no separator.
                            tvShopAddress.setText(AnalysisUtil.GetStringData(res,"shop_province")+AnalysisUtil.GetStringData(res,"shop_city")+AnalysisUtil.GetStringData(res,"shop_county"));
                        }

                    }


                    @Override
                    public void onError(Object e) {
                    }
                }
        );
    }



    /**
     * doctorId and shopId are sent as read from the Intent, even when getDoctor never ran because
     * doctorId was empty.
     */
    private void bindingDoctor() {
        ALog.i(doctorId+"sssssssssss");
        (new DoctorModelImpl()).bindingDoctor(
                doctorId
                , shopId
                , new DoctorCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ALog.i(response.toString());
                        String res = response.toString();
                        String success = AnalysisUtil.GetStringData(res, "success");
                        // Success is decided by the "success" field equalling the string "true";
                        // anything else shows the server's "message" field instead.
                        if ("true".equals(success)) {
                            ToastUtil.showToast(activity, "绑定申请已提交,等待医生通过");
                            // Finishing the activity closes the screen after a successful request;
                            // a failure leaves it open so the user can try again.
                            activity.finish();
                        } else {
                            ToastUtil.showToast(activity, AnalysisUtil.GetStringData(res, "message"));
                        }
                    }


                    @Override
                    public void onError(Object e) {
                        // onError only shows a fixed failure toast; no retry is attempted.
                        ToastUtil.showToast(activity, "绑定失败");
                    }
                }
        );
    }


    /**
     * ACTION_CALL starts the call at once without a dialer step, which needs the CALL_PHONE
     * permission at runtime; the annotation only silences the lint check, it does not grant the
     * permission.
     */
    @SuppressLint("MissingPermission")
    public String call(String number) {
        String spit=getSpit(number);
        // The number is stripped of dashes first, so "010-1234-5678" is dialed as tel:01012345678.
        Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+spit));
        // FLAG_ACTIVITY_NEW_TASK starts the call in its own task rather than in this activity's
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return spit;
    }

    /**
     * Removes every "-" by splitting on it and concatenating the pieces; null returns "", an empty
     * string yields one empty piece and so "", and a number without dashes comes back unchanged.
     */
    private String getSpit(String mobile){
        String phone="";
        if (mobile == null) {
            return phone;
        }
        String[] sz=mobile.split("-");
        for (int i=0;i<=sz.length-1;i++){
            phone=phone+sz[i];
        }
        return phone;
    }
}
