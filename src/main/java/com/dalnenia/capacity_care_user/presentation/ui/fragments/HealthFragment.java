/*
 * Hosts a health dashboard screen whose view logic lives in a presenter. onNewInit inflates the
 * layout, binds twenty views and registers each one in viewHashMap under its field name. It then
 * creates IHealthFragmentPresenterImpl with a background executor, the main-thread handle and this
 * fragment, and calls oncreate. The presenter reaches the views through getViewMap, and onResume
 * and onDestroy forward to resume and destroy. The progress, message and error callbacks are
 * empty, so nothing is shown through them.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IHealthFragmentPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthFragment extends SubcriberFragment implements IMainPresenter.HealthFragmentView {
    /**
     * Holds the simple class name, "HealthFragment".
     */
    private final static String TAG = HealthFragment.class.getSimpleName();
    private IMainPresenter mPresenter;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.banner_health_ad)
    BGABanner banner_health_ad;
    @Bind(R.id.rg_switch_data)
    RadioGroup rg_switch_data;
    @Bind(R.id.rgb_body_data)
    RadioButton rgb_body_data;
    @Bind(R.id.tv_today_step)
    TextView tvTodayStep;
    /**
     * Views are keyed by the literal names used in onNewInit, so any lookup by key must use
     * exactly those spellings.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();
    @Bind(R.id.ec_health_body_data)
    RecyclerView ec_health_body_data;
    @Bind(R.id.layout_advice)
    LinearLayout layoutAdvice;
    @Bind(R.id.relative_layout)
    LinearLayout relativeLayout;
    @Bind(R.id.advice_icon_logo)
    CircleImageView adviceIconLogo;
    @Bind(R.id.advice_doctor_name)
    TextView adviceDoctorName;
    @Bind(R.id.advice_send_time)
    TextView adviceSendTime;
    @Bind(R.id.advice_send_content)
    TextView adviceSendContent;
    @Bind(R.id.relative_advice)
    RelativeLayout relativeAdvice;
    @Bind(R.id.health_icon_logo)
    CircleImageView healthIconLogo;
    @Bind(R.id.health_doctor_name)
    TextView healthDoctorName;
    @Bind(R.id.health_send_time)
    TextView healthSendTime;
    @Bind(R.id.health_send_content)
    TextView healthSendContent;
    @Bind(R.id.relative_health)
    RelativeLayout relativeHealth;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    public static String getTAG() {
        return TAG;
    }

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragmnet_health, viewGroup, false);
        // Binding must come first, because the puts below read the bound fields, which are null
        // until then.
        ButterKnife.bind(this, view);
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("banner_health_ad", banner_health_ad);
        viewHashMap.put("rg_switch_data", rg_switch_data);
        viewHashMap.put("rgb_body_data", rgb_body_data);
        viewHashMap.put("ec_health_body_data", ec_health_body_data);
        viewHashMap.put("tvTodayStep", tvTodayStep);
        viewHashMap.put("layoutAdvice", layoutAdvice);
        viewHashMap.put("relativeLayout", relativeLayout);
        viewHashMap.put("adviceIconLogo", adviceIconLogo);
        viewHashMap.put("adviceDoctorName", adviceDoctorName);
        viewHashMap.put("adviceSendTime", adviceSendTime);
        viewHashMap.put("adviceSendContent", adviceSendContent);
        viewHashMap.put("relativeAdvice", relativeAdvice);
        viewHashMap.put("healthIconLogo", healthIconLogo);
        viewHashMap.put("healthDoctorName", healthDoctorName);
        viewHashMap.put("healthSendTime", healthSendTime);
        viewHashMap.put("healthSendContent", healthSendContent);
        viewHashMap.put("relativeHealth", relativeHealth);
        viewHashMap.put("refreshLayout", refreshLayout);
        // The presenter is created only after the map is filled, so getViewMap already returns all
        // twenty views when oncreate runs.
        mPresenter = new IHealthFragmentPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
        return view;
    }

    @Override
    protected void onClick(View v) {
        // Only defers to the base class; this fragment handles no clicks of its own here.
        super.onClick(v);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume of the fragment triggers the presenter's resume.
        mPresenter.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is dropped before the presenter is destroyed, so getViewMap returns null from
        // then on.
        viewHashMap = null;
        mPresenter.destroy();
    }

    /**
     * Progress, welcome and error calls from the presenter are accepted and ignored.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void displayWelcomeMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A Fragment's onDestroyView runs before its onDestroy, so the bound fields are nulled
        // here while viewHashMap still holds the views until onDestroy clears it.
        ButterKnife.unbind(this);
    }
}
