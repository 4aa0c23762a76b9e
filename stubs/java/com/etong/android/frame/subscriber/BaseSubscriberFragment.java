// Stand-in for the in-house etong framework (com.etong.android.frame): base fragment; written from
// this app's call sites.
package com.etong.android.frame.subscriber;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@code onCreateView} returns what {@link #onInit} returns, so subclasses overriding
 * {@code onCreateView} get the inflated root from {@code super.onCreateView}.
 */
public abstract class BaseSubscriberFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onInit(inflater, container, savedInstanceState);
    }

    protected abstract View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Click hook for subclasses; does nothing here. (The class deliberately does not implement
     * View.OnClickListener: subclasses override this as protected.)
     */
    protected void onClick(View v) {
    }
}
