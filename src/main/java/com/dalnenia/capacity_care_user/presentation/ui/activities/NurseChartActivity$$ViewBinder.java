/*
 * Binds the chat screen's views onto a NurseChartActivity. bind looks up each view by id in the
 * given source, casts it and stores it in the matching target field, and wires the back button to
 * the activity's onClick. unbind sets the same eight fields back to null, so the two methods must
 * list the same fields.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalnenia.capacity_care_user.R;

public class NurseChartActivity$$ViewBinder<T extends NurseChartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so every one of these ids must exist in the inflated view. target is final because the
   * click listener below captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title_name, "field 'titlebarTitleName'");
    target.titlebarTitleName = finder.castView(view, R.id.titlebar_title_name, "field 'titlebarTitleName'");
    view = finder.findRequiredView(source, R.id.activity_main_rv, "field 'rvChat'");
    target.rvChat = finder.castView(view, R.id.activity_main_rv, "field 'rvChat'");
    view = finder.findRequiredView(source, R.id.emotion_voice, "field 'emotionVoice'");
    target.emotionVoice = finder.castView(view, R.id.emotion_voice, "field 'emotionVoice'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.voice_text, "field 'voiceText'");
    target.voiceText = finder.castView(view, R.id.voice_text, "field 'voiceText'");
    view = finder.findRequiredView(source, R.id.emotion_add, "field 'emotionAdd'");
    target.emotionAdd = finder.castView(view, R.id.emotion_add, "field 'emotionAdd'");
    view = finder.findRequiredView(source, R.id.emotion_send, "field 'emotionSend'");
    target.emotionSend = finder.castView(view, R.id.emotion_send, "field 'emotionSend'");
  }

  /**
   * Only the field references are cleared here; the listener set on the back view in bind is not
   * removed.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.titlebarTitleName = null;
    target.rvChat = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionAdd = null;
    target.emotionSend = null;
  }
}
