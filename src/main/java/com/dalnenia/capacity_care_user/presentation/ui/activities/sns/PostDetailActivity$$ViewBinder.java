/*
 * Connects the post-detail activity's view fields to the views in its layout, and routes seven of
 * those views to the activity's single click handler. bind looks up each id in the source and
 * casts the view to the field's type. It stores the view on the target and attaches a debouncing
 * listener wherever the target handles clicks. unbind clears every field that bind set. bind must
 * run before the activity reads any of these fields, and after unbind the activity holds no view
 * references through them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every step pairs two calls. findRequiredView fails with the description text when the id is
   * missing from source, so a layout lacking any of these ids stops binding at that id. castView
   * then checks the found view against the field's declared type. The local view is reused for
   * every step, so each listener is attached right after its own lookup and before the next
   * reassignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this view also gets a click
    // listener below; the text only appears in the failure message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before
    // forwarding, so a double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every forwarded click lands in the one onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    // Views without a click handler need only the lookup and the cast.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.tv_client, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_wb_head, "field 'ivWbHead'");
    target.ivWbHead = finder.castView(view, R.id.iv_wb_head, "field 'ivWbHead'");
    view = finder.findRequiredView(source, R.id.tv_wb_name, "field 'tvWbName'");
    target.tvWbName = finder.castView(view, R.id.tv_wb_name, "field 'tvWbName'");
    view = finder.findRequiredView(source, R.id.tv_wb_cy, "field 'tvWbCy'");
    target.tvWbCy = finder.castView(view, R.id.tv_wb_cy, "field 'tvWbCy'");
    view = finder.findRequiredView(source, R.id.tv_wb_post, "field 'tvWbPost'");
    target.tvWbPost = finder.castView(view, R.id.tv_wb_post, "field 'tvWbPost'");
    view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
    target.tvLine2 = finder.castView(view, R.id.tv_line2, "field 'tvLine2'");
    // The follow button is one of the seven clickable views; its handler in the activity decides
    // between follow and unfollow.
    view = finder.findRequiredView(source, R.id.tv_wb_focus, "field 'tvWbFocus' and method 'onClick'");
    target.tvWbFocus = finder.castView(view, R.id.tv_wb_focus, "field 'tvWbFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group card is clickable as a whole, so taps anywhere inside the layout reach onClick
    // with this id.
    view = finder.findRequiredView(source, R.id.rl_weiba_detail, "field 'rlWeibaDetail' and method 'onClick'");
    target.rlWeibaDetail = finder.castView(view, R.id.rl_weiba_detail, "field 'rlWeibaDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = finder.findRequiredView(source, R.id.rl_like, "field 'rlLike'");
    target.rlLike = finder.castView(view, R.id.rl_like, "field 'rlLike'");
    view = finder.findRequiredView(source, R.id.tv_digg_count, "field 'tvDiggCount'");
    target.tvDiggCount = finder.castView(view, R.id.tv_digg_count, "field 'tvDiggCount'");
    // Only the likes row is clickable here; the like section, its list and its counter are plain
    // fields.
    view = finder.findRequiredView(source, R.id.ll_digg, "field 'llDigg' and method 'onClick'");
    target.llDigg = finder.castView(view, R.id.ll_digg, "field 'llDigg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_command, "field 'llCommand'");
    target.llCommand = finder.castView(view, R.id.ll_command, "field 'llCommand'");
    view = finder.findRequiredView(source, R.id.rl_command, "field 'rlCommand'");
    target.rlCommand = finder.castView(view, R.id.rl_command, "field 'rlCommand'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_zan_count, "field 'tvZanCount'");
    target.tvZanCount = finder.castView(view, R.id.tv_zan_count, "field 'tvZanCount'");
    // The like button; the activity picks the add or remove action from the loaded post's state.
    view = finder.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onClick'");
    target.llZan = finder.castView(view, R.id.ll_zan, "field 'llZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    // The comment button, the last of the seven clickable views.
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // After this lookup all 32 fields hold views.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * Clears the same 32 fields in the order bind filled them. It touches only the fields, and the
   * click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.imgRight = null;
    target.toolbar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvClient = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivWbHead = null;
    target.tvWbName = null;
    target.tvWbCy = null;
    target.tvWbPost = null;
    target.tvLine2 = null;
    target.tvWbFocus = null;
    target.rlWeibaDetail = null;
    target.llLike = null;
    target.rlLike = null;
    target.tvDiggCount = null;
    target.llDigg = null;
    target.llCommand = null;
    target.rlCommand = null;
    target.tvHint = null;
    target.ivZan = null;
    target.tvZanCount = null;
    target.llZan = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.llComment = null;
    target.llBottom = null;
  }
}
