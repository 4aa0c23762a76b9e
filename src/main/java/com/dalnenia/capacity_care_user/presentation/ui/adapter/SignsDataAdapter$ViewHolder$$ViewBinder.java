/*
 * Fills a sign-log row holder's four text views by finding each required id in the source view and
 * casting it into the matching holder field, then sets all four fields back to null on unbind so
 * the holder keeps no view references. ButterKnife's required lookup fails with an error naming
 * the quoted field when an id is missing from the row layout.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class SignsDataAdapter$ViewHolder$$ViewBinder<T extends SignsDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sign_value, "field 'tvSignValue'");
        target.tvSignValue = finder.castView(view, R.id.tv_sign_value, "field 'tvSignValue'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvSignValue = null;
        target.tvState = null;
        target.tvTime = null;
    }
}
