/*
 * Binds five views of a MedicalAssistantsActivity by id. bind finds each required view in source,
 * casts it to its field's type and assigns it. unbind nulls the same five fields. No click
 * listeners are attached.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class MedicalAssistantsActivity$$ViewBinder<T extends MedicalAssistantsActivity> implements ButterKnife.ViewBinder<T> {


  /**
   * A missing id, or a view of the wrong type, makes the matching Finder call fail with the field
   * named from the description string.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_back_home, "field 'llBackHome'");
    target.llBackHome = finder.castView(view, R.id.ll_back_home, "field 'llBackHome'");
    view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
    view = (View) finder.findRequiredView(source, R.id.tv_beds, "field 'tvBeds'");
    target.tvBeds = finder.castView(view, R.id.tv_beds, "field 'tvBeds'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
  }

  /**
   * Kept in step with bind; any field bound above needs its reset here.
   */
  public void unbind(T target) {
    target.llBackHome = null;
    target.gridView = null;
    target.tvHospitalName = null;
    target.tvBeds = null;
    target.tvUserName = null;
  }
}
