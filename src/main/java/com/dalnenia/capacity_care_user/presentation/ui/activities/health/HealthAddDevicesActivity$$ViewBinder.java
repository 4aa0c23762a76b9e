/*
 * Binds HealthAddDevicesActivity's six widget fields to views found by resource id in the given
 * source, and clears them again on unbind. The activity's onDestroy calls ButterKnife.unbind,
 * which leads to this unbind.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class HealthAddDevicesActivity$$ViewBinder<T extends HealthAddDevicesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids stops binding with an
   * error that names the quoted field. castView then fits the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.band_machine, "field 'bandMachine'");
    target.bandMachine = finder.castView(view, R.id.band_machine, "field 'bandMachine'");
    view = finder.findRequiredView(source, R.id.lin_no_machine, "field 'linNoMachine'");
    target.linNoMachine = finder.castView(view, R.id.lin_no_machine, "field 'linNoMachine'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
  }

  /**
   * Drops every view reference, so the activity no longer holds on to the view tree.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.back = null;
    target.toolbarTitle = null;
    target.bandMachine = null;
    target.linNoMachine = null;
    target.imgRight = null;
  }
}
