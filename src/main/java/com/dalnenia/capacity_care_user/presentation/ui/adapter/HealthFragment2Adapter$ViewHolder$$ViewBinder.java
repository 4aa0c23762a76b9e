/*
 * Wires each view field of HealthFragment2Adapter.ViewHolder to the view with the matching id
 * inside a row, and clears those fields again. bind looks up each id in source through the
 * ButterKnife Finder and stores the cast result on target. unbind sets the same twenty fields back
 * to null, so bind must run before any field is read, and after unbind target holds no views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class HealthFragment2Adapter$ViewHolder$$ViewBinder<T extends HealthFragment2Adapter.ViewHolder>
implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string in each call names the target field and goes into ButterKnife's error
   * message. A layout missing any of these twenty ids therefore makes bind throw rather than leave
   * a null field behind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is needed only until the following
    // castView stores it on target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_health_body_title, "field 'tvHealthBodyTitle'");
    // castView casts to the declared field type, which is inferred from the assignment. tv_* ids
    // must therefore resolve to TextViews and the layout_* and ll_* ids to LinearLayouts, or bind
    // fails with the field name in the message.
    target.tvHealthBodyTitle = finder.castView(view, R.id.tv_health_body_title, "field 'tvHealthBodyTitle'");
    view = finder.findRequiredView(source, R.id.tv_today_other_data, "field 'tvTodayOtherData'");
    target.tvTodayOtherData = finder.castView(view, R.id.tv_today_other_data, "field 'tvTodayOtherData'");
    view = finder.findRequiredView(source, R.id.tv_today_other_unit, "field 'tvTodayOtherUnit'");
    target.tvTodayOtherUnit = finder.castView(view, R.id.tv_today_other_unit, "field 'tvTodayOtherUnit'");
    // img_today_other_two is the one id cast to ImageView, the declared type of imgTodayOtherTwo.
    view = finder.findRequiredView(source, R.id.img_today_other_two, "field 'imgTodayOtherTwo'");
    target.imgTodayOtherTwo = finder.castView(view, R.id.img_today_other_two, "field 'imgTodayOtherTwo'");
    view = finder.findRequiredView(source, R.id.tv_today_other_note, "field 'tvTodayOtherNote'");
    target.tvTodayOtherNote = finder.castView(view, R.id.tv_today_other_note, "field 'tvTodayOtherNote'");
    view = finder.findRequiredView(source, R.id.tv_yellow_status, "field 'tvYellowStatus'");
    target.tvYellowStatus = finder.castView(view, R.id.tv_yellow_status, "field 'tvYellowStatus'");
    view = finder.findRequiredView(source, R.id.tv_yellow, "field 'tvYellow'");
    target.tvYellow = finder.castView(view, R.id.tv_yellow, "field 'tvYellow'");
    view = finder.findRequiredView(source, R.id.tv_green_status, "field 'tvGreenStatus'");
    target.tvGreenStatus = finder.castView(view, R.id.tv_green_status, "field 'tvGreenStatus'");
    view = finder.findRequiredView(source, R.id.tv_green, "field 'tvGreen'");
    target.tvGreen = finder.castView(view, R.id.tv_green, "field 'tvGreen'");
    view = finder.findRequiredView(source, R.id.tv_red_status, "field 'tvRedStatus'");
    target.tvRedStatus = finder.castView(view, R.id.tv_red_status, "field 'tvRedStatus'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvRed = finder.castView(view, R.id.tv_red, "field 'tvRed'");
    // layout_status and layout_status2 are the containers that getView shows or hides as whole
    // band rows.
    view = finder.findRequiredView(source, R.id.layout_status, "field 'layoutStatus'");
    target.layoutStatus = finder.castView(view, R.id.layout_status, "field 'layoutStatus'");
    view = finder.findRequiredView(source, R.id.tv_yellow_status2, "field 'tvYellowStatus2'");
    target.tvYellowStatus2 = finder.castView(view, R.id.tv_yellow_status2, "field 'tvYellowStatus2'");
    view = finder.findRequiredView(source, R.id.tv_yellow2, "field 'tvYellow2'");
    target.tvYellow2 = finder.castView(view, R.id.tv_yellow2, "field 'tvYellow2'");
    view = finder.findRequiredView(source, R.id.tv_green_status2, "field 'tvGreenStatus2'");
    target.tvGreenStatus2 = finder.castView(view, R.id.tv_green_status2, "field 'tvGreenStatus2'");
    view = finder.findRequiredView(source, R.id.tv_green2, "field 'tvGreen2'");
    target.tvGreen2 = finder.castView(view, R.id.tv_green2, "field 'tvGreen2'");
    view = finder.findRequiredView(source, R.id.tv_red_status2, "field 'tvRedStatus2'");
    target.tvRedStatus2 = finder.castView(view, R.id.tv_red_status2, "field 'tvRedStatus2'");
    view = finder.findRequiredView(source, R.id.tv_red2, "field 'tvRed2'");
    target.tvRed2 = finder.castView(view, R.id.tv_red2, "field 'tvRed2'");
    view = finder.findRequiredView(source, R.id.layout_status2, "field 'layoutStatus2'");
    target.layoutStatus2 = finder.castView(view, R.id.layout_status2, "field 'layoutStatus2'");
    // Each lookup is independent of the others, so the order of these pairs does not affect the
    // result.
    view = finder.findRequiredView(source, R.id.ll_health_body_other, "field 'llHealthBodyOther'");
    target.llHealthBodyOther = finder.castView(view, R.id.ll_health_body_other, "field 'llHealthBodyOther'");
  }

  /**
   * Clears exactly the fields bind filled, so the holder stops referencing the row's views. The
   * views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.tvHealthBodyTitle = null;
    target.tvTodayOtherData = null;
    target.tvTodayOtherUnit = null;
    target.imgTodayOtherTwo = null;
    target.tvTodayOtherNote = null;
    target.tvYellowStatus = null;
    target.tvYellow = null;
    target.tvGreenStatus = null;
    target.tvGreen = null;
    target.tvRedStatus = null;
    target.tvRed = null;
    target.layoutStatus = null;
    target.tvYellowStatus2 = null;
    target.tvYellow2 = null;
    target.tvGreenStatus2 = null;
    target.tvGreen2 = null;
    target.tvRedStatus2 = null;
    target.tvRed2 = null;
    target.layoutStatus2 = null;
    target.llHealthBodyOther = null;
  }
}
