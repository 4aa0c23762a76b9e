/*
 * Attaches the device-type screen's four views to the activity's fields by id, casting each view
 * to its field's type, and nulls them again in unbind. No click listeners are set here because the
 * activity registers its own in initView, so bind has to run before that.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class DeviceTypeActivity$$ViewBinder<T extends DeviceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.layout_device_type, "field 'layoutDeviceType'");
    target.layoutDeviceType = finder.castView(view, R.id.layout_device_type, "field 'layoutDeviceType'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same four fields that bind assigned, releasing the views.
    target.back = null;
    target.toolbarTitle = null;
    target.ivImg = null;
    target.layoutDeviceType = null;
  }
}
