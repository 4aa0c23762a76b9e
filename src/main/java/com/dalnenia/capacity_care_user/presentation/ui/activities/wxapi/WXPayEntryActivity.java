/*
 * Receives WeChat's reply after a payment. The SDK's handleIntent parses the incoming intent and
 * calls onResp, which records a successful pay reply or shows a cancel or failure toast and then
 * closes the screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信支付完成后由微信打开。支付成功时记下 PayResult=true 和订单号 orderNo
 * （订单号随支付请求带去，从回执的 extData 取回），网页商城再打开时直接进入该订单详情；
 * 失败或取消只提示。不是微信打开的（没有回执）就直接关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the app id held in MarkUtils.WECHAT_APP_ID.
        api = WXAPIFactory.createWXAPI(this, MarkUtils.WECHAT_APP_ID);
        // A false result means the intent carried nothing for the SDK, so the screen closes
        // without any callback.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that getIntent returns the newest reply.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies that are not pay replies go straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // extData is whatever was attached to the pay request, read back here as the order
                // number. orderNo is written before PayResult.
                SpUtils.putString("orderNo", ((PayResp) resp).extData);
                SpUtils.putString("PayResult", "true");
                ToastUtil.showToast(this, "支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showToast(this, "已取消支付");
            } else {
                ToastUtil.showToast(this, "支付失败");
            }
        }
        finish();
    }
}
