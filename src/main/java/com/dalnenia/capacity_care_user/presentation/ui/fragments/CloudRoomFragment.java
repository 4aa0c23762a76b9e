/*
 * Displays a web service page inside an embedded WebView under a toolbar with no back button.
 * setWebViewInFo builds a login link from the stored user id, uuid and tokens, configures the
 * WebView, loads the page and exposes a JavaScript bridge. It runs when the view is created, on
 * pull-to-refresh, on every resume while the network is available, and from setUserVisibleHint
 * while isFirst is false. The scroll listener allows pull-to-refresh only at the top of the page,
 * and the chrome client stops the refresh spinner once loading finishes.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.common.ConstantHttp;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyWebView;
import com.dalnenia.capacity_care_user.utils.JavaScriptObject;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.network.NetWorkUtils;

public class CloudRoomFragment extends SubcriberFragment {

    @Bind(R.id.show_webView)
    MyWebView show_webView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private static final String TAG = CloudRoomFragment.class.getSimpleName();
    /**
     * Starts false by default and is set true once the view is built, so the visibility-hint
     * reload runs only while it is still false.
     */
    private boolean isFirst;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_cloud_room, container, false);
        ButterKnife.bind(this, view);

        back.setVisibility(View.GONE);
        toolbarTitle.setText("云服务");

        isFirst = true;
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
                // Refresh is enabled only at scroll offset 0, so a downward swipe inside a
                // scrolled page moves the page instead of reloading it.
                if (scrollY == 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        });


        return view;
    }


    @Override
    protected void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with the load in onNewInit, the page loads on creation and then again on each
        // resume that finds a network.
        if (NetWorkUtils.checkNetworkAvailable()) {
            setWebViewInFo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !isFirst) {
            isFirst = true;
            setWebViewInFo();
        }
    }

    @SuppressLint("NewApi")
    private void setWebViewInFo() {
        // The stored values are concatenated without URL encoding, giving for example base +
        // "link-login?uid=7&uuid=u&access_token=a&refresh_token=r".
        String url = ConstantHttp.URL_WEB_BASE + "link-login?uid=" + SpUtil.getUserid() + "&uuid=" +
                SpUtil.getUUID() + "&access_token=" + SpUtil.getAccessToken() + "&refresh_token=" +
                SpUtil.getRefreshToken();

        // The flag is reset to "false" before the URL is used, so the order forward is applied to
        // a single load only; with orderNo "123" the URL ends in
        // "&platform=android&forward=/member/my-order/detail?order_sn=123".
        if (SpUtils.getString("PayResult").equals("true")) {
            SpUtils.putString("PayResult", "false");
            url = url + "&platform=android&forward=/member/my-order/detail?order_sn=" +
                    SpUtils.getString("orderNo");
        } else {
            url = url + "&platform=android";
        }

        // Both calls need API 21; compatibility mode lets a secure page load some insecure
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            show_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Remote debugging of the page is turned on only when the app's flags include the
            // debuggable bit.
            show_webView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        WebSettings webSettings = show_webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);//JS
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许使用js打开window.open
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片
        //设置webview进度加载的监听
        show_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 marks the end of the load, which also ends the spinner started by a
                // swipe refresh.
                if (newProgress == 100) {//网页加载完
                    show_webView.getSettings().setBlockNetworkImage(false);
                    swipeLayout.setRefreshing(false);
                }
            }
        });

        //设置如果在webview上需要handle的请求直接拦截，不交给系统处理
        show_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other sites open in the browser, away from the platform's bridge.
                if (!Uri.parse(ConstantHttp.URL_WEB_BASE).getHost().equals(Uri.parse(url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Links on the same host stay in this WebView; returning true in both branches
                // means the WebView never performs a navigation on its own.
                view.loadUrl(url);
                return true;
            }
        });
        //设置cookiemanager
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url);
        //显示页面
        show_webView.loadUrl(url);
        //注入js接口
        show_webView.addJavascriptInterface(new JavaScriptObject(getActivity(), (MainActivity) getActivity()), "android");
    }

}
