/*
 * Connects HealthEducationFragment's five annotated view fields to views in the inflated layout,
 * and later releases them. bind finds each id in source through the finder and casts it to the
 * field's type. unbind sets the same five fields back to null.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalnenia.capacity_care_user.R;

public class HealthEducationFragment$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.fragments.HealthEducationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the layout lacks this id,
    // so all five ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.jkxj_easyrecyclerview, "field 'jkxjEasyrecyclerview'");
    target.jkxjEasyrecyclerview = finder.castView(view, R.id.jkxj_easyrecyclerview, "field 'jkxjEasyrecyclerview'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the torn-down views.
    target.jkxjEasyrecyclerview = null;
    target.ivImg = null;
    target.tvNoData = null;
    target.tvSend = null;
    target.noData = null;
  }
}
