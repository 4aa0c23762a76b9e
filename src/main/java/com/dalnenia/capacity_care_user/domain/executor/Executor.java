package com.dalnenia.capacity_care_user.domain.executor;

import com.dalnenia.capacity_care_user.domain.interactors.base.AbstractInteractor;

/**
 * Decides which thread an interactor runs on; implementations are handed the whole
 * AbstractInteractor.
 */
public interface Executor {
    /**
     * Method that will be triggered to run a certain interactor.
     *
     * @param interactor the interactor that will be run.
     */
    void execute(final AbstractInteractor interactor);
}
