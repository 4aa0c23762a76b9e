package com.dalnenia.capacity_care_user.domain.interactors.base;

/**
 * Entry point for every interactor; callers should not assume the work is already on a background
 * thread unless the implementation hands it to an Executor.
 */
public interface Interactor {
    /**
     * This is the main method that starts an interactor. It will make sure the interactor operation is done on a
     * background thread.
     */
    void execute();
}
