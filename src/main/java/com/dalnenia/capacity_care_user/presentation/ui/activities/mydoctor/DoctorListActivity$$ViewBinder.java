/*
 * Looks up each view field of the activity in its layout by id and routes clicks on four of those
 * views to the activity's single click handler. bind finds each id through the Finder from the
 * given source, casts the view to the field's type and stores it on the target. unbind sets every
 * field that bind filled back to null. bind has to run once the layout is in place and before the
 * activity reads these fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter accepts DoctorListActivity or a subclass, and sitting in the same package
 * lets it assign the activity's package-private fields directly.
 */
public class DoctorListActivity$$ViewBinder<T extends DoctorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call replaces it, so a
    // listener set right after a lookup attaches to that lookup's view.
    View view;
    // findRequiredView fails with an error built from the description string when the id is not in
    // the layout, so a layout edit that drops one of these ids breaks at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the current one has gone through, so
    // a quick double tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view itself, and onViewClicked picks its action from
        // that view's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are only looked up and cast, so their description string names
    // just the field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_chief, "field 'layoutChief'");
    target.layoutChief = finder.castView(view, R.id.layout_chief, "field 'layoutChief'");
    view = finder.findRequiredView(source, R.id.recycler_view_my, "field 'recyclerViewMy'");
    target.recyclerViewMy = finder.castView(view, R.id.recycler_view_my, "field 'recyclerViewMy'");
    view = finder.findRequiredView(source, R.id.layout_my, "field 'layoutMy'");
    target.layoutMy = finder.castView(view, R.id.layout_my, "field 'layoutMy'");
    view = finder.findRequiredView(source, R.id.recycler_view_unbinding, "field 'recyclerViewUnbinding'");
    target.recyclerViewUnbinding = finder.castView(view, R.id.recycler_view_unbinding, "field 'recyclerViewUnbinding'");
    view = finder.findRequiredView(source, R.id.layout_unbinding, "field 'layoutUnbinding'");
    target.layoutUnbinding = finder.castView(view, R.id.layout_unbinding, "field 'layoutUnbinding'");
    view = finder.findRequiredView(source, R.id.layout_scroll, "field 'layoutScroll'");
    target.layoutScroll = finder.castView(view, R.id.layout_scroll, "field 'layoutScroll'");
    // This container forwards its clicks like back and imgRight do, and for this id the handler
    // reads the activity's stored chief binding.
    view = finder.findRequiredView(source, R.id.layout_shop, "field 'layoutShop' and method 'onViewClicked'");
    target.layoutShop = finder.castView(view, R.id.layout_shop, "field 'layoutShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_doctor, "field 'layoutDoctor' and method 'onViewClicked'");
    target.layoutDoctor = finder.castView(view, R.id.layout_doctor, "field 'layoutDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = finder.castView(view, R.id.img_shop, "field 'imgShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_mobile, "field 'tvShopMobile'");
    target.tvShopMobile = finder.castView(view, R.id.tv_shop_mobile, "field 'tvShopMobile'");
    view = finder.findRequiredView(source, R.id.iv_authentication, "field 'ivAuthentication'");
    target.ivAuthentication = finder.castView(view, R.id.iv_authentication, "field 'ivAuthentication'");
    view = finder.findRequiredView(source, R.id.img_doctor, "field 'imgDoctor'");
    target.imgDoctor = finder.castView(view, R.id.img_doctor, "field 'imgDoctor'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_doctor_information, "field 'tvDoctorInformation'");
    target.tvDoctorInformation = finder.castView(view, R.id.tv_doctor_information, "field 'tvDoctorInformation'");
    view = finder.findRequiredView(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'");
    target.tvDoctorTitle = finder.castView(view, R.id.tv_doctor_title, "field 'tvDoctorTitle'");
    view = finder.findRequiredView(source, R.id.layout_doctor_title, "field 'layoutDoctorTitle'");
    target.layoutDoctorTitle = finder.castView(view, R.id.layout_doctor_title, "field 'layoutDoctorTitle'");
    view = finder.findRequiredView(source, R.id.layout_no_doctor, "field 'layoutNoDoctor'");
    target.layoutNoDoctor = finder.castView(view, R.id.layout_no_doctor, "field 'layoutNoDoctor'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, so any read of these
    // fields after unbind gets null.
    target.back = null;
    target.toolbarTitle = null;
    target.imgRight = null;
    target.layoutChief = null;
    target.recyclerViewMy = null;
    target.layoutMy = null;
    target.recyclerViewUnbinding = null;
    target.layoutUnbinding = null;
    target.layoutScroll = null;
    target.layoutShop = null;
    target.layoutDoctor = null;
    target.imgShop = null;
    target.tvShopName = null;
    target.tvShopMobile = null;
    target.ivAuthentication = null;
    target.imgDoctor = null;
    target.tvDoctorName = null;
    target.tvDoctorInformation = null;
    target.tvDoctorTitle = null;
    target.layoutDoctorTitle = null;
    target.layoutNoDoctor = null;
  }
}
