/*
 * Binds a DocotorRoomFragment's view fields by looking each view up by id in the given source, and
 * clears them again in unbind. Bind must run before the fragment uses these fields; unbind nulls
 * every field set here.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.FreeView;

public class DocotorRoomFragment$$ViewBinder<T extends DocotorRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.show_webView, "field 'show_webView'");
    target.show_webView = finder.castView(view, R.id.show_webView, "field 'show_webView'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.free_view, "field 'freeView' and method 'onClick'");
    target.freeView = finder.castView(view, R.id.free_view, "field 'freeView'");
    // Only free_view gets a click handler; the debouncing listener ignores rapid repeat clicks
    // before forwarding to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.show_webView = null;
    target.llMain = null;
    target.freeView = null;
    target.back = null;
    target.toolbarTitle = null;
  }
}
