/*
 * Starts a request for the health screen's step data through GetHealthStepsRepository. The
 * constructor keeps the main thread, the user provider and the caller's callback; the callback
 * lands in a static field, so each new instance replaces the one getmCallback returns. execute
 * looks up the repository with the stored user provider and passes fixed paging values with the
 * user id read from SpUtil at call time. notifyError posts a fixed failure text to the stored
 * callback on the main thread.
 */
package com.dalnenia.capacity_care_user.domain.interactors.impl;

import com.dalnenia.capacity_care_user.domain.entity.health_entity.HealthFragmentDatas;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.domain.interactors.MessageInteractor;
import com.dalnenia.capacity_care_user.domain.interactors.base.AbstractInteractor;
import com.dalnenia.capacity_care_user.domain.repository.impl.get_health.GetHealthStepsRepository;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;
import com.dalnenia.capacity_care_user.utils.SpUtil;

import java.util.ArrayList;

public class HealthFragmentHealthStepsInteractorImpl extends AbstractInteractor implements MessageInteractor.HealthModuleStepsInteractorCallback {


    private MainThread mMainThread;
    /**
     * Static, so every instance shares it: whichever constructor ran last decides what notifyError
     * and getmCallback use.
     */
    private static MessageInteractor.HealthModuleStepsInteractorCallback mCallback;
    /**
     * Null until execute runs, since only execute assigns it.
     */
    private GetHealthStepsRepository mGetHealthStepsRepository;
    private UserProvider mUserProvider;

    /**
     * Static accessor, usable with no instance, for the callback stored by the latest constructor
     * call.
     */
    public static MessageInteractor.HealthModuleStepsInteractorCallback getmCallback() {
        return mCallback;
    }


    //构造函数
    public HealthFragmentHealthStepsInteractorImpl(Executor threadExecutor,
                                                   MainThread mainThread,
                                                   MessageInteractor.HealthModuleStepsInteractorCallback callback, UserProvider userUtil) {
        super(threadExecutor, mainThread);
        mMainThread = mainThread;
        mCallback = callback;
        // The parameter named userUtil is kept as mUserProvider and only reaches the repository
        // lookup in execute.
        mUserProvider = userUtil;
    }

    @Override
    public void run() {

    }

    // 通知消息读取错误
    private void notifyError() {

        // The failure text reaches onRetrievalFailed from a Runnable posted to the main thread,
        // not on the calling thread.
        mMainThread.post(new Runnable() {

            @Override
            public void run() {
                mCallback.onRetrievalFailed("Nothing to welcome you with fmff:(");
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
        // Looked up on each call; the user id in the request comes from SpUtil at that moment, not
        // from mUserProvider.
        mGetHealthStepsRepository = GetHealthStepsRepository.getInstance(mUserProvider);
        // Arguments appear to be start 0, limit 100, sort field id, descending, then the signed-in
        // user's id, so at most 100 entries are asked for per call.
        mGetHealthStepsRepository.getStepsMessage("0", "100" , "id" , "desc" , SpUtil.getUserid());//userId
    }


    @Override
    public void onMessageRetrieved(String message, ArrayList<HealthFragmentDatas> myEntityJsonDatas, HealthFragmentDatas pageProperties) {

    }

    @Override
    public void onRetrievalFailed(String error) {

    }


}
