/*
 * Connects the views of MyFragment's layout to its fields, wires one click handler, and clears
 * those fields again on teardown. bind looks up each view by id in the given source, casts it to
 * the field's type and stores it on the target. The rl_user_data row gets a listener that forwards
 * to target.onClick. unbind nulls the same twelve fields, so code holding the fragment can tell
 * its views are gone.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: ButterKnife throws when the id is absent from the source, and the
    // quoted text names the field in that error. A layout change that drops one of these ids
    // therefore fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.user_logo, "field 'userLogo'");
    target.userLogo = finder.castView(view, R.id.user_logo, "field 'userLogo'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.grid_view3, "field 'gridView3'");
    target.gridView3 = finder.castView(view, R.id.grid_view3, "field 'gridView3'");
    view = finder.findRequiredView(source, R.id.grid_view4, "field 'gridView4'");
    target.gridView4 = finder.castView(view, R.id.grid_view4, "field 'gridView4'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    // The row is looked up only to attach the listener and is not stored, which is why unbind has
    // nothing to clear for it. The debouncing listener suppresses rapid repeat taps.
    view = finder.findRequiredView(source, R.id.rl_user_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // MyFragment's asynchronous user-info callback checks swipeLayout for null. Clearing it here
    // is what lets a late response return without touching a destroyed view.
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.userLogo = null;
    target.userName = null;
    target.userSex = null;
    target.userPhone = null;
    target.gridView3 = null;
    target.gridView4 = null;
    target.swipeLayout = null;
  }
}
