/*
 * Binds the activity's layout views into its fields and sends clicks on back, tv_rest_psw and
 * tv_login to the activity's single onClick method, each wrapped in a debouncing listener. unbind
 * clears the same nine fields that bind fills, so the two are meant to be called as a pair around
 * the view's lifetime.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.dalnenia.capacity_care_user.R;

public class NewRegisterActivity$$ViewBinder<T extends NewRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local view is reused for each lookup; views without an onClick entry only get their
    // field assigned.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_send_hint, "field 'tvSendHint'");
    target.tvSendHint = finder.castView(view, R.id.tv_send_hint, "field 'tvSendHint'");
    // tv_rest_psw is both stored and clickable; the activity toggles its state and text during the
    // countdown.
    view = finder.findRequiredView(source, R.id.tv_rest_psw, "field 'tvRestPsw' and method 'onClick'");
    target.tvRestPsw = finder.castView(view, R.id.tv_rest_psw, "field 'tvRestPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verifi_tx, "field 'verifiTx'");
    target.verifiTx = finder.castView(view, R.id.verifi_tx, "field 'verifiTx'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views themselves.
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.tvSendHint = null;
    target.tvRestPsw = null;
    target.verifiTx = null;
    target.tvLogin = null;
  }
}
