/*
 * Hosts a screen for entering vital-sign readings and passes all control to a presenter. init
 * collects every bound view into a map keyed by its field name. It then creates
 * SignDataPresenterImpl with a thread executor, the main-thread wrapper and this activity, and
 * calls oncreate. The presenter reaches the views through getViewMap. The progress and error
 * callbacks of the view interface have empty bodies.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.SignDataPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.SignDataPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.BaseActivity;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

public class SignDataActivity extends BaseActivity implements SignDataPresenter.SignDataActivityView {

    @Bind(R.id.et_high)
    EditText etHigh;
    @Bind(R.id.et_low)
    EditText etLow;
    @Bind(R.id.layout_blood_pressure)
    ConstraintLayout layoutBloodPressure;
    @Bind(R.id.et_blood_sugar)
    EditText etBloodSugar;
    @Bind(R.id.layout_blood_sugar)
    LinearLayout layoutBloodSugar;
    @Bind(R.id.et_blood_oxygen)
    EditText etBloodOxygen;
    @Bind(R.id.layout_blood_oxygen)
    LinearLayout layoutBloodOxygen;
    @Bind(R.id.et_animal_heat)
    EditText etAnimalHeat;
    @Bind(R.id.layout_animal_heat)
    LinearLayout layoutAnimalHeat;
    @Bind(R.id.et_heart_rate)
    EditText etHeartRate;
    @Bind(R.id.layout_heart_rate)
    LinearLayout layoutHeartRate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.recycler_view_sign_data)
    RecyclerView recyclerViewSignsData;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.refresh_log)
    SwipeRefreshLayout refreshLog;

    /**
     * Assigned once in init. Calls through it before init has run would hit null.
     */
    SignDataPresenter presenter;

    /**
     * Keys are the field names as plain strings. A view is found only by the exact spelling used
     * in init.
     */
    ArrayMap<String, View> viewArrayMap = new ArrayMap<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_data;
    }

    @Override
    protected void init() {
        // The map is filled before the presenter is constructed and oncreate is called. Any lookup
        // made during those calls therefore sees all 18 entries.
        viewArrayMap.put("back", back);
        viewArrayMap.put("toolbarTitle", toolbarTitle);
        viewArrayMap.put("etHigh", etHigh);
        viewArrayMap.put("etLow", etLow);
        viewArrayMap.put("etBloodSugar", etBloodSugar);
        viewArrayMap.put("etAnimalHeat", etAnimalHeat);
        viewArrayMap.put("etHeartRate", etHeartRate);
        viewArrayMap.put("etBloodOxygen", etBloodOxygen);
        viewArrayMap.put("layoutBloodOxygen", layoutBloodOxygen);
        viewArrayMap.put("layoutBloodPressure", layoutBloodPressure);
        viewArrayMap.put("layoutBloodSugar", layoutBloodSugar);
        viewArrayMap.put("layoutAnimalHeat", layoutAnimalHeat);
        viewArrayMap.put("layoutHeartRate", layoutHeartRate);
        viewArrayMap.put("recyclerViewSignsData", recyclerViewSignsData);
        viewArrayMap.put("tvTime", tvTime);
        viewArrayMap.put("tvSave", tvSave);
        viewArrayMap.put("spinner", spinner);
        viewArrayMap.put("refreshLog", refreshLog);

        // ThreadExecutor and MainThreadImpl are obtained through getInstance, and the activity
        // passes itself as the view the presenter reports to.
        presenter = new SignDataPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        presenter.oncreate();
    }

    /**
     * Returns the activity's own map object, so entries changed through it are seen by later
     * callers.
     */
    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewArrayMap;
    }

    /**
     * The body is empty, so progress requests from the presenter change nothing on screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The error text is ignored. Errors reported by the presenter are not shown to the user.
     */
    @Override
    public void showError(String error) {

    }
}
