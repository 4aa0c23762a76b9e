package com.dalnenia.capacity_care_user.domain.interactors.base;

import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;

/**
 * Base of every interactor: execute() hands the interactor to the Executor, which calls run()
 * off the main thread and then onFinished(). Subclasses post their results through MainThread.
 */
public abstract class AbstractInteractor implements Interactor {

    protected Executor mThreadExecutor;
    protected MainThread mMainThread;

    /**
     * volatile because cancel() and isRunning() are called from other threads while run() is on a
     * pool thread.
     */
    protected volatile boolean mIsCanceled;
    protected volatile boolean mIsRunning;

    public AbstractInteractor(Executor threadExecutor, MainThread mainThread) {
        mThreadExecutor = threadExecutor;
        mMainThread = mainThread;
    }

    /**
     * The work of the interactor; runs on the thread the executor chose.
     */
    public abstract void run();

    public void cancel() {
        // Only sets flags. run() has to check mIsCanceled itself to stop early.
        mIsCanceled = true;
        mIsRunning = false;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void onFinished() {
        mIsRunning = false;
        // Clearing mIsCanceled as well lets the same interactor be executed again after a cancel.
        mIsCanceled = false;
    }

    @Override
    public void execute() {
        // Set before handing off, so isRunning() is already true when execute() returns.
        mIsRunning = true;
        mThreadExecutor.execute(this);
    }
}
