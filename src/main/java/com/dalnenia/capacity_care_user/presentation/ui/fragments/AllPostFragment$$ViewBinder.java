/*
 * Binds the fragment's four view fields by resource id and routes clicks on the floating button to
 * the fragment's onClick. unbind clears the same four fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class AllPostFragment$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.fragments.AllPostFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent, and castView
    // casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.post_list, "field 'postList'");
    target.postList = finder.castView(view, R.id.post_list, "field 'postList'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
    target.floaButton = finder.castView(view, R.id.floa_button, "field 'floaButton'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * Nulling the fields stops the fragment from keeping views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.postList = null;
    target.swipeLayout = null;
    target.noData = null;
    target.floaButton = null;
  }
}
