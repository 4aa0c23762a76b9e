/*
 * Lists emergency contacts through EmergencyContactPresenterImpl. The activity gathers four views
 * into a map keyed by name, exposes that map through getViewMap and passes create, resume and
 * destroy on to the presenter.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.myself;

import android.util.ArrayMap;
import android.view.View;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.EmergencyContactPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.EmergencyContactPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

/**
 * 紧急联系人列表：添加、点按修改、左滑删除（由 EmergencyContactPresenterImpl 完成）
 */
public class EmergencyContactListActivity extends BaseActivity implements
        EmergencyContactPresenter.EmergencyContactActivityView {

    private EmergencyContactPresenter mPresenter;
    /**
     * Keys are fixed strings, so renaming one here changes what getViewMap returns under that
     * name.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_emergency_contact_list;
    }

    @Override
    protected void init() {
        viewHashMap.put("toolbarTitle", findViewById(R.id.toolbar_title));
        viewHashMap.put("listview", findViewById(R.id.listview));
        viewHashMap.put("back", findViewById(R.id.back));
        viewHashMap.put("ivAdd", findViewById(R.id.iv_add));
        // The presenter is built after the map is filled, so the map is complete when oncreate
        // runs.
        mPresenter = new EmergencyContactPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's resume runs again every time this screen comes back to the front, not
        // only once.
        mPresenter.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    /**
     * Progress and error callbacks are empty, so any calls to them show nothing.
     */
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
