/*
 * Binds sixteen views from the activity's layout into the target's fields by resource id, and
 * routes clicks on seven of them to the target's single onClick handler. bind looks up each view,
 * casts it to the field's declared type and stores it; unbind clears the same fields so the target
 * stops holding views. bind must run before the target uses any field, and unbind after it no
 * longer needs them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shuyu.textutillib.RichEditText;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CreateWeiboActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.sns.CreateWeiboActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here at
   * binding time rather than later with a null field; the description string names the field in
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title-bar back button gets both a field and a click listener, so one lookup is reused
    // for both the cast and the listener.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // publish or a picker icon reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is bound as a field only, with no listener, as are the content editor, image
    // grid, video player, location label, word-count label and the three layouts below.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_send_content, "field 'etSendContent'");
    // castView fails if the view with this id is not a RichEditText, so the layout's widget type
    // must match the field type.
    target.etSendContent = (RichEditText) finder.castView(view, R.id.et_send_content, "field 'etSendContent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (JCVideoPlayerStandard) finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.tv_get_my_location, "field 'tvGetMyLocation'");
    target.tvGetMyLocation = (TextView) finder.castView(view, R.id.tv_get_my_location, "field 'tvGetMyLocation'");
    view = finder.findRequiredView(source, R.id.overWordCount, "field 'overWordCount'");
    target.overWordCount = (TextView) finder.castView(view, R.id.overWordCount, "field 'overWordCount'");
    // The camera, video, mention, topic and face icons all share the target's onClick, which
    // branches on the view id to tell them apart.
    view = finder.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onClick'");
    target.imgCamera = (ImageView) finder.castView(view, R.id.img_camera, "field 'imgCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onClick'");
    target.imgVideo = (ImageView) finder.castView(view, R.id.img_video, "field 'imgVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_at, "field 'imgAt' and method 'onClick'");
    target.imgAt = (ImageView) finder.castView(view, R.id.img_at, "field 'imgAt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_topic, "field 'imgTopic' and method 'onClick'");
    target.imgTopic = (ImageView) finder.castView(view, R.id.img_topic, "field 'imgTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = (ImageView) finder.castView(view, R.id.img_face, "field 'imgFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = (LinearLayout) finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.face_view, "field 'faceView'");
    target.faceView = (ListFaceView) finder.castView(view, R.id.face_view, "field 'faceView'");
    view = finder.findRequiredView(source, R.id.ll_main_content, "field 'llMainContent'");
    target.llMainContent = (LinearLayout) finder.castView(view, R.id.ll_main_content, "field 'llMainContent'");
  }

  /**
   * Nulls exactly the sixteen fields that bind set; listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.etSendContent = null;
    target.recycler = null;
    target.videoView = null;
    target.tvGetMyLocation = null;
    target.overWordCount = null;
    target.imgCamera = null;
    target.imgVideo = null;
    target.imgAt = null;
    target.imgTopic = null;
    target.imgFace = null;
    target.btnLayout = null;
    target.faceView = null;
    target.llMainContent = null;
  }
}
