/*
 * Connects ContactActivity's view fields and its title-bar click handler to the inflated layout by
 * resource id. bind looks up each view, casts it to the field's type and assigns it, then attaches
 * a click listener that forwards to the activity; unbind later drops the view references.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail. The quoted
   * field name is only used in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = finder.castView(view, R.id.fl_search, "field 'flSearch'");
    view = finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
    target.rvSearch = finder.castView(view, R.id.rv_search, "field 'rvSearch'");
    // The left title-bar view has no field; it only gets a listener. DebouncingOnClickListener
    // drops extra clicks that arrive in quick succession, so a double tap calls target.onClick()
    // once.
    view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the five view fields are nulled. The listener set in bind stays on the title-bar view.
   */
  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.etSearch = null;
    target.llHint = null;
    target.flSearch = null;
    target.rvSearch = null;
  }
}
