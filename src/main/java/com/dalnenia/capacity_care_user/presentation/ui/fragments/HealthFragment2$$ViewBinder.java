/*
 * Connects HealthFragment2's fields and click handling to its inflated layout. bind looks up each
 * view by resource id in the source, casts it into the matching fragment field, and attaches click
 * listeners to five of the views, all forwarding to the fragment's single onClick(View). unbind
 * clears every field that bind set, so the fields can be used only between the fragment's
 * ButterKnife.bind and ButterKnife.unbind calls. One local view variable is reused for every
 * lookup, so each listener has to be attached right after the lookup of its own id, before the
 * next lookup overwrites it.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Silences the unchecked warnings from castView, whose generic return type is inferred from each
 * target field it is assigned to.
 */
@SuppressWarnings("unchecked")
public class HealthFragment2$$ViewBinder<T extends HealthFragment2> implements ButterKnife.ViewBinder<T> {

  /**
   * The finder decides how ids are resolved against source, here the fragment's inflated view.
   * findRequiredView reports an error carrying the given description when an id is absent, so a
   * layout that lacks any of these ids stops binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    // The description names both the field and the method because this view also feeds onClick;
    // the listener below is attached to this same view object.
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the target screen once. Every wired view forwards to the same onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.banner_health_ad, "field 'bannerHealthAd'");
    target.bannerHealthAd = finder.castView(view, R.id.banner_health_ad, "field 'bannerHealthAd'");
    // layout_advice, relative_advice, relative_health and rgb_advance_devices follow the img_right
    // pattern; the five wired ids match the fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.layout_advice, "field 'layoutAdvice' and method 'onClick'");
    target.layoutAdvice = finder.castView(view, R.id.layout_advice, "field 'layoutAdvice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advice_icon_logo, "field 'adviceIconLogo'");
    target.adviceIconLogo = finder.castView(view, R.id.advice_icon_logo, "field 'adviceIconLogo'");
    view = finder.findRequiredView(source, R.id.advice_doctor_name, "field 'adviceDoctorName'");
    target.adviceDoctorName = finder.castView(view, R.id.advice_doctor_name, "field 'adviceDoctorName'");
    view = finder.findRequiredView(source, R.id.advice_send_time, "field 'adviceSendTime'");
    target.adviceSendTime = finder.castView(view, R.id.advice_send_time, "field 'adviceSendTime'");
    view = finder.findRequiredView(source, R.id.advice_send_content, "field 'adviceSendContent'");
    target.adviceSendContent = finder.castView(view, R.id.advice_send_content, "field 'adviceSendContent'");
    view = finder.findRequiredView(source, R.id.relative_advice, "field 'relativeAdvice' and method 'onClick'");
    target.relativeAdvice = finder.castView(view, R.id.relative_advice, "field 'relativeAdvice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.health_icon_logo, "field 'healthIconLogo'");
    target.healthIconLogo = finder.castView(view, R.id.health_icon_logo, "field 'healthIconLogo'");
    view = finder.findRequiredView(source, R.id.health_doctor_name, "field 'healthDoctorName'");
    target.healthDoctorName = finder.castView(view, R.id.health_doctor_name, "field 'healthDoctorName'");
    view = finder.findRequiredView(source, R.id.health_send_time, "field 'healthSendTime'");
    target.healthSendTime = finder.castView(view, R.id.health_send_time, "field 'healthSendTime'");
    view = finder.findRequiredView(source, R.id.health_send_content, "field 'healthSendContent'");
    target.healthSendContent = finder.castView(view, R.id.health_send_content, "field 'healthSendContent'");
    view = finder.findRequiredView(source, R.id.relative_health, "field 'relativeHealth' and method 'onClick'");
    target.relativeHealth = finder.castView(view, R.id.relative_health, "field 'relativeHealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    // rgbBodyData is bound but gets no listener; in this radio group only rgbAdvanceDevices
    // reaches onClick.
    view = finder.findRequiredView(source, R.id.rgb_body_data, "field 'rgbBodyData'");
    target.rgbBodyData = finder.castView(view, R.id.rgb_body_data, "field 'rgbBodyData'");
    view = finder.findRequiredView(source, R.id.rgb_advance_devices, "field 'rgbAdvanceDevices' and method 'onClick'");
    target.rgbAdvanceDevices = finder.castView(view, R.id.rgb_advance_devices, "field 'rgbAdvanceDevices'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_switch_data, "field 'rgSwitchData'");
    target.rgSwitchData = finder.castView(view, R.id.rg_switch_data, "field 'rgSwitchData'");
    view = finder.findRequiredView(source, R.id.ec_health_body_data, "field 'ecHealthBodyData'");
    target.ecHealthBodyData = finder.castView(view, R.id.ec_health_body_data, "field 'ecHealthBodyData'");
    view = finder.findRequiredView(source, R.id.tv_health_body_title, "field 'tvHealthBodyTitle'");
    target.tvHealthBodyTitle = finder.castView(view, R.id.tv_health_body_title, "field 'tvHealthBodyTitle'");
    view = finder.findRequiredView(source, R.id.img_today_step, "field 'imgTodayStep'");
    target.imgTodayStep = finder.castView(view, R.id.img_today_step, "field 'imgTodayStep'");
    view = finder.findRequiredView(source, R.id.tv_today_step, "field 'tvTodayStep'");
    target.tvTodayStep = finder.castView(view, R.id.tv_today_step, "field 'tvTodayStep'");
    view = finder.findRequiredView(source, R.id.ll_health_body_step, "field 'llHealthBodyStep'");
    target.llHealthBodyStep = finder.castView(view, R.id.ll_health_body_step, "field 'llHealthBodyStep'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // line1 is declared as a plain View, so the found view is assigned directly without a cast
    // step.
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
  }

  /**
   * Nulling the fields lets the fragment's response callback detect a torn-down view by testing
   * refreshLayout for null. The click listeners stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.bannerHealthAd = null;
    target.layoutAdvice = null;
    target.adviceIconLogo = null;
    target.adviceDoctorName = null;
    target.adviceSendTime = null;
    target.adviceSendContent = null;
    target.relativeAdvice = null;
    target.healthIconLogo = null;
    target.healthDoctorName = null;
    target.healthSendTime = null;
    target.healthSendContent = null;
    target.relativeHealth = null;
    target.relativeLayout = null;
    target.rgbBodyData = null;
    target.rgbAdvanceDevices = null;
    target.rgSwitchData = null;
    target.ecHealthBodyData = null;
    target.tvHealthBodyTitle = null;
    target.imgTodayStep = null;
    target.tvTodayStep = null;
    target.llHealthBodyStep = null;
    target.refreshLayout = null;
    target.line1 = null;
  }
}
