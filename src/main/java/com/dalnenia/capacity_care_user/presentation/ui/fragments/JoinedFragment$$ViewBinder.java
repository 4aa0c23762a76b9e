/*
 * Binds JoinedFragment's five view fields (tvWjrd, rvMyJoin, rvRecommend, refrensh, tvNoData) to
 * their ids in the inflated layout through ButterKnife, and routes clicks on tv_all to the
 * fragment's onClick. unbind nulls the five fields but does not remove the tv_all listener.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class JoinedFragment$$ViewBinder<T extends JoinedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wjrd, "field 'tvWjrd'");
    target.tvWjrd = finder.castView(view, R.id.tv_wjrd, "field 'tvWjrd'");
    view = finder.findRequiredView(source, R.id.rv_my_join, "field 'rvMyJoin'");
    target.rvMyJoin = finder.castView(view, R.id.rv_my_join, "field 'rvMyJoin'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.refrensh, "field 'refrensh'");
    target.refrensh = finder.castView(view, R.id.refrensh, "field 'refrensh'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    // tv_all gets no field; its view is looked up only to attach the listener, and the quoted text
    // names the target method if the lookup fails.
    view = (View) finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvWjrd = null;
    target.rvMyJoin = null;
    target.rvRecommend = null;
    target.refrensh = null;
    target.tvNoData = null;
  }
}
