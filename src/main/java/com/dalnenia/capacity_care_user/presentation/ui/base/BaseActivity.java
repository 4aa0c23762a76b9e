/*
 * Activity base that runs its setup in a fixed order: the layout from initContentView, then
 * ButterKnife binding, then init.
 */
package com.dalnenia.capacity_care_user.presentation.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局、绑定控件，然后调用 init()
 */
public abstract class BaseActivity extends SubcriberActivity {

    @Override
    protected void onNewInit(@Nullable Bundle savedInstanceState) {
        // The layout must be set before binding, since ButterKnife looks up views in it; init can
        // then use the bound fields.
        setContentView(initContentView());
        ButterKnife.bind(this);
        init();
    }

    /**
     * 页面布局
     */
    protected abstract int initContentView();

    /**
     * 控件绑定后初始化页面
     */
    protected abstract void init();
}
