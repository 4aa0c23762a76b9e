/*
 * Carries a payment order id together with its pay info as a fastjson JSONObject, set and read
 * through plain accessors that do no checks.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.wxapi;

import com.alibaba.fastjson.JSONObject;

public class WPayModel {
    private String orderId;
    /**
     * Kept as a raw JSONObject, so its keys are not checked here.
     */
    private JSONObject payInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public JSONObject getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(JSONObject payInfo) {
        this.payInfo = payInfo;
    }
}
