/*
 * Lets CreatePostActivity use its layout's views through its fields and sends four icons' clicks
 * to its one onClick(View) handler. bind looks up each view by id, casts it to the field's type
 * and stores it on the target. For the back icon, the publish text, the face icon and the camera
 * icon it also attaches a click listener that passes the clicked view on, so onClick can pick the
 * action by id. unbind sets the same nine fields back to null.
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
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;

/**
 * T is bounded by CreatePostActivity so bind and unbind can read and write that activity's
 * package-private view fields and call its onClick directly.
 */
public class CreatePostActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.sns.CreatePostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source. The text passed with the id
    // names the field and method, so that error says which binding failed.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // The debouncing wrapper drops rapid repeat taps before the view reaches onClick, where the
    // view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_send_content, "field 'etSendContent'");
    target.etSendContent = finder.castView(view, R.id.et_send_content, "field 'etSendContent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = finder.castView(view, R.id.img_face, "field 'imgFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.face_view, "field 'faceView'");
    target.faceView = finder.castView(view, R.id.face_view, "field 'faceView'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    // The camera icon has no field on the activity, so only its listener is attached and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the activity stops referring to the views; the listeners
    // stay attached to the views themselves.
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.etSendContent = null;
    target.recycler = null;
    target.imgFace = null;
    target.btnLayout = null;
    target.faceView = null;
    target.etTitle = null;
  }
}
