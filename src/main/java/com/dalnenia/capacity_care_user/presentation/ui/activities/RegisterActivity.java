/*
 * Shows the registration form and hands its logic to a presenter. The layout id comes from
 * initContentView, and init collects the bound views in a map keyed by name, then creates and
 * starts the presenter. getViewMap exposes that map through the view interface, and showProgress
 * and hideProgress open and close a wait dialog. On destroy, the presenter is torn down before the
 * views are unbound.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IRegisterActivityPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IRegisterPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.presentation.ui.views.ClearEditText;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

public class RegisterActivity extends BaseActivity implements IRegisterPresenter.RegisterActivityView {

    @Bind(R.id.login_phone_et)
    ClearEditText loginPhoneEt;
    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.et_psw)
    ClearEditText etPsw;
    @Bind(R.id.et_confirm_psw)
    ClearEditText etConfirmPsw;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.et_img_code_message)
    ClearEditText etImgCodeMessage;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.et_message_code)
    ClearEditText etMessageCode;
    @Bind(R.id.tv_get_message_code)
    TextView tvGetMessageCode;

    ArrayMap<String, View> viewHashMap = new ArrayMap<>();

    private IRegisterPresenter presenter;

    @Override
    protected int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        // Keys are the field names, so a lookup through getViewMap must use these exact strings.
        // Views must already be bound when this runs, or the map stores nulls.
        viewHashMap.put("loginPhoneEt", loginPhoneEt);
        viewHashMap.put("etUserName", etUserName);
        viewHashMap.put("etPsw", etPsw);
        viewHashMap.put("etConfirmPsw", etConfirmPsw);
        viewHashMap.put("tvRegister", tvRegister);
        viewHashMap.put("tvLogin", tvLogin);
        viewHashMap.put("etMessageCode", etMessageCode);
        viewHashMap.put("tvGetMessageCode", tvGetMessageCode);
        viewHashMap.put("etImgCodeMessage", etImgCodeMessage);
        viewHashMap.put("ivCode", ivCode);
        // The presenter receives a background executor, the main thread and this activity as its
        // view. oncreate is called only after the map is filled.
        presenter = new IRegisterActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        presenter.oncreate();
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    @Override
    public void showProgress() {
        // Shows a circle dialog with a "please wait" message; hideProgress cancels it.
        showCircleDialog(this, "请稍候...");
    }

    @Override
    public void hideProgress() {
        CancelCircleDialog();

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
        // The presenter is destroyed after super.onDestroy but before unbind nulls the view
        // fields.
        presenter.destroy();
        ButterKnife.unbind(this);
    }
}
