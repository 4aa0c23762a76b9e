/*
 * Wraps an inflated title bar so screens can set its title, colours, buttons, user avatar and
 * listeners without looking views up themselves. A constructor locates the bar's root by id in an
 * Activity or a View and hands it to initView, which caches each child once; every later call
 * works on those cached references. If the root or a child id is absent, the matching field stays
 * null, and most setters then dereference it without a check, so callers should only use controls
 * the layout contains.
 */
package com.dalnenia.capacity_care_user.utils.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.etong.android.frame.widget.CircleImageView;
import com.dalnenia.capacity_care_user.R;

public class TitleBar {
    Activity mContainer;
    View titleBar;
    View mTitleBar;
    View mLine;
    View mTitleName;

    View mBackButton;
    View mLinearBack;
    TextView mUserName;
    CircleImageView mUserHeard;
    View mDotHint;
    View mUserHeardLayout;
    ImageButton mShare;
    ImageButton mAdd;
    View mNextTv;

    public TitleBar(Activity container) {
        mContainer = container;

        if (container != null) {
            titleBar = container.findViewById(R.id.titlebar_default);
            initView(titleBar);
        }
    }

    /**
     * Uses R.id.default_titlebar and stores it in the titleBar field. mContainer stays null, so the
     * default back action does nothing.
     */
    public TitleBar(View container) {
        if (container != null) {
            titleBar = container.findViewById(R.id.default_titlebar);
            initView(titleBar);
        }
    }

    /**
     * 设置title背景色
     */
    public void setLayoutBackground(int color) {
        // Writes to the titleBar field, which only the one-argument constructors assign; the
        // (Activity, int) constructor leaves it unset and fills only the views cached by initView.
        titleBar.setBackgroundColor(color);
    }

    /**
     * 设置title文字颜色
     */
    public void setTitleColor(int color) {
        ((TextView)mTitleName).setTextColor(color);
    }

    /**
     * Only makes the back button visible; unlike showBackButton(true) it attaches no click
     * listener.
     */
    public void showVeichleImg() {
        mBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * Fills every cached view from the given root and records it as mTitleBar for getHeight; with
     * a null root it leaves them all null. Views are cast to TextView, CircleImageView or
     * ImageButton here, so the layout's views with those ids must be of those types.
     */
    void initView(View titleBar) {
        if (titleBar != null) {
            mTitleBar = titleBar;
            mTitleName = titleBar.findViewById(R.id.titlebar_title_name);
            mBackButton = titleBar.findViewById(R.id.titlebar_back_button);
            mLinearBack = titleBar.findViewById(R.id.ll_title_back);
            mUserName = (TextView) titleBar.findViewById(R.id.tv_user_name);
            mUserHeard = (CircleImageView) titleBar.findViewById(R.id.civ_title_head);
            mDotHint = titleBar.findViewById(R.id.iv_dot_hint);
            mUserHeardLayout = titleBar.findViewById(R.id.fl_user_head);

            mShare = (ImageButton) titleBar.findViewById(R.id.ib_share);
            mAdd = (ImageButton) titleBar.findViewById(R.id.ib_add);
            mNextTv = titleBar.findViewById(R.id.titlebar_next_button);
        }
    }
    public void setUserNameVisible(int visible) {
        mUserName.setVisibility(visible);
    }

    public void setTitleNameVisible(int visible) {
        mTitleName.setVisibility(visible);
    }

    public void setNextTvListener(View.OnClickListener l) {
        mNextTv.setOnClickListener(l);
    }

    public void setNextTvVisibility(int visibility){
        mNextTv.setVisibility(visibility);
    }

    public void setNextTitle(String text){
        if(mNextTv!= null){
            ((TextView)mNextTv).setText(text);
        }
    }

    public void setAddListener(View.OnClickListener l) {
        mAdd.setOnClickListener(l);
    }

    public void setAddImgRes(int id) {
        mAdd.setImageResource(id);
    }

    /**
     * Casts without a null check, so this returns null when the bar has no next button, and the
     * view must be a TextView.
     */
    public TextView getmNextTv() {
        return (TextView)mNextTv;
    }

    public void setShareListener(View.OnClickListener l) {
        mShare.setOnClickListener(l);
    }

    public void setBackButtonListener(View.OnClickListener l) {
        mBackButton.setOnClickListener(l);
    }

    public void setHeardLayoutClickListener(View.OnClickListener l) {
        mUserHeardLayout.setOnClickListener(l);
    }

    public void setShareVisibility(int visibility) {
        mShare.setVisibility(visibility);
    }

    public void setAddVisibility(int visibility) {
        mAdd.setVisibility(visibility);
    }

    public void setHeadLayout(int visibility) {
        mUserHeardLayout.setVisibility(visibility);
    }

    public void setmDotHintVisibale(int visibility) {
        mDotHint.setVisibility(visibility);
    }

    public void setUserHeardVisibale(int visibility) {
        mUserHeard.setVisibility(visibility);
    }

    public void setUserHeard(Bitmap bitmap) {
        mUserHeard.setImageBitmap(bitmap);
    }

    public void setUserNameVisiable(int visibility) {
        mUserName.setVisibility(visibility);
    }

    public void setUserName(String name) {
        mUserName.setText(name);
    }

    public void setLineBackVisibale(int visibility) {
        mLinearBack.setVisibility(visibility);
    }

    /**
     * @param container
     *            parent(include) view
     * @param id
     *            titlebar layout id in layout xml
     */
    public TitleBar(Activity container, int id) {
        mContainer = container;

        if (container != null) {
            // The id is looked up only in this Activity, and the found root goes straight to
            // initView without being stored in titleBar.
            View title = container.findViewById(id);
            initView(title);
        }
    }
    public View getShareView(){
        return mShare;
    }

    /**
     * Set title's name
     *
     * @param title
     *            string value
     * @return void
     */
    public void setTitle(String title) {
        // mTitleName is held as a plain View and cast to TextView here, so the view under
        // titlebar_title_name must be a text view.
        if (mTitleName != null) {
            ((TextView) mTitleName).setText(title);
        }
    }

    /**
     * Add default back button in the title bar and automatically process it.
     *
     * @param enable
     *            show or hide
     * @return void
     */
    public void showBackButton(boolean enable) {
        if (mBackButton != null) {
            if (enable) {
                mBackButton.setVisibility(View.VISIBLE);
                // This listener replaces any set earlier through setBackButtonListener, and a
                // later call to that method replaces this one, so call order decides which action
                // runs.
                mBackButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mContainer != null) {
                            mContainer.finish();// default process
                        }
                    }
                });
            } else {
                mBackButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Add Line in the bottom of title bar and hidden it.
     * @param enable
     * @return void
     */
    public void showBottomLin(boolean enable) {
        if (mLine != null) {
            if (enable) {
                mLine.setVisibility(View.VISIBLE);
            } else {
                mLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Get titlebar real height
     */
    public int getHeight() {
        // Returns 0 when no bar was found; View.getHeight is also 0 until the bar has been laid
        // out, so call this after layout.
        return mTitleBar != null ? mTitleBar.getHeight() : 0;
    }

    /**
     * get title name textview
     */
    public View getTitleName() {
        return mTitleName;
    }

    /**
     * get back button
     */
    public View getBackButton() {
        return mBackButton;
    }

}
