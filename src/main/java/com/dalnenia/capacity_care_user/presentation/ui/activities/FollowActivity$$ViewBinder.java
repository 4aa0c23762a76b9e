/*
 * Connects a FollowActivity to its layout. bind finds four required views in the given source,
 * casts each one to the type of its target field and stores it in that field. It also wires clicks
 * on the back view to onViewClicked. unbind clears the same four fields, so the activity stops
 * holding the views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class FollowActivity$$ViewBinder<T extends FollowActivity> implements ButterKnife.ViewBinder<T> {


  /**
   * The Finder decides how source is searched. findRequiredView fails if an id is absent, and
   * castView fails if a view is not of the field's type; both put the description string in the
   * message. A layout change therefore shows up here rather than as a null later on.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on back
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Must mirror bind: every field assigned there is set back to null here.
   */
  public void unbind(T target) {
    target.back = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
