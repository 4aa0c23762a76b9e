/*
 * Presenter contract implemented by ShopActivityPresenterImpl; its view type declares nothing
 * beyond BaseView.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.interfaceI;

import com.dalnenia.capacity_care_user.presentation.presenters.base.BasePresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseView;

public interface ShopPresenter extends BasePresenter {

    interface ShopActivityView extends BaseView {


    }
}
