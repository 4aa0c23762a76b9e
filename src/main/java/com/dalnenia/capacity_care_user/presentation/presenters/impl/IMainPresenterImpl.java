/*
 * Presenter for the main screen: on creation it pulls the bottom tab bar's views and the user
 * objects from a shared view registry, wires the tab click handlers, shows the first tab and
 * starts three independent background requests. Tab clicks go through onClick to filterShowTab,
 * which calls switchFragment and then checks only the tapped tab's icon and text boxes.
 * switchFragment keeps one lazily built fragment per slot in mFragments and shows it inside a
 * single transaction. The requests record the patient binding state, cache vital-sign setting ids
 * in shared preferences keyed by the user id, and register this device's token.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.ALog;
import com.etong.android.frame.publisher.SharedPublisher;
import com.google.gson.Gson;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.CareVitalSignsSettingBean;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.domain.interactors.MessageInteractor;
import com.dalnenia.capacity_care_user.domain.user.UserInfo;
import com.dalnenia.capacity_care_user.domain.user.UserProvider;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.IMainPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.MainActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.BindEntity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.Constans;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.DoctorFragmentX;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.HealthFragment2;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MessageFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MyFragment;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.SNSFragment2;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.findview.FindViewUtil;
import com.dalnenia.capacity_care_user.utils.interrupt_linearlayout.InterruptLinearLayout;
import com.dalnenia.capacity_care_user.utils.interrupt_linearlayout.InterruptRelativeLayout;
import com.dalnenia.capacity_care_user.utils.log.LogUtil;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;
import com.dalnenia.capacity_care_user.utils.widget.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class IMainPresenterImpl extends AbstractPresenter implements IMainPresenter, MessageInteractor.RongYunInteractorCallback, View.OnClickListener {
    /**
     * Kept from the constructor next to the copies handed to AbstractPresenter.
     */
    private Executor executor;
    private MainThread mainThread;
    private IMainPresenter.MainView mView;
    /**
     * Ten tab-bar check boxes, an icon and a text box for each of five tabs; initView fills them
     * by list order, not by id.
     */
    private CheckBox ck_health_icon_left, ck_health_text_left, ck_doctor_icon_left_center, ck_doctor_text_left_center, ck_cloud_room_icon_right_center, ck_cloud_room_text_right_center, ck_mine_icon_right, ck_mine_text_right, ck_cloud_room_icon_docotor_center, ck_cloud_room_text_docotor_center;
    private InterruptRelativeLayout rl_mine_right;
    /**
     * Clickable tab containers; their ids choose the tab in onClick.
     */
    private InterruptLinearLayout ll_health_left, ll_doctor_left_center, ll_cloud_room_docotor_center, ll_cloud_room_right_center;
    private MainActivity mMainActivity;
    private LinearLayout llMainTitleBar, llNurse;
    private LinearLayout llTitle;
    private TitleBar mTitleBar;
    /**
     * One slot per tab, indexed 0 to 4; a slot stays null until that tab is first shown, and the
     * instance is reused after that.
     */
    private Fragment[] mFragments = new Fragment[5];
    private static final int REQUEST_CODE = 5;

    /**
     * The view must be a MainActivity, because the cast below throws ClassCastException otherwise;
     * the activity supplies the fragment manager and the toast context.
     */
    public IMainPresenterImpl(Executor executor, MainThread mainThread, IMainPresenter.MainView mView) {
        super(executor, mainThread);
        this.executor = executor;
        this.mainThread = mainThread;
        this.mView = mView;
        mMainActivity = (MainActivity) mView;
    }

    /**
     * The order matters: initView must fill the view fields before initClick attaches listeners
     * and before switchFragment(0) hides the title layouts, or those calls throw
     * NullPointerException. The three requests run after that and do not depend on each other.
     */
    @Override
    public void oncreate() {
        initView();
        initClick();
        switchFragment(0);
        getBindMessage();
        getCareVitalSignsSetting();
        getRegisterDevice();
    }

    /**
     * Shows progress on every resume; in this class only onMessageRetrieved and onRetrievalFailed
     * hide it.
     */
    @Override
    public void resume() {
        mView.showProgress();
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Failure messages from onRetrievalFailed end here and are discarded.
     */
    @Override
    public void onError(String msg) {

    }

    private UserInfo mUserInfo;
    private UserProvider mUserProvider;
    /**
     * Registry lists keyed by activity tag, as returned by FindViewUtil.
     */
    private HashMap<String, List<Object>> objectList;
    private SharedPublisher mPublisher;
    /**
     * Last binding result parsed in getBindMessage; it stays null until a response parses.
     */
    private BindEntity bindEntity;

    /**
     * Takes the objects registered under MainActivity's tag and sorts them into fields by their
     * runtime class name.
     */
    private void initView() {
        objectList = FindViewUtil.getInstance().getObjectList();
        // If no list is registered under the tag, HashMap.get returns null and size() throws
        // NullPointerException.
        for (int i = 0; i < objectList.get(MainActivity.getTAG()).size(); i++) {
            Object obj = objectList.get(MainActivity.getTAG()).get(i);
            // Objects are matched by exact simple class name, so a subclass or a plain CheckBox
            // instance falls through the switch and is ignored.
            switch (obj.getClass().getSimpleName()) {
                case "UserProvider":
                    mUserProvider = (UserProvider) objectList.get(MainActivity.getTAG()).get(i);
                    break;
                case "UserInfo":
                    mUserInfo = (UserInfo) objectList.get(MainActivity.getTAG()).get(i);
                    break;
                // Objects of the same type fill the first null field in a fixed order, so the
                // registry order decides which view becomes which tab. For example, the third
                // InterruptLinearLayout becomes ll_cloud_room_right_center, and a fifth one is
                // dropped.
                case "InterruptLinearLayout":
                    if (ll_health_left == null) {
                        ll_health_left = (InterruptLinearLayout) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ll_doctor_left_center == null) {
                        ll_doctor_left_center = (InterruptLinearLayout) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ll_cloud_room_right_center == null) {
                        ll_cloud_room_right_center = (InterruptLinearLayout) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ll_cloud_room_docotor_center == null) {
                        ll_cloud_room_docotor_center = (InterruptLinearLayout) objectList.get(MainActivity.getTAG()).get(i);
                    }
                    break;
                // The ten check boxes must arrive in icon, text pairs: health, doctor,
                // right-centre cloud room, mine, then doctor-centre cloud room.
                case "AppCompatCheckBox":
                    if (ck_health_icon_left == null) {
                        ck_health_icon_left = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_health_text_left == null) {
                        ck_health_text_left = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_doctor_icon_left_center == null) {
                        ck_doctor_icon_left_center = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_doctor_text_left_center == null) {
                        ck_doctor_text_left_center = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_cloud_room_icon_right_center == null) {
                        ck_cloud_room_icon_right_center = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_cloud_room_text_right_center == null) {
                        ck_cloud_room_text_right_center = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_mine_icon_right == null) {
                        ck_mine_icon_right = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_mine_text_right == null) {
                        ck_mine_text_right = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_cloud_room_icon_docotor_center == null) {
                        ck_cloud_room_icon_docotor_center = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (ck_cloud_room_text_docotor_center == null) {
                        ck_cloud_room_text_docotor_center = (CheckBox) objectList.get(MainActivity.getTAG()).get(i);
                    }
                    break;
                case "InterruptRelativeLayout":
                    rl_mine_right = (InterruptRelativeLayout) objectList.get(MainActivity.getTAG()).get(i);
                    break;
                // The first LinearLayout is taken as llMainTitleBar and the second as llTitle;
                // switchFragment needs both.
                case "LinearLayout":
                    if (llMainTitleBar == null) {
                        llMainTitleBar = (LinearLayout) objectList.get(MainActivity.getTAG()).get(i);
                    } else if (llTitle == null) {
                        llTitle = (LinearLayout) objectList.get(MainActivity.getTAG()).get(i);
                    }
                    break;
            }
        }
        // Registers with the default EventBus as a sticky subscriber, so sticky events posted
        // before creation are also delivered.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Success callback of the message interactor: hides the progress shown in resume, hands the
     * text to the view and shows a toast.
     */
    @Override
    public void onMessageRetrieved(String msg) {
        mView.hideProgress();
        mView.displayWelcomeMessage(msg);
        ToastUtil.showToast(mMainActivity, "Rong连接成功");
    }

    /**
     * Failure callback: hides the progress and forwards the message to onError.
     */
    @Override
    public void onRetrievalFailed(String msg) {
        mView.hideProgress();
        onError(msg);
    }


    @Override
    public void execute() {

    }

    /**
     * Requires initView to have filled all five containers; a missing one makes setOnClickListener
     * throw NullPointerException.
     */
    private void initClick() {
        ll_health_left.setOnClickListener(this);
        ll_doctor_left_center.setOnClickListener(this);
        ll_cloud_room_docotor_center.setOnClickListener(this);
        ll_cloud_room_right_center.setOnClickListener(this);
        rl_mine_right.setOnClickListener(this);

    }


    /**
     * Maps each container id to a flag for filterShowTab, and the flag minus one is the fragment
     * slot. The doctor-centre cloud room uses 5, giving slot 4 (SNSFragment2), and mine uses 4,
     * giving slot 3 (MyFragment). Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_health_left:
                filterShowTab(1);
                break;
            case R.id.ll_doctor_left_center:
                filterShowTab(2);
                break;
            case R.id.ll_cloud_room_right_center:
                filterShowTab(3);
                break;
            case R.id.ll_cloud_room_docotor_center:
                filterShowTab(5);
                break;
            case R.id.rl_mine_right:
                filterShowTab(4);
                break;
        }
    }

    /**
     * Checks the stored patient binding with the server and updates the shared Constans.isBind
     * flag.
     */
    private void getBindMessage() {
        // "UN_KNOW" is the default returned when no UUID is stored, so the request is sent only
        // for a patient whose UUID was saved before. The id and name parameters fall back to the
        // same text when absent.
        if (!SharedPreferencesUtils.getString("PATIENT_MESSAGE", "UUID", "UN_KNOW").equals("UN_KNOW")) {
            OkHttpUtils
                    .post()
                    .url("http://service.example:10019/AppLogin/AppCheck.aspx")
                    .addParams("UUID", SharedPreferencesUtils.getString("PATIENT_MESSAGE", "UUID", "UN_KNOW"))
                    .addParams("PATIENTID", SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_ID", "UN_KNOW"))
                    .addParams("PATIENTNAME", SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_NAME", "UN_KNOW"))
                    .build()
                    .execute(new StringCallback() {
                        // A network failure leaves Constans.isBind and bindEntity unchanged.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Gson gson = new Gson();
                                // Gson turns the body into a BindEntity. An unparsable body throws
                                // and is caught below, which also leaves the flag unchanged.
                                bindEntity = gson.fromJson(response, BindEntity.class);
                                // Only a successful check marks the patient bound and opens the
                                // chat web socket through the WdChatManager singleton; any other
                                // answer clears the flag.
                                if (bindEntity.getBSuccess() == true) {
                                    Constans.isBind = true;
                                    WdChatManager.getInstance().initWebSocket("service.example", 10011);
                                } else {
                                    Constans.isBind = false;
                                }
                            } catch (Exception e) {
                                // Parse errors and null results are only printed, so the caller
                                // sees no failure.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Expects a flag from 1 to 5. Any other value makes switchFragment read mFragments out of
     * bounds and throw ArrayIndexOutOfBoundsException.
     */
    private void filterShowTab(int flag) {


        // The fragment switch happens before the check-box update, so the content changes even if
        // a check-box field is null.
        switchFragment(flag - 1);

        // Each case checks the tapped tab's icon and text boxes and clears the other eight, so
        // exactly one tab looks selected.
        switch (flag) {
            case 1:
                ck_health_icon_left.setChecked(true);
                ck_health_text_left.setChecked(true);
                ck_doctor_icon_left_center.setChecked(false);
                ck_doctor_text_left_center.setChecked(false);
                ck_cloud_room_icon_right_center.setChecked(false);
                ck_cloud_room_text_right_center.setChecked(false);
                ck_mine_icon_right.setChecked(false);
                ck_mine_text_right.setChecked(false);
                ck_cloud_room_icon_docotor_center.setChecked(false);
                ck_cloud_room_text_docotor_center.setChecked(false);
                break;
            case 2:
                ck_doctor_icon_left_center.setChecked(true);
                ck_doctor_text_left_center.setChecked(true);
                ck_health_icon_left.setChecked(false);
                ck_health_text_left.setChecked(false);
                ck_cloud_room_icon_right_center.setChecked(false);
                ck_cloud_room_text_right_center.setChecked(false);
                ck_mine_icon_right.setChecked(false);
                ck_mine_text_right.setChecked(false);
                ck_cloud_room_icon_docotor_center.setChecked(false);
                ck_cloud_room_text_docotor_center.setChecked(false);
                break;
            case 3:
                ck_cloud_room_icon_right_center.setChecked(true);
                ck_cloud_room_text_right_center.setChecked(true);
                ck_health_icon_left.setChecked(false);
                ck_health_text_left.setChecked(false);
                ck_doctor_icon_left_center.setChecked(false);
                ck_doctor_text_left_center.setChecked(false);
                ck_mine_icon_right.setChecked(false);
                ck_mine_text_right.setChecked(false);
                ck_cloud_room_icon_docotor_center.setChecked(false);
                ck_cloud_room_text_docotor_center.setChecked(false);
                break;
            case 4:
                ck_mine_icon_right.setChecked(true);
                ck_mine_text_right.setChecked(true);
                ck_health_icon_left.setChecked(false);
                ck_health_text_left.setChecked(false);
                ck_cloud_room_icon_right_center.setChecked(false);
                ck_cloud_room_text_right_center.setChecked(false);
                ck_doctor_icon_left_center.setChecked(false);
                ck_doctor_text_left_center.setChecked(false);
                ck_cloud_room_icon_docotor_center.setChecked(false);
                ck_cloud_room_text_docotor_center.setChecked(false);
                break;
            case 5:
                ck_cloud_room_icon_docotor_center.setChecked(true);
                ck_cloud_room_text_docotor_center.setChecked(true);
                ck_mine_icon_right.setChecked(false);
                ck_mine_text_right.setChecked(false);
                ck_health_icon_left.setChecked(false);
                ck_health_text_left.setChecked(false);
                ck_cloud_room_icon_right_center.setChecked(false);
                ck_cloud_room_text_right_center.setChecked(false);
                ck_doctor_icon_left_center.setChecked(false);
                ck_doctor_text_left_center.setChecked(false);
                break;
        }
    }

    /**
     * 切换fragment
     */
    private void switchFragment(final int index) {
        // A new transaction is built on each call. Slots are created and added to the container
        // only when empty, so each tab keeps one fragment instance and its state across switches.
        FragmentManager manager = mMainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        switch (index) {
            case 0:
                if (mFragments[index] == null) {
                    mFragments[index] = new HealthFragment2();
                    transaction.add(R.id.main_fragment_container, mFragments[index]);
                }
                break;
            case 1:
                if (mFragments[index] == null) {
                    mFragments[index] = new DoctorFragmentX();
                    transaction.add(R.id.main_fragment_container, mFragments[index]);
                }
                break;
            case 2:
                if (mFragments[index] == null) {
                    mFragments[index] = new MessageFragment();
                    transaction.add(R.id.main_fragment_container, mFragments[index]);
                }
                break;
            case 3:
                if (mFragments[index] == null) {
                    mFragments[index] = new MyFragment();
                    transaction.add(R.id.main_fragment_container, mFragments[index]);
                }
                break;
            case 4:
                if (mFragments[index] == null) {
                    mFragments[index] = new SNSFragment2();
                    transaction.add(R.id.main_fragment_container, mFragments[index]);
                }
                break;
        }
        // Hides every created fragment, including the target, and the show that follows in the
        // same transaction makes the target the only visible one.
        hideFragments(transaction);
        transaction.show(mFragments[index]);
        // commitAllowingStateLoss does not throw after the activity has saved its state, but such
        // a change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        // Every valid index hides both title layouts, so the fragments show no activity title bar.
        if (index == 0) {
            llTitle.setVisibility(View.GONE);
            llMainTitleBar.setVisibility(View.GONE);
        } else if (index == 1) {
            llTitle.setVisibility(View.GONE);
            llMainTitleBar.setVisibility(View.GONE);
        } else if (index == 2) {
            llTitle.setVisibility(View.GONE);
            llMainTitleBar.setVisibility(View.GONE);
        } else if (index == 3) {
            llTitle.setVisibility(View.GONE);
            llMainTitleBar.setVisibility(View.GONE);
        } else if (index == 4) {
            llTitle.setVisibility(View.GONE);
            llMainTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideFragments(final FragmentTransaction transaction) {
        // Skips null slots, which belong to tabs not yet opened.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
    }


    /**
     * Only logs the request code; the result and data are not used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ALog.i(requestCode + "code+++++++--2222222-");

    }

    /**
     * Fetches the user's vital-sign settings and stores the group, parameter and setting ids of
     * each known item in SpUtils, keyed by user id, for later lookup.
     */
    private void getCareVitalSignsSetting() {
        HealthAlarmModelImpl careVitalSignsSettingModel = new HealthAlarmModelImpl();
        careVitalSignsSettingModel.getCareVitalSignsSetting(new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object obj) {
                LogUtil.e("success", obj.toString());
                String response = obj.toString();
                // The body is read with AnalysisUtil by field name, and success is compared as the
                // text "true", so any other value goes to the message toast.
                String success = AnalysisUtil.GetStringData(response, "success");
                if (success.equals("true")) {
                    String data = AnalysisUtil.GetStringData(response, "data");
                    JSONArray array = JSON.parseArray(data);
                    // An empty data array leaves the list and the stored ids as they were;
                    // otherwise the list is cleared and refilled, so it holds only the latest
                    // response.
                    if (array.size() > 0) {
                        careVitalSignsSettingBeans.clear();
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jsonObject = (JSONObject) array.get(i);
                            CareVitalSignsSettingBean.DataBean settingBean = JSON.toJavaObject(jsonObject, CareVitalSignsSettingBean.DataBean.class);
                            careVitalSignsSettingBeans.add(settingBean);
                        }
                        // Items whose group name matches none of the five literals are skipped.
                        // Because keys depend only on user id and names, a later item with the
                        // same names overwrites an earlier one.
                        for (int i = 0; i < careVitalSignsSettingBeans.size(); i++) {
                            if ("血糖".equals(careVitalSignsSettingBeans.get(i).getGroup_name())) {
                                // Keys join the user id with the literal name and a suffix, and
                                // values become strings through + "". For example, user id 42 with
                                // a "血压" item whose param name is "收缩压" writes "42血压groupId",
                                // "42收缩压paramId" and "42收缩压setting".
                                SpUtils.putString(SpUtil.getUserid() + "血糖groupId", careVitalSignsSettingBeans.get(i).getGroup_id() + "");
                                if (careVitalSignsSettingBeans.get(i).getParam_name().equals("餐前半小时")) {
                                    SpUtils.putString(SpUtil.getUserid() + "餐前半小时paramId", careVitalSignsSettingBeans.get(i).getParam_id() + "");
                                    SpUtils.putString(SpUtil.getUserid() + "餐前半小时setting", careVitalSignsSettingBeans.get(i).getId() + "");
                                } else if (careVitalSignsSettingBeans.get(i).getParam_name().equals("餐后1小时")) {
                                    SpUtils.putString(SpUtil.getUserid() + "餐后1小时paramId", careVitalSignsSettingBeans.get(i).getParam_id() + "");
                                    SpUtils.putString(SpUtil.getUserid() + "餐后1小时setting", careVitalSignsSettingBeans.get(i).getId() + "");
                                } else if (careVitalSignsSettingBeans.get(i).getParam_name().equals("餐后2小时")) {
                                    SpUtils.putString(SpUtil.getUserid() + "餐后2小时paramId", careVitalSignsSettingBeans.get(i).getParam_id() + "");
                                    SpUtils.putString(SpUtil.getUserid() + "餐后2小时setting", careVitalSignsSettingBeans.get(i).getId() + "");
                                }
                            } else if ("血压".equals(careVitalSignsSettingBeans.get(i).getGroup_name())) {
                                // The group id is written for every item of this group, even when
                                // the param name matches neither branch below.
                                SpUtils.putString(SpUtil.getUserid() + "血压groupId", careVitalSignsSettingBeans.get(i).getGroup_id() + "");
                                if (careVitalSignsSettingBeans.get(i).getParam_name().equals("舒张压")) {
                                    SpUtils.putString(SpUtil.getUserid() + "舒张压paramId", careVitalSignsSettingBeans.get(i).getParam_id() + "");
                                    SpUtils.putString(SpUtil.getUserid() + "舒张压setting", careVitalSignsSettingBeans.get(i).getId() + "");
                                } else if (careVitalSignsSettingBeans.get(i).getParam_name().equals("收缩压")) {
                                    SpUtils.putString(SpUtil.getUserid() + "收缩压paramId", careVitalSignsSettingBeans.get(i).getParam_id() + "");
                                    SpUtils.putString(SpUtil.getUserid() + "收缩压setting", careVitalSignsSettingBeans.get(i).getId() + "");
                                }

                            } else if ("血氧".equals(careVitalSignsSettingBeans.get(i).getGroup_name())) {
                                // Groups without sub-parameters store their param and setting ids
                                // under the group name itself.
                                SpUtils.putString(SpUtil.getUserid() + "血氧groupId", careVitalSignsSettingBeans.get(i).getGroup_id() + "");
                                SpUtils.putString(SpUtil.getUserid() + "血氧paramId", careVitalSignsSettingBeans.get(i).getParam_id() + "");
                                SpUtils.putString(SpUtil.getUserid() + "血氧setting", careVitalSignsSettingBeans.get(i).getId() + "");
                            } else if ("脉搏".equals(careVitalSignsSettingBeans.get(i).getGroup_name())) {
                                SpUtils.putString(SpUtil.getUserid() + "脉搏groupId", careVitalSignsSettingBeans.get(i).getGroup_id() + "");
                                SpUtils.putString(SpUtil.getUserid() + "脉搏paramId", careVitalSignsSettingBeans.get(i).getParam_id() + "");
                                SpUtils.putString(SpUtil.getUserid() + "脉搏setting", careVitalSignsSettingBeans.get(i).getId() + "");
                            } else if ("体温".equals(careVitalSignsSettingBeans.get(i).getGroup_name())) {
                                SpUtils.putString(SpUtil.getUserid() + "体温groupId", careVitalSignsSettingBeans.get(i).getGroup_id() + "");
                                SpUtils.putString(SpUtil.getUserid() + "体温paramId", careVitalSignsSettingBeans.get(i).getParam_id() + "");
                                SpUtils.putString(SpUtil.getUserid() + "体温setting", careVitalSignsSettingBeans.get(i).getId() + "");
                            }
                        }

                    }
                } else {
                    // On a failed response the server's message field is shown as a toast, and
                    // nothing is stored.
                    ToastUtil.showToast(mMainActivity, AnalysisUtil.GetStringData(response, "message"));
                }
            }

            // Errors are ignored, so the previously stored ids stay in place.
            @Override
            public void onError(Object obj) {

            }
        });
    }

    /**
     * Last parsed settings list, written only by getCareVitalSignsSetting; Java allows the field
     * to be declared after the method that uses it.
     */
    private List<CareVitalSignsSettingBean.DataBean> careVitalSignsSettingBeans = new ArrayList<>();

    /**
     * Sends the stored device token with the platform name and the phone's Build model and brand;
     * the token is read from SpUtils under "deviceToken".
     */
    private void getRegisterDevice() {
        String deviceToken = SpUtils.getString("deviceToken");
        String os = "android";

        String model = Build.MODEL;
        String brand = Build.BRAND;
        HealthAlarmModelImpl registerDevice = new HealthAlarmModelImpl();
        // The response is only logged, and errors are ignored, so registration never affects the
        // screen.
        registerDevice.getRegisterDevice(deviceToken, os, model, brand, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object obj) {
                String response = obj.toString();
                ALog.i(response);
            }

            @Override
            public void onError(Object obj) {

            }
        });
    }
}
