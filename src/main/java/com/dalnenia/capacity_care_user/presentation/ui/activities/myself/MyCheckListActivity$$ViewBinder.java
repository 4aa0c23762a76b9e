/*
 * Looks up MyCheckListActivity's four bound views by ID in bind, casts each one to its field's
 * type and stores it on the target, and unbind clears the same four fields. No click listeners are
 * attached here, so the activity's onClick receives nothing through this binder.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class MyCheckListActivity$$ViewBinder<T extends MyCheckListActivity> implements ButterKnife.ViewBinder<T> {
 
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail, with this field text in the message.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.check_recycler_view, "field 'checkRecyclerView'");
    target.checkRecyclerView = finder.castView(view, R.id.check_recycler_view, "field 'checkRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.toolbarTitle = null;
    target.ivAdd = null;
    target.checkRecyclerView = null;
  }
}
