/*
 * Wires the search screen's views into its fields and hooks the left title-bar view to the
 * activity's onClick. bind looks up each required view in the source by id, casts it to the
 * field's type and stores it on the target, and unbind clears those fields again; the target may
 * use the fields only between the two calls.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyViewPager;

public class SearchWeibaActiivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SearchWeibaActiivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and castView fails when the view has another
    // type; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (MyViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    // The left title-bar view is not kept in a field; only its listener is set, and
    // DebouncingOnClickListener makes rapid repeated taps run onClick once.
    view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view.
    target.tablayout = null;
    target.viewpager = null;
    target.titlebarTitle = null;
  }
}
