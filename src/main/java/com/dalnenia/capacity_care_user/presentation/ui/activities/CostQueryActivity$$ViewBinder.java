/*
 * Connects CostQueryActivity's list and toolbar fields to views in its layout and wires the back
 * view to the activity's onClick. Every lookup is required, so bind must run after setContentView
 * or it throws. unbind later clears all six fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class CostQueryActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.CostQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view is bound first, but the order does not matter. Each pair only reads the source
    // and writes one field.
    view = finder.findRequiredView(source, R.id.cost_list_view, "field 'costListView'");
    target.costListView = finder.castView(view, R.id.cost_list_view, "field 'costListView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debounced listener forwards a tap on back to target.onClick, which finishes the
    // activity. A second tap arriving before clicks are re-enabled is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields set in bind. Anything added to bind needs a matching line
    // here.
    target.costListView = null;
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
  }
}
