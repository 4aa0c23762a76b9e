/*
 * Groups eight view contracts under one presenter contract that also receives forwarded activity
 * results. MainView, WelcomeView, HealthFragmentView, AboutCompanyView and HealthTaklDetailView
 * each add displayWelcomeMessage(String); MineFragmentView, DocotorFragmentView and NurseView add
 * nothing beyond BaseView, so one presenter type can be shared across these screens.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.interfaceI;

import android.content.Intent;

import com.dalnenia.capacity_care_user.presentation.presenters.base.BasePresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseView;

public interface IMainPresenter extends BasePresenter {

    interface MainView extends BaseView{
        void displayWelcomeMessage(String s);
    }

    interface WelcomeView extends BaseView{
        void displayWelcomeMessage(String s);
    }
    interface HealthFragmentView extends BaseView{
        void displayWelcomeMessage(String s);
    }
    interface MineFragmentView extends BaseView{

    }

    interface DocotorFragmentView extends BaseView{

    }

    interface AboutCompanyView extends BaseView{
        void displayWelcomeMessage(String s);
    }

    interface NurseView extends BaseView{

    }

    interface HealthTaklDetailView extends BaseView{
        void displayWelcomeMessage(String s);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
