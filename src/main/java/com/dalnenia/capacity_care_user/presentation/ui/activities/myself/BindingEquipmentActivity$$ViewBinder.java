/*
 * Binds six views of the BindingEquipmentActivity layout by id into the activity's fields, and
 * unbind sets them back to null. Unlike the family binder, it attaches no click listeners.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class BindingEquipmentActivity$$ViewBinder<T extends BindingEquipmentActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView fails if its id is missing from the layout. The description string names
   * the field in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.binding_equipment, "field 'binding_equipment'");
    target.binding_equipment = finder.castView(view, R.id.binding_equipment, "field 'binding_equipment'");
    view = finder.findRequiredView(source, R.id.already_binding_equipment, "field 'already_binding_equipment'");
    target.already_binding_equipment = finder.castView(view, R.id.already_binding_equipment, "field 'already_binding_equipment'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.edit_login_password, "field 'editLoginPassword'");
    target.editLoginPassword = finder.castView(view, R.id.edit_login_password, "field 'editLoginPassword'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
  }

  /**
   * Nulling the fields releases the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.binding_equipment = null;
    target.already_binding_equipment = null;
    target.back = null;
    target.toolbarTitle = null;
    target.editLoginPassword = null;
    target.tvScan = null;
  }
}
