/*
 * Shows an institution's details through ShopActivityPresenterImpl. The activity gathers its views
 * into a map keyed by name, exposes that map through getViewMap and forwards its lifecycle calls
 * to the presenter, which receives this activity as its view.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.util.ArrayMap;
import android.view.View;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.ShopActivityPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.ShopPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

/**
 * 机构信息：名称、电话、地址、介绍，可拨打机构电话（extra shopId）
 */
public class ShopActivity extends BaseActivity implements ShopPresenter.ShopActivityView {

    /**
     * Keys are fixed strings, so renaming one here changes what getViewMap returns under that
     * name.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();
    ShopPresenter mPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_shop;
    }

    @Override
    protected void init() {
        viewHashMap.put("back", findViewById(R.id.back));
        viewHashMap.put("toolbarTitle", findViewById(R.id.toolbar_title));
        viewHashMap.put("tvShopName", findViewById(R.id.tv_shop_name));
        viewHashMap.put("tvShopMobile", findViewById(R.id.tv_shop_mobile));
        viewHashMap.put("tvShopContent", findViewById(R.id.tv_shop_content));
        viewHashMap.put("tv_address", findViewById(R.id.tv_address));
        viewHashMap.put("webView", findViewById(R.id.web_view));
        viewHashMap.put("layoutShopCall", findViewById(R.id.layout_shop_call));
        // The presenter is built after the map is filled, so getViewMap already holds every view
        // when oncreate runs.
        mPresenter = new ShopActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen is destroyed.
        mPresenter.destroy();
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    /**
     * Progress and error callbacks do nothing here, so any calls to them show nothing on screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }
}
