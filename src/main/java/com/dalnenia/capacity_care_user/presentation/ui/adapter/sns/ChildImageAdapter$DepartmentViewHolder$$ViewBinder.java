/*
 * Finds the required idGridviewCheck view in the source and casts it into the holder's field, then
 * clears that field on unbind so the holder keeps no reference to the view.
 */
package com.dalnenia.capacity_care_user.presentation.ui.adapter.sns;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

public class ChildImageAdapter$DepartmentViewHolder$$ViewBinder<T extends ChildImageAdapter.DepartmentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.idGridviewCheck, "field 'idGridviewCheck'");
        target.idGridviewCheck = finder.castView(view, R.id.idGridviewCheck, "field 'idGridviewCheck'");
    }

    @Override
    public void unbind(T target) {
        target.idGridviewCheck = null;
    }
}
