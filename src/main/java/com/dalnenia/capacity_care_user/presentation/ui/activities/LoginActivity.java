/*
 * Hosts the login screen as a passive view for an ILoginPresenter. init gathers the nineteen bound
 * views into a map keyed by field name. It then builds a presenter with a thread executor, the
 * main-thread handle and this activity, and starts it with oncreate. The presenter reaches the
 * widgets through getViewMap. onDestroy tears down the presenter, the bindings and the map, in
 * that order.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.ILoginActivityPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.ILoginPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

public class LoginActivity extends BaseActivity implements ILoginPresenter.LoginActivityView {


    @Bind(R.id.layout_login_by_psw)
    LinearLayout layoutLoginByPsw;
    @Bind(R.id.tv_ht01)
    TextView tvHt01;
    @Bind(R.id.layout_login_by_message)
    LinearLayout layoutLoginByMessage;
    @Bind(R.id.tv_ht02)
    TextView tvHt02;
    @Bind(R.id.ll_psw)
    LinearLayout llPsw;
    @Bind(R.id.ll_message)
    LinearLayout llMessage;
    @Bind(R.id.tv_get_message_code)
    TextView tvGetMessageCode;
    @Bind(R.id.login_phone_et)
    ClearEditText loginPhoneEt;
    @Bind(R.id.et_psw)
    ClearEditText etPsw;
    @Bind(R.id.et_img_code)
    ClearEditText etImgCode;
    @Bind(R.id.login_phone_message)
    ClearEditText loginPhoneMessage;
    @Bind(R.id.et_message_code)
    ClearEditText etMessageCode;
    @Bind(R.id.et_img_code_message)
    ClearEditText etImgCodeMessage;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_registered)
    TextView tvRegistered;
    @Bind(R.id.tv_password)
    TextView tvPassword;
    @Bind(R.id.iv_code1)
    ImageView ivCode1;
    @Bind(R.id.iv_code2)
    ImageView ivCode2;
    @Bind(R.id.layout_weixin)
    LinearLayout layoutWeixin;
    /**
     * Keys are the field names; looking up any key not put in init returns null. The field is set
     * to null in onDestroy, so getViewMap returns null after that.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<String, View>();

    ILoginPresenter mPresenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // The fields read here must already be bound; a view not yet bound would be stored as null
        // under its key.
        viewHashMap.put("layoutLoginByPsw", layoutLoginByPsw);
        viewHashMap.put("tvHt01", tvHt01);
        viewHashMap.put("layoutLoginByMessage", layoutLoginByMessage);
        viewHashMap.put("tvHt02", tvHt02);
        viewHashMap.put("llPsw", llPsw);
        viewHashMap.put("llMessage", llMessage);
        viewHashMap.put("tvGetMessageCode", tvGetMessageCode);
        viewHashMap.put("loginPhoneEt", loginPhoneEt);
        viewHashMap.put("etPsw", etPsw);
        viewHashMap.put("etImgCode", etImgCode);
        viewHashMap.put("loginPhoneMessage", loginPhoneMessage);
        viewHashMap.put("etMessageCode", etMessageCode);
        viewHashMap.put("etImgCodeMessage", etImgCodeMessage);
        viewHashMap.put("tvLogin", tvLogin);
        viewHashMap.put("tvRegistered", tvRegistered);
        viewHashMap.put("tvPassword", tvPassword);
        viewHashMap.put("ivCode1", ivCode1);
        viewHashMap.put("ivCode2", ivCode2);
        viewHashMap.put("layoutWeixin", layoutWeixin);
        // Created only after the map is complete, so anything the presenter reads through
        // getViewMap during oncreate finds all nineteen entries.
        mPresenter = new ILoginActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed first, so the map and views are still in place while destroy
        // runs.
        mPresenter.destroy();
        // Runs the binder's unbind, which nulls every bound field; the map is dropped right after.
        ButterKnife.unbind(this);
        viewHashMap = null;
    }
}
