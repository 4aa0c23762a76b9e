/*
 * Wires WeiBaActivity's three view fields and three click handlers to the inflated layout, and
 * clears those fields again on unbind. The bind method looks up each id through the Finder and
 * casts the view into the target's field. Clicks on the back, search and message icons all go to
 * the single target.onClick, which tells them apart by view id.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class WeiBaActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.bg_remind, "field 'bgRemind'");
    target.bgRemind = finder.castView(view, R.id.bg_remind, "field 'bgRemind'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weiba_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weiba_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are nulled here; the click listeners set in bind stay attached to
    // their views.
    target.bgRemind = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
