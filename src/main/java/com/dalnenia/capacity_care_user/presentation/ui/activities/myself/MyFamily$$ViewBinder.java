/*
 * Binds the ten annotated fields of MyFamily to its layout views and removes them again on unbind.
 * Each view is found by ID through the Finder and cast to its field's type, including the
 * MyViewPager for vp_message. Four views (back, img_right and the two radio buttons) get a
 * listener that forwards the click to target.onClick, which then switches on the view ID. unbind
 * nulls the same fields that bind set.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyViewPager;

public class MyFamily$$ViewBinder<T extends MyFamily> implements ButterKnife.ViewBinder<T> {
 
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced, so rapid repeated taps reach onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
  @Override public void doClick(View p0) {
    target.onClick(p0);
  }
});
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
  @Override public void doClick(View p0) {
    target.onClick(p0);
  }
});
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The radio buttons get a plain click listener here. The RadioGroup rg is only stored and gets
    // no change listener, so tab switching is driven by these clicks.
    view = finder.findRequiredView(source, R.id.rb_message, "field 'rbMessage' and method 'onClick'");
    target.rbMessage = finder.castView(view, R.id.rb_message, "field 'rbMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
  @Override public void doClick(View p0) {
    target.onClick(p0);
  }
});
    view = finder.findRequiredView(source, R.id.rb_friends, "field 'rbFriends' and method 'onClick'");
    target.rbFriends = finder.castView(view, R.id.rb_friends, "field 'rbFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
  @Override public void doClick(View p0) {
    target.onClick(p0);
  }
});
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // castView checks the view against the field type, so the layout's vp_message must be a
    // MyViewPager.
    view = finder.findRequiredView(source, R.id.vp_message, "field 'vpMessage'");
    target.vpMessage = finder.castView(view, R.id.vp_message, "field 'vpMessage'");
  }

  /**
   * Clears the references only; the listeners from bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.rbMessage = null;
    target.rbFriends = null;
    target.rg = null;
    target.rlTitle = null;
    target.vpMessage = null;
  }
}
