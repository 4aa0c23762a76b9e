/*
 * Shows the O2O shop site in an embedded WebView and signs the user in through a link that carries
 * the stored user id, uuid and tokens. setWebViewInFo builds that link, configures the view and
 * loads it. It runs from init, from every pull-to-refresh and from each resume while a network is
 * available. Unlike the other shop screen, a close icon replaces the back arrow, and remote
 * debugging follows the app's debuggable flag. Same-host links are left for the WebView to load.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyWebView;
import com.dalnenia.capacity_care_user.utils.JavaScriptObjectActivity;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.network.NetWorkUtils;

public class CloudRoomActivity extends BaseActivity {
    private static final String TAG = CloudRoomActivity.class.getSimpleName();
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.show_webView)
    MyWebView show_webView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @Override
    protected int initContentView() {
        return R.layout.activity_cloud_room;
    }

    @Override
    protected void init() {
        toolbarTitle.setText("生活商城");
        setWebViewInFo();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setWebViewInFo();
            }
        });
        show_webView.setOnScrollListener(new MyWebView.IScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Refresh is allowed only at scroll position 0, so swiping down inside scrolled
                // content does not trigger a reload.
                if (scrollY == 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }

            }
        });
        //右上角显示关闭按钮，隐藏返回按钮
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.close);
        back.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume with a network rebuilds the link, so a payment flag set while
        // this screen was hidden takes effect.
        if (NetWorkUtils.checkNetworkAvailable()) {
            setWebViewInFo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void setWebViewInFo() {
        //生活商城加载地址
        String url = ConstantHttp.URL_O2O_WEB_BASE + "link-login?uid=" + SpUtil.getUserid() + "&uuid=" + SpUtil.getUUID() + "&access_token=" + SpUtil.getAccessToken() + "&refresh_token=" + SpUtil.getRefreshToken();
        // A "true" flag is set back to "false" first, so the order forward is used once. With
        // orderNo "77" the link ends
        // "&platform=android&forward=/member/my-order/detail?order_sn=77"; otherwise it ends
        // "&platform=android".
        if (SpUtils.getString("PayResult").equals("true")) {
            SpUtils.putString("PayResult", "false");
            url += "&platform=android&forward=/member/my-order/detail?order_sn=" + SpUtils.getString("orderNo");
        } else {
            url += "&platform=android";
        }

        //设置部分网站Http混合访问
        if (Build.VERSION.SDK_INT >= 21) {
            show_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            //Chrome调试webview远程调试blink内核（仅调试版）
            MyWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        //允许支持JavaScript
        WebSettings webSettings = show_webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);   //允许支持JavaScript

        webSettings.setBlockNetworkImage(false);//图像阻止  并加载
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许网页自动打开 js 中的 windows.open
        webSettings.setLoadsImagesAutomatically(true);
        //加载完成后停止刷新
        show_webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Loading is treated as finished only at progress 100, which is when the spinner
                // is hidden.
                if (newProgress == 100) {
                    show_webView.getSettings().setBlockNetworkImage(false);
                    swipeLayout.setRefreshing(false);
                }
            }
        });
        //处理ssl请求
        show_webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other sites open in the browser, away from the shop's bridge.
                if (!Uri.parse(ConstantHttp.URL_O2O_WEB_BASE).getHost().equals(Uri.parse(url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load.
                handler.cancel();
            }

        });


        show_webView.loadUrl(url);
        // Page scripts call this object by the name "android"; each call to this routine adds it
        // again under that same name.
        show_webView.addJavascriptInterface(new JavaScriptObjectActivity(this, this), "android");
    }

    @OnClick(R.id.img_right)
    public void onClick() {
        // The close icon ends the activity.
        finish();
    }


}
