/*
 * Presenter contract for an emergency-contact screen; its nested view type declares nothing beyond
 * BaseView.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.interfaceI;

import com.dalnenia.capacity_care_user.presentation.presenters.base.BasePresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseView;

public interface EmergencyContactPresenter extends BasePresenter {
    interface EmergencyContactActivityView extends BaseView {

    }
}
