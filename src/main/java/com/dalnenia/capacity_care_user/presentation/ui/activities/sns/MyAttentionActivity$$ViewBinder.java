/*
 * Binds the attention screen's views to its activity. bind looks up each view by id through the
 * ButterKnife finder, casts it to the matching field's type and stores it on the target. It also
 * wires the back button's clicks to the activity's onClick. unbind clears the same twelve fields,
 * so bind must run before the activity reads any of them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error that quotes this description string when the layout
    // has no view with this id, so a layout missing titlebar_left stops binding here.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // Clicks go through a debouncing listener, which drops rapid repeat taps. The clicked view is
    // passed on so the activity's switch on the view id can match titlebar_left.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = finder.castView(view, R.id.fl_search, "field 'flSearch'");
  }

  /**
   * Only the field references are cleared; the click listener set during bind stays attached to
   * the titlebar_left view itself.
   */
  @Override public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.rlRt = null;
    target.swipeLayout = null;
    target.etSearch = null;
    target.llHint = null;
    target.flSearch = null;
  }
}
