package com.dalnenia.capacity_care_user.presentation.presenters.base;

import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;

/**
 * Base of every presenter: keeps the executor and main thread its interactors run with.
 */
public abstract class AbstractPresenter {
    protected Executor mExecutor;
    protected MainThread mMainThread;

    /**
     * Both are stored as given; nothing here checks for null.
     */
    public AbstractPresenter(Executor executor, MainThread mainThread) {
        mExecutor = executor;
        mMainThread = mainThread;
    }
}
