/*
 * Wires WelcomeActivity2's image and root layout from the inflated view tree into its fields when
 * bound, and clears both fields on unbind so the activity stops holding those views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class WelcomeActivity2$$ViewBinder<T extends WelcomeActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_welcome_pic, "field 'iv_welcome_pic'");
    target.iv_welcome_pic = finder.castView(view, R.id.iv_welcome_pic, "field 'iv_welcome_pic'");
    view = finder.findRequiredView(source, R.id.ll_welcom_root, "field 'll_welcom_root'");
    target.ll_welcom_root = finder.castView(view, R.id.ll_welcom_root, "field 'll_welcom_root'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy; it only nulls the two fields.
   */
  @Override
  public void unbind(T target) {
    target.iv_welcome_pic = null;
    target.ll_welcom_root = null;
  }
}
