/*
 * Connects SignsLogsActivity's view fields to the views in its layout. bind looks up each id
 * through the Finder, casts the view to the field's type and stores it on the target, reusing one
 * local variable for every lookup. unbind later clears the same nine fields, so it should only
 * follow a bind.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignsLogsActivity$$ViewBinder<T extends SignsLogsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing, so a layout
    // without any of these ids breaks bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener is set on the view found for back before the shared variable is reused for the
    // next id. DebouncingOnClickListener drops repeated clicks that come in quick succession and
    // forwards each accepted click to the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.img_doctor_head, "field 'imgDoctorHead'");
    target.imgDoctorHead = finder.castView(view, R.id.img_doctor_head, "field 'imgDoctorHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.signs_list_view, "field 'signsListView'");
    target.signsListView = finder.castView(view, R.id.signs_list_view, "field 'signsListView'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the two field lists must stay in step.
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.imgDoctorHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.signsListView = null;
  }
}
