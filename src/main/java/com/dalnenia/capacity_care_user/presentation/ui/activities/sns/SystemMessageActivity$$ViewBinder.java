/*
 * Connects the twelve views of the system message screen to the activity's fields and sends taps
 * on the left title-bar image to onClick along with the tapped view. bind fetches each view by id
 * from the source, casts it to its field's type and assigns it, and unbind sets the same twelve
 * fields back to null. An id missing from the layout or a view of the wrong type stops bind with
 * an error that names the field.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

public class SystemMessageActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.sns.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titlebar_left is both a field and the click source, so this one lookup feeds the assignment
    // and the listener below.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is passed on so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = (ImageView) finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2'");
    target.imgRight2 = (ImageView) finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    // title_line is cast to TextView, so the layout must declare that view as a TextView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = (TextView) finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (LinearLayout) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_rt, "field 'rlRt'");
    // rl_rt must be a RecyclerView, because the activity attaches its adapter and layout manager
    // to it.
    target.rlRt = (RecyclerView) finder.castView(view, R.id.rl_rt, "field 'rlRt'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
    // no_data is the placeholder container the activity shows instead of the list, with tv_no_data
    // carrying its text.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (RelativeLayout) finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, the list and placeholder views included, so the target keeps
    // no view references after unbinding.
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
    target.tvSend = null;
    target.noData = null;
  }
}
