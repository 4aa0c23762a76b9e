/*
 * Attaches the device-model screen's views to the activity's seven fields and sends clicks on the
 * back icon to the activity's onClick. bind resolves each id in the source, casts the view to the
 * field's type and assigns it. unbind clears the same seven fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class DeviceModelActivity$$ViewBinder<T extends DeviceModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back is the only view given a click listener here, matching the single id in the activity's
    // @OnClick.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The activity shows this list and the no-data panel bound below one at a time, depending on
    // the server's reply.
    view = finder.findRequiredView(source, R.id.recycler_view_devices, "field 'recyclerViewDevices'");
    target.recyclerViewDevices = finder.castView(view, R.id.recycler_view_devices, "field 'recyclerViewDevices'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the views are no longer held after unbinding.
    target.back = null;
    target.toolbarTitle = null;
    target.recyclerViewDevices = null;
    target.ivImg = null;
    target.tvNoData = null;
    target.tvSend = null;
    target.noData = null;
  }
}
