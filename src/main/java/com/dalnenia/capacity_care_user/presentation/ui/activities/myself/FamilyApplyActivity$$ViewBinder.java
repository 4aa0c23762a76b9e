/*
 * Connects FamilyApplyActivity's annotated view fields to the views in its layout and later
 * releases them. bind looks up each view by its ID through the Finder, casts it to the field's
 * type and stores it on the target. The back and img_right views also get a click listener that
 * forwards to target.onClick. unbind clears every field that bind set, so both methods must list
 * the same nine fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class FamilyApplyActivity$$ViewBinder<T extends FamilyApplyActivity> implements ButterKnife.ViewBinder<T> {
 
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from source, and the quoted text goes into that
    // failure message, so a missing back view is reported against both the field and the onClick
    // method.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession before passing one on
    // to doClick, so a quick double tap is forwarded only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
  @Override public void doClick(View p0) {
    target.onClick(p0);
  }
});
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
  @Override public void doClick(View p0) {
    target.onClick(p0);
  }
});
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
    target.rlRt = finder.castView(view, R.id.rl_rt, "field 'rlRt'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Nulls the fields so the activity no longer holds its views; the listeners attached in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.rlRt = null;
    target.ivImg = null;
    target.tvNoData = null;
    target.noData = null;
  }
}
