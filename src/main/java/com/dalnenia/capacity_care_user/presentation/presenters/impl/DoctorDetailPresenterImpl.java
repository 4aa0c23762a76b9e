/*
 * Runs the doctor detail screen. oncreate first takes the widgets out of the view's map and sets
 * the title. It then reads "doctorId" from the launching Intent and asks DoctorModelImpl for that
 * doctor's record. The callback pulls single fields from the JSON string with AnalysisUtil and
 * fills the text views, shows the HTML introduction in a WebView, and loads the avatar with Glide.
 * A click on back finishes the activity, and the other lifecycle hooks do nothing.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.DoctorModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.DoctorCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.DoctorDetailPresenter;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorDetailPresenterImpl extends AbstractPresenter implements DoctorDetailPresenter, View.OnClickListener {
    /**
     * The same object is also kept as an Activity by the cast in the constructor, so the view
     * passed in must be an Activity subclass or construction throws ClassCastException.
     */
    DoctorDetailPresenter.DoctorDetailActivityView view;
    Activity activity;
    public DoctorDetailPresenterImpl(Executor executor, MainThread mainThread, DoctorDetailPresenter.DoctorDetailActivityView view) {
        super(executor, mainThread);
        this.view = view;
        this.activity = (Activity) view;

    }

    /**
     * The fields must be assigned before getDoctor runs, because its callback writes straight into
     * them; a key missing from the view map leaves a field null.
     */
    public void initView() {
        toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        tvDoctorName = (TextView) view.getViewMap().get("tvDoctorName");
        tvDoctorSex = (TextView) view.getViewMap().get("tvDoctorSex");
        tvDoctorAge = (TextView) view.getViewMap().get("tvDoctorAge");
        tvDoctorMobile = (TextView) view.getViewMap().get("tvDoctorMobile");
        tv_doctor_introduce = (TextView) view.getViewMap().get("tv_doctor_introduce");
        web_view_doctor_introduce = (WebView) view.getViewMap().get("web_view_doctor_introduce");
        tvDoctorExperience = (TextView) view.getViewMap().get("tvDoctorExperience");
        imgHeadDoctor = (CircleImageView) view.getViewMap().get("imgHeadDoctor");
        toolbarTitle.setText("我的医生");
        // If the Intent has no "doctorId" extra this is null, and it is passed to the model
        // unchanged.
        String doctorId = activity.getIntent().getStringExtra("doctorId");

        getDoctor(doctorId);

    }

    /**
     * The back view is routed to this presenter's onClick, which matches it by R.id.back.
     */
    public void initClick() {
        View back = view.getViewMap().get("back");
        back.setOnClickListener(this);
    }


    private ImageView back;
    private TextView toolbarTitle;
    private CircleImageView imgHeadDoctor;
    private TextView tvDoctorName;
    private TextView tvDoctorSex;
    private TextView tvDoctorAge;
    private TextView tvDoctorMobile;

    private TextView tvDoctorExperience;

    private TextView tv_doctor_introduce;

    private WebView web_view_doctor_introduce;
    @Override
    public void oncreate() {
        initView();
        initClick();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only R.id.back is handled; any other id falls through and does nothing.
            case R.id.back:
                activity.finish();
                break;
        }
    }
    private void getDoctor(String doctorId) {
        new DoctorModelImpl().getDoctor(doctorId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                // An empty response string skips every update, so the views keep their layout
                // defaults.
                if (StringUtils.notEmpty(res)) {
                    tvDoctorName.setText(AnalysisUtil.GetStringData(res, "nickname"));
                    String sex = AnalysisUtil.GetStringData(res, "sex");
                    // Only the exact value "0" selects the first label; anything else, including
                    // an empty or missing field, selects the second.
                    if ("0".equals(sex)) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    tvDoctorSex.setText(sex);

                    String birthday = AnalysisUtil.GetStringData(res, "birthday");
                    if (StringUtils.notEmpty(birthday)){
                        long birthdayMs = Long.parseLong(birthday);
                        // Values above this bound are treated as milliseconds and divided to
                        // seconds, e.g. 946684800000 becomes "946684800", while 946684800 is
                        // passed on as it is; either way the age field shows a yyyy-MM-dd date.
                        if (birthdayMs>9999999999L) {
                            String bstr = "" + birthdayMs / 1000;
                            tvDoctorAge.setText(StringUtils.stampToDate(bstr, "yyyy-MM-dd"));
                        } else
                            tvDoctorAge.setText(StringUtils.stampToDate(birthday,"yyyy-MM-dd"));
                    } else tvDoctorAge.setText("暂无");

                    // doctor_age is read twice and shown with a unit suffix; when empty, the
                    // placeholder text is shown instead.
                    if (StringUtils.notEmpty(AnalysisUtil.GetStringData(res, "doctor_age")))
                        tvDoctorExperience.setText(AnalysisUtil.GetStringData(res, "doctor_age")+"年");
                    else
                        tvDoctorExperience.setText("暂无");

                    if (StringUtils.notEmpty(AnalysisUtil.GetStringData(res, "mobile")))
                        tvDoctorMobile.setText(AnalysisUtil.GetStringData(res, "mobile"));
                    else
                        tvDoctorMobile.setText("暂无");

                    String introduce = AnalysisUtil.GetStringData(res, "doctor_introduction");

                    // Exactly one of the WebView and the plain introduction TextView is visible:
                    // the WebView when there is HTML, the TextView otherwise.
                    if (StringUtils.notEmpty(introduce)){
                        web_view_doctor_introduce.setVisibility(View.VISIBLE);
                        tv_doctor_introduce.setVisibility(View.GONE);
                        try {
                            // Each image tag gets a full-width attribute, e.g. <img src=a> becomes
                            // <img width="100%" src=a>, so pictures are scaled to the WebView's
                            // width.
                            introduce = introduce.replace("<img", "<img width=\"100%\"");
                            web_view_doctor_introduce.getSettings().setJavaScriptEnabled(false);
                            // The HTML is loaded with a null base URL as UTF-8 text/html; any
                            // exception here is shown to the user as a toast.
                            web_view_doctor_introduce.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null);
                        } catch (Exception e) {
                            ToastUtil.showToast(activity,e.getMessage());
                        }
                    }else {
                        web_view_doctor_introduce.setVisibility(View.GONE);
                        tv_doctor_introduce.setVisibility(View.VISIBLE);
                    }

                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(new ColorDrawable(Color.BLACK))//图片加载出来前，显示的颜色
                            .error(R.drawable.doctor_logo)//图片加载失败后，显示的图片
                            .fallback(new ColorDrawable(Color.RED));//url为空的时候,显示的颜色
                    // The "face" field is the avatar URL, and Glide.with(activity) ties the
                    // request to the activity's lifecycle.
                    Glide.with(activity).load(AnalysisUtil.GetStringData(res, "face")).apply(requestOptions).into(imgHeadDoctor);
                }
            }

            // Request failures are ignored, so the screen keeps its layout defaults.
            @Override
            public void onError(Object e) {

            }
        });
    }

    /**
     * This hook and the remaining lifecycle and error hooks are empty.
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


}
