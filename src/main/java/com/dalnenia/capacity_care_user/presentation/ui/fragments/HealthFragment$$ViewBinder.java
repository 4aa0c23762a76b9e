/*
 * Connects HealthFragment's twenty annotated view fields to views in the inflated layout, and
 * clears them again. bind repeats one pattern per field: findRequiredView finds the id in source,
 * then castView converts the view to the field's declared type, such as BGABanner, RadioGroup,
 * RecyclerView, CircleImageView or SwipeRefreshLayout. unbind nulls the same twenty fields. Each
 * quoted string names the field in any error raised while binding.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthFragment$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.fragments.HealthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id bound here is required. If the layout lacks any of them, bind throws at the first
    // missing one in this order and names that field.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The cast target is the field's type, so the view with this id must be a BGABanner. A view of
    // any other class makes castView throw.
    view = finder.findRequiredView(source, R.id.banner_health_ad, "field 'banner_health_ad'");
    target.banner_health_ad = finder.castView(view, R.id.banner_health_ad, "field 'banner_health_ad'");
    view = finder.findRequiredView(source, R.id.rg_switch_data, "field 'rg_switch_data'");
    target.rg_switch_data = finder.castView(view, R.id.rg_switch_data, "field 'rg_switch_data'");
    // The radio button is bound on its own, apart from its group rg_switch_data, so both ids must
    // be present.
    view = finder.findRequiredView(source, R.id.rgb_body_data, "field 'rgb_body_data'");
    target.rgb_body_data = finder.castView(view, R.id.rgb_body_data, "field 'rgb_body_data'");
    view = finder.findRequiredView(source, R.id.tv_today_step, "field 'tvTodayStep'");
    target.tvTodayStep = finder.castView(view, R.id.tv_today_step, "field 'tvTodayStep'");
    view = finder.findRequiredView(source, R.id.ec_health_body_data, "field 'ec_health_body_data'");
    target.ec_health_body_data = finder.castView(view, R.id.ec_health_body_data, "field 'ec_health_body_data'");
    view = finder.findRequiredView(source, R.id.layout_advice, "field 'layoutAdvice'");
    target.layoutAdvice = finder.castView(view, R.id.layout_advice, "field 'layoutAdvice'");
    // This id is cast into a LinearLayout field, so the view behind it must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    // The advice rows and the health rows below follow the same pattern of logo, doctor name, send
    // time and content. Each has its own id, so each needs its own view in the layout.
    view = finder.findRequiredView(source, R.id.advice_icon_logo, "field 'adviceIconLogo'");
    target.adviceIconLogo = finder.castView(view, R.id.advice_icon_logo, "field 'adviceIconLogo'");
    view = finder.findRequiredView(source, R.id.advice_doctor_name, "field 'adviceDoctorName'");
    target.adviceDoctorName = finder.castView(view, R.id.advice_doctor_name, "field 'adviceDoctorName'");
    view = finder.findRequiredView(source, R.id.advice_send_time, "field 'adviceSendTime'");
    target.adviceSendTime = finder.castView(view, R.id.advice_send_time, "field 'adviceSendTime'");
    view = finder.findRequiredView(source, R.id.advice_send_content, "field 'adviceSendContent'");
    target.adviceSendContent = finder.castView(view, R.id.advice_send_content, "field 'adviceSendContent'");
    view = finder.findRequiredView(source, R.id.relative_advice, "field 'relativeAdvice'");
    target.relativeAdvice = finder.castView(view, R.id.relative_advice, "field 'relativeAdvice'");
    view = finder.findRequiredView(source, R.id.health_icon_logo, "field 'healthIconLogo'");
    target.healthIconLogo = finder.castView(view, R.id.health_icon_logo, "field 'healthIconLogo'");
    view = finder.findRequiredView(source, R.id.health_doctor_name, "field 'healthDoctorName'");
    target.healthDoctorName = finder.castView(view, R.id.health_doctor_name, "field 'healthDoctorName'");
    view = finder.findRequiredView(source, R.id.health_send_time, "field 'healthSendTime'");
    target.healthSendTime = finder.castView(view, R.id.health_send_time, "field 'healthSendTime'");
    view = finder.findRequiredView(source, R.id.health_send_content, "field 'healthSendContent'");
    target.healthSendContent = finder.castView(view, R.id.health_send_content, "field 'healthSendContent'");
    view = finder.findRequiredView(source, R.id.relative_health, "field 'relativeHealth'");
    target.relativeHealth = finder.castView(view, R.id.relative_health, "field 'relativeHealth'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these twenty fields gives a NullPointerException, so views must not
    // be touched once unbound.
    target.back = null;
    target.toolbarTitle = null;
    target.banner_health_ad = null;
    target.rg_switch_data = null;
    target.rgb_body_data = null;
    target.tvTodayStep = null;
    target.ec_health_body_data = null;
    target.layoutAdvice = null;
    target.relativeLayout = null;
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
    target.refreshLayout = null;
  }
}
