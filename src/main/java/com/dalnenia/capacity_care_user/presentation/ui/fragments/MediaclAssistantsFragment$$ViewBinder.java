/*
 * Binds the fragment's layout to its fields for MediaclAssistantsFragment: bind looks up nine
 * views by id under source, stores each in the matching field, and attaches debounced click
 * listeners to two of them that forward to target.onClick. unbind clears the same nine fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MediaclAssistantsFragment$$ViewBinder<T extends MediaclAssistantsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // One lookup serves both the field and the click handler; findRequiredView throws with the
      // given description if the id is not found under source.
      view = finder.findRequiredView(source, R.id.ll_scan_bind, "field 'llScanBind' and method 'onClick'");
      target.llScanBind = finder.castView(view, R.id.ll_scan_bind, "field 'llScanBind'");
      // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
      // still being handled, so a double tap starts one scan screen rather than two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
      target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
      view = finder.findRequiredView(source, R.id.head, "field 'head'");
      target.head = finder.castView(view, R.id.head, "field 'head'");
      view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
      target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
      view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
      target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
      view = finder.findRequiredView(source, R.id.tv_bed_Departments, "field 'tvBedDepartments'");
      target.tvBedDepartments = finder.castView(view, R.id.tv_bed_Departments, "field 'tvBedDepartments'");
      view = finder.findRequiredView(source, R.id.ll_base_info, "field 'llBaseInfo'");
      target.llBaseInfo = finder.castView(view, R.id.ll_base_info, "field 'llBaseInfo'");
      view = finder.findRequiredView(source, R.id.text, "field 'text'");
      target.text = finder.castView(view, R.id.text, "field 'text'");
      view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
      target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
      // This view has no field and is looked up only to attach the click listener, so unbind has
      // nothing to clear for it.
      view = finder.findRequiredView(source, R.id.ll_peripheral_services, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind(T target) {
      // Only the field references are nulled; the listeners set in bind stay on the views.
      target.llScanBind = null;
      target.gridView = null;
      target.head = null;
      target.tvName = null;
      target.tvAddress = null;
      target.tvBedDepartments = null;
      target.llBaseInfo = null;
      target.text = null;
      target.swipeLayout = null;
    }
  }
