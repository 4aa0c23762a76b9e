/*
 * Fetches a welcome message from an IMessageRepository and reports the outcome to a Callback.
 * execute passes straight to AbstractInteractor's execute, while run does the work: it reads the
 * message, treats null or empty text as failure, and otherwise hands the text on. Both outcomes
 * are posted through MainThread, so the callback methods run from the main thread's Runnable and
 * never on the thread that called run.
 */
package com.dalnenia.capacity_care_user.domain.interactors.impl;

import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.domain.interactors.MessageInteractor;
import com.dalnenia.capacity_care_user.domain.interactors.base.AbstractInteractor;
import com.dalnenia.capacity_care_user.domain.repository.interfaceI.IMessageRepository;

public class MessageInteractorImpl extends AbstractInteractor implements MessageInteractor {

    private MainThread mMainThread;
    /**
     * Instance field, unlike the static callbacks in the sibling impl classes, so each instance
     * reports to its own caller.
     */
    private Callback mCallback;
    /**
     * Supplies the message in run; it is only read there.
     */
    private IMessageRepository mIMessageRepository;

    //构造函数
    public MessageInteractorImpl(Executor threadExecutor,
                                 MainThread mainThread,
                                 Callback callback,
                                 IMessageRepository IMessageRepository) {
        super(threadExecutor, mainThread);
        mMainThread = mainThread;
        mCallback = callback;
        mIMessageRepository = IMessageRepository;
    }


    @Override
    public void run() {

        // Read once per run, so the null check and the posted text see the same value.
        final String message = mIMessageRepository.getWelcomeMessage();

        // Null and "" both count as failure; the return keeps a failed read from also reaching
        // postMessage.
        if (message == null || message.length() == 0) {
            notifyError();
            return;
        }

        postMessage(message);
    }

    // 通知消息读取错误
    private void notifyError() {

        // Posts the fixed failure text so that onRetrievalFailed runs from the main thread.
        mMainThread.post(new Runnable() {

            @Override
            public void run() {
                mCallback.onRetrievalFailed("Nothing to welcome you with :(");
            }
        });
    }

    // 将消息传回给presenter
    private void postMessage(final String msg) {

        // msg is final so the anonymous Runnable can capture it; the text reaches
        // onMessageRetrieved from the main thread.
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
        // Passes on to AbstractInteractor unchanged; the fetch itself lives in run.
        super.execute();
    }
}
