/*
 * Drives a screen for entering and browsing one kind of vital sign, picked by the intent extra
 * "type": blood pressure, blood sugar, temperature, pulse or blood oxygen. On creation it binds
 * widgets from the view's map, shows the matching input layout, loads page one of that sign's
 * history and fetches min/max limits for any parameter whose limits are not yet stored. Saving
 * checks the typed value against those stored limits, then posts one record, or two for blood
 * pressure, and closes the activity on success. History pages load through swipe-to-refresh and
 * load-more, which share one page counter and the shown list.
 */
package com.dalnenia.capacity_care_user.presentation.presenters.impl;

import android.app.Activity;
import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.CareVitalSignsLogBean;
import com.dalnenia.capacity_care_user.domain.executor.Executor;
import com.dalnenia.capacity_care_user.domain.executor.MainThread;
import com.dalnenia.capacity_care_user.models.impl.HealthAlarmModelImpl;
import com.dalnenia.capacity_care_user.models.interfacel.HealthAlarmCallBack;
import com.dalnenia.capacity_care_user.presentation.presenters.base.AbstractPresenter;
import com.dalnenia.capacity_care_user.presentation.presenters.interfaceI.SignDataPresenter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.CareVitalSignsLogAdapter;
import com.dalnenia.capacity_care_user.utils.AnalysisUtil;
import com.dalnenia.capacity_care_user.utils.SpUtil;
import com.dalnenia.capacity_care_user.utils.SpUtils;
import com.dalnenia.capacity_care_user.utils.StringUtils;
import com.dalnenia.capacity_care_user.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the presenter and the click listener for the back and save views. SpUtils keys
 * follow one pattern throughout: user id + sign name + "paramId" or "setting" gives that sign's
 * ids, and user id + param id + "min" or "max" gives its cached limits.
 */
public class SignDataPresenterImpl extends AbstractPresenter implements SignDataPresenter, View.OnClickListener {
    private ConstraintLayout layoutBloodPressure;//血压布局
    private EditText etHigh, etLow;//高压，低压
    private RecyclerView recyclerViewSignsData;//体征记录
    private CareVitalSignsLogAdapter careVitalSignsLogAdapter;//体征记录adapter
    /**
     * Rows the adapter shows. The same list object is given to the adapter and later to
     * setNewData, so the screen updates by clearing or appending here and then notifying. For
     * blood pressure each row is a merged systolic/diastolic entry; for other types each row is
     * one server record.
     */
    private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans = new ArrayList<>();//体征记录集合
    /**
     * Used only for blood pressure: the raw server rows of the most recent page, cleared before
     * each such page is parsed. The load-more listener reads its size to decide whether that page
     * was full.
     */
    private List<CareVitalSignsLogBean.DataBean> careVitalSignsLogBeans2 = new ArrayList<>();//体征记录集合
    private EditText etBloodSugar;//血糖
    private Spinner spinner;//选择下拉框
    private LinearLayout layoutBloodSugar;//血糖布局
    private EditText etAnimalHeat;//体温
    private LinearLayout layoutAnimalHeat;//体温布局
    private EditText etHeartRate;//脉搏
    private LinearLayout layoutHeartRate;//脉搏布局
    private EditText etBloodOxygen;//血氧
    private LinearLayout layoutBloodOxygen;//血氧布局
    private TextView tvTime;//时间
    /**
     * Compared against the five sign names in initView and onClick. Any other value shows no input
     * layout, and save then does nothing.
     */
    private String type;//类型
    private TextView toolbarTitle;//title

    /**
     * The chosen blood-sugar period and its ids. They start as the first spinner item, since they
     * read the same keys as index 0 of the arrays below, and the spinner listener replaces all
     * three together.
     */
    private String paramName = "餐前半小时";
    /**
     * Read once when the presenter is built. An id stored later under this key is not seen until
     * the presenter is created again.
     */
    private String paramId = SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId");
    private String settingId = SpUtils.getString(SpUtil.getUserid() + "餐前半小时setting");

    /**
     * The page last requested. A refresh resets it to 1, and each load-more increments it before
     * sending, so it already holds the new page when the response is handled.
     */
    private int pageNo = 1;//接口分页，页码页数
    /**
     * Also the threshold the load-more listener compares list sizes against: fewer rows than this
     * means there is no further page to ask for.
     */
    private int pageSize = 20;//一页最多返回的条数
    private SwipeRefreshLayout refreshLog;//刷新页面

    /**
     * Set once data_total shows every row has been fetched, or once a later page comes back empty.
     * A swipe refresh clears it so paging can start again.
     */
    private boolean notmore = false;//是否还有更多

    /**
     * Replaced in initView by the intent's "groupId" extra. The history query and every new record
     * use it. It is also compared with the stored blood-pressure group id to choose the pairing
     * path.
     */
    private String groupId = "";

    /**
     * Parallel arrays: index i of items, paramIds and settingIds describes the same blood-sugar
     * period, and the spinner position indexes all three. The id arrays are filled from SpUtils
     * when the presenter is constructed.
     */
    private String[] items = {"餐前半小时","餐后1小时","餐后2小时"};
    private String[] paramIds = {SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId"),SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId"),SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId")};
    private String[] settingIds = {SpUtils.getString(SpUtil.getUserid() + "餐前半小时setting"),SpUtils.getString(SpUtil.getUserid() + "餐后1小时setting"),SpUtils.getString(SpUtil.getUserid() + "餐后2小时setting")};


