/*
 * Attaches the four annotated views of CanSeeMeFragment from an inflated layout by id and casts
 * each one to its field type; unbind clears those fields. A missing id makes findRequiredView
 * fail, and the quoted field name appears in its message.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class CanSeeMeFragment$$ViewBinder<T extends CanSeeMeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
        target.rlRt = finder.castView(view, R.id.rl_rt, "field 'rlRt'");

        View view1 = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view1, R.id.iv_img, "field 'ivImg'");

        View view2 = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view2, R.id.tv_no_data, "field 'tvNoData'");

        View view3 = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view3, R.id.no_data, "field 'noData'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fragment's view fields are null, so they must not be used until bind
        // runs again.
        target.rlRt = null;
        target.ivImg = null;
        target.tvNoData = null;
        target.noData = null;

    }
}
