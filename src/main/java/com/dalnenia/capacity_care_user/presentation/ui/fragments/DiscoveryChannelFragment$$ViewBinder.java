/*
 * Looks up two required views by id, rl_rt and swipeLayout, and assigns them to the fragment's
 * fields in bind. unbind nulls both fields again.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class DiscoveryChannelFragment$$ViewBinder<T extends DiscoveryChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
    target.rlRt = finder.castView(view, R.id.rl_rt, "field 'rlRt'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing both fields releases the views, and they stay null until bind runs again.
    target.rlRt = null;
    target.swipeLayout = null;
  }
}
