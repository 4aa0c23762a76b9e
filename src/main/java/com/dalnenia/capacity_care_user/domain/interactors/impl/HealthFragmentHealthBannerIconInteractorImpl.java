/*
 * Starts a request for the health screen's banner and icon data through
 * GetHealthBannerIconRepository. The constructor keeps the main thread, the user provider and the
 * caller's callback; the callback lands in a static field, so each new instance replaces the one
 * getmCallback returns. execute looks up the repository for the stored user provider and asks it
 * for banner icons with one fixed id string. notifyError posts a fixed failure text to the stored
 * callback on the main thread.
 */
package com.dalnenia.capacity_care_user.domain.interactors.impl;

import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthFragmentBannerIconDatas;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.domain.interactors.MessageInteractor;
import com.dalnenia.capacity_care_user.domain.interactors.base.AbstractInteractor;
import com.dalnenia.capacity_care_user.domain.repository.impl.get_health.GetHealthBannerIconRepository;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;

import java.util.ArrayList;

public class HealthFragmentHealthBannerIconInteractorImpl extends AbstractInteractor implements MessageInteractor.HealthModuleBannerIconInteractorCallback {

    private MainThread mMainThread;//安排在main线程上完成
    /**
     * Static, so every instance shares it: the latest constructor call decides its value, and it
     * stays referenced after that instance is gone.
     */
    private static MessageInteractor.HealthModuleBannerIconInteractorCallback mCallback;
    /**
     * Null until execute runs, since only execute assigns it.
     */
    private GetHealthBannerIconRepository mGetHealthBannerIconRepository;
    private UserProvider mUserProvider;

    /**
     * Static accessor, usable with no instance, for the callback stored by the latest constructor
     * call.
     */
    public static MessageInteractor.HealthModuleBannerIconInteractorCallback getmCallback() {
        return mCallback;
    }


    //构造函数
    public HealthFragmentHealthBannerIconInteractorImpl(Executor threadExecutor,
                                                        MainThread mainThread,
                                                        MessageInteractor.HealthModuleBannerIconInteractorCallback callback,
                                                        UserProvider userProvider) {
        super(threadExecutor, mainThread);
        mMainThread = mainThread;
        mCallback = callback;
        mUserProvider = userProvider;
    }

    @Override
    public void run() {

    }

    // 通知消息读取错误
    private void notifyError() {

        // Posting through mMainThread makes onRetrievalFailed run from the Runnable given to the
        // main thread rather than on the calling thread.
        mMainThread.post(new Runnable() {

            @Override
            public void run() {
                mCallback.onRetrievalFailed("Nothing to welcome you with :(");
            }
        });
    }

    private void postMessage(final String msg) {

        mMainThread.post(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public boolean isRunning() {
        return super.isRunning();
    }

    @Override
    public void onFinished() {
        super.onFinished();
    }

    @Override
    public void execute() {
        // Looked up again on each execute call with the stored user provider instead of once in
        // the constructor.
        mGetHealthBannerIconRepository = GetHealthBannerIconRepository.getInstance(mUserProvider);
        // The id is a fixed literal, so each call sends the same id whatever user the provider
        // holds.
        mGetHealthBannerIconRepository.getBannerIconMessage("5c2ecdcdf2acd515757ec3d2");
    }


    @Override
    public void onMessageRetrieved(String message, ArrayList<HealthFragmentBannerIconDatas> myEntityJsonDatas, HealthFragmentBannerIconDatas pageProperties) {

    }

    @Override
    public void onRetrievalFailed(String error) {

    }

}
