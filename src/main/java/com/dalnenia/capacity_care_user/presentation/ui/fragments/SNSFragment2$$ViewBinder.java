/*
 * Connects SNSFragment2's tab layout, pager and floating image button by resource id. It attaches
 * a debouncing click listener to the button that forwards the clicked view to the fragment's
 * onClick(View), and unbind nulls the three fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antiless.support.widget.TabLayout;
import com.dalnenia.capacity_care_user.R;

public class SNSFragment2$$ViewBinder<T extends SNSFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_message, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_message, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
    target.floaButton = finder.castView(view, R.id.floa_button, "field 'floaButton'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // opens CreateWeiboActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.floaButton = null;
  }
}
