/*
 * Connects the channel screen's views and click handlers to its layout. bind looks up each
 * required view by id and casts three of them into the activity's RecyclerView, SwipeRefreshLayout
 * and TextView fields. It sends clicks on the title bar's left view and on the floating button to
 * the activity's one onClick. unbind sets those three fields to null; the click listeners stay on
 * the views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class ChanelDetailActivity$$ViewBinder<T extends ChanelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. findRequiredView fails when an id is absent rather than
    // returning null, and the quoted text names the field or method in that failure.
    View view;
    view = finder.findRequiredView(source, R.id.post_list, "field 'postList'");
    target.postList = finder.castView(view, R.id.post_list, "field 'postList'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so onClick gets at most one of them; both
    // bound views share the one target method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.floa_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.postList = null;
    target.swipeLayout = null;
    target.titlebarTitle = null;
  }
}
