/*
 * Binds WalkActivity's nine view fields to the inflated layout and routes clicks on titlebar_left
 * to the activity's onClick(View). bind finds each required view in source by id, checks its type
 * with castView and assigns it on target. It fails with the quoted description when a view is
 * missing or has another type. unbind sets the same nine fields back to null.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class WalkActivity$$ViewBinder<T extends WalkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titlebar_left is both a field and a click source, so it is found once and used for both. Its
    // debounced listener passes the clicked view p0 through, which lets onClick switch on the view
    // id.
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = (View) finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = (ImageView) finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = (View) finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2'");
    target.imgRight2 = (ImageView) finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    view = (View) finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = (TextView) finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (LinearLayout) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
    target.rlRt = (RecyclerView) finder.castView(view, R.id.rl_rt, "field 'rlRt'");
    view = (View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  /**
   * Only the fields are cleared; the click listener attached in bind stays on the titlebar_left
   * view.
   */
  @Override
  public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.rlRt = null;
    target.swipeLayout = null;
  }
}
