/*
 * Presenter contract for editing the user's info, with an onActivityResult hook for forwarded
 * results; the nested view type adds nothing.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.interfaceI;

import android.content.Intent;

import com.dalnenia.capacity_care_user.presentation.presenters.base.BasePresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseView;

public interface IEditMyInfoPresenter extends BasePresenter {
    interface EditMyInfoActivityView extends BaseView {

    }


    void onActivityResult(int requestCode, int resultCode, Intent data);
}
