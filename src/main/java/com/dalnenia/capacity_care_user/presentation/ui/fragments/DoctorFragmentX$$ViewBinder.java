/*
 * Connects DoctorFragmentX's view fields to the views of an inflated layout, and clears them again
 * later. bind looks up each layout id in the source with the finder, casts the result to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null.
 * Both methods cover the same set of fields, so a field added to one must be added to the other.
 * bind must run before the fragment reads any of these fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

/**
 * T may be DoctorFragmentX or a subclass of it. Only fields declared in DoctorFragmentX are
 * written.
 */
public class DoctorFragmentX$$ViewBinder<T extends DoctorFragmentX> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is consumed by the castView call
        // right after it.
        View view;
        // Every lookup here is required. If the source lacks the id, the finder stops binding with
        // an error that quotes the description string, such as field 'back'. Fields assigned
        // earlier in the sequence stay assigned.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // castView converts the found View to the field's type. A layout whose back view is not an
        // ImageView therefore fails here rather than later, where the field is used.
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
        view = finder.findRequiredView(source, R.id.img_doctor_head, "field 'imgDoctorHead'");
        // The target field is a CircleImageView, so the view with id img_doctor_head must be one
        // for the cast to succeed.
        target.imgDoctorHead = finder.castView(view, R.id.img_doctor_head, "field 'imgDoctorHead'");
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
        target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
        view = finder.findRequiredView(source, R.id.shp_name, "field 'shpName'");
        target.shpName = finder.castView(view, R.id.shp_name, "field 'shpName'");
        view = finder.findRequiredView(source, R.id.shp_phone, "field 'shpPhone'");
        target.shpPhone = finder.castView(view, R.id.shp_phone, "field 'shpPhone'");
        view = finder.findRequiredView(source, R.id.call_phone, "field 'callPhone'");
        target.callPhone = finder.castView(view, R.id.call_phone, "field 'callPhone'");
        view = finder.findRequiredView(source, R.id.tv_working_time, "field 'tvWorkingTime'");
        target.tvWorkingTime = finder.castView(view, R.id.tv_working_time, "field 'tvWorkingTime'");
        view = finder.findRequiredView(source, R.id.tv_add_visit, "field 'tvAddVisit'");
        target.tvAddVisit = finder.castView(view, R.id.tv_add_visit, "field 'tvAddVisit'");
        view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
        target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
        view = finder.findRequiredView(source, R.id.layout_shop, "field 'layoutShop'");
        target.layoutShop = finder.castView(view, R.id.layout_shop, "field 'layoutShop'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_shop_mobile, "field 'tvShopMobile'");
        target.tvShopMobile = finder.castView(view, R.id.tv_shop_mobile, "field 'tvShopMobile'");
        view = finder.findRequiredView(source, R.id.layout_shop_call, "field 'layoutShopCall'");
        target.layoutShopCall = finder.castView(view, R.id.layout_shop_call, "field 'layoutShopCall'");
        view = finder.findRequiredView(source, R.id.layout_doctor_doctor, "field 'layoutDoctorDoctor'");
        target.layoutDoctorDoctor = finder.castView(view, R.id.layout_doctor_doctor, "field 'layoutDoctorDoctor'");
        // The layout id yz_down_easyrecyclerview and the field yz_easyrecyclerview differ in name.
        // The description string follows the field, so a rename of either must be carried into
        // both the lookup and the cast.
        view = finder.findRequiredView(source, R.id.yz_down_easyrecyclerview, "field 'yz_easyrecyclerview'");
        target.yz_easyrecyclerview = finder.castView(view, R.id.yz_down_easyrecyclerview, "field 'yz_easyrecyclerview'");
        view = finder.findRequiredView(source, R.id.jkxj_easyrecyclerview, "field 'jkxj_easyrecyclerview'");
        target.jkxj_easyrecyclerview = finder.castView(view, R.id.jkxj_easyrecyclerview, "field 'jkxj_easyrecyclerview'");
        view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
        target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
        // layoutDoctor is declared as a ConstraintLayout while most other layout fields are
        // LinearLayouts, so this cast needs a ConstraintLayout in the layout.
        view = finder.findRequiredView(source, R.id.layout_doctor, "field 'layoutDoctor'");
        target.layoutDoctor = finder.castView(view, R.id.layout_doctor, "field 'layoutDoctor'");
        view = finder.findRequiredView(source, R.id.layout_doctors, "field 'layoutDoctors'");
        target.layoutDoctors = finder.castView(view, R.id.layout_doctors, "field 'layoutDoctors'");
        view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo'");
        target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
        view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
        target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
        view = finder.findRequiredView(source, R.id.tv_doctor_age, "field 'tvDoctorAge'");
        target.tvDoctorAge = finder.castView(view, R.id.tv_doctor_age, "field 'tvDoctorAge'");
        view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
        target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.layout_jkxj, "field 'layoutJkxj'");
        target.layoutJkxj = finder.castView(view, R.id.layout_jkxj, "field 'layoutJkxj'");
        view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
        target.tvLine1 = finder.castView(view, R.id.tv_line1, "field 'tvLine1'");
        view = finder.findRequiredView(source, R.id.layout_yz, "field 'layoutYz'");
        target.layoutYz = finder.castView(view, R.id.layout_yz, "field 'layoutYz'");
        view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
        target.tvLine2 = finder.castView(view, R.id.tv_line2, "field 'tvLine2'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind sets, so after this call every one of them reads null.
        // The fragment's own view map keeps its separate references to these views, and this
        // method does not touch it.
        target.back = null;
        target.toolbarTitle = null;
        target.imgRight = null;
        target.imgDoctorHead = null;
        target.doctorName = null;
        target.shpName = null;
        target.shpPhone = null;
        target.callPhone = null;
        target.tvWorkingTime = null;
        target.tvAddVisit = null;
        target.layoutPhone = null;
        target.layoutShop = null;
        target.tvShopName = null;
        target.tvShopMobile = null;
        target.layoutShopCall = null;
        target.layoutDoctorDoctor = null;
        // The field is cleared by its own name, not by the layout id that bind used to find it.
        target.yz_easyrecyclerview = null;
        target.jkxj_easyrecyclerview = null;
        target.tvSelect = null;
        target.layoutDoctor = null;
        target.layoutDoctors = null;
        target.tvVideo = null;
        target.tvShopAddress = null;
        target.tvDoctorAge = null;
        target.ivMessage = null;
        target.tvMessage = null;
        target.layoutJkxj = null;
        target.tvLine1 = null;
        target.layoutYz = null;
        target.tvLine2 = null;
    }
}
