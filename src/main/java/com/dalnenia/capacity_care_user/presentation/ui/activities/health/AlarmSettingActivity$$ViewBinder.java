/*
 * Wires the views of the alarm settings screen into an AlarmSettingActivity through ButterKnife.
 * bind looks up 24 views by resource id in the source, casts each to the type of its field and
 * stores it on the target. The back arrow and the rows ll01 to ll04 also get a click listener that
 * forwards to the target's onClick. unbind sets the same 24 fields back to null, so bind must run
 * before the activity reads any of them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

/**
 * The type parameter lets the binder fill the fields of AlarmSettingActivity or any subclass,
 * since it only touches fields declared there.
 */
public class AlarmSettingActivity$$ViewBinder<T extends AlarmSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is held only long enough to cast it and, for
    // clickable views, to attach a listener.
    View view;
    // findRequiredView is the required lookup: if the id is absent from source, binding stops with
    // an error whose message includes the quoted description. The "and method" wording marks views
    // that also feed onClick.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one being
    // handled, then hands the view to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = (View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tv_alarm_titile, "field 'tvAlarmTitile'");
    target.tvAlarmTitile = finder.castView(view, R.id.tv_alarm_titile, "field 'tvAlarmTitile'");
    view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_title01, "field 'tvTitle01'");
    target.tvTitle01 = finder.castView(view, R.id.tv_title01, "field 'tvTitle01'");
    view = (View) finder.findRequiredView(source, R.id.tv_down01, "field 'tvDown01'");
    target.tvDown01 = finder.castView(view, R.id.tv_down01, "field 'tvDown01'");
    view = (View) finder.findRequiredView(source, R.id.tv_up01, "field 'tvUp01'");
    target.tvUp01 = finder.castView(view, R.id.tv_up01, "field 'tvUp01'");
    // Each of the four rows gets the same forwarding listener; onClick tells them apart by view
    // id.
    view = (View) finder.findRequiredView(source, R.id.ll01, "field 'll01' and method 'onClick'");
    target.ll01 = finder.castView(view, R.id.ll01, "field 'll01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title02, "field 'tvTitle02'");
    target.tvTitle02 = finder.castView(view, R.id.tv_title02, "field 'tvTitle02'");
    view = (View) finder.findRequiredView(source, R.id.tv_down02, "field 'tvDown02'");
    target.tvDown02 = finder.castView(view, R.id.tv_down02, "field 'tvDown02'");
    view = (View) finder.findRequiredView(source, R.id.tv_up02, "field 'tvUp02'");
    target.tvUp02 = finder.castView(view, R.id.tv_up02, "field 'tvUp02'");
    view = (View) finder.findRequiredView(source, R.id.ll02, "field 'll02' and method 'onClick'");
    target.ll02 = finder.castView(view, R.id.ll02, "field 'll02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title03, "field 'tvTitle03'");
    target.tvTitle03 = finder.castView(view, R.id.tv_title03, "field 'tvTitle03'");
    view = (View) finder.findRequiredView(source, R.id.tv_down03, "field 'tvDown03'");
    target.tvDown03 = finder.castView(view, R.id.tv_down03, "field 'tvDown03'");
    view = (View) finder.findRequiredView(source, R.id.tv_up03, "field 'tvUp03'");
    target.tvUp03 = finder.castView(view, R.id.tv_up03, "field 'tvUp03'");
    view = (View) finder.findRequiredView(source, R.id.ll03, "field 'll03' and method 'onClick'");
    target.ll03 = finder.castView(view, R.id.ll03, "field 'll03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSave is bound as a field only; no listener is attached to it here.
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = (View) finder.findRequiredView(source, R.id.tv_title04, "field 'tvTitle04'");
    target.tvTitle04 = finder.castView(view, R.id.tv_title04, "field 'tvTitle04'");
    view = (View) finder.findRequiredView(source, R.id.tv_down04, "field 'tvDown04'");
    target.tvDown04 = finder.castView(view, R.id.tv_down04, "field 'tvDown04'");
    view = (View) finder.findRequiredView(source, R.id.tv_up04, "field 'tvUp04'");
    target.tvUp04 = finder.castView(view, R.id.tv_up04, "field 'tvUp04'");
    view = (View) finder.findRequiredView(source, R.id.ll04, "field 'll04' and method 'onClick'");
    target.ll04 = finder.castView(view, R.id.ll04, "field 'll04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same set of references that bind filled, in the same grouping. After this call,
    // any access to these fields in the target sees null.
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.tvAlarmTitile = null;
    target.tvHint = null;
    target.tvTitle01 = null;
    target.tvDown01 = null;
    target.tvUp01 = null;
    target.ll01 = null;
    target.tvTitle02 = null;
    target.tvDown02 = null;
    target.tvUp02 = null;
    target.ll02 = null;
    target.tvTitle03 = null;
    target.tvDown03 = null;
    target.tvUp03 = null;
    target.ll03 = null;
    target.tvSave = null;
    target.tvTitle04 = null;
    target.tvDown04 = null;
    target.tvUp04 = null;
    target.ll04 = null;
  }
}
