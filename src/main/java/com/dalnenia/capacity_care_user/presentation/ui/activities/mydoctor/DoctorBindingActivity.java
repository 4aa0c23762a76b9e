/*
 * Lets the user bind a doctor by scanning a QR code. Tapping either scan view starts
 * SecondActivity for request 200, and onActivityResult reads the scan from the returned extras:
 * result_type 1 carries text in result_string, and result_type 2 means decoding failed. Text that
 * does not start with the web base URL and match its host and port is rejected with a toast. A
 * recognised doctor code opens MyDocotorBindingActivity with doctorId and shopId, and any other
 * accepted text opens WebViewActivity through startDownApk.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.activities.WebViewActivity;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

/**
 * 绑定
 */

public class DoctorBindingActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_mobile_binding)
    TextView tvMobileBinding;
    @Bind(R.id.tv_scan_binding)
    TextView tvScanBinding;
    @Bind(R.id.tv_scan)
    TextView tvScan;

    @Override
    protected int initContentView() {
        return R.layout.activity_doctor_binding;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("绑定");

    }

    /**
     * Back closes the screen, and both scan views start the same scan for request 200;
     * tv_mobile_binding is routed here but falls to the default case, which does nothing.
     */
    @OnClick({R.id.back, R.id.tv_mobile_binding, R.id.tv_scan_binding, R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                DoctorBindingActivity.this.finish();
                break;
            case R.id.tv_scan:
            case R.id.tv_scan_binding:
                Intent intent = new Intent(DoctorBindingActivity.this, SecondActivity.class);
                startActivityForResult(intent, 200);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scan request is handled; resultCode is not checked, so any return carrying data
        // and extras is treated as a scan.
        if (requestCode == 200) {
            if (data == null) {
                return;
            }
            //处理扫描结果
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (StringUtils.notEmpty(result)) {
                    if (!isWebBaseUrl(result)){
                        ToastUtil.showToast(this, "请提供正确的二维码");
                        return;
                    }
                    // For text ending e.g. "?type=BIND_DOCTOR&id=12_34" with no earlier '=', str1
                    // is "BIND_DOCTOR" and str2 is "12_34", so doctorId "12" and shopId "34" are
                    // passed on; a segment without '=' gives indexOf -1, so the whole segment is
                    // kept.
                    String[] resulStrs = result.split("&");
                    if (resulStrs!=null&&resulStrs.length>=2){
                        String str1=resulStrs[0].substring(resulStrs[0].indexOf("=")+1);
                        String str2 = resulStrs[1].substring(resulStrs[1].indexOf("=")+1);
                        switch (str1) {
                            case "BIND_DOCTOR":
                                String[] resulStr = str2.split("_");
                                // A value with no '_', such as "12", splits into one part, which
                                // cannot name both ids, so the text is opened as a web page
                                // instead.
                                if (resulStr == null || resulStr.length < 2) {
                                    startDownApk(result);
                                } else {
                                    Intent intent = new Intent(this, MyDocotorBindingActivity.class);
                                    intent.putExtra("doctorId", resulStr[0]);
                                    intent.putExtra("shopId", resulStr[1]);
                                    startActivity(intent);
                                }
                                break;
                            default:
                                startDownApk(result);
                                break;
                        }
                    }else if (result.contains("docotorId=")){
                        String  isDownView = result.substring(result.indexOf("=")+1);
                        if (StringUtils.notEmpty(isDownView)){
                            String [] resulStr = isDownView.split("_");
                            if (resulStr.length >= 2) {
                                Intent intent = new Intent(this, MyDocotorBindingActivity.class);
                                intent.putExtra("doctorId", resulStr[0]);
                                intent.putExtra("shopId", resulStr[1]);
                                startActivity(intent);
                                finish();
                            } else {
                                startDownApk(result);
                            }
                        }else {
                            startDownApk(result);
                        }
                    }else {
                        startDownApk(result);
                    }
                } else {
                    ToastUtil.showToast(this, "二维码数据为空");
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.showToast(this, "解析二维码失败");
            }

        }
    }

    /**
     * Accepts a URL only if it starts with URL_WEB_BASE and, when that base has a host, its host
     * matches case-insensitively and its port equals the base's port; Uri.getPort gives -1 when no
     * port is written.
     */
    private static boolean isWebBaseUrl(String url) {
        if (!url.startsWith(ConstantHttp.URL_WEB_BASE)) {
            return false;
        }
        String baseHost = Uri.parse(ConstantHttp.URL_WEB_BASE).getHost();
        if (baseHost == null) {
            return true;
        }
        Uri uri = Uri.parse(url);
        return baseHost.equalsIgnoreCase(uri.getHost())
                && Uri.parse(ConstantHttp.URL_WEB_BASE).getPort() == uri.getPort();
    }

    /**
     * Opens the scanned text in WebViewActivity, passing it as the url extra.
     */
    private void startDownApk(String result) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "APP下载");
        intent.putExtra("url", result);
        startActivity(intent);
    }
}
