/*
 * Starts a request for a RongYun token through GetRongYunTokenRepository. The constructor keeps
 * the main thread, the user provider and the caller's callback; the callback lands in a static
 * field, so each new instance replaces the one getmCallback returns. execute looks up the
 * repository with the stored user provider and sends the user id and nickname taken from SpUtil.
 * postMessage and notifyError each post a Runnable to the main thread that calls
 * onMessageRetrieved or onRetrievalFailed on the stored callback.
 */
package com.dalnenia.capacity_care_user.domain.interactors.impl;

import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.domain.interactors.MessageInteractor;
import com.dalnenia.capacity_care_user.domain.interactors.base.AbstractInteractor;
import com.dalnenia.capacity_care_user.domain.repository.impl.get_rongyun_token.GetRongYunTokenRepository;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;
import com.dalnenia.capacity_care_user.utils.SpUtil;

/****
 * 融云token
 */
public class RongYunEnterMainActivityInteractorImpl extends AbstractInteractor implements MessageInteractor.RongYunInteractorCallback {

    private MainThread mMainThread;
    /**
     * Static, so every instance shares it and the latest constructor call decides which callback
     * the posted Runnables reach.
     */
    private static MessageInteractor.RongYunInteractorCallback mCallback;
    /**
     * Null until execute runs, since only execute assigns it.
     */
    private GetRongYunTokenRepository mRongYunTokenRepository;
    private UserProvider mUserProvider;

    /**
     * Static accessor, usable with no instance, for the callback stored by the latest constructor
     * call.
     */
    public static MessageInteractor.RongYunInteractorCallback getmCallback() {
        return mCallback;
    }


    //构造函数
    public RongYunEnterMainActivityInteractorImpl(Executor threadExecutor,
                                                  MainThread mainThread,
                                                  MessageInteractor.RongYunInteractorCallback callback,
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

        // onRetrievalFailed is called from a Runnable posted to the main thread with a fixed text.
        mMainThread.post(new Runnable() {

            @Override
            public void run() {
                mCallback.onRetrievalFailed("Nothing to welcome you with :(");
            }
        });
    }

    // 将消息传回给presenter
    private void postMessage(final String msg) {

        // msg is final so the anonymous Runnable can capture it; onMessageRetrieved then gets it
        // from the main thread.
        mMainThread.post(new Runnable() {

            @Override
            public void run() {
                mCallback.onMessageRetrieved(msg);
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
        // Looked up on each call; the id and nickname are read from SpUtil at that moment, so a
        // value stored between calls is the one sent.
        mRongYunTokenRepository = GetRongYunTokenRepository.getInstance(mUserProvider);
        // Asks for the token of the signed-in user.
        mRongYunTokenRepository.getTokenMessage(SpUtil.getUserid(), SpUtil.getNickName());
    }

    @Override
    public void onMessageRetrieved(String message) {

    }

    @Override
    public void onRetrievalFailed(String error) {

    }

}
