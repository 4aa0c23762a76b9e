package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.presentation.ui.activities.wxapi.WPayModel;
import com.dalnenia.capacity_care_user.utils.paypal.WeixinPaypal;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import org.json.JSONException;

/**
 * 生活商城页（CloudRoom2Activity）交给网页的 JS 对象，名为 "android"
 */
public class JavaScriptObject2Activity {

    private final Activity context;
    private final Activity activity;

    public JavaScriptObject2Activity(Activity context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * 网页商城的订单用微信支付（网页调用 android.wxPay）：order 为
     * {"orderId": 订单号, "payInfo": {"prepay_id": …, "nonce_str": …}}
     */
    @JavascriptInterface
    public void wxPay(final String order) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new WeixinPaypal(context, activity).pay(JSON.parseObject(order, WPayModel.class));
                } catch (JSONException | RuntimeException e) {
                    ToastUtil.showToast(context, "订单信息有误");
                }
            }
        });
    }
}
