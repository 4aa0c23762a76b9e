/*
 * Connects SignDataActivity's eighteen view fields to their ids in the activity_sign_data layout.
 * bind fills each field in turn with a required lookup followed by a typed cast. unbind sets the
 * same eighteen fields back to null. No click listeners are attached here, so every interaction
 * with these views has to be wired elsewhere.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class SignDataActivity$$ViewBinder<T extends SignDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The back icon is bound only as a field here, unlike the reset-password binder, which also
    // attaches a click listener to it.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // etHigh and etLow are bound one after the other, just before layoutBloodPressure, which is
    // cast to ConstraintLayout in the activity.
    view = finder.findRequiredView(source, R.id.et_high, "field 'etHigh'");
    target.etHigh = finder.castView(view, R.id.et_high, "field 'etHigh'");
    view = finder.findRequiredView(source, R.id.et_low, "field 'etLow'");
    target.etLow = finder.castView(view, R.id.et_low, "field 'etLow'");
    // Each reading has its EditText bound first and then its container. The blood sugar, blood
    // oxygen, body temperature and heart rate containers are LinearLayouts.
    view = finder.findRequiredView(source, R.id.layout_blood_pressure, "field 'layoutBloodPressure'");
    target.layoutBloodPressure = finder.castView(view, R.id.layout_blood_pressure, "field 'layoutBloodPressure'");
    view = finder.findRequiredView(source, R.id.et_blood_sugar, "field 'etBloodSugar'");
    target.etBloodSugar = finder.castView(view, R.id.et_blood_sugar, "field 'etBloodSugar'");
    view = finder.findRequiredView(source, R.id.layout_blood_sugar, "field 'layoutBloodSugar'");
    target.layoutBloodSugar = finder.castView(view, R.id.layout_blood_sugar, "field 'layoutBloodSugar'");
    view = finder.findRequiredView(source, R.id.et_blood_oxygen, "field 'etBloodOxygen'");
    target.etBloodOxygen = finder.castView(view, R.id.et_blood_oxygen, "field 'etBloodOxygen'");
    view = finder.findRequiredView(source, R.id.layout_blood_oxygen, "field 'layoutBloodOxygen'");
    target.layoutBloodOxygen = finder.castView(view, R.id.layout_blood_oxygen, "field 'layoutBloodOxygen'");
    view = finder.findRequiredView(source, R.id.et_animal_heat, "field 'etAnimalHeat'");
    target.etAnimalHeat = finder.castView(view, R.id.et_animal_heat, "field 'etAnimalHeat'");
    view = finder.findRequiredView(source, R.id.layout_animal_heat, "field 'layoutAnimalHeat'");
    target.layoutAnimalHeat = finder.castView(view, R.id.layout_animal_heat, "field 'layoutAnimalHeat'");
    view = finder.findRequiredView(source, R.id.et_heart_rate, "field 'etHeartRate'");
    target.etHeartRate = finder.castView(view, R.id.et_heart_rate, "field 'etHeartRate'");
    view = finder.findRequiredView(source, R.id.layout_heart_rate, "field 'layoutHeartRate'");
    target.layoutHeartRate = finder.castView(view, R.id.layout_heart_rate, "field 'layoutHeartRate'");
    // castView converts the found View to the field's declared type. A layout view of a different
    // class makes binding fail here instead of at a later use.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The id is recycler_view_sign_data while the field is recyclerViewSignsData, so the
    // description string quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.recycler_view_sign_data, "field 'recyclerViewSignsData'");
    target.recyclerViewSignsData = finder.castView(view, R.id.recycler_view_sign_data, "field 'recyclerViewSignsData'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    // refreshLog is the last lookup. A missing id anywhere earlier stops binding before this field
    // is set.
    view = finder.findRequiredView(source, R.id.refresh_log, "field 'refreshLog'");
    target.refreshLog = finder.castView(view, R.id.refresh_log, "field 'refreshLog'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order, so views from the destroyed layout
   * are no longer referenced through the activity.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.toolbarTitle = null;
    target.etHigh = null;
    target.etLow = null;
    target.layoutBloodPressure = null;
    target.etBloodSugar = null;
    target.layoutBloodSugar = null;
    target.etBloodOxygen = null;
    target.layoutBloodOxygen = null;
    target.etAnimalHeat = null;
    target.layoutAnimalHeat = null;
    target.etHeartRate = null;
    target.layoutHeartRate = null;
    target.tvTime = null;
    target.tvSave = null;
    target.recyclerViewSignsData = null;
    target.spinner = null;
    target.refreshLog = null;
  }
}
