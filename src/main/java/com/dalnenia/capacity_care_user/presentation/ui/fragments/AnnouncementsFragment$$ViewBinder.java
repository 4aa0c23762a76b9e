/*
 * Connects the five annotated view fields of AnnouncementsFragment to views in an inflated layout
 * and releases them again. bind looks each id up in source through the Finder, which fails with
 * the quoted field description in its message if a view is absent, then casts the view to the
 * field's type; unbind sets the same fields back to null.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalnenia.capacity_care_user.R;

public class AnnouncementsFragment$$ViewBinder<T extends AnnouncementsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup pairs an id with one field, and the cast that follows must match that
        // field's declared type.
        View view = finder.findRequiredView(source, R.id.jkxj_easyrecyclerview, "field 'jkxjEasyrecyclerview'");
        target.jkxjEasyrecyclerview = finder.castView(view, R.id.jkxj_easyrecyclerview, "field 'jkxjEasyrecyclerview'");

        View view1 = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view1, R.id.iv_img, "field 'ivImg'");

        View view2 = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view2, R.id.tv_no_data, "field 'tvNoData'");

        View view3 = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
        target.tvSend = finder.castView(view3, R.id.tv_send, "field 'tvSend'");

        View view4 = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view4, R.id.no_data, "field 'noData'");

    }

    @Override
    public void unbind(T target) {
        // Once cleared, these fields are null until bind runs again, so nothing may touch them in
        // between.
        target.jkxjEasyrecyclerview = null;
        target.ivImg = null;
        target.tvNoData = null;
        target.tvSend = null;
        target.noData = null;

    }
}
