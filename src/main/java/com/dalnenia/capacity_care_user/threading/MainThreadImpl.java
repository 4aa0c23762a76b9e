/*
 * Lazily created singleton whose post hands each runnable to a Handler on the main looper, so the
 * runnable runs later on the UI thread whichever thread calls post.
 */
package com.dalnenia.capacity_care_user.threading;

import android.os.Handler;
import android.os.Looper;

import com.dalnenia.capacity_care_user.domain.executor.MainThread;

/**
 * Posts runnables to the main (UI) thread.
 */
public class MainThreadImpl implements MainThread {

    private static MainThread sMainThread;

    /**
     * Bound to the main looper explicitly, so creating the singleton off the UI thread still
     * targets the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MainThreadImpl() {
    }

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * synchronized so two threads asking for the first time at once cannot create two instances.
     */
    public static synchronized MainThread getInstance() {
        if (sMainThread == null) {
            sMainThread = new MainThreadImpl();
        }
        return sMainThread;
    }
}
