/*
 * Connects the views of a FoundTieFragment layout to the fragment's fields, and disconnects them
 * again. bind looks up each required view by resource id through the Finder, casts it to the
 * field's type and assigns it to the target. The tv_all view also gets a click listener that
 * forwards to the fragment's onClick. unbind sets the same nine fields back to null, so the
 * fragment must not use them after that call.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class FoundTieFragment$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.fragments.FoundTieFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field, and the method where one
   * applies, in the error raised when the id is missing from the layout or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_hot, "field 'rvHot'");
    target.rvHot = (RecyclerView) finder.castView(view, R.id.rv_hot, "field 'rvHot'");
    // One lookup serves both the tvAll field and the click binding, so the same view object gets
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // starts HotTieActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_focus, "field 'rvFocus'");
    target.rvFocus = (RecyclerView) finder.castView(view, R.id.rv_focus, "field 'rvFocus'");
    view = finder.findRequiredView(source, R.id.refrensh, "field 'refrensh'");
    target.refrensh = (SwipeRefreshLayout) finder.castView(view, R.id.refrensh, "field 'refrensh'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = (LinearLayout) finder.castView(view, R.id.ll_hint, "field 'llHint'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = (FrameLayout) finder.castView(view, R.id.fl_search, "field 'flSearch'");
    view = finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
    target.rvSearch = (RecyclerView) finder.castView(view, R.id.rv_search, "field 'rvSearch'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'llAll'");
  }

  /**
   * Only the field references are cleared here; the listener attached in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.rvHot = null;
    target.tvAll = null;
    target.rvFocus = null;
    target.refrensh = null;
    target.etSearch = null;
    target.llHint = null;
    target.flSearch = null;
    target.rvSearch = null;
    target.llAll = null;
  }
}
