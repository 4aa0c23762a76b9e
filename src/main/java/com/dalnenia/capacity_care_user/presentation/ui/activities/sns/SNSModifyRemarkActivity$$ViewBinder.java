/*
 * Connects SNSModifyRemarkActivity to its layout. bind looks up the remark field, the title text
 * and the right-hand title-bar button, and stores them in the activity's fields. It also routes
 * clicks on that button and on the left title-bar view to the activity's onClick, and unbind
 * clears the stored fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class SNSModifyRemarkActivity$$ViewBinder<T extends SNSModifyRemarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
        target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
        // The same lookup feeds both the field and the click listener, so the listener has to be
        // set before view is reassigned below.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The left view only gets a listener and is never stored, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etRemark = null;
        target.titlebarTitle = null;
        target.tvRight = null;
    }
}
