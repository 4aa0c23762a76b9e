/*
 * Hosts the five bottom tabs. init registers the tab views with FindViewUtil under TAG and creates
 * IMainPresenterImpl, then calls its oncreate. It also starts the RongYun interactor with the
 * presenter as its callback, starts RefreshTokenService and registers the CODE_ERROR receiver.
 * Resume, activity results and destroy are forwarded to the presenter. The MainView progress and
 * message callbacks do nothing here.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.domain.interactors.MessageInteractor;
import com.dalnenia.capacity_care_user.domain.interactors.impl.RongYunEnterMainActivityInteractorImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IMainPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.service.RefreshTokenService;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;
import com.dalnenia.capacity_care_user.utils.ReceiverUtil;
import com.dalnenia.capacity_care_user.utils.TokenManager;
import com.dalnenia.capacity_care_user.utils.findview.FindViewUtil;

/**
 * 主页：底部五个导航（首页、医生、圈子、消息、我的），由 IMainPresenterImpl 切换各页
 */
public class MainActivity extends BaseActivity implements IMainPresenter.MainView {
    /**
     * Also the key under which init stores the views in FindViewUtil; getTAG exposes it to other
     * classes.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    //圈子接口返回登录失效时各页面发出的广播
    private static final String CODE_ERROR = "com.dalnenia.care_user.CODE_ERROR";

    private IMainPresenter mPresenter;
    /**
     * Every getViewMap call returns this same instance, so entries put in it last for the life of
     * the activity.
     */
    private final ArrayMap<String, View> viewHashMap = new ArrayMap<>();

    /**
     * 登录失效：交给 TokenManager 刷新令牌后回到主页，刷新失败则回到登录页
     */
    private final BroadcastReceiver codeErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent with the CODE_ERROR action triggers a refresh; the intent's extras are
            // not read.
            TokenManager.refreshToken(MainActivity.this);
        }
    };

    public static String getTAG() {
        return TAG;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // 顺序即 IMainPresenterImpl 读取的顺序
        FindViewUtil.getInstance().setViews(TAG, mProvider, mUserInfo,
                findViewById(R.id.ll_health_left), findViewById(R.id.ll_doctor_left_center),
                findViewById(R.id.ll_cloud_room_right_center), findViewById(R.id.ll_cloud_room_docotor_center),
                findViewById(R.id.ck_health_icon_left), findViewById(R.id.ck_health_text_left),
                findViewById(R.id.ck_doctor_icon_left_center), findViewById(R.id.ck_doctor_text_left_center),
                findViewById(R.id.ck_cloud_room_icon_right_center), findViewById(R.id.ck_cloud_room_text_right_center),
                findViewById(R.id.ck_mine_icon_right), findViewById(R.id.ck_mine_text_right),
                findViewById(R.id.ck_cloud_room_icon_docotor_center), findViewById(R.id.ck_cloud_room_text_docotor_center),
                findViewById(R.id.rl_mine_right), findViewById(R.id.llMainTitleBar), findViewById(R.id.llTitle));
        // The presenter has to exist before oncreate and before the interactor below, which
        // receives it as its callback.
        mPresenter = new IMainPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
        // The cast requires IMainPresenterImpl to implement
        // MessageInteractor.RongYunInteractorCallback; otherwise init throws ClassCastException.
        // execute() then runs the interactor on the ThreadExecutor pool.
        new RongYunEnterMainActivityInteractorImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(),
                (MessageInteractor.RongYunInteractorCallback) mPresenter, mProvider).execute();
        startService(new Intent(this, RefreshTokenService.class));
        ReceiverUtil.registReceiver(this, codeErrorReceiver, CODE_ERROR, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses mPresenter, so init must have assigned it before the first resume.
        mPresenter.resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed first, so no CODE_ERROR broadcast reaches it while the presenter
        // is being destroyed.
        unregisterReceiver(codeErrorReceiver);
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    /**
     * Left empty, like hideProgress, showError and displayWelcomeMessage below, so presenter calls
     * to them have no visible effect in this activity.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void displayWelcomeMessage(String msg) {

    }
}
