/*
 * Binds the five annotated views of CheckListHistoryFragment to views found by id in the inflated
 * layout, casting each to its field's type; unbind sets those fields to null. Lookups use
 * findRequiredView, so if the layout lacks any of these ids, bind fails with the field name in the
 * error.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class CheckListHistoryFragment$$ViewBinder<T extends CheckListHistoryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up and cast with the same id and description, so any failure names
        // the field it belongs to.
        View view = finder.findRequiredView(source, R.id.check_recycler_view, "field 'checkRecyclerView'");
        target.checkRecyclerView = finder.castView(view, R.id.check_recycler_view, "field 'checkRecyclerView'");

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
        // unbind clears exactly the fields that bind set.
        target.checkRecyclerView = null;
        target.ivImg = null;
        target.tvNoData = null;
        target.tvSend = null;
        target.noData = null;
    }
}
