/*
 * Shows the user's profile screen and hands its logic to an IEditMyInfoPresenter. init gathers the
 * bound views into a map keyed by name, creates the presenter with a thread executor, a
 * main-thread handle and this activity as its view, then calls oncreate. The presenter reaches the
 * views through getViewMap, and activity results are forwarded to it. The progress and error
 * callbacks here do nothing.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IEditMyInfoActivityPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IEditMyInfoPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity extends BaseActivity implements IEditMyInfoPresenter.EditMyInfoActivityView,View.OnClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.iv_head_img)
    CircleImageView ivHeadImg;
    @Bind(R.id.layout_head_img)
    ConstraintLayout layoutHeadImg;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.layout_user_name)
    ConstraintLayout layoutUserName;
    @Bind(R.id.tv_user_sex)
    TextView tvUserSex;
    @Bind(R.id.layout_user_sex)
    ConstraintLayout layoutUserSex;
    @Bind(R.id.tv_user_age)
    TextView tvUserAge;
    @Bind(R.id.layout_user_age)
    ConstraintLayout layoutUserAge;
    @Bind(R.id.tv_user_id_card)
    TextView tvUserIdCard;
    @Bind(R.id.layout_user_id_card)
    ConstraintLayout layoutUserIdCard;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.layout_user_address)
    ConstraintLayout layoutUserAddress;
    @Bind(R.id.tv_save)
    TextView tvSave;
    /**
     * Keys are the field names as strings, e.g. "tvUserName" maps to tvUserName; ArrayMap.get
     * returns null for any other key.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();
    IEditMyInfoPresenter mPresenter;
    @Override
    protected int initContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        // The map is filled before the presenter is created, so getViewMap already returns all
        // fifteen views when oncreate runs.
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("ivHeadImg", ivHeadImg);
        viewHashMap.put("layoutHeadImg", layoutHeadImg);
        viewHashMap.put("tvUserName", tvUserName);
        viewHashMap.put("layoutUserName", layoutUserName);
        viewHashMap.put("tvUserSex", tvUserSex);
        viewHashMap.put("layoutUserSex", layoutUserSex);
        viewHashMap.put("tvUserAge", tvUserAge);
        viewHashMap.put("layoutUserAge", layoutUserAge);
        viewHashMap.put("tvUserIdCard", tvUserIdCard);
        viewHashMap.put("layoutUserIdCard", layoutUserIdCard);
        viewHashMap.put("tvUserAddress", tvUserAddress);
        viewHashMap.put("layoutUserAddress", layoutUserAddress);
        viewHashMap.put("tvSave", tvSave);
        // Passing this makes the activity the presenter's view, so the presenter keeps a reference
        // to it.
        mPresenter = new IEditMyInfoActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its requestCode, leaving the presenter to decide
        // which ones matter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here getViewMap returns null, and the map's own references to the views are
        // dropped.
        viewHashMap = null;
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }
}
