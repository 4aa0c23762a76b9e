/*
 * ButterKnife binder that wires each view-typed field of a DoctorDetailActivity to the view with
 * the matching layout id, and later clears those fields. bind looks up and casts each view from
 * the given source through the Finder, and unbind sets the same fields back to null.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

/**
 * Reads and writes the target's package-private fields directly, so it must stay in
 * DoctorDetailActivity's package; the type bound T lets it serve subclasses too.
 */
public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent,
        // instead of returning null, so a layout missing any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.back, "field \'back\'");
        // castView converts to the declared field type, for example CircleImageView for
        // imgHeadDoctor; a view of another class makes the cast fail with the same field label.
        target.back = finder.castView(view, R.id.back, "field \'back\'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbarTitle\'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field \'toolbarTitle\'");
        view = finder.findRequiredView(source, R.id.img_head_doctor, "field \'imgHeadDoctor\'");
        target.imgHeadDoctor = finder.castView(view, R.id.img_head_doctor, "field \'imgHeadDoctor\'");
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field \'tvDoctorName\'");
        target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field \'tvDoctorName\'");
        view = finder.findRequiredView(source, R.id.tv_doctor_sex, "field \'tvDoctorSex\'");
        target.tvDoctorSex = finder.castView(view, R.id.tv_doctor_sex, "field \'tvDoctorSex\'");
        view = finder.findRequiredView(source, R.id.tv_doctor_age, "field \'tvDoctorAge\'");
        target.tvDoctorAge = finder.castView(view, R.id.tv_doctor_age, "field \'tvDoctorAge\'");
        view = finder.findRequiredView(source, R.id.tv_doctor_mobile, "field \'tvDoctorMobile\'");
        target.tvDoctorMobile = finder.castView(view, R.id.tv_doctor_mobile, "field \'tvDoctorMobile\'");
        view = finder.findRequiredView(source, R.id.tv_doctor_experience, "field \'tvDoctorExperience\'");
        target.tvDoctorExperience = finder.castView(view, R.id.tv_doctor_experience, "field \'tvDoctorExperience\'");
        // The quoted labels mirror the field names exactly, including the snake_case ones, and
        // serve only in error messages.
        view = finder.findRequiredView(source, R.id.tv_doctor_introduce, "field \'tv_doctor_introduce\'");
        target.tv_doctor_introduce = finder.castView(view, R.id.tv_doctor_introduce, "field \'tv_doctor_introduce\'");
        view = finder.findRequiredView(source, R.id.web_view_doctor_introduce, "field \'web_view_doctor_introduce\'");
        target.web_view_doctor_introduce = finder.castView(view, R.id.web_view_doctor_introduce, "field \'web_view_doctor_introduce\'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.toolbarTitle = null;
        target.imgHeadDoctor = null;
        target.tvDoctorName = null;
        target.tvDoctorSex = null;
        target.tvDoctorAge = null;
        target.tvDoctorMobile = null;
        target.tvDoctorExperience = null;
        target.tv_doctor_introduce = null;
        target.web_view_doctor_introduce = null;
    }
}
