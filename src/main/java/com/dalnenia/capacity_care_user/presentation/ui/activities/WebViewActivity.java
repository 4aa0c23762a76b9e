/*
 * Loads the page named by the "url" extra in a WebView and puts the "title" extra in the toolbar.
 * Callers such as the scan screen set both extras before starting it.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;

/**
 * 网页：显示调用方给出的 url，标题栏显示 title
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Scripts are turned on so that pages relying on JavaScript can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page opens load inside this WebView and are
        // not handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
