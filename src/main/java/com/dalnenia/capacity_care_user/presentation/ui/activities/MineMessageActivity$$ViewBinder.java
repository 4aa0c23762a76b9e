/*
 * Binds the message screen's views to its activity so the activity's code can use them as fields.
 * bind looks up six views by id, stores each in a field, and routes clicks on the back arrow and
 * both tab radio buttons to the same onViewClicked handler. unbind clears those six field
 * references.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class MineMessageActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.MineMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so a renamed or removed id
    // fails here at bind time. The description string is used only in that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a second click that arrives too soon after the first, so a
    // fast double tap on back cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.rb_message, "field 'rbMessage' and method 'onViewClicked'");
    target.rbMessage = finder.castView(view, R.id.rb_message, "field 'rbMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_friends, "field 'rbFriends' and method 'onViewClicked'");
    target.rbFriends = finder.castView(view, R.id.rb_friends, "field 'rbFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group and pager get no listeners here; the activity wires up page changes itself
    // in initMsgViewPagerListener.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.vp_message, "field 'vpMessage'");
    target.vpMessage = finder.castView(view, R.id.vp_message, "field 'vpMessage'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.back = null;
    target.toolbarTitle = null;
    target.rbMessage = null;
    target.rbFriends = null;
    target.rg = null;
    target.vpMessage = null;
  }
}
