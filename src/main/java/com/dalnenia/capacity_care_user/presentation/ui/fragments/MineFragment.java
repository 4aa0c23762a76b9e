/*
 * Shows the user's profile page and hands all of its logic to a presenter. onNewInit inflates the
 * layout and binds the views. It then puts each view into viewHashMap under a string key, and only
 * after that creates the presenter, with this fragment as its view, and calls oncreate. The
 * presenter reaches the views through getViewMap. onResume, onActivityResult and onDestroy are
 * forwarded to the same presenter, while the progress and error callbacks do nothing here.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.executor.impl.ThreadExecutor;
import com.dalnenia.capacity_care_user.presentation.presenters.impl.IMineFragmentPresenterImpl;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;
import com.dalnenia.capacity_care_user.threading.MainThreadImpl;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends SubcriberFragment implements IMainPresenter.MineFragmentView {
    private static final String TAG = MineFragment.class.getSimpleName();
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.layout_top)
    RelativeLayout edit_user_infomation;
    @Bind(R.id.lin_my_checklist)
    LinearLayout my_checklist;
    @Bind(R.id.lin_my_family)
    LinearLayout my_family;
    @Bind(R.id.lin_my_other)
    LinearLayout my_other;
    @Bind(R.id.lin_my_about)
    LinearLayout my_about;
    @Bind(R.id.lin_my_medical_record)
    LinearLayout my_medical_record;
    @Bind(R.id.lin_my_equipment)
    LinearLayout my_equipment;
    @Bind(R.id.lin_my_doctor)
    LinearLayout lin_my_doctor;
    @Bind(R.id.lin_my_message)
    LinearLayout lin_my_message;
    @Bind(R.id.login_out)
    TextView login_out;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.user_logo)
    CircleImageView user_logo;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.user_sex)
    TextView user_sex;
    @Bind(R.id.user_age)
    TextView user_age;

    @Bind(R.id.user_phone)
    TextView user_phone;

    @Bind(R.id.ll_binding_patients)
    LinearLayout llBindingPatients;

    @Bind(R.id.tv_bind)
    TextView tvBind;


    @Bind(R.id.tv_fans)
    TextView tvFans;

    @Bind(R.id.tv_follow)
    TextView tvFollow;

    @Bind(R.id.tv_msg_count)
    TextView tvMsgCount;
    /**
     * Lookup table from key to view, read by the presenter through getViewMap. The keys follow the
     * field names, except that the view with id layout_top is stored under edit_user_infomation.
     * The map is set to null in onDestroy.
     */
    ArrayMap<String, View> viewHashMap = new ArrayMap<String, View>();
    /**
     * Created in onNewInit. onResume, onActivityResult and onDestroy call it without a null check,
     * so they rely on onNewInit having run first.
     */
    private IMainPresenter mPresenter;

    public static String getTAG() {
        return TAG;
    }

    @Override
    protected View onNewInit(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout parameters and the view
        // is handed back to the caller to attach.
        View view = layoutInflater.inflate(R.layout.fragmnet_mine, viewGroup, false);
        // Must come before the put calls below. The fields stay null until ButterKnife fills them,
        // so without this the map would hold null values.
        ButterKnife.bind(this, view);
        viewHashMap.put("back", back);
        viewHashMap.put("toolbarTitle", toolbarTitle);
        //界面元素
        viewHashMap.put("edit_user_infomation", edit_user_infomation);
        viewHashMap.put("my_checklist", my_checklist);
        viewHashMap.put("my_family", my_family);
        viewHashMap.put("my_other", my_other);
        viewHashMap.put("my_about", my_about);
        viewHashMap.put("login_out", login_out);
        viewHashMap.put("my_medical_record", my_medical_record);
        viewHashMap.put("my_equipment", my_equipment);
        viewHashMap.put("lin_my_doctor", lin_my_doctor);
        viewHashMap.put("lin_my_message", lin_my_message);
        viewHashMap.put("user_logo", user_logo);
        viewHashMap.put("user_name", user_name);
        viewHashMap.put("user_sex", user_sex);
        viewHashMap.put("user_age", user_age);
        viewHashMap.put("user_phone", user_phone);
        viewHashMap.put("llBindingPatients", llBindingPatients);
        viewHashMap.put("tvBind", tvBind);
        viewHashMap.put("tvFollow", tvFollow);
        viewHashMap.put("tvFans", tvFans);
        viewHashMap.put("tvMsgCount", tvMsgCount);
        //初始化p层
        mPresenter = new IMineFragmentPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), this);
        // Runs only after every view is in the map, so all 22 keys are present when the presenter
        // starts.
        mPresenter.oncreate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ArrayMap<String, View> getViewMap() {
        return viewHashMap;
    }

    /**
     * Left empty, so progress calls from the presenter have no visible effect.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Left empty, so the message passed in is not shown anywhere.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is cleared before the presenter is destroyed, so any getViewMap call made during
        // destroy gets null.
        viewHashMap = null;
        mPresenter.destroy();
    }
}
