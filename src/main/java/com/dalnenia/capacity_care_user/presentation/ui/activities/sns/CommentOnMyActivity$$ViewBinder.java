/*
 * Fills in the twelve view fields of a CommentOnMyActivity. For each layout id, bind finds the
 * view inside source, casts it to the field's type and assigns it. unbind sets the same twelve
 * fields back to null so the activity stops holding the views. Only the title-bar back button also
 * gets a click listener, which forwards the clicked view to the activity's onClick(View).
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class CommentOnMyActivity$$ViewBinder<T extends CommentOnMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing titlebar_left view fails
    // the bind with a message that points at both uses.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
    target.rlRt = finder.castView(view, R.id.rl_rt, "field 'rlRt'");
    // ivImg, tvNoData and noData make up the empty-state panel that the activity shows in place of
    // the list when no comments come back.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared here; the click listener set on the view stays attached.
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.rlRt = null;
    target.ivImg = null;
    target.tvNoData = null;
    target.noData = null;
    target.swipeLayout = null;
  }
}
