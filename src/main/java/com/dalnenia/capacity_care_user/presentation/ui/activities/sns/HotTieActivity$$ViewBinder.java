/*
 * Binds the nine views that HotTieActivity declares to its fields. For each view it looks up the
 * resource id through the ButterKnife Finder, casts the view to the field's type and stores it on
 * the target. The back button also gets a click listener that forwards to target.onClick. unbind
 * sets the same nine fields back to null, so the activity stops holding the views. Until bind has
 * run, those fields are null.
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

public class HotTieActivity$$ViewBinder<T extends HotTieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView fails, and the description string
    // names the field and method in the error.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2'");
    target.imgRight2 = finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
    target.rlRt = finder.castView(view, R.id.rl_rt, "field 'rlRt'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the view.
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
