/*
 * Binds the detail activity's layout views to the activity's fields and sends clicks on eleven of
 * them to the activity's single onClick(View) handler. bind looks up each id with findRequiredView
 * and casts it with castView to the declared type of its field. For the clickable ids it also
 * attaches a DebouncingOnClickListener. unbind sets back to null all 37 fields that bind assigned.
 * The Finder and source given by the caller decide where the views are looked up, so the same
 * binder works for whatever root is passed.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shuyu.textutillib.RichTextView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;
import com.dalnenia.capacity_care_user.presentation.ui.views.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The type parameter is bounded by the activity class, so bind and unbind can write the target's
 * view fields directly. Those fields therefore have to be visible from this package.
 */
public class WeiBoDetailActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.sns.WeiBoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every id. It holds each found view between the lookup, the
    // cast and the optional listener setup.
    View view;
    // findRequiredView fails with this description if titlebar_left is missing from the layout, so
    // every id listed in this method must exist in the layout. The text names both the field and
    // the onClick method that the view feeds.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    // castView checks the found view against the field's declared type. A layout whose view class
    // does not match that type fails here, not later.
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // A DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass. A fast double tap on the back arrow therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same target.onClick method. That method tells the sources
        // apart by view id, so a new clickable id needs both a listener here and a case there.
        target.onClick(p0);
      }
    });
    // This view is cast to CircleImageView and gets no listener. The activity loads the author's
    // avatar into it.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    // img_right2 is clickable. The activity opens its share and more popup from this click.
    view = finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2' and method 'onClick'");
    target.imgRight2 = finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.tv_client, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // tv_gz is the follow button. Its click reaches the follow or unfollow request in onClick.
    view = finder.findRequiredView(source, R.id.tv_gz, "field 'tvGz' and method 'onClick'");
    target.tvGz = finder.castView(view, R.id.tv_gz, "field 'tvGz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resource_title, "field 'tvResourceTitle'");
    target.tvResourceTitle = finder.castView(view, R.id.tv_resource_title, "field 'tvResourceTitle'");
    view = finder.findRequiredView(source, R.id.tv_resource_content, "field 'tvResourceContent'");
    target.tvResourceContent = finder.castView(view, R.id.tv_resource_content, "field 'tvResourceContent'");
    view = finder.findRequiredView(source, R.id.tv_resource_from, "field 'tvResourceFrom'");
    target.tvResourceFrom = finder.castView(view, R.id.tv_resource_from, "field 'tvResourceFrom'");
    // ll_resource is the quoted or linked source block. A click opens the source through onClick.
    view = finder.findRequiredView(source, R.id.ll_resource, "field 'llResource' and method 'onClick'");
    target.llResource = finder.castView(view, R.id.ll_resource, "field 'llResource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The field is typed as JCVideoPlayerStandard, so the layout view at video_view must be that
    // player class.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoTitle'");
    target.tvVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'tvVideoTitle'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = finder.castView(view, R.id.fl_video, "field 'flVideo'");
    // grid_view is cast to the custom MyGridView type.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
    view = finder.findRequiredView(source, R.id.iv_weibo_comment_bg, "field 'ivWeiboCommentBg'");
    target.ivWeiboCommentBg = finder.castView(view, R.id.iv_weibo_comment_bg, "field 'ivWeiboCommentBg'");
    view = finder.findRequiredView(source, R.id.like_rl, "field 'likeRl'");
    target.likeRl = finder.castView(view, R.id.like_rl, "field 'likeRl'");
    view = finder.findRequiredView(source, R.id.tv_digg, "field 'tvDigg'");
    target.tvDigg = finder.castView(view, R.id.tv_digg, "field 'tvDigg'");
    // ll_digg is clickable and opens the list of users who liked the post.
    view = finder.findRequiredView(source, R.id.ll_digg, "field 'llDigg' and method 'onClick'");
    target.llDigg = finder.castView(view, R.id.ll_digg, "field 'llDigg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_command_hint, "field 'tvCommandHint'");
    target.tvCommandHint = finder.castView(view, R.id.tv_command_hint, "field 'tvCommandHint'");
    view = finder.findRequiredView(source, R.id.command_rl, "field 'commandRl'");
    target.commandRl = finder.castView(view, R.id.command_rl, "field 'commandRl'");
    view = finder.findRequiredView(source, R.id.ll_like_command, "field 'llLikeCommand'");
    target.llLikeCommand = finder.castView(view, R.id.ll_like_command, "field 'llLikeCommand'");
    view = finder.findRequiredView(source, R.id.tv_resource_time, "field 'tvResourceTime'");
    target.tvResourceTime = finder.castView(view, R.id.tv_resource_time, "field 'tvResourceTime'");
    // et_comment has no listener here. The activity adds its own touch listener to it.
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    // iv_digg is the like toggle.
    view = finder.findRequiredView(source, R.id.iv_digg, "field 'ivDigg' and method 'onClick'");
    target.ivDigg = finder.castView(view, R.id.iv_digg, "field 'ivDigg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_share starts a repost.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // tv_conmand sends the typed comment or reply.
    view = finder.findRequiredView(source, R.id.tv_conmand, "field 'tvConmand' and method 'onClick'");
    target.tvConmand = finder.castView(view, R.id.tv_conmand, "field 'tvConmand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // face_view is cast to the custom ListFaceView type.
    view = finder.findRequiredView(source, R.id.face_view, "field 'faceView'");
    target.faceView = finder.castView(view, R.id.face_view, "field 'faceView'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    // img_face switches between the emoji panel and the keyboard.
    view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = finder.castView(view, R.id.img_face, "field 'imgFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is also clickable. The activity hides the keyboard on that click.
    view = finder.findRequiredView(source, R.id.traceroute_rootview, "field 'tracerouteRootview' and method 'onClick'");
    target.tracerouteRootview = finder.castView(view, R.id.traceroute_rootview, "field 'tracerouteRootview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_favorite toggles the favourite state.
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onClick'");
    target.ivFavorite = finder.castView(view, R.id.iv_favorite, "field 'ivFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.imgRight2 = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvClient = null;
    target.tvContent = null;
    target.tvGz = null;
    target.tvResourceTitle = null;
    target.tvResourceContent = null;
    target.tvResourceFrom = null;
    target.llResource = null;
    target.llContent = null;
    target.videoView = null;
    target.ivVideo = null;
    target.tvVideoTitle = null;
    target.flVideo = null;
    target.gridView = null;
    target.llVideo = null;
    target.ivWeiboCommentBg = null;
    target.likeRl = null;
    target.tvDigg = null;
    target.llDigg = null;
    target.tvCommandHint = null;
    target.commandRl = null;
    target.llLikeCommand = null;
    target.tvResourceTime = null;
    target.etComment = null;
    target.ivDigg = null;
    target.ivShare = null;
    target.llBottom = null;
    target.tvConmand = null;
    target.faceView = null;
    target.rlBottom = null;
    target.imgFace = null;
    target.tracerouteRootview = null;
    target.ivFavorite = null;
  }
}
