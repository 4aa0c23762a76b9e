/*
 * Presenter contract adding an onActivityResult hook so the activity can forward results; the
 * nested view type declares nothing beyond BaseView.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.interfaceI;

import android.content.Intent;

import com.dalnenia.capacity_care_user.presentation.presenters.base.BasePresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseView;

public interface IBindingEquipmentPresenter extends BasePresenter {
    interface BindingEquipmentActivityView extends BaseView {

    }

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
