/*
 * Connects a ChannelPostFragment to its layout. bind looks up four views by id in the source,
 * casts them and stores them in the fragment's fields, and sends floating-button clicks to the
 * fragment's onClick. unbind clears the same four fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class ChannelPostFragment$$ViewBinder<T extends ChannelPostFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source. The quoted description names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.post_list, "field 'postList'");
    target.postList = finder.castView(view, R.id.post_list, "field 'postList'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
    target.floaButton = finder.castView(view, R.id.floa_button, "field 'floaButton'");
    // DebouncingOnClickListener drops rapid repeat taps, so the fragment's onClick does not run
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once its view is gone.
    target.postList = null;
    target.swipeLayout = null;
    target.noData = null;
    target.floaButton = null;
  }
}
