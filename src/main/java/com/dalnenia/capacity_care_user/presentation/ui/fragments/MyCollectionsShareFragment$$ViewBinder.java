/*
 * Copies four views of a layout into the matching fields of a MyCollectionsShareFragment, or of a
 * subclass: the post list, its swipe-to-refresh container, the empty-data view and the floating
 * button. Each view is looked up as required and cast to the field's type, so a missing id or a
 * wrong view type fails during bind rather than on first use.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class MyCollectionsShareFragment$$ViewBinder<T extends MyCollectionsShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_list, "field 'postList'");
    target.postList = finder.castView(view, R.id.post_list, "field 'postList'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.floa_button, "field 'floaButton'");
    target.floaButton = finder.castView(view, R.id.floa_button, "field 'floaButton'");
  }

  /**
   * Clears the same four fields that bind set, so the target keeps no view references once its
   * layout is torn down.
   */
  @Override
  public void unbind(T target) {
    target.postList = null;
    target.swipeLayout = null;
    target.noData = null;
    target.floaButton = null;
  }
}
