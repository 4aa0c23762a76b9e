/*
 * Connects the activity's layout to its fields and its click handler. bind looks up each view id
 * in the given source, casts the view to the field's type and stores it on the target. unbind
 * clears those fields again. Six views pass their clicks to the single target.onClick, which tells
 * them apart by view id, so bind must run once the layout is in place and before any click can
 * arrive. The description strings are only used in the error raised when a required view is
 * missing or has the wrong type.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class BindBedActivity$$ViewBinder<T extends BindBedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view that
    // local holds at the time. A setOnClickListener call must therefore stay directly after its
    // own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly on an earlier
    // one, so a double tap reaches onClick once. doClick passes the clicked view on, and onClick
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2'");
    target.imgRight2 = finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.et_hospital, "field 'etHospital'");
    target.etHospital = finder.castView(view, R.id.et_hospital, "field 'etHospital'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.et_floor_name, "field 'etFloorName'");
    target.etFloorName = finder.castView(view, R.id.et_floor_name, "field 'etFloorName'");
    view = finder.findRequiredView(source, R.id.et_floor_num, "field 'etFloorNum'");
    target.etFloorNum = finder.castView(view, R.id.et_floor_num, "field 'etFloorNum'");
    view = finder.findRequiredView(source, R.id.et_room_num, "field 'etRoomNum'");
    target.etRoomNum = finder.castView(view, R.id.et_room_num, "field 'etRoomNum'");
    view = finder.findRequiredView(source, R.id.et_bed_num, "field 'etBedNum'");
    target.etBedNum = finder.castView(view, R.id.et_bed_num, "field 'etBedNum'");
    // tv_bind_bed gets both a field and a listener because the activity sets its label by mode and
    // also uses it as the submit button.
    view = finder.findRequiredView(source, R.id.tv_bind_bed, "field 'tvBindBed' and method 'onClick'");
    target.tvBindBed = finder.castView(view, R.id.tv_bind_bed, "field 'tvBindBed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_part_name, "field 'etPartName'");
    target.etPartName = finder.castView(view, R.id.et_part_name, "field 'etPartName'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city2, "field 'city2'");
    target.city2 = finder.castView(view, R.id.city2, "field 'city2'");
    view = finder.findRequiredView(source, R.id.ll_city2, "field 'llCity2' and method 'onClick'");
    target.llCity2 = finder.castView(view, R.id.ll_city2, "field 'llCity2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onClick'");
    target.llHospital = finder.castView(view, R.id.ll_hospital, "field 'llHospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_office has a listener but no field, so it is looked up without a cast and is not cleared
    // in unbind.
    view = finder.findRequiredView(source, R.id.ll_office, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds these views. The
   * listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.city = null;
    target.etHospital = null;
    target.address = null;
    target.etFloorName = null;
    target.etFloorNum = null;
    target.etRoomNum = null;
    target.etBedNum = null;
    target.tvBindBed = null;
    target.etPartName = null;
    target.llCity = null;
    target.city2 = null;
    target.llCity2 = null;
    target.llHospital = null;
  }
}
