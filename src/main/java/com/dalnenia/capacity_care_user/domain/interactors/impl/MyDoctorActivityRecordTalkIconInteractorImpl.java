/*
 * Starts a request for the list of visit records through GetRecordTalksRepository. The constructor
 * keeps the main thread, the user provider and the caller's callback; the callback lands in a
 * static field, so each new instance replaces the one getmCallback returns. The no-argument
 * execute does nothing here; the three-argument execute from RecordTalkInteractorCallback is the
 * one that starts a request, passing limit, sort and start on in that order. notifyError posts a
 * fixed failure text to the stored callback on the main thread.
 */
package com.dalnenia.capacity_care_user.domain.interactors.impl;

import com.dalnenia.capacity_care_user.domain.entity.my_doctor.MessageEntity;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.domain.interactors.MessageInteractor;
import com.dalnenia.capacity_care_user.domain.interactors.base.AbstractInteractor;
import com.dalnenia.capacity_care_user.domain.repository.impl.get_health.GetRecordTalksRepository;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;

import java.util.ArrayList;

public class MyDoctorActivityRecordTalkIconInteractorImpl extends AbstractInteractor implements MessageInteractor.RecordTalkInteractorCallback {

    private MainThread mMainThread;
    /**
     * Static, so every instance shares it and the latest constructor call decides its value.
     */
    private static MessageInteractor.RecordTalkInteractorCallback mCallback;
    /**
     * Null until the three-argument execute runs, since only that method assigns it.
     */
    private GetRecordTalksRepository mGetRecordTalksRepository;
    private UserProvider mUserProvider;

    /**
     * Static accessor, usable with no instance, for the callback stored by the latest constructor
     * call.
     */
    public static MessageInteractor.RecordTalkInteractorCallback getmCallback() {
        return mCallback;
    }


    //构造函数
    public MyDoctorActivityRecordTalkIconInteractorImpl(Executor threadExecutor,
                                                        MainThread mainThread,
                                                        MessageInteractor.RecordTalkInteractorCallback callback,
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

        // onRetrievalFailed is called from a Runnable posted to the main thread, not on the
        // calling thread.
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

    /**
     * Calling this overload starts no request; callers need execute(limit, sort, start) instead.
     */
    @Override
    public void execute() {

    }

    @Override
    public void onMessageRetrieved(String message, ArrayList<MessageEntity> myEntityJsonRecordTalkDatas) {

    }

    @Override
    public void onRetrievalFailed(String error) {

    }

    /**
     * Values are strings and are passed on as given with no checks, so null or non-numeric text
     * goes straight to the repository.
     */
    @Override
    public void execute(String limit, String sort, String start) {
        // Looked up on each call with the stored user provider rather than once in the
        // constructor.
        mGetRecordTalksRepository = GetRecordTalksRepository.getInstance(mUserProvider);
        // Argument order matches this method's own: limit, sort, start.
        mGetRecordTalksRepository.getRecordTalksMessage(limit, sort, start);
    }

}
