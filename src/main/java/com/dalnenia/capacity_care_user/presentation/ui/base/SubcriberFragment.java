/*
 * Base fragment built on BaseSubscriberFragment. onInit reads the current user through
 * UserProvider, asks the subclass for its root view through onNewInit, binds ButterKnife to that
 * view and returns it. onDestroy unbinds ButterKnife from the same stored view after the
 * framework's own teardown.
 */
package com.dalnenia.capacity_care_user.presentation.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.etong.android.frame.publisher.HttpPublisher;
import com.etong.android.frame.publisher.SharedPublisher;
import com.etong.android.frame.subscriber.BaseSubscriberFragment;
import com.dalnenia.capacity_care_user.domain.user.UserInfo;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;
import com.dalnenia.capacity_care_user.utils.widget.TitleBar;
import com.dalnenia.capacity_care_user.utils.widget.popupwindow.SpinnerPopWindowNoDataImage;

/**
 * 描述：订阅Fragment基类
 */

public abstract class SubcriberFragment extends BaseSubscriberFragment{

	protected SpinnerPopWindowNoDataImage mSpinnerPopWindowNoDataImage;
	private View view;
	private TitleBar mTitleBar;
	protected UserProvider mProvider;
	protected UserInfo mUserInfo;


	@Override
	protected View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mProvider = UserProvider.getInstance();
		mProvider.initalize(SharedPublisher.getInstance(), HttpPublisher.getInstance());
		mUserInfo = mProvider.getUser();
		view = onNewInit(inflater,container,savedInstanceState);
		// The view is kept in a field so that onDestroy can unbind the same object that was bound
		// here.
		ButterKnife.bind(view);
		return view;
	}

	protected abstract View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


	/** 没有数据时显示图片
	 * 
	 * 
	 * @param view 如listview 或者 gridview
	 * @param viewHeight view的高度
	 * @return
	 */
	public SpinnerPopWindowNoDataImage noDataShowImage(View view, int viewHeight) {
		if(mSpinnerPopWindowNoDataImage == null){
			// The host activity is used as the context, so this must be called while the fragment
			// is attached; later calls return the first popup and ignore their arguments.
			mSpinnerPopWindowNoDataImage = new SpinnerPopWindowNoDataImage(getActivity(), view, viewHeight);
		}
		return mSpinnerPopWindowNoDataImage;
	}


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(view);
    }
}
