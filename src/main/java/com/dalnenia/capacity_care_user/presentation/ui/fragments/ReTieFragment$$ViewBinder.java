/*
 * Connects ReTieFragment's views after its layout is inflated. Each field is looked up by resource
 * id in the source and cast to the field's type, and the tv_all view gets a debouncing click
 * listener that calls the fragment's no-argument onClick. unbind nulls the same four fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class ReTieFragment$$ViewBinder<T extends ReTieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_hot, "field 'rvHot'");
    target.rvHot = finder.castView(view, R.id.rv_hot, "field 'rvHot'");
    // The same view is first cast into tvAll and then given the listener, so the click handler is
    // attached to tv_all.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_focus, "field 'rvFocus'");
    target.rvFocus = finder.castView(view, R.id.rv_focus, "field 'rvFocus'");
    view = finder.findRequiredView(source, R.id.refrensh, "field 'refrensh'");
    target.refrensh = finder.castView(view, R.id.refrensh, "field 'refrensh'");
  }

  @Override
  public void unbind(T target) {
    target.rvHot = null;
    target.tvAll = null;
    target.rvFocus = null;
    target.refrensh = null;
  }
}
