/*
 * Runs each interactor on a cached thread pool owned by the single ThreadExecutor instance. After
 * run() returns or throws, onFinished() is called on the same pool thread, which clears the
 * interactor's running and canceled flags.
 */
package com.dalnenia.capacity_care_user.domain.executor.impl;

import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.interactors.base.AbstractInteractor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs interactors on a shared pool of background threads.
 */
public class ThreadExecutor implements Executor {

    /**
     * volatile lets getInstance skip the lock once the instance exists, while still making the
     * written reference visible to every thread.
     */
    private static volatile ThreadExecutor sThreadExecutor;

    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so interactors do
     * not queue behind each other; the number of threads has no upper bound.
     */
    private final ExecutorService mThreadPoolExecutor = Executors.newCachedThreadPool();

    private ThreadExecutor() {
    }

    @Override
    public void execute(final AbstractInteractor interactor) {
        mThreadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // The finally makes onFinished run even when run throws. The exception itself
                // stays inside the Future returned by submit, which is not kept.
                try {
                    interactor.run();
                } finally {
                    interactor.onFinished();
                }
            }
        });
    }

    public static Executor getInstance() {
        // The first check avoids locking on every call. The second check, inside the lock, stops
        // two threads that both saw null from creating two instances.
        if (sThreadExecutor == null) {
            synchronized (ThreadExecutor.class) {
                if (sThreadExecutor == null) {
                    sThreadExecutor = new ThreadExecutor();
                }
            }
        }
        return sThreadExecutor;
    }
}
