/*
 * Presenter contract shared by an activity view and a fragment view, neither adding members, plus
 * an onActivityResult hook for forwarded results.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.interfaceI;

import android.content.Intent;

import com.dalnenia.capacity_care_user.presentation.presenters.base.BasePresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseView;

public interface IMyDoctorPresenter extends BasePresenter {
    interface MyDoctorActivityView extends BaseView {

    }

    interface MyDoctorFragmentView extends BaseView {

    }

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
