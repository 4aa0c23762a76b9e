/*
 * Builds a screen whose views are handed to a presenter by name. onCreateView inflates the layout,
 * binds the fields, puts every bound view into a string-keyed map and then creates and starts
 * DoctorFragmentPresenterImplX. The presenter reaches the views through getViewMap. The fragment
 * forwards onResume and onActivityResult to the presenter. Because the presenter is only created
 * in onCreateView, both forwarding methods rely on that having run first.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.DoctorFragmentPresenterImplX;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMyDoctorPresenter;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorFragmentX extends Fragment implements IMyDoctorPresenter.MyDoctorFragmentView {
    /**
     * Assigned in onCreateView; null before that.
     */
    IMyDoctorPresenter mPresenter;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.img_doctor_head)
    CircleImageView imgDoctorHead;
    @Bind(R.id.doctor_name)
    TextView doctorName;
    @Bind(R.id.shp_name)
    TextView shpName;
    @Bind(R.id.shp_phone)
    TextView shpPhone;
    @Bind(R.id.call_phone)
    TextView callPhone;
    @Bind(R.id.tv_working_time)
    TextView tvWorkingTime;
    @Bind(R.id.tv_add_visit)
    TextView tvAddVisit;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.layout_shop)
    LinearLayout layoutShop;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_mobile)
    TextView tvShopMobile;
    @Bind(R.id.layout_shop_call)
    LinearLayout layoutShopCall;
    @Bind(R.id.layout_doctor_doctor)
    LinearLayout layoutDoctorDoctor;
    @Bind(R.id.yz_down_easyrecyclerview)
    EasyRecyclerView yz_easyrecyclerview;
    @Bind(R.id.jkxj_easyrecyclerview)
    EasyRecyclerView jkxj_easyrecyclerview;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.layout_doctor)
    ConstraintLayout layoutDoctor;
    @Bind(R.id.layout_doctors)
    LinearLayout layoutDoctors;
    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.tv_doctor_age)
    TextView tvDoctorAge;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.layout_jkxj)
    LinearLayout layoutJkxj;
    @Bind(R.id.tv_line1)
    TextView tvLine1;
    @Bind(R.id.layout_yz)
    LinearLayout layoutYz;
    @Bind(R.id.tv_line2)
    TextView tvLine2;

    /**
     * Keys are the field names as strings, and values are the bound views. The map lives on the
     * fragment, so a second onCreateView overwrites each entry under the same key instead of
     * adding new ones.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //软键盘不挡住view
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragmnet_my_doctor_x, container, false);
        // This must come before the map puts below. Until binding runs every field is null, and
        // the map would store nulls.
        ButterKnife.bind(this, view);
        // Each bound field is stored under its own field name, e.g. key "back" holds the back
        // ImageView. A caller of getViewMap finds a view only under the exact key used here, so
        // renaming a key changes what lookups return.
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        viewHashMap.put("imgDoctorHead", imgDoctorHead);
        viewHashMap.put("doctorName", doctorName);
        viewHashMap.put("shpName", shpName);
        viewHashMap.put("shpPhone", shpPhone);
        viewHashMap.put("callPhone", callPhone);
        viewHashMap.put("tvWorkingTime", tvWorkingTime);
        viewHashMap.put("tvAddVisit", tvAddVisit);
        viewHashMap.put("layoutPhone", layoutPhone);
        viewHashMap.put("layoutShop", layoutShop);
        viewHashMap.put("tvShopName", tvShopName);
        viewHashMap.put("tvShopMobile", tvShopMobile);
        viewHashMap.put("layoutShopCall", layoutShopCall);
        viewHashMap.put("layoutDoctorDoctor", layoutDoctorDoctor);
        viewHashMap.put("layoutDoctors", layoutDoctors);
        viewHashMap.put("layoutDoctor", layoutDoctor);
        viewHashMap.put("yz_easyrecyclerview", yz_easyrecyclerview);
        viewHashMap.put("jkxj_easyrecyclerview", jkxj_easyrecyclerview);
        viewHashMap.put("tvVideo", tvVideo);
        viewHashMap.put("tvShopAddress", tvShopAddress);
        viewHashMap.put("tvDoctorAge", tvDoctorAge);
        viewHashMap.put("ivMessage", ivMessage);
        viewHashMap.put("tvMessage", tvMessage);
        viewHashMap.put("layoutJkxj", layoutJkxj);
        viewHashMap.put("layoutYz", layoutYz);
        viewHashMap.put("tvLine1", tvLine1);
        viewHashMap.put("tvLine2", tvLine2);
        viewHashMap.put("imgRight", imgRight);
        viewHashMap.put("tvSelect", tvSelect);
        // The presenter receives the ThreadExecutor and MainThreadImpl singletons plus this
        // fragment as its view. oncreate runs only after the map is complete, so every view is
        // already retrievable through getViewMap.
        mPresenter = new DoctorFragmentPresenterImplX(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), this);
        mPresenter.oncreate();
        return view;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the framework's handling and passes the same three values unchanged to the
        // presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Every resume, including the first one after creation, triggers the presenter's resume.
        super.onResume();
        mPresenter.resume();
    }

}
