/*
 * Binds the activity's layout views to its fields and routes their clicks. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. Six
 * of the views (the back icon, the right text, the name row, the sex row, the intro row and the
 * avatar row) also get a DebouncingOnClickListener that forwards to the target's single onClick.
 * unbind clears the stored fields and must only run after bind.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Parameterised on the activity type so the same binder also serves its subclasses, which inherit
 * these package-visible fields.
 */
public class SNSBaseInformationActivity$$ViewBinder<T extends SNSBaseInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView overwrites it before the
    // matching cast and any listener use.
    View view;
    // The description string names the field and method that need this id; ButterKnife puts it in
    // the exception thrown when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // The debouncing listener drops further clicks that arrive before the current one has been
    // dispatched, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick with the clicked view, which then switches
        // on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    // tv_right gets a click listener here, but the activity sets it to GONE in init, so the
    // listener only fires if that visibility changes.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2'");
    target.imgRight2 = finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.iv01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_change_user_info, "field 'tvChangeUserInfo'");
    target.tvChangeUserInfo = finder.castView(view, R.id.tv_change_user_info, "field 'tvChangeUserInfo'");
    view = finder.findRequiredView(source, R.id.iv02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv02, "field 'iv02'");
    // The name row's field is declared as LinearLayout, so castView fails at bind time if the
    // layout gives this id another view type.
    view = finder.findRequiredView(source, R.id.rl_mycenter_home_userinfo, "field 'rlMycenterHomeUserinfo' and method 'onClick'");
    target.rlMycenterHomeUserinfo = finder.castView(view, R.id.rl_mycenter_home_userinfo, "field 'rlMycenterHomeUserinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.iv03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bz, "field 'tvBz'");
    target.tvBz = finder.castView(view, R.id.tv_bz, "field 'tvBz'");
    view = finder.findRequiredView(source, R.id.iv04, "field 'iv04'");
    target.iv04 = finder.castView(view, R.id.iv04, "field 'iv04'");
    // rl_bz and rl_addre are bound only as fields; no click listener is attached to either.
    view = finder.findRequiredView(source, R.id.rl_bz, "field 'rlBz'");
    target.rlBz = finder.castView(view, R.id.rl_bz, "field 'rlBz'");
    view = finder.findRequiredView(source, R.id.tv_addre, "field 'tvAddre'");
    target.tvAddre = finder.castView(view, R.id.tv_addre, "field 'tvAddre'");
    view = finder.findRequiredView(source, R.id.iv05, "field 'iv05'");
    target.iv05 = finder.castView(view, R.id.iv05, "field 'iv05'");
    view = finder.findRequiredView(source, R.id.rl_addre, "field 'rlAddre'");
    target.rlAddre = finder.castView(view, R.id.rl_addre, "field 'rlAddre'");
    view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
    target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
    view = finder.findRequiredView(source, R.id.iv06, "field 'iv06'");
    target.iv06 = finder.castView(view, R.id.iv06, "field 'iv06'");
    view = finder.findRequiredView(source, R.id.rl_jj, "field 'rlJj' and method 'onClick'");
    target.rlJj = finder.castView(view, R.id.rl_jj, "field 'rlJj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_oauth_info, "field 'llOauthInfo'");
    target.llOauthInfo = finder.castView(view, R.id.ll_oauth_info, "field 'llOauthInfo'");
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'scrollView1'");
    target.scrollView1 = finder.castView(view, R.id.scrollView1, "field 'scrollView1'");
    // ll_change_head is only looked up for its click listener; no field stores it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_change_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds view references; the click listeners
   * set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.head = null;
    target.tvHead = null;
    target.iv01 = null;
    target.tvChangeUserInfo = null;
    target.iv02 = null;
    target.rlMycenterHomeUserinfo = null;
    target.tvSex = null;
    target.iv03 = null;
    target.rlSex = null;
    target.tvBz = null;
    target.iv04 = null;
    target.rlBz = null;
    target.tvAddre = null;
    target.iv05 = null;
    target.rlAddre = null;
    target.tvJj = null;
    target.iv06 = null;
    target.rlJj = null;
    target.llOauthInfo = null;
    target.scrollView1 = null;
  }
}
