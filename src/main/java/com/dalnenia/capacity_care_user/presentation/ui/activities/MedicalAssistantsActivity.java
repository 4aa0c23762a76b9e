/*
 * Drives the screen inflated from activity_medical_assistants through an
 * IMedicalAssistantsPresenter. onNewInit inflates the layout, binds the views and reads the
 * BindEntity intent extra. It then builds the presenter with that entity and a five-entry view
 * map, which the presenter reads through getViewMap. onDestroy releases the presenter, then the
 * bindings, then the map.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IMedicalAssistantsPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMedicalAssistantsPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

public class MedicalAssistantsActivity extends SubcriberActivity implements IMedicalAssistantsPresenter.IMedicalAssistantsView {


    @Bind(R.id.ll_back_home)
    LinearLayout llBackHome;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.tv_beds)
    TextView tvBeds;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
   ArrayMap<String,View> viewHashMap=new ArrayMap<>();
    IMedicalAssistantsPresenter mPresenter;
    private BindEntity bindEntity;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_medical_assistants);
        // Must follow setContentView, since binding searches the inflated layout; run earlier, the
        // required lookups would fail.
        ButterKnife.bind(this);
        // If the extra is absent this is null, and the presenter receives null. The cast fails if
        // some other Serializable type is stored under this key.
        bindEntity= (BindEntity) getIntent().getSerializableExtra("bindEntity");
        viewHashMap.put("llBackHome",llBackHome);
        viewHashMap.put("gridView",gridView);
        viewHashMap.put("tvHospitalName",tvHospitalName);
        viewHashMap.put("tvBeds",tvBeds);
        viewHashMap.put("tvUserName",tvUserName);
        // Built only after all five map entries are in place, so getViewMap is complete when
        // oncreate runs.
        mPresenter=new IMedicalAssistantsPresenterImpl(ThreadExecutor.getInstance(),MainThreadImpl.getInstance(),this,bindEntity);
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
        // The presenter is destroyed while the map and views are still set. unbind and the null
        // assignment follow, after which getViewMap returns null.
        mPresenter.destroy();
        ButterKnife.unbind(this);
        viewHashMap=null;
    }
}
