/*
 * Shows a banner link, taken from the "url" extra, in a WebView with JavaScript on. The toolbar
 * first shows a fixed title string and switches to the page's own title when the WebChromeClient
 * reports one. Back closes the activity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

/**
 * 首页轮播图链接的页面：extra url（轮播图的 link_src），标题栏显示网页标题
 */
public class BannerShowActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        final TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(R.string.health_banner_title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Called for every title the page reports, so the toolbar also follows later
                // navigations inside the WebView.
                title.setText(pageTitle);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
