/*
 * Finds each view of the profile-edit screen in the given source by id, casts it, and stores it in
 * the matching field of the target activity. The back icon and the save text both get click
 * listeners that call the target's single onClick, which tells them apart by view id. unbind later
 * clears all eight fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class ModifySNSInfoActivity$$ViewBinder<T extends ModifySNSInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is a required lookup: a missing id raises an error whose message uses this
        // description.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
        target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
        view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        // Save gets its own debouncing listener, so a double tap in quick succession produces one
        // call to onClick and one save request.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_modify_title, "field 'tvModifyTitle'");
        target.tvModifyTitle = finder.castView(view, R.id.tv_modify_title, "field 'tvModifyTitle'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here, and the click listeners stay attached to their views.
        target.back = null;
        target.toolbarTitle = null;
        target.rightText = null;
        target.imgRight = null;
        target.toolbar = null;
        target.etName = null;
        target.tvSave = null;
        target.tvModifyTitle = null;
    }
}
