/*
 * Wires each of the eighteen view fields of a MyDocotorBindingActivity to the view with the
 * matching resource id in a source, and clears them again. bind looks up each view through the
 * Finder, casts it to the field's declared type and stores it on the target. unbind sets the same
 * eighteen fields back to null so the target stops holding views. bind must run before the target
 * reads any field, and unbind mirrors bind field for field, so a view added to one must also be
 * added to the other.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.mydoctor;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife 绑定Activity 中View的autoBinding
 *
 */
public class MyDocotorBindingActivity$$ViewBinder<T extends MyDocotorBindingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind fail
     * with an exception naming the field. castView fails the same way when the view's class does
     * not match the field type, for example a TextView found where an ImageView field is declared.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each found view is stored on the target
        // straight after it is cast.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'"); //界面上的Id为“back”的View绑定到back属性
        target.back = finder.castView(view, R.id.back, "field 'back'");  //根据View 的类型转换为对应 ImageView
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_shop_mobile, "field 'tvShopMobile'");
        target.tvShopMobile = finder.castView(view, R.id.tv_shop_mobile, "field 'tvShopMobile'");
        view = finder.findRequiredView(source, R.id.shop_phone, "field 'shopPhone'");
        target.shopPhone = finder.castView(view, R.id.shop_phone, "field 'shopPhone'");
        view = finder.findRequiredView(source, R.id.layout_shop_call, "field 'layoutShopCall'");
        target.layoutShopCall = finder.castView(view, R.id.layout_shop_call, "field 'layoutShopCall'");
        view = finder.findRequiredView(source, R.id.layout_shop, "field 'layoutShop'");
        target.layoutShop = finder.castView(view, R.id.layout_shop, "field 'layoutShop'");
        // imgDoctorHead is declared as a CircleImageView, so the view with this id must be that
        // class or a subclass for the cast to succeed.
        view = finder.findRequiredView(source, R.id.img_doctor_head, "field 'imgDoctorHead'");
        target.imgDoctorHead = finder.castView(view, R.id.img_doctor_head, "field 'imgDoctorHead'");
        view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
        target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
        view = finder.findRequiredView(source, R.id.shp_name, "field 'shpName'");
        target.shpName = finder.castView(view, R.id.shp_name, "field 'shpName'");
        view = finder.findRequiredView(source, R.id.tv_working_time, "field 'tvWorkingTime'");
        target.tvWorkingTime = finder.castView(view, R.id.tv_working_time, "field 'tvWorkingTime'");
        view = finder.findRequiredView(source, R.id.shp_phone, "field 'shpPhone'");
        target.shpPhone = finder.castView(view, R.id.shp_phone, "field 'shpPhone'");
        view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
        target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
        // The web view is bound like the other views, and nothing here loads content into it.
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        view = finder.findRequiredView(source, R.id.binding_docotor_button, "field 'bindingDocotorButton'");
        target.bindingDocotorButton = finder.castView(view, R.id.binding_docotor_button, "field 'bindingDocotorButton'");
        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
        target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
        view = finder.findRequiredView(source, R.id.tv_doctor_age, "field 'tvDoctorAge'");
        target.tvDoctorAge = finder.castView(view, R.id.tv_doctor_age, "field 'tvDoctorAge'");
        view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
        target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    }

    /**
     * Nulling must cover exactly the fields set in bind, since a field left out keeps its view
     * reachable from the target after unbinding.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.toolbarTitle = null;
        target.tvShopName = null;
        target.tvShopMobile = null;
        target.shopPhone = null;
        target.layoutShopCall = null;
        target.layoutShop = null;
        target.imgDoctorHead = null;
        target.doctorName = null;
        target.shpName = null;
        target.tvWorkingTime = null;
        target.shpPhone = null;
        target.layoutPhone = null;
        target.webView = null;
        target.bindingDocotorButton = null;
        target.tvIntroduce = null;
        target.tvDoctorAge = null;
        target.tvShopAddress = null;
    }
}
