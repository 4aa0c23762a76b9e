/*
 * Shows one health article in a WebView, at ARTICLE_URL followed by the id passed in the "url"
 * extra. JavaScript stays at the WebView default, which is off. Back closes the activity.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

/**
 * 健康讯简：一篇健康宣教文章（extra url 是文章 id），网页显示
 */
public class JkActivity extends BaseActivity {

    //文章网页地址，后接文章 id
    public static final String ARTICLE_URL = ConstantHttp.URL_WEB_BASE + "health-advert?id=";

    @Override
    protected int initContentView() {
        return R.layout.activity_jk;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("健康讯简");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        // Example: the extra "42" loads URL_WEB_BASE + "health-advert?id=42". A missing extra
        // gives the text null after "id=".
        webView.loadUrl(ARTICLE_URL + getIntent().getStringExtra("url"));
    }
}
