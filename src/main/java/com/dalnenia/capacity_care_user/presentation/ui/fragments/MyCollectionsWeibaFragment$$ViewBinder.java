/*
 * Fills and clears the two view fields of a MyCollectionsWeibaFragment, its list and its
 * pull-to-refresh layout, when that fragment calls ButterKnife.bind. A missing id or a wrong view
 * type fails at bind time.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class MyCollectionsWeibaFragment$$ViewBinder<T extends MyCollectionsWeibaFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
    target.rlRt = finder.castView(view, R.id.rl_rt, "field 'rlRt'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.rlRt = null;
    target.swipeLayout = null;
  }
}
