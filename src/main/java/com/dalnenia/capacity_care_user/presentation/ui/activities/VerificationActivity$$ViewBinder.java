/*
 * Connects VerificationActivity to its layout for ButterKnife. bind finds eight views by id and
 * casts each into the activity field of the same role. It attaches debouncing click listeners to
 * back, iv_code, tv_message_code and tv_next, all of which call onViewClicked, where the view id
 * picks the action. The two EditTexts, the toolbar title and the mobile TextView get no listener.
 * unbind nulls all eight fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class VerificationActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.VerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with this description when the id is missing from the layout, so the
    // layout must define every id used below.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_verification_mobile, "field 'tvVerificationMobile'");
    target.tvVerificationMobile = finder.castView(view, R.id.tv_verification_mobile, "field 'tvVerificationMobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    // Each listener is set on the view found just above, before view is reassigned. Moving a
    // setOnClickListener below the next lookup would attach it to the wrong view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_message_code, "field 'etMessageCode'");
    target.etMessageCode = finder.castView(view, R.id.et_message_code, "field 'etMessageCode'");
    view = finder.findRequiredView(source, R.id.tv_message_code, "field 'tvMessageCode' and method 'onViewClicked'");
    target.tvMessageCode = finder.castView(view, R.id.tv_message_code, "field 'tvMessageCode'");
    // tv_message_code is both a label that the activity rewrites during the countdown and a click
    // target for requesting the SMS code.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // tv_next submits the SMS code; like the others, its clicks pass through the debouncing
    // listener before reaching onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.back = null;
    target.toolbarTitle = null;
    target.tvVerificationMobile = null;
    target.etCode = null;
    target.ivCode = null;
    target.etMessageCode = null;
    target.tvMessageCode = null;
    target.tvNext = null;
  }
}
