/*
 * Connects five views of a FoundWeibaFragment layout to the fragment's fields. bind finds each
 * required view by id, casts it and assigns it; unbind clears the same fields to null. No
 * listeners are attached here, because the fragment wires its own listeners on these views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class FoundWeibaFragment$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.fragments.FoundWeibaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field when the id is absent or the view's type does
   * not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = (RecyclerView) finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = (LinearLayout) finder.castView(view, R.id.ll_hint, "field 'llHint'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = (FrameLayout) finder.castView(view, R.id.fl_search, "field 'flSearch'");
    view = finder.findRequiredView(source, R.id.refrensh, "field 'refrensh'");
    target.refrensh = (SwipeRefreshLayout) finder.castView(view, R.id.refrensh, "field 'refrensh'");
  }

  /**
   * After this call the fragment's view fields are null, so its callbacks must not run against
   * them.
   */
  @Override public void unbind(T target) {
    target.rvRecommend = null;
    target.etSearch = null;
    target.llHint = null;
    target.flSearch = null;
    target.refrensh = null;
  }
}
