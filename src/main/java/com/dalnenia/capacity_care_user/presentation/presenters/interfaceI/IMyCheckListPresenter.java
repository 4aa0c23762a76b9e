/*
 * Presenter contract for a check-list screen; its nested view type declares nothing beyond
 * BaseView.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.interfaceI;

import com.dalnenia.capacity_care_user.presentation.presenters.base.BasePresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseView;

public interface IMyCheckListPresenter extends BasePresenter {
    interface MyCheckListActivityView extends BaseView {

    }
}
