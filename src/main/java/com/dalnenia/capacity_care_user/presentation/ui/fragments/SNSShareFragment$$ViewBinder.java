/*
 * Binds the post RecyclerView and the SwipeRefreshLayout onto the share fragment's fields when
 * ButterKnife.bind runs, and unbind sets both back to null. Neither view gets a listener here; the
 * fragment registers its own.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class SNSShareFragment$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_list, "field 'postList'");
    target.postList = finder.castView(view, R.id.post_list, "field 'postList'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.postList = null;
    target.swipeLayout = null;
  }
}
