/*
 * Finds the fragment's web view, back button, toolbar title and swipe layout by id in the given
 * source and stores each one, cast to its field's type, on the target fragment. unbind clears the
 * same four fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class CloudRoomFragment$$ViewBinder<T extends CloudRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if this id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.show_webView, "field 'show_webView'");
    target.show_webView = finder.castView(view, R.id.show_webView, "field 'show_webView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the fragment's references to its views, so they can be garbage
    // collected.
    target.show_webView = null;
    target.back = null;
    target.toolbarTitle = null;
    target.swipeLayout = null;
  }
}
