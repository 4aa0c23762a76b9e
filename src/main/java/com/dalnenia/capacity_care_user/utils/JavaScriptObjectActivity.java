package com.dalnenia.capacity_care_user.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.dalnenia.capacity_care_user.presentation.ui.activities.wxapi.WPayModel;
import com.dalnenia.capacity_care_user.utils.paypal.WeixinPaypal;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import org.json.JSONException;

/**
 * 生活商城网页（CloudRoomActivity）的 JS 接口对象 "android"。
 * 网页会调用哪些方法，现有代码里看不出来，这里只有构造方法（由网页商城那一块补全）。
 */
public class JavaScriptObjectActivity {

    private final Activity mContext;
    private final Activity mActivity;

    public JavaScriptObjectActivity(Activity context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * 网页商城的订单用微信支付（网页调用 android.wxPay）：order 为
     * {"orderId": 订单号, "payInfo": {"prepay_id": …, "nonce_str": …}}
     */
    @JavascriptInterface
    public void wxPay(final String order) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new WeixinPaypal(mContext, mActivity).pay(JSON.parseObject(order, WPayModel.class));
                } catch (JSONException | RuntimeException e) {
                    ToastUtil.showToast(mContext, "订单信息有误");
                }
            }
        });
    }
}
