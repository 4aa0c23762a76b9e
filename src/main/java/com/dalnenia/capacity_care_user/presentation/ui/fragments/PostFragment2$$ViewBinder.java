/*
 * Looks up PostFragment2's four radio buttons, its fragment container and its radio group by id,
 * casts each to its field type and stores it; unbind sets the same six fields back to null. Every
 * lookup is required, so ButterKnife throws, naming the field, if the layout lacks any of these
 * ids. No click listeners are attached here.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class PostFragment2$$ViewBinder<T extends PostFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_all_btn, "field 'mainAllBtn'");
    target.mainAllBtn = finder.castView(view, R.id.main_all_btn, "field 'mainAllBtn'");
    view = finder.findRequiredView(source, R.id.main_guanzhu_btn, "field 'mainGuanzhuBtn'");
    target.mainGuanzhuBtn = finder.castView(view, R.id.main_guanzhu_btn, "field 'mainGuanzhuBtn'");
    view = finder.findRequiredView(source, R.id.main_pindao_btn, "field 'mainPindaoBtn'");
    target.mainPindaoBtn = finder.castView(view, R.id.main_pindao_btn, "field 'mainPindaoBtn'");
    view = finder.findRequiredView(source, R.id.main_tuijian_btn, "field 'mainTuijianBtn'");
    target.mainTuijianBtn = finder.castView(view, R.id.main_tuijian_btn, "field 'mainTuijianBtn'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    // mainRgs is the group later handed to FragmentTabUtils, so it must be bound before
    // PostFragment2.initData runs.
    view = finder.findRequiredView(source, R.id.main_rgs, "field 'mainRgs'");
    target.mainRgs = finder.castView(view, R.id.main_rgs, "field 'mainRgs'");
  }

  @Override public void unbind(T target) {
    target.mainAllBtn = null;
    target.mainGuanzhuBtn = null;
    target.mainPindaoBtn = null;
    target.mainTuijianBtn = null;
    target.fragmentContainer = null;
    target.mainRgs = null;
  }
}
