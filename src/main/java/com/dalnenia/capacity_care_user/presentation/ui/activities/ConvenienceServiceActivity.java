/*
 * Opens the service web page in a WebView with JavaScript on. The page is entered through its
 * link-login address, whose query carries the stored user id, uuid, access token, refresh token
 * and the platform name. Back closes the activity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;

/**
 * 便民服务：周边服务网页（URL_O2O_WEB_BASE，与生活商城同样自动登录）
 */
public class ConvenienceServiceActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("便民服务");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The values are read from SpUtil once, when init runs, so a token changed later reaches
        // this page only when the activity is opened again.
        webView.loadUrl(ConstantHttp.URL_O2O_WEB_BASE + "link-login?uid=" + SpUtil.getUserid() + "&uuid=" + SpUtil.getUUID()
                + "&access_token=" + SpUtil.getAccessToken() + "&refresh_token=" + SpUtil.getRefreshToken() + "&platform=android");
    }
}
