/*
 * Binds AboutCompanyActivity's seven views from the layout into its fields and routes clicks on
 * the two policy links to its onClick. Each lookup is required, so a layout lacking any of these
 * ids fails at bind time with an error naming the field or method given as the last argument.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.about_company;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class AboutCompanyActivity$$ViewBinder<T extends AboutCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_about_customer_phone, "field 'rl_about_customer_phone'");
    target.rl_about_customer_phone = finder.castView(view, R.id.rl_about_customer_phone, "field 'rl_about_customer_phone'");
    view = finder.findRequiredView(source, R.id.rl_company_weixin, "field 'rl_company_weixin'");
    target.rl_company_weixin = finder.castView(view, R.id.rl_company_weixin, "field 'rl_company_weixin'");
    view = finder.findRequiredView(source, R.id.rl_company_email, "field 'rl_company_email'");
    target.rl_company_email = finder.castView(view, R.id.rl_company_email, "field 'rl_company_email'");
    view = finder.findRequiredView(source, R.id.tv_versionName, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_versionName, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    // The two link views get only click listeners and no field, so unbind has nothing to clear for
    // them; the debouncing listener drops clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.tv_fwxy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_yszc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the seven view fields; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.rl_about_customer_phone = null;
    target.rl_company_weixin = null;
    target.rl_company_email = null;
    target.tvVersionName = null;
    target.back = null;
    target.toolbarTitle = null;
    target.tvSend = null;
  }
}
