/*
 * Connects TopicActivity's view fields and its back-button handler to the inflated layout. bind
 * looks up each required view by id in source through the finder, checks its type with castView
 * and stores it on target. The quoted description names the field in the error raised when a view
 * is missing or has another type. unbind sets the same ten fields back to null so the activity
 * stops holding its views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows one pattern: findRequiredView fails with the given description if
    // the id is absent, then castView checks the type before the assignment.
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = (View) finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = (LinearLayout) finder.castView(view, R.id.ll_hint, "field 'llHint'");
    view = (View) finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = (FrameLayout) finder.castView(view, R.id.fl_search, "field 'flSearch'");
    view = (View) finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
    target.rvSearch = (RecyclerView) finder.castView(view, R.id.rv_search, "field 'rvSearch'");
    view = (View) finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = (TextView) finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = (View) finder.findRequiredView(source, R.id.rv_hot, "field 'rvHot'");
    target.rvHot = (RecyclerView) finder.castView(view, R.id.rv_hot, "field 'rvHot'");
    view = (View) finder.findRequiredView(source, R.id.tv_now, "field 'tvNow'");
    target.tvNow = (TextView) finder.castView(view, R.id.tv_now, "field 'tvNow'");
    view = (View) finder.findRequiredView(source, R.id.rv_now, "field 'rvNow'");
    target.rvNow = (RecyclerView) finder.castView(view, R.id.rv_now, "field 'rvNow'");
    view = (View) finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = (LinearLayout) finder.castView(view, R.id.ll_show, "field 'llShow'");
    // titlebar_left is looked up only for its click and gets no field. Its
    // DebouncingOnClickListener forwards to target.onClick(), which takes no argument, so the
    // clicked view p0 is dropped.
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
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
    // Only the ten view fields are cleared here; the click listener set in bind stays on the
    // titlebar_left view.
    target.titlebarTitle = null;
    target.etSearch = null;
    target.llHint = null;
    target.flSearch = null;
    target.rvSearch = null;
    target.tvHot = null;
    target.rvHot = null;
    target.tvNow = null;
    target.rvNow = null;
    target.llShow = null;
  }
}
