/*
 * Fills UserInfoActivity's fifteen view fields from its layout and clears them again. bind looks
 * up each id in source, casts it to the field's declared type and assigns it, attaching no click
 * listeners. unbind sets the same fifteen fields back to null.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first requires the id to exist in source, then casts the view; either step raises
    // an error quoting the given description, so a renamed or retyped view fails here at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // iv_head_img is cast to CircleImageView, so the layout must declare that view type for this
    // id.
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg'");
    target.ivHeadImg = finder.castView(view, R.id.iv_head_img, "field 'ivHeadImg'");
    // The layout_* ids are cast to ConstraintLayout and the tv_* ids to TextView; changing a row's
    // view type in the layout means changing the matching field type as well.
    view = finder.findRequiredView(source, R.id.layout_head_img, "field 'layoutHeadImg'");
    target.layoutHeadImg = finder.castView(view, R.id.layout_head_img, "field 'layoutHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.layout_user_name, "field 'layoutUserName'");
    target.layoutUserName = finder.castView(view, R.id.layout_user_name, "field 'layoutUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'tvUserSex'");
    target.tvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'tvUserSex'");
    view = finder.findRequiredView(source, R.id.layout_user_sex, "field 'layoutUserSex'");
    target.layoutUserSex = finder.castView(view, R.id.layout_user_sex, "field 'layoutUserSex'");
    view = finder.findRequiredView(source, R.id.tv_user_age, "field 'tvUserAge'");
    target.tvUserAge = finder.castView(view, R.id.tv_user_age, "field 'tvUserAge'");
    view = finder.findRequiredView(source, R.id.layout_user_age, "field 'layoutUserAge'");
    target.layoutUserAge = finder.castView(view, R.id.layout_user_age, "field 'layoutUserAge'");
    view = finder.findRequiredView(source, R.id.tv_user_id_card, "field 'tvUserIdCard'");
    target.tvUserIdCard = finder.castView(view, R.id.tv_user_id_card, "field 'tvUserIdCard'");
    view = finder.findRequiredView(source, R.id.layout_user_id_card, "field 'layoutUserIdCard'");
    target.layoutUserIdCard = finder.castView(view, R.id.layout_user_id_card, "field 'layoutUserIdCard'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.layout_user_address, "field 'layoutUserAddress'");
    target.layoutUserAddress = finder.castView(view, R.id.layout_user_address, "field 'layoutUserAddress'");
    // tv_save is bound as a field only; nothing here makes it respond to clicks.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
  }

  @Override
  public void unbind(T target) {
    // Every field bind set is cleared, in the same order as bind.
    target.back = null;
    target.toolbarTitle = null;
    target.ivHeadImg = null;
    target.layoutHeadImg = null;
    target.tvUserName = null;
    target.layoutUserName = null;
    target.tvUserSex = null;
    target.layoutUserSex = null;
    target.tvUserAge = null;
    target.layoutUserAge = null;
    target.tvUserIdCard = null;
    target.layoutUserIdCard = null;
    target.tvUserAddress = null;
    target.layoutUserAddress = null;
    target.tvSave = null;
  }
}
