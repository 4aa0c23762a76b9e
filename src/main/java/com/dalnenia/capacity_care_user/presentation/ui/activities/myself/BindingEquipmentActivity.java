/*
 * Screen for binding a device. Its behaviour is delegated to a presenter built from a thread
 * executor, a main-thread handle and this activity as the view. init gathers the bound views into
 * a map keyed by field name, which the presenter can reach through getViewMap. Only after that
 * does it create the presenter and call oncreate. Activity results are forwarded to the presenter,
 * and the progress and error callbacks do nothing.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IBindingEquipmentActivityPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IBindingEquipmentPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

/**
 * 绑定设备的Activity
 */

public class BindingEquipmentActivity extends BaseActivity implements IBindingEquipmentPresenter.BindingEquipmentActivityView, View.OnClickListener {

    IBindingEquipmentPresenter mPresenter;

    @Bind(R.id.binding_equipment)
    Button binding_equipment;

    @Bind(R.id.already_binding_equipment)
    TextView already_binding_equipment;

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.edit_login_password)
    EditText editLoginPassword;

    @Bind(R.id.tv_scan)
    TextView tvScan;

    /**
     * Maps each view under its field name. It is filled in init and set to null in onDestroy.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_binging_equipment;
    }

    @Override
    protected void init() {
        // The map is filled before the presenter is constructed and before oncreate runs, so it is
        // complete by the time the presenter can ask for it.
        viewHashMap.put("binding_equipment", binding_equipment);
        viewHashMap.put("already_binding_equipment", already_binding_equipment);
        viewHashMap.put("editLoginPassword", editLoginPassword);
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("tvScan", tvScan);
        // The executor and main-thread objects are singletons. The activity passes itself as the
        // view the presenter drives.
        mPresenter = new IBindingEquipmentActivityPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same request code, result code and intent go to the presenter
        // unchanged.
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
        // After destroy, getViewMap returns null.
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
