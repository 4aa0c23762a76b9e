/*
 * Binds DoctorBindingActivity's five view fields and wires click handling for four of them. bind
 * finds each required view by id, casts it to the field's type and stores it. back,
 * tv_mobile_binding, tv_scan_binding and tv_scan each get a DebouncingOnClickListener that passes
 * the clicked view to target.onViewClicked, which tells them apart by id. toolbar_title is bound
 * without a listener, and unbind clears the fields but leaves the listeners on the views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class DoctorBindingActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor.DoctorBindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops repeat clicks that arrive before its own re-enable is posted
    // back on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and the method, so a missing view reports both in its
    // error.
    view = finder.findRequiredView(source, R.id.tv_mobile_binding, "field 'tvMobileBinding' and method 'onViewClicked'");
    target.tvMobileBinding = finder.castView(view, R.id.tv_mobile_binding, "field 'tvMobileBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan_binding, "field 'tvScanBinding' and method 'onViewClicked'");
    target.tvScanBinding = finder.castView(view, R.id.tv_scan_binding, "field 'tvScanBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.toolbarTitle = null;
    target.tvMobileBinding = null;
    target.tvScanBinding = null;
    target.tvScan = null;
  }
}
