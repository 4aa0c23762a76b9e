/*
 * Connects SNSFragment's pager and its three clickable views by resource id. The two radio buttons
 * and the floating button are cast into their fields, and each gets a debouncing listener that
 * passes the clicked view to the fragment's onClick(View). unbind nulls all four fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class SNSFragment$$ViewBinder<T extends SNSFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_message, "field 'vpMessage'");
    target.vpMessage = finder.castView(view, R.id.vp_message, "field 'vpMessage'");
    // rb_message, rb_friends and floa_button share one handler, and onClick tells them apart by
    // the id of the view it receives, so the order of these blocks does not matter.
    view = finder.findRequiredView(source, R.id.rb_message, "field 'rb_message' and method 'onClick'");
    target.rb_message = finder.castView(view, R.id.rb_message, "field 'rb_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_friends, "field 'rb_friends' and method 'onClick'");
    target.rb_friends = finder.castView(view, R.id.rb_friends, "field 'rb_friends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
    target.floaButton = finder.castView(view, R.id.floa_button, "field 'floaButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets a later view inflation bind fresh views into them.
   */
  @Override
  public void unbind(T target) {
    target.vpMessage = null;
    target.rb_message = null;
    target.rb_friends = null;
    target.floaButton = null;
  }
}
