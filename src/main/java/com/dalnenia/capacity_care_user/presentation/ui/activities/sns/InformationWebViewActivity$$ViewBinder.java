/*
 * Ties each view field of the web-view activity to its view in the inflated layout, then clears
 * those same sixteen fields on unbind. Four of the views also get a click listener that forwards
 * to the activity's single onClick. bind has to run against a source that already holds the
 * layout, because every lookup is required.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;

public class InformationWebViewActivity$$ViewBinder<T extends InformationWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The local view is reused for every lookup, so for ids that also take a click method, the
    // listener is attached to the view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls onClick
    // only once. All four clickable views route to the same target.onClick, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right1, "field 'imgRight1'");
    target.imgRight1 = finder.castView(view, R.id.img_right1, "field 'imgRight1'");
    view = finder.findRequiredView(source, R.id.img_right2, "field 'imgRight2' and method 'onClick'");
    target.imgRight2 = finder.castView(view, R.id.img_right2, "field 'imgRight2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The emoji toggle and the send button, below, are wired the same way as the title bar's left
    // button and the more button above.
    view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = finder.castView(view, R.id.img_face, "field 'imgFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment' and method 'onClick'");
    target.btnSendComment = finder.castView(view, R.id.btn_send_comment, "field 'btnSendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.face_view, "field 'faceView'");
    target.faceView = finder.castView(view, R.id.face_view, "field 'faceView'");
    view = finder.findRequiredView(source, R.id.ll_send_comment, "field 'llSendComment'");
    target.llSendComment = finder.castView(view, R.id.ll_send_comment, "field 'llSendComment'");
    view = finder.findRequiredView(source, R.id.tv_command_hint, "field 'tvCommandHint'");
    target.tvCommandHint = finder.castView(view, R.id.tv_command_hint, "field 'tvCommandHint'");
    view = finder.findRequiredView(source, R.id.command_rl, "field 'commandRl'");
    target.commandRl = finder.castView(view, R.id.command_rl, "field 'commandRl'");
  }

  @Override
  public void unbind(T target) {
    target.titlebarTitle = null;
    target.webView = null;
    target.titlebarLeft = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.imgFace = null;
    target.etComment = null;
    target.btnSendComment = null;
    target.llEdit = null;
    target.faceView = null;
    target.llSendComment = null;
    target.tvCommandHint = null;
    target.commandRl = null;
  }
}
