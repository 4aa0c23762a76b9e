/*
 * Copies the views of the profile page into the matching fields of a MineFragment, and clears
 * those fields again. MineFragment's call ButterKnife.bind(this, view) lands here. bind looks up
 * each view id inside the inflated layout, casts the view to the field's declared type and stores
 * it. unbind sets every one of those fields back to null. The ids used here must match the @Bind
 * annotations on MineFragment's fields, and bind has to run before the fragment reads any of them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

/**
 * The type parameter lets this binder fill any subclass of MineFragment, because it only touches
 * fields that MineFragment itself declares.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each of the 23 fields is filled by a pair of calls. findRequiredView fails with an error that
   * names the field from the description string if the id is absent from source. castView fails if
   * the view is not of the field's type. A layout change that drops or retypes one of these views
   * therefore breaks at bind time, not later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.ll_binding_patients, "field 'llBindingPatients'");
    target.llBindingPatients = finder.castView(view, R.id.ll_binding_patients, "field 'llBindingPatients'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg_count, "field 'tvMsgCount'");
    target.tvMsgCount = finder.castView(view, R.id.tv_msg_count, "field 'tvMsgCount'");
    // The layout id layout_top is stored in the field edit_user_infomation. Because the id and the
    // field name differ, search for both when renaming either one.
    view = finder.findRequiredView(source, R.id.layout_top, "field 'edit_user_infomation'");
    target.edit_user_infomation = finder.castView(view, R.id.layout_top, "field 'edit_user_infomation'");
    view = finder.findRequiredView(source, R.id.lin_my_checklist, "field 'my_checklist'");
    target.my_checklist = finder.castView(view, R.id.lin_my_checklist, "field 'my_checklist'");
    view = finder.findRequiredView(source, R.id.lin_my_family, "field 'my_family'");
    target.my_family = finder.castView(view, R.id.lin_my_family, "field 'my_family'");
    view = finder.findRequiredView(source, R.id.lin_my_other, "field 'my_other'");
    target.my_other = finder.castView(view, R.id.lin_my_other, "field 'my_other'");
    view = finder.findRequiredView(source, R.id.lin_my_about, "field 'my_about'");
    target.my_about = finder.castView(view, R.id.lin_my_about, "field 'my_about'");
    view = finder.findRequiredView(source, R.id.lin_my_medical_record, "field 'my_medical_record'");
    target.my_medical_record = finder.castView(view, R.id.lin_my_medical_record, "field 'my_medical_record'");
    view = finder.findRequiredView(source, R.id.lin_my_equipment, "field 'my_equipment'");
    target.my_equipment = finder.castView(view, R.id.lin_my_equipment, "field 'my_equipment'");
    view = finder.findRequiredView(source, R.id.lin_my_doctor, "field 'lin_my_doctor'");
    target.lin_my_doctor = finder.castView(view, R.id.lin_my_doctor, "field 'lin_my_doctor'");
    view = finder.findRequiredView(source, R.id.lin_my_message, "field 'lin_my_message'");
    target.lin_my_message = finder.castView(view, R.id.lin_my_message, "field 'lin_my_message'");
    view = finder.findRequiredView(source, R.id.login_out, "field 'login_out'");
    target.login_out = finder.castView(view, R.id.login_out, "field 'login_out'");
    view = finder.findRequiredView(source, R.id.user_logo, "field 'user_logo'");
    target.user_logo = finder.castView(view, R.id.user_logo, "field 'user_logo'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'user_sex'");
    target.user_sex = finder.castView(view, R.id.user_sex, "field 'user_sex'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'user_age'");
    target.user_age = finder.castView(view, R.id.user_age, "field 'user_age'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
    target.user_phone = finder.castView(view, R.id.user_phone, "field 'user_phone'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
  }

  /**
   * Nulls the same 23 fields that bind set, in a different order that has no effect, so the
   * fragment no longer refers to the views. Nothing here touches the views themselves.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.llBindingPatients = null;
    target.tvBind = null;
    target.back = null;
    target.toolbarTitle = null;
    target.tvMsgCount = null;
    target.edit_user_infomation = null;
    target.my_checklist = null;
    target.my_family = null;
    target.my_other = null;
    target.my_about = null;
    target.my_medical_record = null;
    target.my_equipment = null;
    target.lin_my_doctor = null;
    target.lin_my_message = null;
    target.login_out = null;
    target.user_logo = null;
    target.user_name = null;
    target.user_sex = null;
    target.user_age = null;
    target.user_phone = null;
    target.tvFollow = null;
    target.tvFans = null;
  }
}
