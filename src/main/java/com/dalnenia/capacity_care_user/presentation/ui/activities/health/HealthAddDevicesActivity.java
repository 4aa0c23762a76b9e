/*
 * Shows the health device service screen, exposing its bound widgets to a presenter through a
 * string-keyed map and forwarding lifecycle events to it. init fills the map, then builds the
 * presenter with a background executor, the main thread and this activity as its view, and calls
 * oncreate. onResume calls resume. onDestroy drops the map, destroys the presenter and unbinds the
 * views.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities.health;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IHealthAddDevicesPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

/***
 * 类名            HealthAddDevicesActivity
 * 描述            健康管理设备服务界面
 *
 */
public class HealthAddDevicesActivity extends BaseActivity implements
        IMainPresenter.AboutCompanyView {

    private IMainPresenter mPresenter;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.band_machine)
    TextView bandMachine;
    @Bind(R.id.lin_no_machine)
    LinearLayout linNoMachine;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.img_right)
    ImageView imgRight;


    private static final String TAG = HealthAddDevicesActivity.class
            .getSimpleName();
    /**
     * Keyed by the field names; getViewMap hands it out, and onDestroy sets it to null.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_health_add_devices;
    }

    @Override
    protected void init() {
        // The map is filled before the presenter exists, so oncreate can already reach every
        // widget through it.
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("bandMachine", bandMachine);
        viewHashMap.put("linNoMachine", linNoMachine);
        viewHashMap.put("listview", listview);
        viewHashMap.put("imgRight", imgRight);

        mPresenter = new IHealthAddDevicesPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on getViewMap returns null.
        viewHashMap = null;
        mPresenter.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * The progress, error and welcome callbacks from the presenter have empty bodies, so they
     * change nothing on screen.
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

    @Override
    public void displayWelcomeMessage(String msg) {

    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

}
