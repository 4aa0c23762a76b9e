/*
 * Connects CloudRoomActivity's view fields to views in its layout, using the same seven ids as the
 * CloudRoom2 binder. Here the click listener goes on the img_right view rather than back. bind
 * must run after the layout exists, because each lookup is required and throws on a missing id.
 * unbind later clears every field it set, so the activity releases its views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyWebView;

public class CloudRoomActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.CloudRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-and-cast pair assigns one field. castView converts the found View to the field's
    // declared type, such as MyWebView here and SwipeRefreshLayout further down.
    view = finder.findRequiredView(source, R.id.show_webView, "field 'show_webView'");
    target.show_webView = finder.castView(view, R.id.show_webView, "field 'show_webView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    // Tapping the right-hand image calls target.onClick through a debouncing listener, so repeat
    // taps arriving before clicks are re-enabled are ignored. The back view gets no listener in
    // this binder.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind assigned, in the same order, so none of them keeps a view alive
    // after unbinding.
    target.show_webView = null;
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.swipeLayout = null;
  }
}
