/*
 * Shows one organisation's details, reading a shop id from the launching intent, fetching the
 * record through DoctorModelImpl, and writing the parsed fields into views. The views are looked
 * up by string keys in the view's map during oncreate, so oncreate must run before the response
 * callback or any click arrives. Clicks either close the screen or open a dialog that can dial the
 * displayed phone number. The phone text shown in tvShopMobile is what the dial path reads back,
 * so that view carries state between loading and calling.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.DoctorModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.DoctorCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.ShopPresenter;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.dalnenia.capacity_care_user.utils.widget.dialog.ConfirmCancleDialog;

/**
 * Presenter for the organisation screen, also acting as click listener for the back and call views
 * registered in initClick.
 */
public class ShopActivityPresenterImpl extends AbstractPresenter implements ShopPresenter ,View.OnClickListener {
    ShopActivityView view;
    Activity activity;

    private TextView toolbarTitle;
    private TextView tvShopName;
    private TextView tvShopMobile;
    private TextView tvShopContent;
    private TextView tv_address;
    private WebView webView;

    /**
     * The view must be an Activity, since it is cast directly; any other implementation throws
     * ClassCastException here.
     */
    public ShopActivityPresenterImpl(Executor executor, MainThread mainThread, ShopActivityView view) {
        super(executor, mainThread);
        this.view = view;
        this.activity = (Activity) view;
    }

    @Override
    public void oncreate() {
        // initView must come first because it assigns the view fields that the request callback
        // and click handling use.
        initView();
        initClick();
    }

    /**
     * Every key must be present in the view map, otherwise the field stays null and the first
     * setText throws.
     */
    private void initView() {
        toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        tvShopName = (TextView) view.getViewMap().get("tvShopName");
        tvShopMobile = (TextView) view.getViewMap().get("tvShopMobile");
        tvShopContent = (TextView) view.getViewMap().get("tvShopContent");
        tv_address = (TextView) view.getViewMap().get("tv_address");
        webView = (WebView) view.getViewMap().get("webView");

        toolbarTitle.setText("机构信息");

        // The request starts only after all fields are assigned, because the callback writes into
        // them.
        String shopId = activity.getIntent().getStringExtra("shopId");
        getShopDetailInfo(shopId);
    }

    private void initClick() {
        // A missing "back" or "layoutShopCall" entry throws NullPointerException here.
        view.getViewMap().get("back").setOnClickListener(this);
        view.getViewMap().get("layoutShopCall").setOnClickListener(this);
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

    /**
     * 获取机构详细信息
     *
     * @param shopId
     */
    private void getShopDetailInfo(String shopId) {
        // Each field falls back to "暂无" when AnalysisUtil returns an empty value; an empty
        // response leaves every view unchanged, and onError does nothing.
        DoctorModelImpl model = new DoctorModelImpl();
        model.getShopDetailInfo(shopId, new DoctorCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                if (StringUtils.notEmpty(res)) {
                    if (StringUtils.notEmpty(AnalysisUtil.GetStringData(res, "shop_name"))) {
                        tvShopName.setText(AnalysisUtil.GetStringData(res, "shop_name"));
                    } else {
                        tvShopName.setText("暂无");
                    }
                    if (StringUtils.notEmpty(AnalysisUtil.GetStringData(res, "company_phone"))) {
                        tvShopMobile.setText(AnalysisUtil.GetStringData(res, "company_phone"));
                    } else {
                        tvShopMobile.setText("暂无");
                    }
                    // Non-empty description is rendered as HTML in the WebView, and the plain
                    // TextView is hidden; otherwise the reverse.
                    String content = AnalysisUtil.GetStringData(res, "shop_desc");
                    if (StringUtils.notEmpty(content)) {
                        webView.setVisibility(View.VISIBLE);
                        tvShopContent.setVisibility(View.GONE);

                        //这行代码的意思是将所有 <img >改成webview 设置了width="100%" ，图片填充屏幕宽度
                        try {
                            // Adding width="100%" to every img tag makes images scale to the
                            // WebView width, e.g. "<img src=a>" becomes "<img width="100%"
                            // src=a>".
                            content = content.replace("<img", "<img width=\"100%\"");

                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

                        } catch (Exception e) {
                            ToastUtil.showToast(activity, e.getMessage());
                        }

                    } else {
                        webView.setVisibility(View.GONE);
                        tvShopContent.setVisibility(View.VISIBLE);

                    }
                    // content here already carries the img rewrite, so the hidden TextView
                    // receives the modified HTML text.
                    if (StringUtils.notEmpty(content)) {
                        tvShopContent.setText(content);
                    } else {
                        tvShopContent.setText("暂无");
                    }


                    String province = AnalysisUtil.GetStringData(res, "shop_province");
                    String city = AnalysisUtil.GetStringData(res, "shop_city");
                    String county = AnalysisUtil.GetStringData(res, "shop_county");

                    // Province, city and county are concatenated without separators, skipping
                    // empty parts; e.g. only city "X" and county "Y" gives "XY".
                    if (StringUtils.isEmpty(province) && StringUtils.isEmpty(city) && StringUtils.isEmpty(county)) {
                        tv_address.setText("暂无");

                    } else {
                        StringBuffer buffer = new StringBuffer();
                        if (StringUtils.notEmpty(province)) {
                            buffer.append(province);
                        }
                        if (StringUtils.notEmpty(city)) {
                            buffer.append(city);
                        }
                        if (StringUtils.notEmpty(county)) {
                            buffer.append(county);
                        }
                        String address = buffer.toString();
                        if (StringUtils.notEmpty(address)) {
                            tv_address.setText(buffer.toString());
                        } else {
                            tv_address.setText("暂无");
                        }

                    }

                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The phone number is taken from tvShopMobile, so it may be "暂无" if none was loaded.
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.layout_shop_call:
                final ConfirmCancleDialog dialog = new ConfirmCancleDialog(activity);
                dialog.setButtonText("", "拨打电话\n\n" + tvShopMobile.getText().toString().trim(), "呼叫", "取消");
                // The confirm listener only dismisses; dialling happens in the cancel listener
                // below, after dismissing.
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
                        call(tvShopMobile.getText().toString().trim());
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Lint's missing-permission check is suppressed; ACTION_CALL dials directly and returns the
     * hyphen-stripped number actually used.
     */
    @SuppressLint("MissingPermission")
    public String call(String phone) {
        String s1 = getSpit(phone);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                .parse("tel:" + s1));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return s1;
    }

    /**
     * Removes every hyphen, e.g. "0571-8888-1234" becomes "057188881234"; text without a hyphen,
     * including an empty string, is returned unchanged.
     */
    private String getSpit(String text) {
        String result = "";
        if (text.contains("-")) {
            String[] textSp = text.split("-");
            for (int i = 0; i <= textSp.length - 1; i++) {
                result = result + textSp[i];
            }
        } else {
            return text;
        }
        return result;
    }
}
