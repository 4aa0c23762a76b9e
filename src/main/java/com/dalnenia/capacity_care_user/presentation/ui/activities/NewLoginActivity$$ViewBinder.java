/*
 * Binds the login screen's views to NewLoginActivity fields so the activity can read and change
 * them. bind looks up ten views by id and casts each to its field type, which includes
 * ClearEditText for the two input fields. Clicks on the eye icon, the change-login text, the help
 * text and the login button all go to the single onClick method, which tells them apart by view
 * id. unbind clears all ten fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;

public class NewLoginActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.NewLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, so a layout without
    // this input fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    // The eye icon is both stored and clickable; the text in the lookup is only used to describe
    // the failure if the view is missing.
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'");
    // Repeated taps within the debounce window are dropped, so onClick runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password row, its underline and the username underline are bound without listeners; the
    // activity only changes them through these fields.
    view = finder.findRequiredView(source, R.id.ll_psw, "field 'llPsw'");
    target.llPsw = finder.castView(view, R.id.ll_psw, "field 'llPsw'");
    view = finder.findRequiredView(source, R.id.line_psw, "field 'linePsw'");
    target.linePsw = finder.castView(view, R.id.line_psw, "field 'linePsw'");
    view = finder.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'onClick'");
    target.tvChangeLogin = finder.castView(view, R.id.tv_change_login, "field 'tvChangeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button shares onClick with the other three clickable views, so that handler must
    // switch on the id.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_user_name, "field 'lineUserName'");
    target.lineUserName = finder.castView(view, R.id.line_user_name, "field 'lineUserName'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners added in bind remain attached to the views.
    target.etUserName = null;
    target.etPsw = null;
    target.ivEye = null;
    target.llPsw = null;
    target.linePsw = null;
    target.tvChangeLogin = null;
    target.tvHelp = null;
    target.tvLogin = null;
    target.lineUserName = null;
    target.tvHint = null;
  }
}
