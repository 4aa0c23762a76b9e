/*
 * Binds the nine annotated views of ForwardingPostActivity from a layout source and wires click
 * handling. bind looks up each id through the ButterKnife finder, casts the view to the field's
 * type and stores it on the target. The five clickable views (back arrow, right-hand action text,
 * face, at and topic icons) get listeners that all call the single target.onClick, which then
 * dispatches on the view id. unbind only clears the fields, so bind must run before any of them is
 * read.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.sns;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shuyu.textutillib.RichEditText;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.presentation.ui.views.ListFaceView;

/**
 * Generic over T so the same binder serves ForwardingPostActivity and any subclass; the fields it
 * assigns must not be private for these assignments to compile.
 */
public class ForwardingPostActivity$$ViewBinder<T extends com.dalnenia.capacity_care_user.presentation.ui.activities.sns.ForwardingPostActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, and the quoted description names the field, plus the method
        // when one is bound, so a missing id is reported against that member.
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
        target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // The clicked view is passed through unchanged, so onClick can tell which
                        // of the five sources fired from its id; the debouncing base class drops
                        // rapid repeat taps.
                        target.onClick(p0);
                    }
                });
        // The title, editor, location label and face panel are bound with no listener; only the
        // activity's own code reads or changes them.
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
        target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_send_content, "field 'etSendContent'");
        target.etSendContent = finder.castView(view, R.id.et_send_content, "field 'etSendContent'");
        view = finder.findRequiredView(source, R.id.tv_get_my_location, "field 'tvGetMyLocation'");
        target.tvGetMyLocation = finder.castView(view, R.id.tv_get_my_location, "field 'tvGetMyLocation'");
        view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
        target.imgFace = finder.castView(view, R.id.img_face, "field 'imgFace'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.face_view, "field 'faceView'");
        target.faceView = finder.castView(view, R.id.face_view, "field 'faceView'");
        view = finder.findRequiredView(source, R.id.img_at, "field 'imgAt' and method 'onClick'");
        target.imgAt = finder.castView(view, R.id.img_at, "field 'imgAt'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_topic, "field 'imgTopic' and method 'onClick'");
        target.imgTopic = finder.castView(view, R.id.img_topic, "field 'imgTopic'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the same nine fields bind set and leaves the views and their listeners in place; the
     * activity must not use these fields afterwards.
     */
    @Override
    public void unbind(T target) {
        target.titlebarLeft = null;
        target.titlebarTitle = null;
        target.tvRight = null;
        target.etSendContent = null;
        target.tvGetMyLocation = null;
        target.imgFace = null;
        target.faceView = null;
        target.imgAt = null;
        target.imgTopic = null;
    }
}
