/*
 * Binds the registration screen's ten views onto a RegisterActivity. bind finds each id in the
 * source, casts the view to the field's type and assigns it, and unbind sets the same fields back
 * to null. No listeners are attached; the binder only fills fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, and castView
   * fails when the view's class does not match the field. The layout must therefore supply every
   * id with a matching view type, such as ClearEditText for the input fields.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt'");
    target.loginPhoneEt = finder.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.et_confirm_psw, "field 'etConfirmPsw'");
    target.etConfirmPsw = finder.castView(view, R.id.et_confirm_psw, "field 'etConfirmPsw'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.et_img_code_message, "field 'etImgCodeMessage'");
    target.etImgCodeMessage = finder.castView(view, R.id.et_img_code_message, "field 'etImgCodeMessage'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.et_message_code, "field 'etMessageCode'");
    target.etMessageCode = finder.castView(view, R.id.et_message_code, "field 'etMessageCode'");
    view = finder.findRequiredView(source, R.id.tv_get_message_code, "field 'tvGetMessageCode'");
    target.tvGetMessageCode = finder.castView(view, R.id.tv_get_message_code, "field 'tvGetMessageCode'");
  }

  /**
   * Must null exactly the fields that bind sets; a field set in bind but missing here would stay
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.loginPhoneEt = null;
    target.etUserName = null;
    target.etPsw = null;
    target.etConfirmPsw = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.etImgCodeMessage = null;
    target.ivCode = null;
    target.etMessageCode = null;
    target.tvGetMessageCode = null;
  }
}
