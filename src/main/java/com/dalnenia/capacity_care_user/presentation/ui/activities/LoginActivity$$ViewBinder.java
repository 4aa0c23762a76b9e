/*
 * Binds the login screen's nineteen views to the matching fields of a LoginActivity and releases
 * them again. bind looks up each id in source through the Finder, casts the result to the field's
 * declared type and assigns it. The types used are LinearLayout, TextView, ClearEditText and
 * ImageView. unbind sets the same fields to null. Only field references are handled here; no
 * listeners are attached.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {


  /**
   * Every lookup is required. If an id is missing, bind stops at that point: fields earlier in the
   * sequence stay assigned and later ones stay null.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. It only carries the found view into castView and is not
    // kept.
    View view;
    // The string argument only labels the failure message, naming the field and the role it plays.
    view = (View) finder.findRequiredView(source, R.id.layout_login_by_psw, "field 'layoutLoginByPsw'");
    target.layoutLoginByPsw = finder.castView(view, R.id.layout_login_by_psw, "field 'layoutLoginByPsw'");
    view = (View) finder.findRequiredView(source, R.id.tv_ht01, "field 'tvHt01'");
    target.tvHt01 = finder.castView(view, R.id.tv_ht01, "field 'tvHt01'");
    view = (View) finder.findRequiredView(source, R.id.layout_login_by_message, "field 'layoutLoginByMessage'");
    target.layoutLoginByMessage = finder.castView(view, R.id.layout_login_by_message, "field 'layoutLoginByMessage'");
    view = (View) finder.findRequiredView(source, R.id.tv_ht02, "field 'tvHt02'");
    target.tvHt02 = finder.castView(view, R.id.tv_ht02, "field 'tvHt02'");
    view = (View) finder.findRequiredView(source, R.id.ll_psw, "field 'llPsw'");
    target.llPsw = finder.castView(view, R.id.ll_psw, "field 'llPsw'");
    view = (View) finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view = (View) finder.findRequiredView(source, R.id.tv_get_message_code, "field 'tvGetMessageCode'");
    target.tvGetMessageCode = finder.castView(view, R.id.tv_get_message_code, "field 'tvGetMessageCode'");
    // From here six input fields are cast to ClearEditText. Their layout entries must be that
    // class or a subclass, otherwise castView fails.
    view = (View) finder.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt'");
    target.loginPhoneEt = finder.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'");
    view = (View) finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = (View) finder.findRequiredView(source, R.id.et_img_code, "field 'etImgCode'");
    target.etImgCode = finder.castView(view, R.id.et_img_code, "field 'etImgCode'");
    view = (View) finder.findRequiredView(source, R.id.login_phone_message, "field 'loginPhoneMessage'");
    target.loginPhoneMessage = finder.castView(view, R.id.login_phone_message, "field 'loginPhoneMessage'");
    view = (View) finder.findRequiredView(source, R.id.et_message_code, "field 'etMessageCode'");
    target.etMessageCode = finder.castView(view, R.id.et_message_code, "field 'etMessageCode'");
    view = (View) finder.findRequiredView(source, R.id.et_img_code_message, "field 'etImgCodeMessage'");
    target.etImgCodeMessage = finder.castView(view, R.id.et_img_code_message, "field 'etImgCodeMessage'");
    // These three are cast to TextView, so any TextView subclass in the layout also passes the
    // cast.
    view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = (View) finder.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered'");
    target.tvRegistered = finder.castView(view, R.id.tv_registered, "field 'tvRegistered'");
    view = (View) finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    // The two code images are cast to ImageView.
    view = (View) finder.findRequiredView(source, R.id.iv_code1, "field 'ivCode1'");
    target.ivCode1 = finder.castView(view, R.id.iv_code1, "field 'ivCode1'");
    view = (View) finder.findRequiredView(source, R.id.iv_code2, "field 'ivCode2'");
    target.ivCode2 = finder.castView(view, R.id.iv_code2, "field 'ivCode2'");
    // Last lookup. Any field added after it needs a matching reset in unbind.
    view = (View) finder.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin'");
    target.layoutWeixin = finder.castView(view, R.id.layout_weixin, "field 'layoutWeixin'");
  }

  /**
   * Resets the nineteen fields in the order bind assigned them. From then on each field reads
   * null, so the activity must not use them.
   */
  public void unbind(T target) {
    target.layoutLoginByPsw = null;
    target.tvHt01 = null;
    target.layoutLoginByMessage = null;
    target.tvHt02 = null;
    target.llPsw = null;
    target.llMessage = null;
    target.tvGetMessageCode = null;
    target.loginPhoneEt = null;
    target.etPsw = null;
    target.etImgCode = null;
    target.loginPhoneMessage = null;
    target.etMessageCode = null;
    target.etImgCodeMessage = null;
    target.tvLogin = null;
    target.tvRegistered = null;
    target.tvPassword = null;
    target.ivCode1 = null;
    target.ivCode2 = null;
    target.layoutWeixin = null;
  }
}
