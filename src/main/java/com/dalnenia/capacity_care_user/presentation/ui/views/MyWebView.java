/*
 * WebView that forwards each change of its scroll position to one optional listener, after the
 * normal WebView handling.
 */
package com.dalnenia.capacity_care_user.presentation.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的 WebView：页面滚到顶部时调用方才允许下拉刷新
 */
public class MyWebView extends WebView {

    public interface IScrollListener {
        void onScrollChanged(int scrollY);
    }

    private IScrollListener scrollListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(IScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // t is the new vertical offset in pixels; 0 means the page is at its top.
            scrollListener.onScrollChanged(t);
        }
    }
}
