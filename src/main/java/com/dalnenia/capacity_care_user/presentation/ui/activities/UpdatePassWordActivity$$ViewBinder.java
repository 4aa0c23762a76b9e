/*
 * Connects UpdatePassWordActivity to its layout for ButterKnife. bind looks up six views by
 * resource id in the source and casts each into the matching activity field. Clicks on back,
 * iv_code and tv_verification go through a debouncing listener to the activity's single
 * onViewClicked method, which then switches on the view id. unbind clears the same six fields so
 * the activity no longer refers to the views. bind needs the layout in place first, because every
 * lookup is required.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class UpdatePassWordActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.UpdatePassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string if the id is absent, so a layout without
    // one of these ids cannot be bound. The text names both the field and the click method that
    // this view feeds.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener goes on the view just found. Since view is reassigned for each id, each
    // setOnClickListener must stay directly after its own lookup, or it would land on the next
    // view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
    target.tvVerification = finder.castView(view, R.id.tv_verification, "field 'tvVerification'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.back = null;
    target.toolbarTitle = null;
    target.etNumber = null;
    target.etCode = null;
    target.ivCode = null;
    target.tvVerification = null;
  }
}
