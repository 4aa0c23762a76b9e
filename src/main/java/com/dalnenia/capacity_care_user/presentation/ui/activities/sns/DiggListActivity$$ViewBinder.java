/*
 * Lets DiggListActivity use its title bar and like list through its fields, and sends back-icon
 * clicks to the activity's no-argument onClick. bind looks up and casts three views; unbind sets
 * those three fields back to null.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class DiggListActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.sns.DiggListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view argument, because the back icon is the only view
        // routed to it.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    // The list view gets no listener here; only the back icon is clickable through this binder.
    view = finder.findRequiredView(source, R.id.rv_digg_list, "field 'rvDiggList'");
    target.rvDiggList = finder.castView(view, R.id.rv_digg_list, "field 'rvDiggList'");
  }

  @Override
  public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.rvDiggList = null;
  }
}
