/*
 * Connects a FoundFragment to its inflated layout through ButterKnife. bind looks up thirteen
 * views by resource id and casts each into the target field of the same name. It also attaches
 * click listeners to the four LinearLayout header rows, and each of them forwards to
 * target.onClick. unbind sets those thirteen fields back to null. bind must run before the
 * fragment reads any of these fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;
import com.youth.banner.Banner;

public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted description when source has no view with that id, so a
   * layout missing any of these ids stops binding at that view. castView checks the view against
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_unread_weiba, "field 'tvUnreadWeiba'");
    target.tvUnreadWeiba = finder.castView(view, R.id.tv_unread_weiba, "field 'tvUnreadWeiba'");
    // The description names both a field and a method because this one view fills llWeiba and also
    // receives the click listener set just below.
    view = finder.findRequiredView(source, R.id.ll_weiba, "field 'llWeiba' and method 'onClick'");
    target.llWeiba = finder.castView(view, R.id.ll_weiba, "field 'llWeiba'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. All four
    // header rows route to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weiba, "field 'rlWeiba'");
    target.rlWeiba = finder.castView(view, R.id.rl_weiba, "field 'rlWeiba'");
    view = finder.findRequiredView(source, R.id.tv_unread_huati, "field 'tvUnreadHuati'");
    target.tvUnreadHuati = finder.castView(view, R.id.tv_unread_huati, "field 'tvUnreadHuati'");
    view = finder.findRequiredView(source, R.id.ll_huati, "field 'llHuati' and method 'onClick'");
    target.llHuati = finder.castView(view, R.id.ll_huati, "field 'llHuati'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_huati, "field 'rlHuati'");
    target.rlHuati = finder.castView(view, R.id.rl_huati, "field 'rlHuati'");
    view = finder.findRequiredView(source, R.id.tv_unread_pindao, "field 'tvUnreadPindao'");
    target.tvUnreadPindao = finder.castView(view, R.id.tv_unread_pindao, "field 'tvUnreadPindao'");
    view = finder.findRequiredView(source, R.id.ll_pindao, "field 'llPindao' and method 'onClick'");
    target.llPindao = finder.castView(view, R.id.ll_pindao, "field 'llPindao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pindao, "field 'rlPindao'");
    target.rlPindao = finder.castView(view, R.id.rl_pindao, "field 'rlPindao'");
    view = finder.findRequiredView(source, R.id.tv_unread_information, "field 'tvUnreadInformation'");
    target.tvUnreadInformation = finder.castView(view, R.id.tv_unread_information, "field 'tvUnreadInformation'");
    view = finder.findRequiredView(source, R.id.ll_information, "field 'llInformation' and method 'onClick'");
    target.llInformation = finder.castView(view, R.id.ll_information, "field 'llInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_information, "field 'rlInformation'");
    target.rlInformation = finder.castView(view, R.id.rl_information, "field 'rlInformation'");
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind are left on the views. After
   * this runs, code that checks these fields, such as FoundFragment's banner null test, sees no
   * view.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.tvUnreadWeiba = null;
    target.llWeiba = null;
    target.rlWeiba = null;
    target.tvUnreadHuati = null;
    target.llHuati = null;
    target.rlHuati = null;
    target.tvUnreadPindao = null;
    target.llPindao = null;
    target.rlPindao = null;
    target.tvUnreadInformation = null;
    target.llInformation = null;
    target.rlInformation = null;
  }
}
