/*
 * Connects a sign-data screen to its layout through ButterKnife: bind looks up twenty-two views by
 * resource id, stores each in a field of the target activity, and wires five of them to the
 * activity's single onClick handler. unbind later sets the same fields back to null. bind must run
 * after the activity's layout is in place, because every lookup is a required one.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalnenia.capacity_care_user.R;

/**
 * T is bounded by SignData2Activity so that bind and unbind can write the activity's view fields
 * directly; the fields must therefore be visible from this package.
 */
public class SignData2Activity$$ViewBinder<T extends SignData2Activity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each setOnClickListener applies to whichever
		// view was found just before it; moving a listener block would attach it to a different
		// view.
		View view;
		// findRequiredView fails with the quoted description if R.id.back is missing from source,
		// and castView fails with it if the view is not of the field's type, so layout and field
		// types must match.
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		// The debouncing listener drops a repeat click that arrives before the previous one has
		// been handled, then passes the clicked view to onClick, which can tell the five clickable
		// views apart by their ids.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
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
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.et_value, "field 'etValue'");
		target.etValue = finder.castView(view, R.id.et_value, "field 'etValue'");
		// The containers ll and ll03 forward clicks to onClick, while ll01 and ll02 below are only
		// stored in fields and get no listener.
		view = finder.findRequiredView(source, R.id.ll, "field 'll' and method 'onClick'");
		target.ll = finder.castView(view, R.id.ll, "field 'll'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title01, "field 'tvTitle01'");
		target.tvTitle01 = finder.castView(view, R.id.tv_title01, "field 'tvTitle01'");
		view = finder.findRequiredView(source, R.id.et_value01, "field 'etValue01'");
		target.etValue01 = finder.castView(view, R.id.et_value01, "field 'etValue01'");
		view = finder.findRequiredView(source, R.id.tv_unit01, "field 'tvUnit01'");
		target.tvUnit01 = finder.castView(view, R.id.tv_unit01, "field 'tvUnit01'");
		view = finder.findRequiredView(source, R.id.ll01, "field 'll01'");
		target.ll01 = finder.castView(view, R.id.ll01, "field 'll01'");
		view = finder.findRequiredView(source, R.id.tv_title02, "field 'tvTitle02'");
		target.tvTitle02 = finder.castView(view, R.id.tv_title02, "field 'tvTitle02'");
		view = finder.findRequiredView(source, R.id.et_value02, "field 'etValue02'");
		target.etValue02 = finder.castView(view, R.id.et_value02, "field 'etValue02'");
		view = finder.findRequiredView(source, R.id.tv_unit02, "field 'tvUnit02'");
		target.tvUnit02 = finder.castView(view, R.id.tv_unit02, "field 'tvUnit02'");
		view = finder.findRequiredView(source, R.id.ll02, "field 'll02'");
		target.ll02 = finder.castView(view, R.id.ll02, "field 'll02'");
		view = finder.findRequiredView(source, R.id.tv_title03, "field 'tvTitle03'");
		target.tvTitle03 = finder.castView(view, R.id.tv_title03, "field 'tvTitle03'");
		view = finder.findRequiredView(source, R.id.et_value03, "field 'etValue03'");
		target.etValue03 = finder.castView(view, R.id.et_value03, "field 'etValue03'");
		view = finder.findRequiredView(source, R.id.ll03, "field 'll03' and method 'onClick'");
		target.ll03 = finder.castView(view, R.id.ll03, "field 'll03'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The list and the save button are looked up the same required way, so a layout lacking
		// either one fails here rather than later when they are used.
		view = finder.findRequiredView(source, R.id.recycler_view_sign_data, "field 'recyclerViewSignData'");
		target.recyclerViewSignData = finder.castView(view, R.id.recycler_view_sign_data, "field 'recyclerViewSignData'");
		view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
		target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// refreshLog is the last view bound and has no listener, so it is not one of onClick's
		// sources.
		view = finder.findRequiredView(source, R.id.refresh_log, "field 'refreshLog'");
		target.refreshLog = finder.castView(view, R.id.refresh_log, "field 'refreshLog'");
	}

	@Override
	public void unbind(T target) {
		target.back = null;
		target.toolbarTitle = null;
		target.rightText = null;
		target.imgRight = null;
		target.toolbar = null;
		target.tvTitle = null;
		target.etValue = null;
		target.ll = null;
		target.tvTitle01 = null;
		target.etValue01 = null;
		target.tvUnit01 = null;
		target.ll01 = null;
		target.tvTitle02 = null;
		target.etValue02 = null;
		target.tvUnit02 = null;
		target.ll02 = null;
		target.tvTitle03 = null;
		target.etValue03 = null;
		target.ll03 = null;
		target.recyclerViewSignData = null;
		target.tvSave = null;
		target.refreshLog = null;
	}
}
