/*
 * Wires WeiBaDetailActivity's layout views into the activity's fields and sends clicks on five of
 * them to its single onClick(View) handler. bind() looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on target.
 * unbind() sets the same 23 fields back to null. bind() must run once the activity's layout
 * exists, because every lookup is required. The quoted strings only name the field or method in
 * the error raised when a lookup or cast fails.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WeiBaDetailActivity$$ViewBinder<T extends WeiBaDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so a layout missing any of these
   * views fails here instead of leaving a null field for later. The local view is reused for every
   * lookup, so each setOnClickListener call has to come straight after its own lookup, before view
   * is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onClick once. All five listeners pass the clicked view, and
    // onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids whose label names only a field get no listener. A click on them is handled by nothing in
    // this binder.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2'");
    target.imgRight2 = finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.tv_client, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.ll01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
    target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
    view = finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
    target.rlRt = finder.castView(view, R.id.rl_rt, "field 'rlRt'");
    view = finder.findRequiredView(source, R.id.tv_flow, "field 'tvFlow' and method 'onClick'");
    target.tvFlow = finder.castView(view, R.id.tv_flow, "field 'tvFlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_run, "field 'tvRun' and method 'onClick'");
    target.tvRun = finder.castView(view, R.id.tv_run, "field 'tvRun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onClick'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jj, "field 'llJj'");
    target.llJj = finder.castView(view, R.id.ll_jj, "field 'llJj'");
    view = finder.findRequiredView(source, R.id.ll_hearder, "field 'llHearder'");
    target.llHearder = finder.castView(view, R.id.ll_hearder, "field 'llHearder'");
    view = finder.findRequiredView(source, R.id.floa_button, "field 'floaButton' and method 'onClick'");
    target.floaButton = finder.castView(view, R.id.floa_button, "field 'floaButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // R.id.view is bound as a plain View, so no castView step is needed. target.view is the
    // activity's field, not the local variable used for lookups.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * Clears every field that bind() assigned, so the target stops holding its views. The click
   * listeners set in bind() stay on the views, and the target must not use these fields after this
   * call.
   */
  @Override public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvClient = null;
    target.ll01 = null;
    target.tvJj = null;
    target.rlRt = null;
    target.tvFlow = null;
    target.tvRun = null;
    target.llBottom = null;
    target.swipeLayout = null;
    target.tvFocus = null;
    target.llJj = null;
    target.llHearder = null;
    target.floaButton = null;
    target.view = null;
  }
}