    /**
     * The view supplies the widget map. The activity field holds the same object cast to Activity,
     * for intents, inflating, toasts and finish().
     */
    SignDataPresenter.SignDataActivityView view;
    Activity activity;

    /**
     * The view must also be an Activity because it is cast to one here; a view of any other type
     * fails with ClassCastException at construction.
     */
    public SignDataPresenterImpl(Executor executor, MainThread mainThread, SignDataPresenter.SignDataActivityView
            view) {
        super(executor, mainThread);
        this.view = view;
        this.activity = (Activity) view;
    }

    @Override
    public void oncreate() {
        initView();
        initClick();
        initRecyclerView();
    }


    /**
     * Binds widgets, reads the intent, sets up the spinner, then configures the screen for the one
     * sign named by type.
     */
    public void initView() {
        // Each lookup is cast straight to the expected widget class. A map entry of another class
        // fails here with ClassCastException.
        etHigh = (EditText) view.getViewMap().get("etHigh");
        etLow = (EditText) view.getViewMap().get("etLow");
        etBloodSugar = (EditText) view.getViewMap().get("etBloodSugar");
        etAnimalHeat = (EditText) view.getViewMap().get("etAnimalHeat");
        etHeartRate = (EditText) view.getViewMap().get("etHeartRate");
        etBloodOxygen = (EditText) view.getViewMap().get("etBloodOxygen");

        layoutBloodOxygen = (LinearLayout) view.getViewMap().get("layoutBloodOxygen");
        layoutBloodPressure = (ConstraintLayout) view.getViewMap().get("layoutBloodPressure");

        layoutBloodSugar = (LinearLayout) view.getViewMap().get("layoutBloodSugar");
        layoutAnimalHeat = (LinearLayout) view.getViewMap().get("layoutAnimalHeat");
        layoutHeartRate = (LinearLayout) view.getViewMap().get("layoutHeartRate");

        recyclerViewSignsData = (RecyclerView) view.getViewMap().get("recyclerViewSignsData");//体征记录
        toolbarTitle = (TextView) view.getViewMap().get("toolbarTitle");
        tvTime = (TextView) view.getViewMap().get("tvTime");
        spinner = (Spinner) view.getViewMap().get("spinner");
        refreshLog = (SwipeRefreshLayout) view.getViewMap().get("refreshLog");

        // Type and group id come from the launching intent and are read before any request below
        // uses them.
        type = activity.getIntent().getStringExtra("type");
        groupId = activity.getIntent().getStringExtra("groupId");

        // The spinner is configured whatever the type. Only the blood-sugar save path reads the
        // period it selects.
        changeSpinner();

        // Each branch sets the title, reveals one input layout and loads page one of history. It
        // fetches limits for a parameter only when that parameter's stored min or max is missing,
        // so a later visit reuses cached limits.
        if ("血压".equals(type)) {

            toolbarTitle.setText("血压记录");
            layoutBloodPressure.setVisibility(View.VISIBLE);
            getCareVitalSignsLog(groupId, true);

            // The inner lookup turns the sign name into its param id, and the outer one reads that
            // id's cached limit. For example, user id "u1" with stored id "12" reads the key
            // "u112min".
            if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "舒张压paramId") + "min"))
                    || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "舒张压paramId") + "max"))) {
                getCareVitalSignsParams(SpUtils.getString(SpUtil.getUserid() + "舒张压paramId"));
            }

            if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "收缩压paramId") + "min"))
                    || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "收缩压paramId") + "max"))) {
                getCareVitalSignsParams(SpUtils.getString(SpUtil.getUserid() + "收缩压paramId"));
            }
        } else if ("血糖".equals(type)) {
            toolbarTitle.setText("血糖记录");
            layoutBloodSugar.setVisibility(View.VISIBLE);
            getCareVitalSignsLog(groupId, true);
            // All three meal periods are checked here, not only the first spinner item, so a
            // period picked later can already have its limits once the replies arrive.
            if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId") + "min"))
                    || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId") + "max"))) {
                getCareVitalSignsParams(SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId"));
            }
            if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId") + "min"))
                    || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId") + "max"))) {
                getCareVitalSignsParams(SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId"));
            }
            if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId") + "min"))
                    || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId") + "max"))) {
                getCareVitalSignsParams(SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId"));
            }
        } else if ("体温".equals(type)) {
            toolbarTitle.setText("体温记录");
            layoutAnimalHeat.setVisibility(View.VISIBLE);
            getCareVitalSignsLog(groupId,true);
            if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "体温paramId") + "min"))
                    || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "体温paramId") + "max"))) {
                getCareVitalSignsParams(SpUtils.getString(SpUtil.getUserid() + "体温paramId"));
            }
        } else if ("脉搏".equals(type)) {
            toolbarTitle.setText("脉搏记录");
            layoutHeartRate.setVisibility(View.VISIBLE);
            getCareVitalSignsLog(groupId,true);
            if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "脉搏paramId") + "min"))
                    || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "脉搏paramId") + "max"))) {
                getCareVitalSignsParams(SpUtils.getString(SpUtil.getUserid() + "脉搏paramId"));
            }
        } else if ("血氧".equals(type)) {
            toolbarTitle.setText("血氧记录");
            layoutBloodOxygen.setVisibility(View.VISIBLE);
            getCareVitalSignsLog(groupId,true);

            if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "血氧paramId") + "min"))
                    || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "血氧paramId") + "max"))) {
                getCareVitalSignsParams(SpUtils.getString(SpUtil.getUserid() + "血氧paramId"));
            }
        }
    }

    /**
     * Wires the list, the delete tap, swipe refresh and load-more. All of these act on
     * careVitalSignsLogBeans and the shared paging fields.
     */
    private void initRecyclerView() {
        // One row layout serves every sign type. The adapter is built on careVitalSignsLogBeans
        // itself, the list the response handler later changes.
        careVitalSignsLogAdapter = new CareVitalSignsLogAdapter(R.layout.item_signs_data, careVitalSignsLogBeans);
        recyclerViewSignsData.setAdapter(careVitalSignsLogAdapter);
        recyclerViewSignsData.setLayoutManager(new LinearLayoutManager(activity));

        careVitalSignsLogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id constraint open the delete dialog. The
                // position indexes careVitalSignsLogBeans; for blood pressure that row is a merged
                // entry whose ids come from the first record of its pair. String concatenation
                // turns a null id into the text "null".
                switch (view.getId()) {
                    case R.id.constraint:
                        showDelete("" + careVitalSignsLogBeans.get(position).getLog_group_id(),
                                "" + careVitalSignsLogBeans.get(position).getGroup_id());
                        break;
                }
            }
        });

        // A pull gesture reloads page one for the screen's group.
        refreshLog.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The end-of-list flag is cleared before the reload so load-more can run again
                // after a new first page.
                notmore = false;
                getCareVitalSignsLog(groupId, true);
            }
        });

        // Called by the adapter when the list is scrolled to its end. It either ends paging or
        // asks for the next page.
        careVitalSignsLogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Blood-pressure pages are judged by the raw rows of the last page; other types by
                // all rows shown so far. With pageSize 20, a first page of 12 rows ends paging at
                // once, while 20 rows leaves the decision to notmore.
                if(groupId.equals(SpUtils.getString(SpUtil.getUserid() + "血压groupId"))){
                    if (careVitalSignsLogBeans2.size() < pageSize) {
                        careVitalSignsLogAdapter.loadMoreEnd();
                    } else {
                        if (notmore) {
                            careVitalSignsLogAdapter.loadMoreEnd();
                        } else {
                            getCareVitalSignsLog(groupId, false);
                        }
                    }
                }else {
                    if (careVitalSignsLogBeans.size() < pageSize) {
                        careVitalSignsLogAdapter.loadMoreEnd();
                    } else {
                        if (notmore) {
                            careVitalSignsLogAdapter.loadMoreEnd();
                        } else {
                            getCareVitalSignsLog(groupId, false);
                        }
                    }
                }

            }
        }, recyclerViewSignsData);
    }

    /**
     * Builds a confirm dialog for one history row. Confirm deletes by id and then reloads page one
     * for the row's group id; cancel only dismisses.
     */
    private void showDelete(final String id, final String groupId) {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null);

        final Dialog dialog = new Dialog(activity, R.style.ShowDialog);
        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The width is 60 percent of the display width, so 1080 pixels gives 648. The height wraps
        // the content, and the attributes are applied after show().
        lp.width = (int) (display.getWidth() * 0.6); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        dialog.show();
        window.setAttributes(lp);

        viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        viewDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent before the dialog closes. Its result arrives later
                // through deleteCareVitalSignsLog's callback.
                deleteCareVitalSignsLog(id, groupId);
                dialog.dismiss();
            }
        });
    }

    /**
     * The groupId parameter hides the field of the same name, so the reload uses the group id
     * taken from the deleted row. Only id is sent to the delete call.
     */
    private void deleteCareVitalSignsLog(String id, final String groupId) {

        new HealthAlarmModelImpl().deleteCareVitalSignsLog(id, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                String res = response.toString();
                // Success is read as the text "true" in the reply's "success" field. Any other
                // value shows the reply's own "message". A success reloads with bool true, so rows
                // past page one must be scrolled in again.
                if (AnalysisUtil.GetStringData(res, "success").equals("true")) {

                    ToastUtil.showToast(activity, "删除成功");
                    getCareVitalSignsLog(groupId, true);

                } else {
                    ToastUtil.showToast(activity, AnalysisUtil.GetStringData(res, "message"));
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(activity, "删除失败");
            }
        });
    }

    public void initClick() {
        // Clicks on back and on save both arrive at onClick below, which tells them apart by view
        // id.
        view.getViewMap().get("back").setOnClickListener(this);
        view.getViewMap().get("tvSave").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back only finishes the activity. Save dispatches on the type read in initView and does
        // nothing for an unknown type.
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.tv_save:
                if ("血压".equals(type)) {
                    addBloodPressure();
                } else if ("血氧".equals(type)) {
                    addBloodOxygen();
                } else if ("血糖".equals(type)) {
                    addBloodSugar();
                } else if ("体温".equals(type)) {
                    addAnimalHeat();
                } else if ("脉搏".equals(type)) {
                    addHeartRate();
                }

                break;
        }
    }

    /**
     * Saves a systolic and diastolic pair. Both values must pass, or nothing is sent.
     */
    private void addBloodPressure() {

        // Checks run in a fixed order and stop at the first failure: both values present, both
        // numeric, limits cached, systolic in range, then diastolic in range. Two records are
        // built and sent together only when every check passes.
        final String numberHigh = etHigh.getText().toString().trim();
        final String numberLow = etLow.getText().toString().trim();

        if (!StringUtils.notEmpty(numberHigh)) {
            ToastUtil.showToast(activity, "请输入高压值");
        } else if (!StringUtils.notEmpty(numberLow)) {
            ToastUtil.showToast(activity, "请输入低压值");
        } else if (!isNumber(numberHigh) || !isNumber(numberLow)) {
            ToastUtil.showToast(activity, "请输入正确的数值");
        } else if (limitsMissing("收缩压") || limitsMissing("舒张压")) {
            ToastUtil.showToast(activity, "正在获取范围，请稍后再试");
        } else if (Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "收缩压paramId") + "min")) > Double.parseDouble(numberHigh)
                || Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "收缩压paramId") + "max")) < Double.parseDouble(numberHigh)) {
            ToastUtil.showToast(activity, "收缩压不能小于" + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "收缩压paramId") + "min") + "或大于"
                    + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "收缩压paramId") + "max"));
        } else if (Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "舒张压paramId") + "min")) > Double.parseDouble(numberLow)
                || Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "舒张压paramId") + "max")) < Double.parseDouble(numberLow)) {
            ToastUtil.showToast(activity, "舒张压不能小于" + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "舒张压paramId") + "min") + "或大于"
                    + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "舒张压paramId") + "max"));

        } else {

            // The two records share the time, member, group and device fields, and differ in
            // setting id, value, param id and param name. Systolic is the first map, and
            // create_time is computed separately for each map.
            Map<String, String> map = new HashMap<>();
            map.put("create_time", StringUtils.getDateTamp());
            map.put("member_id", SpUtil.getUserid());
            map.put("member_nickname", SpUtil.getNickName());
            map.put("imei", "");
            map.put("log_time", "");
            map.put("setting_id", SpUtils.getString(SpUtil.getUserid() + "收缩压setting"));
            map.put("vs_value", numberHigh);
            map.put("alarm", "");
            map.put("group_id", groupId);
            map.put("group_name", "血压");
            map.put("param_id", SpUtils.getString(SpUtil.getUserid() + "收缩压paramId"));
            map.put("param_name", "收缩压");
            map.put("device_type", "0");

            Map<String, String> map2 = new HashMap<>();
            map2.put("create_time", StringUtils.getDateTamp());
            map2.put("member_id", SpUtil.getUserid());
            map2.put("member_nickname", SpUtil.getNickName());
            map2.put("imei", "");
            map2.put("log_time", "");
            map2.put("setting_id", SpUtils.getString(SpUtil.getUserid() + "舒张压setting"));
            map2.put("vs_value", numberLow);
            map2.put("alarm", "");
            map2.put("group_id", groupId);
            map2.put("group_name", "血压");
            map2.put("param_id", SpUtils.getString(SpUtil.getUserid() + "舒张压paramId"));
            map2.put("param_name", "舒张压");
            map2.put("device_type", "0");

            addCareVitalSignsLog2(map, map2);
            // The inputs are cleared as soon as the request is sent, before any reply. A
            // successful reply then finishes the activity.
            etHigh.setText("");
            etLow.setText("");
        }
    }

    /**
     * Saves one blood-sugar value. The limits that apply depend on the meal period chosen in the
     * spinner.
     */
    private void addBloodSugar() {

        String number = etBloodSugar.getText().toString().trim();

        if (!StringUtils.notEmpty(number)) {
            ToastUtil.showToast(activity, "请输入血糖值");
        } else if (!isNumber(number)) {
            ToastUtil.showToast(activity, "请输入正确的数值");
        } else {

            // The selected paramId is matched against the three stored period ids in order, and
            // the first match chooses the limits. If two stored ids are equal, the earlier period
            // wins. For example, with limits 3.9 and 6.1, a typed 6.2 is rejected.
            if(paramId.equals(SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId"))){
                if (limitsMissing("餐前半小时")) {
                    ToastUtil.showToast(activity, "正在获取范围，请稍后再试");
                } else if (Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId") + "min")) > Double.parseDouble(number)
                        || Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId") + "max")) < Double.parseDouble(number)) {
                    ToastUtil.showToast(activity, "血糖不能小于" + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId") + "min") + "或大于"
                            + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐前半小时paramId") + "max"));
                }else {

                    Map<String, String> map = new HashMap<>();
                    map.put("create_time", StringUtils.getDateTamp());
                    map.put("member_id", SpUtil.getUserid());
                    map.put("member_nickname", SpUtil.getNickName());
                    map.put("imei", "");
                    map.put("log_time", "");
                    // setting_id, param_id and param_name come from the spinner selection fields,
                    // not from fixed keys as in the other sign types.
                    map.put("setting_id", settingId);
                    map.put("vs_value", number);
                    map.put("alarm", "");
                    map.put("group_id", groupId);
                    map.put("group_name", "血糖");
                    map.put("param_id", paramId);
                    map.put("param_name", paramName);
                    map.put("device_type", "0");
                    addCareVitalSignsLog(map);
                    etBloodSugar.setText("");
                }
            }else if(paramId.equals(SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId"))){
                if (limitsMissing("餐后1小时")) {
                    ToastUtil.showToast(activity, "正在获取范围，请稍后再试");
                } else if (Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId") + "min")) > Double.parseDouble(number)
                        || Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId") + "max")) < Double.parseDouble(number)) {
                    ToastUtil.showToast(activity, "血糖不能小于" + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId") + "min") + "或大于"
                            + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后1小时paramId") + "max"));
                }else {

                    Map<String, String> map = new HashMap<>();
                    map.put("create_time", StringUtils.getDateTamp());
                    map.put("member_id", SpUtil.getUserid());
                    map.put("member_nickname", SpUtil.getNickName());
                    map.put("imei", "");
                    map.put("log_time", "");
                    map.put("setting_id", settingId);
                    map.put("vs_value", number);
                    map.put("alarm", "");
                    map.put("group_id", groupId);
                    map.put("group_name", "血糖");
                    map.put("param_id", paramId);
                    map.put("param_name", paramName);
                    map.put("device_type", "0");
                    addCareVitalSignsLog(map);
                    etBloodSugar.setText("");

                }
            }else if(paramId.equals(SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId"))){
                if (limitsMissing("餐后2小时")) {
                    ToastUtil.showToast(activity, "正在获取范围，请稍后再试");
                } else if (Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId") + "min")) > Double.parseDouble(number)
                        || Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId") + "max")) < Double.parseDouble(number)) {
                    ToastUtil.showToast(activity, "血糖不能小于" + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId") + "min") + "或大于"
                            + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "餐后2小时paramId") + "max"));
                }else {

                    Map<String, String> map = new HashMap<>();
                    map.put("create_time", StringUtils.getDateTamp());
                    map.put("member_id", SpUtil.getUserid());
                    map.put("member_nickname", SpUtil.getNickName());
                    map.put("imei", "");
                    map.put("log_time", "");
                    map.put("setting_id", settingId);
                    map.put("vs_value", number);
                    map.put("alarm", "");
                    map.put("group_id", groupId);
                    map.put("group_name", "血糖");
                    map.put("param_id", paramId);
                    map.put("param_name", paramName);
                    map.put("device_type", "0");
                    addCareVitalSignsLog(map);
                    etBloodSugar.setText("");

                }
            }else {
                // 未匹配到任何时段时不做范围校验，直接提交
                Map<String, String> map = new HashMap<>();
                map.put("create_time", StringUtils.getDateTamp());
                map.put("member_id", SpUtil.getUserid());
                map.put("member_nickname", SpUtil.getNickName());
                map.put("imei", "");
                map.put("log_time", "");
                map.put("setting_id", settingId);
                map.put("vs_value", number);
                map.put("alarm", "");
                map.put("group_id", groupId);
                map.put("group_name", "血糖");
                map.put("param_id", paramId);
                map.put("param_name", paramName);
                map.put("device_type", "0");
                addCareVitalSignsLog(map);
                etBloodSugar.setText("");
            }
        }
    }
    /**
     * Same validation order as blood pressure, for one value: present, numeric, limits cached,
     * then inside inclusive limits. For example, limits 35 and 42 reject 42.5, since 42 < 42.5.
     */
    private void addAnimalHeat() {
        String number = etAnimalHeat.getText().toString().trim();

        if (!StringUtils.notEmpty(number)) {
            ToastUtil.showToast(activity, "请输入体温值");
        } else if (!isNumber(number)) {
            ToastUtil.showToast(activity, "请输入正确的数值");
        } else if (limitsMissing("体温")) {
            ToastUtil.showToast(activity, "正在获取范围，请稍后再试");
        } else if (Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "体温paramId") + "min")) > Double.parseDouble(number)
                || Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "体温paramId") + "max")) < Double.parseDouble(number)) {
            ToastUtil.showToast(activity, "体温不能小于" + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "体温paramId") + "min") + "或大于"
                    + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "体温paramId") + "max"));
        } else {

            // Temperature uses fixed keys for its setting and param ids, built from the sign name
            // plus "setting" or "paramId".
            Map<String, String> map = new HashMap<>();
            map.put("create_time", StringUtils.getDateTamp());
            map.put("member_id", SpUtil.getUserid());
            map.put("member_nickname", SpUtil.getNickName());
            map.put("imei", "");
            map.put("log_time", "");
            map.put("setting_id", SpUtils.getString(SpUtil.getUserid() + "体温setting"));
            map.put("vs_value", number);
            map.put("alarm", "");
            map.put("group_id", groupId);
            map.put("group_name", "体温");
            map.put("param_id", SpUtils.getString(SpUtil.getUserid() + "体温paramId"));
            map.put("param_name", "体温");
            map.put("device_type", "0");
            addCareVitalSignsLog(map);
            etAnimalHeat.setText("");

        }
    }

    private void addHeartRate() {
        // Mirrors addAnimalHeat with the pulse keys. A reading of "1e2" passes the numeric check
        // because Double.parseDouble accepts exponent form, and it is then compared as 100.
        String number = etHeartRate.getText().toString().trim();

        if (!StringUtils.notEmpty(number)) {
            ToastUtil.showToast(activity, "请输入脉搏值");
        } else if (!isNumber(number)) {
            ToastUtil.showToast(activity, "请输入正确的数值");
        } else if (limitsMissing("脉搏")) {
            ToastUtil.showToast(activity, "正在获取范围，请稍后再试");
        } else if (Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "脉搏paramId") + "min")) > Double.parseDouble(number)
                || Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "脉搏paramId") + "max")) < Double.parseDouble(number)) {
            ToastUtil.showToast(activity, "脉搏不能小于" + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "脉搏paramId") + "min") + "或大于"
                    + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "脉搏paramId") + "max"));
        } else {
            // vs_value is sent as the trimmed text the user typed, not as the parsed number. The
            // exponent example above is stored as typed.
            Map<String, String> map = new HashMap<>();
            map.put("create_time", StringUtils.getDateTamp());
            map.put("member_id", SpUtil.getUserid());
            map.put("member_nickname", SpUtil.getNickName());
            map.put("imei", "");
            map.put("log_time", "");
            map.put("setting_id", SpUtils.getString(SpUtil.getUserid() + "脉搏setting"));
            map.put("vs_value", number);
            map.put("alarm", "");
            map.put("group_id", groupId);
            map.put("group_name", "脉搏");
            map.put("param_id", SpUtils.getString(SpUtil.getUserid() + "脉搏paramId"));
            map.put("param_name", "脉搏");
            map.put("device_type", "0");
            addCareVitalSignsLog(map);
            etHeartRate.setText("");
        }
    }

    /**
     * Mirrors the other single-value types with the blood-oxygen keys. A missing-limit check also
     * asks for those limits again, so a retry after the reply arrives can pass.
     */
    private void addBloodOxygen() {
        String number = etBloodOxygen.getText().toString().trim();

        if (!StringUtils.notEmpty(number)) {
            ToastUtil.showToast(activity, "请输入血氧值");
        } else if (!isNumber(number)) {
            ToastUtil.showToast(activity, "请输入正确的数值");
        } else if (limitsMissing("血氧")) {
            ToastUtil.showToast(activity, "正在获取范围，请稍后再试");
        } else if (Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "血氧paramId") + "min")) > Double.parseDouble(number)
                || Double.parseDouble(SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "血氧paramId") + "max")) < Double.parseDouble(number)) {
            ToastUtil.showToast(activity, "血氧不能小于" + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "血氧paramId") + "min") + "或大于"
                    + SpUtils.getString(SpUtil.getUserid() + SpUtils.getString(SpUtil.getUserid() + "血氧paramId") + "max"));
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("create_time", StringUtils.getDateTamp());
            map.put("member_id", SpUtil.getUserid());
            map.put("member_nickname", SpUtil.getNickName());
            map.put("imei", "");
            map.put("log_time", "");
            map.put("setting_id", SpUtils.getString(SpUtil.getUserid() + "血氧setting"));
            map.put("vs_value", number);
            map.put("alarm", "");
            map.put("group_id", groupId);
            map.put("group_name", "血氧");
            map.put("param_id", SpUtils.getString(SpUtil.getUserid() + "血氧paramId"));
            map.put("param_name", "血氧");
            map.put("device_type", "0");

            addCareVitalSignsLog(map);
            etBloodOxygen.setText("");

        }
    }

    /**
     * 录入用户体征数据 （处理单条数据）
     */
    private void addCareVitalSignsLog(Map<String, String> map) {

        // A new model object is made for each call. When "success" reads "true" the activity
        // finishes, so every successful save leaves this screen. Any other reply, and any error,
        // shows the same failure toast.
        new HealthAlarmModelImpl().addCareVitalSignsLog(map, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                ALog.i(response);
                if (AnalysisUtil.GetStringData(response.toString(), "success").equals("true")) {
                    ToastUtil.showToast(activity, "添加成功");
                    activity.finish();
                } else {
                    ToastUtil.showToast(activity, "添加失败");
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(activity, "添加失败");
            }
        });
    }
    /**
     * 录入用户体征数据 （处理两条数据）
     */
    private void addCareVitalSignsLog2(Map<String, String> map, Map<String, String> map2) {

        // Sends both blood-pressure records in one call, so a single success or failure covers the
        // pair. The reply is handled exactly as in the single-record save.
        new HealthAlarmModelImpl().addCareVitalSignsLog2(map, map2, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                ALog.i(response);
                if (AnalysisUtil.GetStringData(response.toString(), "success").equals("true")) {
                    ToastUtil.showToast(activity, "添加成功");
                    activity.finish();
                } else {
                    ToastUtil.showToast(activity, "添加失败");
                }
            }

            @Override
            public void onError(Object e) {
                ToastUtil.showToast(activity, "添加失败");
            }
        });
    }
    /**
     * 历史体征数据查询
     */
    private void getCareVitalSignsLog(final String groupid, final boolean bool) {

        // bool true means refresh: page one, with the list rebuilt. false means load-more: the
        // next page appended to the rows already shown.
        if (bool) {
            refreshLog.setRefreshing(true);
            pageNo = 1;
        } else {
            pageNo++;
        }
        refreshLog.setRefreshing(false);

        // Page number and size are sent as strings. For load-more the counter has already advanced
        // above, so the new page number is the one requested.
        new HealthAlarmModelImpl().getCareVitalSignsLog(groupid, "" + pageNo, "" + pageSize, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                ALog.i(response.toString());
                String res = response.toString();

                String data = AnalysisUtil.GetStringData(res, "data");
                // The "data" field must be a JSON array. An empty array goes to the branch below
                // that clears the list on refresh or ends paging on load-more.
                JSONArray jsonArray = JSON.parseArray(data);
                if (jsonArray.size() > 0) {
                    // Blood-pressure history arrives as separate systolic and diastolic rows that
                    // share a log_group_id. This path pairs them into one display row per group.
                    if(groupid.equals(SpUtils.getString(SpUtil.getUserid() + "血压groupId"))){

                        // Only this page's raw rows are kept, so pairing is done within one page's
                        // rows.
                        careVitalSignsLogBeans2.clear();

                        if (bool) {
                            // A refresh empties the shown list before the merged rows of page one
                            // are added.
                            careVitalSignsLogBeans.clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                careVitalSignsLogBeans2.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsLogBean.DataBean.class));
                            }
                            // List 转 Map
                            HashMap<String, List<CareVitalSignsLogBean.DataBean>> map = new HashMap<>();
                            // 先遍历一遍list
                            for (CareVitalSignsLogBean.DataBean skuVo : careVitalSignsLogBeans2) {
                                // 是否有分类
                                List<CareVitalSignsLogBean.DataBean> tempList = map.get(skuVo.getLog_group_id());
                                // Groups rows by log_group_id. For example, rows (A, 舒张压, 80) and
                                // (A, 收缩压, 120) end up in one list under key A.
                                if (tempList == null) {
                                    tempList = new ArrayList<>();
                                    tempList.add(skuVo);
                                    map.put(skuVo.getLog_group_id(), tempList);
                                } else {
                                    tempList.add(skuVo);
                                }
                            }
                            // 每组合并为一条“收缩压/舒张压”记录
                            for (String skuId : map.keySet()) {
                                System.out.println(map.get(skuId));

                                String low ;
                                String high ;
                                // If a group's first row is the diastolic one, its second row is
                                // read as systolic, and the other way round. The values are joined
                                // as high + "/" + low, so the pair above shows systolic first.
                                if(map.get(skuId).get(0).getParam_name().equals("舒张压")) {
                                    low = String.valueOf(map.get(skuId).get(0).getVs_value());
                                    high = String.valueOf(map.get(skuId).get(1).getVs_value());
                                }else {
                                    low = String.valueOf(map.get(skuId).get(1).getVs_value());
                                    high = String.valueOf(map.get(skuId).get(0).getVs_value());
                                }
                                // The merged row keeps the group id, creation time and log group
                                // id of its group's first row. Delete and the sort below read
                                // these fields.
                                CareVitalSignsLogBean.DataBean bean1 = new CareVitalSignsLogBean.DataBean();
                                bean1.setVs_value(high+"/"+low);
                                bean1.setGroup_id(map.get(skuId).get(0).getGroup_id());
                                bean1.setCreate_time(map.get(skuId).get(0).getCreate_time());
                                bean1.setLog_group_id(map.get(skuId).get(0).getLog_group_id());

                                careVitalSignsLogBeans.add(bean1);

                            }

                            // HashMap key order carries no meaning, so the merged rows are sorted
                            // newest first by create_time.
                            Collections.sort(careVitalSignsLogBeans, new Comparator<CareVitalSignsLogBean.DataBean>() {
                                @Override
                                public int compare(CareVitalSignsLogBean.DataBean o1, CareVitalSignsLogBean.DataBean o2) {

                                    return Long.compare(o2.getCreate_time(), o1.getCreate_time());
                                }
                            });


                            // The refresh path hands the adapter the same list object. It leaves
                            // notmore and the load-more state as they were.
                            careVitalSignsLogAdapter.setNewData(careVitalSignsLogBeans);

                        } else {
                            // Load-more appends this page's merged rows, then sorts the whole
                            // shown list newest first again.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                careVitalSignsLogBeans2.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsLogBean.DataBean.class));
                            }
                            // List 转 Map
                            HashMap<String, List<CareVitalSignsLogBean.DataBean>> map = new HashMap<>();
                            // 先遍历一遍list
                            for (CareVitalSignsLogBean.DataBean skuVo : careVitalSignsLogBeans2) {
                                // 是否有分类
                                List<CareVitalSignsLogBean.DataBean> tempList = map.get(skuVo.getLog_group_id());
                                if (tempList == null) {
                                    tempList = new ArrayList<>();
                                    tempList.add(skuVo);
                                    map.put(skuVo.getLog_group_id(), tempList);
                                } else {
                                    tempList.add(skuVo);
                                }
                            }
                            // 每组合并为一条“收缩压/舒张压”记录
                            for (String skuId : map.keySet()) {
                                System.out.println(map.get(skuId));

                                String low ;
                                String high ;
                                if(map.get(skuId).get(0).getParam_name().equals("舒张压")) {
                                    low = String.valueOf(map.get(skuId).get(0).getVs_value());
                                    high = String.valueOf(map.get(skuId).get(1).getVs_value());
                                }else {
                                    low = String.valueOf(map.get(skuId).get(1).getVs_value());
                                    high = String.valueOf(map.get(skuId).get(0).getVs_value());
                                }
                                CareVitalSignsLogBean.DataBean bean1 = new CareVitalSignsLogBean.DataBean();
                                bean1.setVs_value(high+"/"+low);
                                bean1.setGroup_id(map.get(skuId).get(0).getGroup_id());
                                bean1.setCreate_time(map.get(skuId).get(0).getCreate_time());
                                bean1.setLog_group_id(map.get(skuId).get(0).getLog_group_id());

                                careVitalSignsLogBeans.add(bean1);

                            }

                            Collections.sort(careVitalSignsLogBeans, new Comparator<CareVitalSignsLogBean.DataBean>() {
                                @Override
                                public int compare(CareVitalSignsLogBean.DataBean o1, CareVitalSignsLogBean.DataBean o2) {

                                    return Long.compare(o2.getCreate_time(), o1.getCreate_time());
                                }
                            });

                            careVitalSignsLogAdapter.notifyDataSetChanged();

                            // data_total is the server's row count, and paging ends once pages
                            // fetched times pageSize reaches it. With 45 rows, page 2 gives 45 -
                            // 40 = 5 > 0, so more can load; page 3 gives 45 - 60 < 0, and paging
                            // ends.
                            int count = Integer.parseInt(AnalysisUtil.GetStringData(res, "data_total"));
                            if (count - (pageNo * pageSize) <= 0) {
                                notmore = true;
                                careVitalSignsLogAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                careVitalSignsLogAdapter.loadMoreComplete();
                            }

                        }
                    }else {
                        // Other sign types show the server rows unchanged, one record per row, in
                        // the order the server returns them.
                        if (bool) {
                            careVitalSignsLogBeans.clear();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                careVitalSignsLogBeans.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsLogBean.DataBean.class));
                            }
                            careVitalSignsLogAdapter.setNewData(careVitalSignsLogBeans);

                        } else {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                careVitalSignsLogBeans.add(JSON.toJavaObject((JSONObject) jsonArray.get(i), CareVitalSignsLogBean.DataBean.class));
                            }

                            careVitalSignsLogAdapter.notifyDataSetChanged();

                            // Same end-of-data rule as the blood-pressure path, counted in server
                            // rows per page.
                            int count = Integer.parseInt(AnalysisUtil.GetStringData(res, "data_total"));
                            if (count - (pageNo * pageSize) <= 0) {
                                notmore = true;
                                careVitalSignsLogAdapter.loadMoreEnd();
                            } else {
                                notmore = false;
                                careVitalSignsLogAdapter.loadMoreComplete();
                            }

                        }
                    }

                } else {
                    // An empty first page clears the list. An empty later page ends paging and
                    // keeps the rows already shown.
                    if (bool) {
                        careVitalSignsLogBeans.clear();
                        careVitalSignsLogAdapter.notifyDataSetChanged();
                    } else {
                        notmore = true;
                        careVitalSignsLogAdapter.loadMoreEnd();
                    }
                    refreshLog.setRefreshing(false);
                }
            }

            @Override
            public void onError(Object e) {
                // A failed load-more stops further load-more requests and leaves pageNo at the
                // failed page. A refresh resets it to one.
                if (!bool) {
                    careVitalSignsLogAdapter.loadMoreEnd();
                }
                refreshLog.setRefreshing(false);
            }
        });
    }

    /**
     * Fills the spinner with the three meal periods, with the dropdown opening 50 pixels lower.
     * The listener keeps paramName, paramId and settingId in step with the chosen position.
     */
    private void changeSpinner() {
        //设置下拉列表的偏移
        spinner.setDropDownVerticalOffset(50);
        //将可选内容与ArrayAdapter连接起来
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(activity,  R.layout.item_spinner_select, items);

        //设置下拉列表的风格
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_drop);

        //将adapter 添加到spinner中
        spinner.setAdapter(spinnerAdapter);

        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Logs the new label with the previous paramId, because paramId is reassigned on
                // the next lines.
                ALog.i(items[position],paramId);
                paramName = items[position];
                paramId = paramIds[position];
                settingId = settingIds[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * 获取体征的上下限
     */
    private void getCareVitalSignsParams(final String id) {


        // Stores the reply's min_limit_start and max_limit_end under the user id + param id +
        // "min" or "max" keys that the save methods and limitsMissing read. An empty reply stores
        // nothing and errors are ignored, so the limits stay missing and the next save asks again.
        new HealthAlarmModelImpl().getCareVitalSignsParams(id, new HealthAlarmCallBack() {
            @Override
            public void onResponse(Object response) {
                ALog.i(response);
                String res = response.toString();
                if (StringUtils.notEmpty(res)) {
                    String min_limit_start = AnalysisUtil.GetStringData(res, "min_limit_start");
                    String max_limit_end = AnalysisUtil.GetStringData(res, "max_limit_end");
                    SpUtils.putString(SpUtil.getUserid() + id + "min", min_limit_start);
                    SpUtils.putString(SpUtil.getUserid() + id + "max", max_limit_end);
                }
            }

            @Override
            public void onError(Object e) {

            }
        });
    }


    /**
     * Whether the typed text reads as a number; a lone decimal point does not.
     */
    private static boolean isNumber(String text) {
        // Double.parseDouble also accepts a leading sign and exponent forms such as "1e2". The
        // callers pass trimmed text.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns true when the cached min or max for the named sign is missing, and asks the server
     * for it again.
     */
    private boolean limitsMissing(String name) {
        // Uses the same two-step key scheme as initView: the name maps to a param id, and that id
        // maps to cached limits. Only the save methods call it, so a failed or slow fetch is
        // retried on the next save attempt.
        String id = SpUtils.getString(SpUtil.getUserid() + name + "paramId");
        if (!StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + id + "min"))
                || !StringUtils.notEmpty(SpUtils.getString(SpUtil.getUserid() + id + "max"))) {
            getCareVitalSignsParams(id);
            return true;
        }
        return false;
    }

    /**
     * resume, pause, stop, destroy and onError have empty bodies. Nothing here cancels requests in
     * flight, and the callbacks above still refer to the activity and the adapter.
     */
    @Override
    public void resume() {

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

    @Override
    public void onError(String message) {

    }

}
