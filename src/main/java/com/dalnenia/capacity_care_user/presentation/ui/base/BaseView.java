/*
 * Shared contract for screens: views keyed by name, showing and hiding progress, and error
 * display.
 */
package com.dalnenia.capacity_care_user.presentation.ui.base;

import android.util.ArrayMap;
import android.view.View;

/**
 * 你可以将它认为是各个表现层的公共接口
 */

public interface BaseView {
    /**
     * 获取Layoutid 下的view列表
     * @return
     */
    ArrayMap<String,View> getViewMap();
    void showProgress();

    void hideProgress();

    void showError(String message);
}
