/*
 * Contract the interactors use to hand a Runnable to the main thread.
 */
package com.dalnenia.capacity_care_user.domain.executor;

public interface MainThread {
    void post(final Runnable runnable);
}
